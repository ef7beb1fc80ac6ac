package com.zentanix.iec.dao.sql;

import com.zentanix.iec.pojo.Email;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

/**
 * DAO for Email rows; adds a lookup by class name, method name and the active flag on top of the
 * generic operations.
 */
public interface IEmailDaoSql extends IGenericDao<Email> {
    public List<Email> selectEmailFromClasseAndMethode(String className, String methodName, Boolean active) throws TechnicalException;
}
