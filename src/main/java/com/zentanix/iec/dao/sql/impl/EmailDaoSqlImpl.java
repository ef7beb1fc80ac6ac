/*
 * Stores error e-mail rules in T_IEC_ERROR_EMAIL, each tying a Java class name, method name and
 * exception message to a recipient, subject, sender and active flag. The generic parent performs
 * the basic CRUD from the SQL strings, value arrays and mapper defined here.
 * selectEmailFromClasseAndMethode adds a lookup of the rules for one class and method, filtered on
 * the active flag.
 */
package com.zentanix.iec.dao.sql.impl;

import com.zentanix.iec.dao.sql.IEmailDaoSql;
import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.Email;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
@Scope("singleton")
@Qualifier("emailDaoSqlImpl")
public class EmailDaoSqlImpl extends GenericDaoImpl<Email> implements IEmailDaoSql {

	protected EmailDaoSqlImpl() {
		// Seven types for the seven insert columns, in order. The final NUMERIC entry is ACTIVE.
		super("ID_ERROR", new int[]{Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, 
				Types.VARCHAR,Types.VARCHAR, Types.NUMERIC });
	}

	@Override
	protected String getSqlSelect() {
		return "SELECT ID_ERROR, CLASSE_JAVA, METHODE_JAVA, EXCEPTION_MSG, DESTINATAIRE_EMAIL, SUJET_EMAIL, FROM_EMAIL, ACTIVE FROM T_IEC_ERROR_EMAIL WHERE ID_ERROR = ?";
	}

	@Override
	protected String getSqlSelectAll() {
		return "SELECT ID_ERROR, CLASSE_JAVA, METHODE_JAVA, EXCEPTION_MSG, DESTINATAIRE_EMAIL, SUJET_EMAIL, FROM_EMAIL, ACTIVE FROM T_IEC_ERROR_EMAIL";
	}

	@Override
	protected String getSqlInsert() {
		return "INSERT INTO T_IEC_ERROR_EMAIL (CLASSE_JAVA, METHODE_JAVA, EXCEPTION_MSG, DESTINATAIRE_EMAIL, SUJET_EMAIL, FROM_EMAIL, ACTIVE) VALUES (?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSqlUpdate() {
		return "UPDATE T_IEC_ERROR_EMAIL SET CLASSE_JAVA = ?,METHODE_JAVA = ?,EXCEPTION_MSG = ?,DESTINATAIRE_EMAIL = ?,SUJET_EMAIL = ?,FROM_EMAIL = ?,ACTIVE = ? WHERE ID_ERROR = ?";
	}

	@Override
	protected String getSqlDelete() {
		return "DELETE T_IEC_ERROR_EMAIL WHERE ID_ERROR = ?";
	}

	@Override
	protected String getSqlCount() {
		return "SELECT COUNT(*) FROM T_IEC_ERROR_EMAIL WHERE ID_ERROR = ?";
	}

	@Override
	protected String getSqlCountAll() {
		return "SELECT COUNT(*) FROM T_IEC_ERROR_EMAIL";
	}

	/**
	 * table T_IEC_ERROR_EMAIL
	 *
	 */
	@Override
	protected Object[] getValuesForInsert(Email bean) {
		// Order follows the column list of getSqlInsert. ID_ERROR is not bound.
		return new Object[]{bean.getClasse(), bean.getMethode(), bean.getException(), bean.getDestinataire(), bean.getSujet(),
				bean.getFrom(), bean.getActive()};
	}

	@Override
	protected Object[] getValuesForUpdate(Email bean) {
		// The id comes last to fill the WHERE placeholder of getSqlUpdate.
		return new Object[]{bean.getClasse(), bean.getMethode(), bean.getException(), bean.getDestinataire(),
				bean.getSujet(), bean.getFrom(), bean.getActive(), bean.getId()};
	}

	@Override
	protected Object[] getValuesForPrimaryKey(Email bean) {
		return new Object[]{bean.getId()};
	}

	@Override
	protected RowMapper<Email> getRowMapper() {
		return new EmailMapper();
	}

	private class EmailMapper implements RowMapper<Email> {
		
		@Override
		public Email mapRow(ResultSet rs, int rowNum) throws SQLException {
			Email email = new Email();
			// ACTIVE is written with a NUMERIC type but read back as a boolean.
			email.setActive(DBUtils.readBoolean(rs, "ACTIVE"));
			email.setClasse(DBUtils.readString(rs, "CLASSE_JAVA"));
			email.setDestinataire(DBUtils.readString(rs, "DESTINATAIRE_EMAIL"));
			email.setException(DBUtils.readString(rs, "EXCEPTION_MSG"));
			email.setFrom(DBUtils.readString(rs, "FROM_EMAIL"));
			email.setId(DBUtils.readLong(rs, "ID_ERROR"));
			email.setMethode(DBUtils.readString(rs, "METHODE_JAVA"));
			email.setSujet(DBUtils.readString(rs, "SUJET_EMAIL"));
			return email;
		}
	}

	@Override
	public List<Email> selectEmailFromClasseAndMethode(String classe, String methode, Boolean active) throws TechnicalException {
		// Bound in the order of the WHERE clause: class, method, then the flag. Several rows can
		// match one class and method, so a list is returned, and it is empty when none match.
		Object[] params = new Object[]{classe, methode, active};
		try {
			return getTemplate().query(getSqlSelectByClasseAndMethode(), params, getRowMapper());
		} catch (Exception ex) {
			// Logs the query and parameters, then wraps the failure in a TechnicalException
			// together with its cause.
			DBUtils.logQueryError(log, getSqlSelectByClasseAndMethode(), params);
			throw new TechnicalException("Erreur selection error emails", ex);
		}
	}

	private String getSqlSelectByClasseAndMethode() {
		// Selects the same columns as getSqlSelectAll, so the shared EmailMapper can read every
		// row this query returns.
		return "SELECT ID_ERROR, CLASSE_JAVA, METHODE_JAVA, EXCEPTION_MSG, DESTINATAIRE_EMAIL, SUJET_EMAIL, "
				+ "FROM_EMAIL, ACTIVE FROM T_IEC_ERROR_EMAIL WHERE CLASSE_JAVA = ? AND METHODE_JAVA = ? AND ACTIVE = ?";
	}

}
