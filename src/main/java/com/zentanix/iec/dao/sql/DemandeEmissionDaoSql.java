/*
 * Reads and writes emission request rows in IEC_MW.T_IEC_EMISSION, most often joined to
 * IEC_MW.T_IEC_TMS to pick up the TMS name, through the JdbcTemplate returned by the inherited
 * getTemplate. Every select maps its rows into DemandeEnvoi objects with the one shared row
 * mapper, and that mapper copes with queries that leave out TMS, ID_TRIP or ID_DEMAT. Every
 * database call follows the same pattern: it builds the SQL and its positional parameters locally,
 * runs them, and on failure logs both and rethrows as TechnicalException. Single-row lookups
 * return null when the row count is wrong. One singleton instance serves all callers and keeps no
 * per-call state in fields.
 */
package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.CleComposee;
import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.utils.ConstantMwIec;
import com.zentanix.iec.utils.Utils;
import com.zentanix.iec.utils.exceptions.TechnicalException;
import com.zentanix.iec.utils.validation.Validate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
@Scope(value = ConfigurableBeanFactory.SCOPE_SINGLETON)
public class DemandeEmissionDaoSql extends AbstractMwIecOracleDao {

	/**
	 * Shared by every method's failure path, which passes it to DBUtils.logQueryError together
	 * with the failing SQL and its bound values.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(DemandeEmissionDaoSql.class);

	/** The Class DemandeEnvoiMapper. */
	private class DemandeEnvoiMapper implements RowMapper<DemandeEnvoi> {

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
		 */
		@Override
		public DemandeEnvoi mapRow(ResultSet rs, int rowNum) throws SQLException {
			// A new object is filled from each row. The numeric columns read with rs.getInt turn
			// SQL NULL into 0, as JDBC specifies, so a missing vehicle, trailer or TMS id shows up
			// as 0 rather than null.
			DemandeEnvoi demandeEmission = new DemandeEnvoi();
			demandeEmission.setId(rs.getLong("ID"));
			demandeEmission.setSociete(DBUtils.readString(rs, "SOCIETE"));
			demandeEmission.setAgence(DBUtils.readString(rs, "AGENCE"));
			demandeEmission.setService(DBUtils.readString(rs, "SERVICE"));
			demandeEmission.setTmsId(rs.getInt("TMS_ID"));
			demandeEmission.setCleCompose(DBUtils.readString(rs, "CLE_COMPOSEE"));
			demandeEmission.setAction(DBUtils.readString(rs, "ACTION"));
			demandeEmission.setVenum(rs.getInt("REF_VEHICULE"));
			demandeEmission.setIdTrailer(rs.getInt("REF_REMORQUE"));
			demandeEmission.setMatriculeConducteur(DBUtils.readString(rs, "REF_CONDUCTEUR"));
			demandeEmission.setDateCreation(DBUtils.readTimestamp(rs, "DATE_CREATION"));
			demandeEmission.setAuteur(DBUtils.readString(rs, "AUTEUR"));
			demandeEmission.setStatutTraitement(rs.getInt("TRAITEMENT"));
			demandeEmission.setDateTraitement(DBUtils.readTimestamp(rs, "DATE_TRAITEMENT"));
			demandeEmission.setInfos(DBUtils.readString(rs, "INFOS"));
			demandeEmission.setDateMission(DBUtils.readTimestamp(rs, "DATE_MISSION"));
			demandeEmission.setDonneurOrdre(DBUtils.readString(rs, "DONNEUR_ORDRE"));
			demandeEmission.setCleComposeRegroupement(DBUtils.readString(rs, "CLE_REGROUPEMENT"));

			// Column names are looked up again for every row. The optional columns are copied only
			// when the current query selected them: selectDemandeEnvoiFromVoyage selects no TMS
			// column, and selectDemandeEmissionByOrder uses SELECT * on the emission table without
			// the TMS join, so reading TMS unconditionally would fail for both.
			List<String> columns = DBUtils.getColumnNames(rs);
			if (DBUtils.hasColumn("TMS", columns)) {
				demandeEmission.setTms(DBUtils.readString(rs, "TMS"));
			}
			if (DBUtils.hasColumn("ID_TRIP", columns)) {
				demandeEmission.setIdTrip(DBUtils.readLong(rs, "ID_TRIP"));
			}
			if (DBUtils.hasColumn("ID_DEMAT", columns)) {
				demandeEmission.setIdDemat(DBUtils.readString(rs, "ID_DEMAT"));
			}
			return demandeEmission;
		}

	}

	/**
	 * Sélectionner demandes emission à traiter par tms.
	 *
	 * @param tmsId
	 *            the tms id
	 * @param nbMaxDemande
	 *            the nb max demande
	 * @return the list
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public List<DemandeEnvoi> selectDemandesEmissionATraiterByTms(final int tmsId, final int nbMaxDemande)
			throws TechnicalException {
		// Returns the rows of one TMS whose TRAITEMENT is 0, oldest ID first. The inner join drops
		// any emission row that has no matching T_IEC_TMS row.
		String query = Utils.trimAndJoin("     SELECT E.ID, E.SOCIETE, E.AGENCE, E.SERVICE       ",
				"          , E.TMS_ID, E.CLE_COMPOSEE, E.ACTION         ",
				"          , E.REF_VEHICULE, E.REF_CONDUCTEUR           ",
				"          , E.DATE_CREATION, E.AUTEUR, E.TRAITEMENT    ",
				"          , E.DATE_TRAITEMENT, E.INFOS, E.DATE_MISSION ",
				"          , E.DONNEUR_ORDRE, E.CLE_REGROUPEMENT, T.TMS ",
				"          , E.ID_TRIP, E.REF_REMORQUE, E.ID_DEMAT      ", "       FROM IEC_MW.T_IEC_EMISSION E                    ",
				" INNER JOIN IEC_MW.T_IEC_TMS T                         ",
				"         ON E.TMS_ID = T.ID                            ", "      WHERE E.TMS_ID = ?                               ",
				"        AND E.TRAITEMENT = 0                           ", "   ORDER BY E.ID                                       ");
		Object[] params = new Object[] { tmsId };
		try {
			// The row cap is set on a template of this call's own rather than in the SQL, so
			// concurrent callers of this singleton keep their own rows.
			return this.getTemplate(nbMaxDemande).query(query, new DemandeEnvoiMapper(), params);
		} catch (Exception e) {
			// The query and its parameters are logged before wrapping, so the cause stays attached
			// to the TechnicalException and the SQL is still visible in the log.
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Sélectionner demandes emission regroupement by id.
	 *
	 * @param idIec
	 *            the id iec
	 * @return the list
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public List<DemandeEnvoi> selectDemandesEmissionRegroupementById(long idIec) throws TechnicalException {
		// GR is the row whose ID is given. The result holds the rows of the same TMS whose
		// CLE_REGROUPEMENT equals GR's CLE_COMPOSEE, with action CR or CR_MW, sorted by key. A key
		// is dropped if the same TMS has an SU row for it, or an SU_MW row for it under the same
		// grouping key. The unqualified ACTION inside each subquery resolves to that subquery's
		// own table, E1 or E2.
		String query = Utils.trimAndJoin(
				"     SELECT E.ID, E.SOCIETE, E.AGENCE, E.SERVICE, E.TMS_ID    ",
				"          , E.CLE_COMPOSEE, E.ACTION, E.REF_VEHICULE          ",
				"          , E.REF_REMORQUE, E.REF_CONDUCTEUR, E.DATE_CREATION ",
				"          , E.AUTEUR, E.TRAITEMENT, E.DATE_TRAITEMENT         ",
				"          , E.INFOS, E.DATE_MISSION, E.DONNEUR_ORDRE          ",
				"          , E.CLE_REGROUPEMENT, E.ID_TRIP, T.TMS, E.ID_DEMAT  ",
				"       FROM IEC_MW.T_IEC_EMISSION E                           ",
				" INNER JOIN IEC_MW.T_IEC_TMS T                                ",
				"         ON E.TMS_ID = T.ID                                   ",
				" INNER JOIN IEC_MW.T_IEC_EMISSION GR                          ",
				"         ON GR.TMS_ID = E.TMS_ID                              ",
				"        AND GR.CLE_COMPOSEE = E.CLE_REGROUPEMENT              ",
				"      WHERE GR.ID = ?                                         ",
				"        AND E.ACTION IN ('CR', 'CR_MW')                       ",
				"        AND E.CLE_COMPOSEE NOT IN (                           ",
				"            SELECT E1.CLE_COMPOSEE                            ",
				"              FROM IEC_MW.T_IEC_EMISSION E1                   ",
				"             WHERE E.CLE_COMPOSEE = E1.CLE_COMPOSEE           ",
				"               AND ACTION = 'SU'                              ",
				"               AND E.TMS_ID = E1.TMS_ID                       ",
				"            )                                                 ",
				"        AND E.CLE_COMPOSEE NOT IN (                           ",
				"            SELECT E2.CLE_COMPOSEE                            ",
				"              FROM IEC_MW.T_IEC_EMISSION E2                   ",
				"             WHERE E.CLE_COMPOSEE = E2.CLE_COMPOSEE           ",
				"               AND E.CLE_REGROUPEMENT = E2.CLE_REGROUPEMENT   ",
				"               AND ACTION = 'SU_MW'                           ",
				"               AND E.TMS_ID = E2.TMS_ID                       ",
				"            )                                                 ",
				"   ORDER BY E.CLE_COMPOSEE                                    ");
		Object[] params = new Object[] { idIec };
		try {
			// query returns an empty list when nothing matches, so callers get an empty list
			// rather than null.
			return this.getTemplate().query(query, new DemandeEnvoiMapper(), params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Sélectionner demande emission by cle composee.
	 *
	 * @param cleComposee
	 *            the cle composee
	 * @return the demande envoi
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public DemandeEnvoi selectDemandeEmissionByCleComposee(String cleComposee) throws TechnicalException {
		// The subquery picks the smallest ID among rows carrying this key, so only the earliest
		// request for the key is returned. With no match MIN gives NULL, E.ID = NULL selects
		// nothing, and queryForObject then throws the empty-result exception handled below.
		String query = Utils.trimAndJoin("     SELECT E.ID, E.SOCIETE, E.AGENCE, E.SERVICE      ",
				"          , E.TMS_ID, E.CLE_COMPOSEE, E.ACTION        ",
				"          , E.REF_VEHICULE, E.REF_REMORQUE            ",
				"          , E.REF_CONDUCTEUR, E.DATE_CREATION         ",
				"          , E.AUTEUR, E.TRAITEMENT, E.DATE_TRAITEMENT ",
				"          , E.INFOS, E.DATE_MISSION, E.DONNEUR_ORDRE  ",
				"          , E.CLE_REGROUPEMENT, E.ID_TRIP, T.TMS      ",
				"          , E.ID_DEMAT                                ", "       FROM IEC_MW.T_IEC_EMISSION E                   ",
				" INNER JOIN IEC_MW.T_IEC_TMS T                        ", "         ON E.TMS_ID = T.ID                           ",
				"      WHERE E.ID = (                                  ",
				"            SELECT MIN(E1.ID)                         ",
				"              FROM IEC_MW.T_IEC_EMISSION E1           ",
				"             WHERE E1.CLE_COMPOSEE = ?                ", "            )                                         ");
		Object[] params = new Object[] { cleComposee };
		try {
			return this.getTemplate().queryForObject(query, new DemandeEnvoiMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			LOG.debug(e.getMessage(), e);
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Sélectionner demande emission by id.
	 *
	 * @param id
	 *            the id
	 * @return the demande envoi
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public DemandeEnvoi selectDemandeEmissionById(long id) throws TechnicalException {
		// Returns one row by primary key, or null through the catch below when the ID is absent.
		String query = Utils.trimAndJoin("     SELECT E.ID, E.SOCIETE, E.AGENCE, E.SERVICE, E.TMS_ID    ",
				"          , E.CLE_COMPOSEE, E.ACTION, E.REF_VEHICULE          ",
				"          , E.REF_REMORQUE, E.REF_CONDUCTEUR, E.DATE_CREATION ",
				"          , E.AUTEUR, E.TRAITEMENT, E.DATE_TRAITEMENT         ",
				"          , E.INFOS, E.DATE_MISSION, E.DONNEUR_ORDRE          ",
				"          , E.CLE_REGROUPEMENT, E.ID_TRIP, T.TMS, E.ID_DEMAT  ",
				"       FROM IEC_MW.T_IEC_EMISSION E                           ",
				" INNER JOIN IEC_MW.T_IEC_TMS T                                ", "         ON E.TMS_ID = T.ID                                   ",
				"      WHERE E.ID = ?                                          ");
		Object[] params = new Object[] { id };
		try {
			return this.getTemplate().queryForObject(query, new DemandeEnvoiMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			LOG.debug(e.getMessage(), e);
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Select previous demande emission.
	 *
	 * @param tmsId
	 *            the tms id
	 * @param cleComposee
	 *            the cle composee
	 * @param idIecMax
	 *            the id iec max
	 * @param lstActions
	 *            the lst actions
	 * @return the demande envoi
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public DemandeEnvoi selectPreviousDemandeEmission(int tmsId, String cleComposee, long idIecMax,
			List<String> lstActions) throws TechnicalException {
		// Finds the latest earlier request: same TMS and key, ID strictly below idIecMax, action
		// in the given list, highest ID first. The left join keeps rows without a TMS entry, whose
		// TMS is then null.
		String query = Utils.trimAndJoin("     SELECT E.ID, E.SOCIETE, E.AGENCE, E.SERVICE, E.TMS_ID    ",
				"          , E.CLE_COMPOSEE, E.ACTION, E.REF_VEHICULE          ",
				"          , E.REF_REMORQUE, E.REF_CONDUCTEUR, E.DATE_CREATION ",
				"          , E.AUTEUR, E.TRAITEMENT, E.DATE_TRAITEMENT         ",
				"          , E.INFOS, E.DATE_MISSION, E.DONNEUR_ORDRE          ",
				"          , E.CLE_REGROUPEMENT, E.ID_TRIP, T.TMS, E.ID_DEMAT  ",
				"       FROM IEC_MW.T_IEC_EMISSION E                           ",
				"  LEFT JOIN IEC_MW.T_IEC_TMS T                                ",
				"         ON E.TMS_ID = T.ID                                   ", "      WHERE E.TMS_ID = ?                                      ",
				"        AND E.CLE_COMPOSEE = ?                                ", "        AND E.ID < ?                                          ",
				addClauseParameters(" AND E.ACTION IN ( ", lstActions, " )"), "   ORDER BY E.ID DESC                                         ");
		// Values must be added in placeholder order: TMS id, key, upper ID bound, then one value
		// per action. This is the same order addClauseParameters uses when it writes one ? per
		// action.
		List<Object> params = new ArrayList<>();
		params.add(tmsId);
		params.add(cleComposee);
		params.add(idIecMax);
		if (lstActions != null) {
			params.addAll(lstActions);
		}
		try {
			List<DemandeEnvoi> lstDemandeEnvoi = this.getTemplate().query(query, new DemandeEnvoiMapper(),
					params.toArray());
			// Only the first row, which has the highest qualifying ID, is used. An empty list
			// falls through to the null return at the end.
			if (lstDemandeEnvoi != null && lstDemandeEnvoi.size() > 0) {
				return lstDemandeEnvoi.get(0);
			}
		} catch (IncorrectResultSizeDataAccessException e) {
			LOG.debug(e.getMessage(), e);
			return null;
		} catch (Exception e) {
			// Here the parameters are a List rather than an array, so DBUtils.logQueryError
			// receives them in that form.
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
		return null;
	}

	/**
	 * Add clause parameters.
	 *
	 * @param prefix
	 *            the prefix
	 * @param lstParams
	 *            the lst params
	 * @param suffix
	 *            the suffix
	 * @return the string
	 */
	private String addClauseParameters(String prefix, List<?> lstParams, String suffix) {
		// Writes one ? per list element, separated by commas, between prefix and suffix. For three
		// actions the result is " AND E.ACTION IN ( ?, ?, ? )". When Validate.isNotEmpty rejects
		// the list, only the prefix and suffix are joined.
		StringBuffer sb = new StringBuffer();
		sb.append(prefix);
		if (Validate.isNotEmpty(lstParams)) {
			for (int i = 0; i < lstParams.size(); i++) {
				if (i == 0) {
					sb.append("?");
				} else {
					sb.append(", ?");
				}
			}
		}
		sb.append(suffix);
		return sb.toString();
	}

	/**
	 * Insert emission.
	 *
	 * @param demandeEmission
	 *            the demande emission
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public void insertEmission(DemandeEnvoi demandeEmission) throws TechnicalException {
		// A null request is ignored without touching the database.
		if (demandeEmission == null) {
			return;
		}
		// ID, DATE_CREATION, TRAITEMENT and DATE_TRAITEMENT are not in the column list, so this
		// statement does not write them. The sixteen placeholders line up one for one with the
		// sixteen columns, REF_REMORQUE last.
		String query = Utils.trimAndJoin(" INSERT INTO IEC_MW.T_IEC_EMISSION (             ",
				"             SOCIETE, AGENCE, SERVICE, TMS_ID    ", "           , CLE_COMPOSEE, ACTION, REF_VEHICULE  ",
				"           , REF_CONDUCTEUR, AUTEUR, INFOS       ", "           , DATE_MISSION, DONNEUR_ORDRE         ",
				"           , CLE_REGROUPEMENT, ID_TRIP, ID_DEMAT, REF_REMORQUE ", "    ) VALUES (                                   ",
				"             ?, ?, ?, ?                          ", "           , ?, ?, ?                             ",
				"           , ?, ?, ?                             ", "           , ?, ?                                ",
				"           , ?, ?, ?, ? )                        ");
		// The array order must match the column list exactly. getVenum feeds REF_VEHICULE and
		// getIdTrailer feeds REF_REMORQUE, and the mission date goes through
		// DBUtils.timestampToSQL before binding.
		Object[] params = new Object[] { demandeEmission.getSociete(), demandeEmission.getAgence(), demandeEmission.getService(),
				demandeEmission.getTmsId(), demandeEmission.getCleCompose(), demandeEmission.getAction(), demandeEmission.getVenum(),
				demandeEmission.getMatriculeConducteur(), demandeEmission.getAuteur(), demandeEmission.getInfos(),
				DBUtils.timestampToSQL(demandeEmission.getDateMission()), demandeEmission.getDonneurOrdre(),
				demandeEmission.getCleComposeRegroupement(), demandeEmission.getIdTrip(), demandeEmission.getIdDemat(),
				demandeEmission.getIdTrailer() };
		try {
			this.getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Sélectionner demande emission by order.
	 *
	 * @param cleComposee
	 *            the cle composee
	 * @param envoi
	 *            the envoi
	 * @return the demande envoi
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public DemandeEnvoi selectDemandeEmissionByOrder(CleComposee cleComposee, DemandeEnvoi envoi) throws TechnicalException {
		// Either argument being null gives null without a query.
		if (cleComposee == null || envoi == null) {
			return null;
		}
		// Unlike the other selects, this one names the table without schema and has no TMS join,
		// so the mapper finds no TMS column and leaves it unset.
		final String query = Utils.trimAndJoin(" SELECT * FROM T_IEC_EMISSION ", "          WHERE SOCIETE = ? ",
				"\t\t\t AND AGENCE = ? ", " \t\t AND CLE_COMPOSEE LIKE ? ",
				" \t\t AND ACTION = ? ", "\t\t\t AND ID < ? ORDER BY ID DESC");
		// The LIKE pattern is the order number between % signs, followed by the last character of
		// the request's own key. For order number 1234 and a key ending in A it is %1234%A. Only
		// creation rows with an ID below the request's own ID are searched.
		final Object[] params = new Object[] { envoi.getSociete(), envoi.getAgence(),
				"%" + cleComposee.getNumeroCommande() + "%" + envoi.getCleCompose().substring(envoi.getCleCompose().length() - 1), ConstantMwIec.ACTION_CREATION, envoi.getId() };
		try {
			// Rows arrive newest first, and the second row is returned. One row or none gives
			// null.
			List<DemandeEnvoi> lstDemandeEnvoi = getTemplate().query(query, new DemandeEnvoiMapper(), params);
			if (lstDemandeEnvoi != null && !lstDemandeEnvoi.isEmpty()) {
				if (lstDemandeEnvoi.size() > 1) {
					return lstDemandeEnvoi.get(1);
				}
			}
		} catch (IncorrectResultSizeDataAccessException e) {
			LOG.debug(e.getMessage(), e);
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
		return null;
	}

	/**
	 * Update statut emission.
	 *
	 * @param idDemande
	 *            the id demande
	 * @param statutTraitement
	 *            the statut traitement
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public void updateStatutEmission(long idDemande, int statutTraitement) throws TechnicalException {
		// Sets the status and stamps date_traitement with the database clock. The parameters are
		// bound as status first, then id. An unknown id updates nothing, and the update count is
		// not checked.
		String query = "Update IEC_MW.T_IEC_EMISSION Set traitement = ?, date_traitement = sysdate Where id = ? ";
		Object[] params = new Object[] { statutTraitement, idDemande };
		try {
			this.getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Sélectionner last action from mission.
	 *
	 * @param cleComposee
	 *            the cle composee
	 * @return the string
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public String selectLastActionFromMission(String cleComposee) throws TechnicalException {
		// Stays null when the key has no rows or the newest row has no action.
		String action = null;
		// Sorting by ID descending puts the most recent request for the key first, and only its
		// ACTION is kept. The left join keeps rows without a TMS entry.
		String query = Utils.trimAndJoin("     SELECT E.ID, E.SOCIETE, E.AGENCE, E.SERVICE, E.TMS_ID    ",
				"          , E.CLE_COMPOSEE, E.ACTION, E.REF_VEHICULE          ",
				"          , E.REF_REMORQUE, E.REF_CONDUCTEUR, E.DATE_CREATION ",
				"          , E.AUTEUR, E.TRAITEMENT, E.DATE_TRAITEMENT         ",
				"          , E.INFOS, E.DATE_MISSION, E.DONNEUR_ORDRE          ",
				"          , E.CLE_REGROUPEMENT, E.ID_TRIP, T.TMS, E.ID_DEMAT  ",
				"       FROM IEC_MW.T_IEC_EMISSION E                           ",
				"  LEFT JOIN IEC_MW.T_IEC_TMS T                                ",
				"         ON E.TMS_ID = T.ID                                   ",
				"      WHERE E.CLE_COMPOSEE = ?                                ",
				"      ORDER BY E.ID DESC                                      ");
		Object[] params = new Object[] { cleComposee };
		try {
			final List<DemandeEnvoi> lstDemandeEnvoi = this.getTemplate().query(query, new DemandeEnvoiMapper(), params);
			if (lstDemandeEnvoi != null && !lstDemandeEnvoi.isEmpty() && lstDemandeEnvoi.get(0) != null) {
				action = lstDemandeEnvoi.get(0).getAction();
			}
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
		return action;
	}

	/**
	 * Sélectionner demande envoi from voyage.
	 *
	 * @param idTrip
	 *            the id trip
	 * @return the list
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public List<DemandeEnvoi> selectDemandeEnvoiFromVoyage(long idTrip) throws TechnicalException {
		List<DemandeEnvoi> lstDemandeEnvoi = null;
		// This query selects neither T.TMS nor any join, so the mapper skips TMS. Rows come back
		// in ascending mission date.
		String[] queryLines = new String[] {
				"  SELECT e.ID, e.SOCIETE, e.AGENCE, e.SERVICE, e.TMS_ID               ",
				"       , e.CLE_COMPOSEE, e.ACTION, e.REF_VEHICULE, e.REF_REMORQUE     ",
				"       , e.DATE_CREATION, e.AUTEUR, e.TRAITEMENT, e.DATE_TRAITEMENT   ",
				"       , e.INFOS, e.DATE_MISSION, e.DONNEUR_ORDRE, e.CLE_REGROUPEMENT ",
				"       , e.REF_CONDUCTEUR , e.ID_TRIP, e.ID_DEMAT                     ",
				"    FROM IEC_MW.T_IEC_EMISSION e                                      ",
				"   WHERE e.ID_TRIP = ?                                                ",
				"ORDER BY e.DATE_MISSION ASC                                           "
				};
		String query = Utils.trimAndJoin(queryLines);
		Object[] params = new Object[] { idTrip };
		try {
			// The list from query is returned as is, empty when no row carries this trip id.
			lstDemandeEnvoi = this.getTemplate().query(query, new DemandeEnvoiMapper(), params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

		return lstDemandeEnvoi;
	}

	/**
	 * Sélectionner list emission ordre transport.
	 *
	 * @param codeSociete
	 *            the code societe
	 * @param codeAgence
	 *            the code agence
	 * @param cleComposee
	 *            the cle composee
	 * @return the list
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public List<DemandeEnvoi> selectListEmissionOrdreTransport(String codeSociete, String codeAgence, String cleComposee)
			throws TechnicalException {
		// Matches on company, agency and a LIKE on the key, with no ordering, so row order is
		// whatever the database returns.
		String query = Utils.trimAndJoin("     SELECT E.ID, E.SOCIETE, E.AGENCE, E.SERVICE      ",
				"          , E.TMS_ID, E.CLE_COMPOSEE, E.ACTION        ",
				"          , E.REF_VEHICULE, E.REF_REMORQUE            ",
				"          , E.REF_CONDUCTEUR, E.DATE_CREATION         ",
				"          , E.AUTEUR, E.TRAITEMENT, E.DATE_TRAITEMENT ",
				"          , E.INFOS, E.DATE_MISSION, E.DONNEUR_ORDRE  ",
				"          , E.CLE_REGROUPEMENT, E.ID_TRIP, T.TMS      ",
				"          , E.ID_DEMAT                                ",
				"       FROM IEC_MW.T_IEC_EMISSION E                   ",
				"  LEFT JOIN IEC_MW.T_IEC_TMS T                        ",
				"         ON E.TMS_ID = T.ID                           ",
				"      WHERE E.SOCIETE = ?                             ",
				"        AND E.AGENCE = ?                              ",
				"        AND E.CLE_COMPOSEE LIKE ?                     ");
		// The third value puts a % on each side of the key, so key ABC becomes the pattern %ABC%,
		// which matches any CLE_COMPOSEE containing ABC.
		Object[] params = new Object[] { codeSociete, codeAgence, Utils.joinIfNotNull("%", cleComposee, "%") };
		try {
			return this.getTemplate().query(query, new DemandeEnvoiMapper(), params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Update demande emission fournisseur demat.
	 *
	 * @param demandeEmission
	 *            the demande emission
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public void updateDemandeEmissionFournisseurDemat(DemandeEnvoi demandeEmission) throws TechnicalException {
		// A null request is ignored without touching the database.
		if (Validate.isNull(demandeEmission)) {
			return;
		}
		// Writes only ID_DEMAT and refreshes DATE_TRAITEMENT with the database clock, on the row
		// whose ID is the request's own ID. Every other column is left as stored.
		String query = Utils.trimAndJoin(" UPDATE IEC_MW.T_IEC_EMISSION E     ", "    SET E.ID_DEMAT = ?              ",
				"      , E.DATE_TRAITEMENT = SYSDATE ", "  WHERE E.ID = ?                    ");
		// The parameter order matches the statement: the ID_DEMAT value first, then the row ID for
		// the WHERE clause.
		Object[] params = new Object[] { demandeEmission.getIdDemat(), demandeEmission.getId() };
		try {
			this.getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}
}
