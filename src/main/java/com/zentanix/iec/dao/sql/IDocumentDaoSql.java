package com.zentanix.iec.dao.sql;

import com.zentanix.iec.pojo.Document;

/**
 * DAO concernant les documents.
 */

public interface IDocumentDaoSql extends IGenericDao<Document> {
}
