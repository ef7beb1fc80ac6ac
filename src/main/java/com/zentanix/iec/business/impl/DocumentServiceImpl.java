/*
 * Spring singleton service for Document beans that adds nothing to the inherited CRUD methods. Its
 * constructor passes the DAO bean qualified as documentDaoSqlImpl to the parent, which keeps it
 * for all of those calls.
 */
package com.zentanix.iec.business.impl;

import com.zentanix.iec.business.IDocumentService;
import com.zentanix.iec.dao.sql.IGenericDao;
import com.zentanix.iec.pojo.Document;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope(value = "singleton")
public class DocumentServiceImpl extends GenericServiceImpl<Document> implements IDocumentService {

	/**
	 * Instantiates a new document service.
	 *
	 * @param genericDao
	 *            the generic dao
	 */
	@Autowired
	public DocumentServiceImpl(@Qualifier("documentDaoSqlImpl") IGenericDao<Document> genericDao) {
		super(genericDao);
	}

}
