/*
 * Spring singleton service for TranscoOperation beans. It inherits the generic CRUD methods and
 * adds a lookup of translations by operation code, passed straight to the DAO qualified as
 * transcoOperationDaoSqlImpl.
 */
package com.zentanix.iec.business.impl;

import com.zentanix.iec.business.ITranscoOperationService;
import com.zentanix.iec.dao.sql.IGenericDao;
import com.zentanix.iec.dao.sql.ITranscoOperationDaoSql;
import com.zentanix.iec.pojo.TranscoOperation;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope(value = "singleton")
public class TranscoOperationServiceImpl extends GenericServiceImpl<TranscoOperation> implements ITranscoOperationService {

	private static final Logger LOG = LoggerFactory.getLogger(TranscoOperationServiceImpl.class);
	
	@Autowired
	public TranscoOperationServiceImpl(@Qualifier("transcoOperationDaoSqlImpl") IGenericDao<TranscoOperation> genericDao) {
		super(genericDao);
	}
	

	@Override
	public List<TranscoOperation> getTranslation(final String operationCode) throws TechnicalException {
		// The cast requires the injected DAO to implement ITranscoOperationDaoSql. The result and
		// any exception are returned exactly as the DAO produces them, with no null check on
		// operationCode.
		ITranscoOperationDaoSql transcoOperationDaoSql = (ITranscoOperationDaoSql) this.genericDao;
		return transcoOperationDaoSql.getTranslation(operationCode);
	}

	
}
