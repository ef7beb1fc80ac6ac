/*
 * Maps documents stored in T_IEC_DOCUMENT for the generic parent DAO, supplying its SQL strings,
 * the values bound to each statement and a row mapper. The short SOC and AGE columns are stored on
 * the bean as societe and agence. The two dates are converted before binding, and the two
 * processing flags are read back as booleans.
 */
package com.zentanix.iec.dao.sql.impl;

import com.zentanix.iec.dao.sql.IDocumentDaoSql;
import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.Document;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
@Scope("singleton")
@Qualifier("documentDaoSqlImpl")
public class DocumentDaoSqlImpl extends GenericDaoImpl<Document> implements IDocumentDaoSql {


	protected DocumentDaoSqlImpl() {
		// One SQL type per insert column, in the order of getSqlInsert and getValuesForInsert: two
		// names, two TIMESTAMP dates, two NUMERIC flags (TRAITER and TRAITER_KOFAX), then seven
		// VARCHAR columns.
		super("ID_DOCUMENT", new int[]{Types.VARCHAR, Types.VARCHAR , Types.TIMESTAMP, Types.TIMESTAMP, Types.NUMERIC, Types.NUMERIC, Types.VARCHAR, 
			Types.VARCHAR, Types.VARCHAR,  Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR });
	}

	@Override
	protected String getSqlSelect() {
		return "SELECT ID_DOCUMENT, NOM_DOCUMENT, NOM_DOCUMENT_STOCKAGE, DATE_INSERTION, DATE_TRAITEMENT, TRAITER, TRAITER_KOFAX, FOURNISSEURIEC, TYPE, " +
				" SOUS_TYPE, NUM_COMMANDE, NUM_POSTE, SOC, AGE FROM T_IEC_DOCUMENT WHERE ID_DOCUMENT = ?";
	}

	@Override
	protected String getSqlSelectAll() {
		return "SELECT ID_DOCUMENT, NOM_DOCUMENT, NOM_DOCUMENT_STOCKAGE, DATE_INSERTION, DATE_TRAITEMENT, TRAITER, TRAITER_KOFAX, FOURNISSEURIEC, TYPE, " +
				" SOUS_TYPE, NUM_COMMANDE, NUM_POSTE, SOC, AGE FROM T_IEC_DOCUMENT";
	}

	@Override
	protected String getSqlInsert() {
		// ID_DOCUMENT is left out of the column list, so the key is not bound from the bean on
		// insert.
		return "INSERT INTO T_IEC_DOCUMENT (NOM_DOCUMENT, NOM_DOCUMENT_STOCKAGE, DATE_INSERTION, DATE_TRAITEMENT, TRAITER, TRAITER_KOFAX, FOURNISSEURIEC, TYPE, " +
				" SOUS_TYPE, NUM_COMMANDE, NUM_POSTE, SOC, AGE) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSqlUpdate() {
		return "UPDATE T_IEC_DOCUMENT SET NOM_DOCUMENT = ?, NOM_DOCUMENT_STOCKAGE = ?, DATE_INSERTION = ?, DATE_TRAITEMENT = ?, TRAITER = ?, TRAITER_KOFAX = ?, " +
				"FOURNISSEURIEC = ?, TYPE = ?,  SOUS_TYPE = ?, NUM_COMMANDE = ?, NUM_POSTE = ?, SOC = ?, AGE = ? WHERE  ID_DOCUMENT = ?";
	}

	@Override
	protected String getSqlDelete() {
		return "DELETE T_IEC_DOCUMENT WHERE ID_DOCUMENT = ?";
	}

	@Override
	protected String getSqlCount() {
		return "SELECT COUNT(ID_DOCUMENT) FROM T_IEC_DOCUMENT WHERE ID_DOCUMENT = ?";
	}

	@Override
	protected String getSqlCountAll() {
		return "SELECT COUNT(ID_DOCUMENT) FROM T_IEC_DOCUMENT";
	}

	// Mapping colonnes PO/Table
	private class DocumentMapper implements RowMapper<Document> {
		@Override
		public Document mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Column names differ from bean properties in two places: AGE feeds agence and SOC
			// feeds societe.
			Document document = new Document();
			document.setAgence(DBUtils.readString(rs, "AGE"));
			document.setDateInsertion(DBUtils.readTimestamp(rs, "DATE_INSERTION"));
			document.setDateTraitement(DBUtils.readTimestamp(rs, "DATE_TRAITEMENT"));
			document.setFournisseurIec(DBUtils.readString(rs, "FOURNISSEURIEC"));
			document.setId(DBUtils.readLong(rs, "ID_DOCUMENT"));
			document.setNomDocument(DBUtils.readString(rs, "NOM_DOCUMENT"));
			document.setNomDocumentStockage(DBUtils.readString(rs, "NOM_DOCUMENT_STOCKAGE"));
			document.setNumCommande(DBUtils.readString(rs, "NUM_COMMANDE"));
			document.setNumPoste(DBUtils.readString(rs, "NUM_POSTE"));
			document.setSociete(DBUtils.readString(rs, "SOC"));
			document.setSousType(DBUtils.readString(rs, "SOUS_TYPE"));
			// The two flags are typed NUMERIC on write but are read back through
			// DBUtils.readBoolean.
			document.setTraiter(DBUtils.readBoolean(rs, "TRAITER"));
			document.setTraiterKofax(DBUtils.readBoolean(rs, "TRAITER_KOFAX"));
			document.setType(DBUtils.readString(rs, "TYPE"));
			return document;
		}
	}

	@Override
	protected Object[] getValuesForInsert(Document bean) {
		// Dates are converted with DBUtils.timestampToSQL only when set. A missing date binds null
		// instead of being passed to the converter.
		return new Object[]{
				bean.getNomDocument(),
				bean.getNomDocumentStockage(),
				(bean.getDateInsertion()!= null?DBUtils.timestampToSQL(bean.getDateInsertion()):null),
				(bean.getDateTraitement()!= null?DBUtils.timestampToSQL(bean.getDateTraitement()):null),
				bean.getTraiter(),
				bean.getTraiterKofax(),
				bean.getFournisseurIec(),
				bean.getType(),
				bean.getSousType(),
				bean.getNumCommande(),
				bean.getNumPoste(),
				bean.getSociete(),
				bean.getAgence()
		};
	}

	@Override
	protected Object[] getValuesForUpdate(Document bean) {
		// The same thirteen values as the insert, then the id, matching the SET list followed by
		// the WHERE placeholder of getSqlUpdate.
		return new Object[]{
				bean.getNomDocument(),
				bean.getNomDocumentStockage(),
				(bean.getDateInsertion()!= null?DBUtils.timestampToSQL(bean.getDateInsertion()):null),
				(bean.getDateTraitement()!= null?DBUtils.timestampToSQL(bean.getDateTraitement()):null),
				bean.getTraiter(),
				bean.getTraiterKofax(),
				bean.getFournisseurIec(),
				bean.getType(),
				bean.getSousType(),
				bean.getNumCommande(),
				bean.getNumPoste(),
				bean.getSociete(),
				bean.getAgence(),
				bean.getId()

		};
	}

	@Override
	protected Object[] getValuesForPrimaryKey(Document bean) {
		return new Object[]{bean.getId()};
	}

	@Override
	protected RowMapper<Document> getRowMapper() {
		// A new mapper is created for each call. It has no fields, so instances are
		// interchangeable.
		return new DocumentMapper();
	}
}
