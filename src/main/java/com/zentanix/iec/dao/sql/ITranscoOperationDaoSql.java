/*
 * Data access for TranscoOperation rows: the generic operations, plus getTranslation returning a
 * list for a transco code.
 */
package com.zentanix.iec.dao.sql;

import com.zentanix.iec.pojo.TranscoOperation;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

public interface ITranscoOperationDaoSql extends IGenericDao<TranscoOperation> {
    public List<TranscoOperation> getTranslation(String transcoCode) throws TechnicalException;
}
