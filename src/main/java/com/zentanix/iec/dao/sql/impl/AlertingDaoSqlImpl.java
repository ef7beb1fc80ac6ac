/*
 * Reads and writes alert settings in T_IEC_ALERTING, where each row links a company, agency,
 * service, partner, ordering party, IEC event and operation code to an e-mail. The generic parent
 * runs the basic CRUD through the SQL strings, value arrays and row mapper supplied here. Two
 * extra finders run their own queries through the same template and mapper.
 * selectAlertingFromParametre treats '*' in stored rows as a wildcard, while
 * selectAlertingFromSearchParametre filters only on the criteria that are filled in, using exact
 * matches.
 */
package com.zentanix.iec.dao.sql.impl;

import com.zentanix.iec.dao.sql.IAlertingDaoSql;
import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.Alerting;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
@Scope("singleton")
@Qualifier("alertingDaoSqlImpl")
public class AlertingDaoSqlImpl extends GenericDaoImpl<Alerting> implements IAlertingDaoSql {

	protected AlertingDaoSqlImpl() {
		// The key column name and one SQL type per insert column are passed to the parent. The
		// eight VARCHAR entries line up with the eight placeholders of getSqlInsert and the eight
		// values of getValuesForInsert.
		super("ID_ALERTING", new int[] { Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
				Types.VARCHAR, Types.VARCHAR, Types.VARCHAR });
	}

	@Override
	protected String getSqlSelect() {
		return "Select ID_ALERTING, SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEUR_ORDRE, EVENEMENT_IEC, CODE_OPERATION, EMAIL From T_IEC_ALERTING WHERE ID_ALERTING = ?";
	}

	@Override
	protected String getSqlSelectAll() {
		return "Select ID_ALERTING, SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEUR_ORDRE, EVENEMENT_IEC, CODE_OPERATION, EMAIL From T_IEC_ALERTING";
	}

	/**
	 * Each of the seven criteria matches either the exact value or a stored '*', so the result can
	 * hold both specific and default rows for the same request.
	 */
	protected String getSqlSelectFromParametre() {
		StringBuilder query = new StringBuilder();
		query.append(
				"SELECT ID_ALERTING, SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEUR_ORDRE, EVENEMENT_IEC, CODE_OPERATION, EMAIL ");
		query.append("FROM T_IEC_ALERTING ");
		query.append("WHERE (SOCIETE = '*' OR SOCIETE = ?) ");
		query.append("AND (AGENCE = '*' OR AGENCE = ?) ");
		query.append("AND (SERVICE = '*' OR SERVICE = ?) ");
		query.append("AND (PARTENAIRE = '*' OR PARTENAIRE = ?) ");
		query.append("AND (DONNEUR_ORDRE = '*' OR DONNEUR_ORDRE = ?) ");
		query.append("AND (EVENEMENT_IEC = '*' OR EVENEMENT_IEC = ?) ");
		query.append("AND (CODE_OPERATION = '*' OR CODE_OPERATION = ?) ");
		// Under a binary ordering, letters and digits sort above '*', so sorting each column
		// descending puts the most specific rows first, weighing SOCIETE before AGENCE and so on.
		// Example: rows with SOCIETE 'S1' and SOCIETE '*' both match society S1, and the 'S1' row
		// is returned first.
		query.append(
				"ORDER BY SOCIETE desc, AGENCE desc, SERVICE desc, PARTENAIRE desc, DONNEUR_ORDRE desc, EVENEMENT_IEC desc, CODE_OPERATION desc ");
		return query.toString();
	}

	@Override
	protected String getSqlInsert() {
		return "INSERT INTO T_IEC_ALERTING(SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEUR_ORDRE, EVENEMENT_IEC, CODE_OPERATION, EMAIL) VALUES(?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSqlUpdate() {
		return "UPDATE T_IEC_ALERTING SET SOCIETE = ?, AGENCE = ?, SERVICE = ?, PARTENAIRE = ?, DONNEUR_ORDRE = ?, EVENEMENT_IEC = ?, CODE_OPERATION = ?, EMAIL = ? WHERE ID_ALERTING = ?";
	}

	@Override
	protected String getSqlDelete() {
		return "DELETE T_IEC_ALERTING WHERE ID_ALERTING = ?";
	}

	@Override
	protected String getSqlCount() {
		return "Select count(ID_ALERTING) From T_IEC_ALERTING WHERE ID_ALERTING = ?";
	}

	@Override
	protected String getSqlCountAll() {
		return "Select count(ID_ALERTING) From T_IEC_ALERTING";
	}

	@Override
	protected Object[] getValuesForInsert(Alerting bean) {
		// The values follow the column order of getSqlInsert. The id is left out because
		// ID_ALERTING is not in the insert column list.
		return new Object[] { bean.getSociete(), bean.getAgence(), bean.getService(), bean.getPartenaire(),
				bean.getDonneurOrdre(), bean.getEvenementIec(), bean.getCodeOperation(), bean.getEmail() };
	}

	@Override
	protected Object[] getValuesForUpdate(Alerting bean) {
		// Same order as the SET list of getSqlUpdate, with the id last to fill the WHERE
		// placeholder.
		return new Object[] { bean.getSociete(), bean.getAgence(), bean.getService(), bean.getPartenaire(),
				bean.getDonneurOrdre(), bean.getEvenementIec(), bean.getCodeOperation(), bean.getEmail(), bean.getId() };
	}

	@Override
	protected Object[] getValuesForPrimaryKey(Alerting bean) {
		return new Object[] { bean.getId() };
	}

	@Override
	protected RowMapper<Alerting> getRowMapper() {
		return new AlertingMapper();
	}

	private class AlertingMapper implements RowMapper<Alerting> {
		
		@Override
		public Alerting mapRow(ResultSet rs, int rowNum) throws SQLException {
			Alerting alerting = new Alerting();
			alerting.setAgence(DBUtils.readString(rs, "AGENCE"));
			alerting.setCodeOperation(DBUtils.readString(rs, "CODE_OPERATION"));
			alerting.setDonneurOrdre(DBUtils.readString(rs, "DONNEUR_ORDRE"));
			alerting.setEmail(DBUtils.readString(rs, "EMAIL"));
			alerting.setEvenementIec(DBUtils.readString(rs, "EVENEMENT_IEC"));
			alerting.setId(DBUtils.readLong(rs, "ID_ALERTING"));
			alerting.setPartenaire(DBUtils.readString(rs, "PARTENAIRE"));
			alerting.setService(DBUtils.readString(rs, "SERVICE"));
			alerting.setSociete(DBUtils.readString(rs, "SOCIETE"));
			return alerting;
		}
	}

	@Override
	public List<Alerting> selectAlertingFromParametre(Alerting alerting) throws TechnicalException {
		// Bound in the same order as the seven criteria in getSqlSelectFromParametre. The e-mail
		// is not a criterion.
		Object[] params = new Object[] { alerting.getSociete(), alerting.getAgence(), alerting.getService(),
				alerting.getPartenaire(), alerting.getDonneurOrdre(), alerting.getEvenementIec(),
				alerting.getCodeOperation() };
		try {
			return getTemplate().query(getSqlSelectFromParametre(), params, getRowMapper());
		} catch (Exception e) {
			// The SQL is rebuilt here only so it can be logged with the parameters before the
			// failure is wrapped in a TechnicalException.
			DBUtils.logQueryError(log, getSqlSelectFromParametre(), params);
			throw new TechnicalException("Erreur selection alerting", e);
		}
	}

	@Override
	public List<Alerting> selectAlertingFromSearchParametre(Alerting alerting) throws TechnicalException {
		
		// construction de la requete et des parametres
		String query = getSqlSelectAll();
		List<String> parametres = new ArrayList<String>();
		// 1=1 lets every optional filter below start with AND, whichever of them are present. With
		// no filter at all, the query returns the whole table.
		query = query.concat(" WHERE 1=1 ");

		// A null or empty field adds no clause, so it does not restrict the search, and these
		// filters use exact matches with no '*' wildcard. Example: with only agence 'A1' and
		// societe 'S1' set, the query ends with AGENCE = ? and SOCIETE = ?, bound to [A1, S1].
		if (alerting.getAgence() != null && !"".equals(alerting.getAgence())) {
			query = query.concat(" AND AGENCE = ? ");
			parametres.add(alerting.getAgence());

		}
		if (alerting.getCodeOperation() != null && !"".equals(alerting.getCodeOperation())) {
			query = query.concat(" AND CODE_OPERATION = ? ");
			parametres.add(alerting.getCodeOperation());

		}
		if (alerting.getDonneurOrdre() != null && !"".equals(alerting.getDonneurOrdre())) {
			query = query.concat(" AND DONNEUR_ORDRE = ? ");
			parametres.add(alerting.getDonneurOrdre());

		}
		if (alerting.getEvenementIec() != null && !"".equals(alerting.getEvenementIec())) {
			query = query.concat(" AND EVENEMENT_IEC = ? ");
			parametres.add(alerting.getEvenementIec());

		}

		if (alerting.getPartenaire() != null && !"".equals(alerting.getPartenaire())) {
			query = query.concat(" AND PARTENAIRE = ? ");
			parametres.add(alerting.getPartenaire());

		}
		if (alerting.getService() != null && !"".equals(alerting.getService())) {
			query = query.concat(" AND SERVICE = ? ");
			parametres.add(alerting.getService());
		}
		if (alerting.getSociete() != null && !"".equals(alerting.getSociete())) {
			query = query.concat(" AND SOCIETE = ? ");
			parametres.add(alerting.getSociete());
		}

		// Parameters were appended in the same order as their clauses, which keeps each value on
		// its own placeholder.
		Object[] params = new Object[parametres.size()];
		params = parametres.toArray(params);

		try {
			return getTemplate().query(query, params, getRowMapper());
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("Erreur selection alerting", e);
		}

	}

}
