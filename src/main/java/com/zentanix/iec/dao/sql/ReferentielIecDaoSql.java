package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.ReferentielNomade;
import com.zentanix.iec.pojo.ReferentielVehicule;
import com.zentanix.iec.pojo.ReferentielVehiculeConducteur;
import com.zentanix.iec.pojo.VehiculeTemporaire;
import com.zentanix.iec.pojo.administration.Driver;
import com.zentanix.iec.utils.Utils;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * The Class ReferentielIecDaoSql.
 */
@Repository
@Scope("singleton")
public class ReferentielIecDaoSql extends AbstractMwIecOracleDao {
	private static final Logger log = LoggerFactory.getLogger(ReferentielIecDaoSql.class);

	/**
	 * The Class ReferentielVehiculeMapper.
	 */
	private class ReferentielVehiculeMapper implements RowMapper<ReferentielVehicule> {
		@Override
		public ReferentielVehicule mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Columns are read by name, so every query using this mapper must return all of them.
			// SELECT * on T_IEC_REFERENTIEL_VEHICULE provides them.
			ReferentielVehicule vehicule = new ReferentielVehicule();
			vehicule.setId(DBUtils.readInteger(rs, "ID"));
			vehicule.setSociete(DBUtils.readString(rs, "SOCIETE"));
			vehicule.setAgence(DBUtils.readString(rs, "AGENCE"));
			vehicule.setService(DBUtils.readString(rs, "SERVICE"));
			vehicule.setImmatriculation(DBUtils.readString(rs, "IMMATRICULATION"));
			vehicule.setMatriculeVehicule(DBUtils.readString(rs, "MATRICULEVEHICULE"));
			vehicule.setFournisseurIec(DBUtils.readString(rs, "FOURNISSEURIEC"));
			vehicule.setIdVehiculeExt(DBUtils.readString(rs, "IDVEHICULEEXT"));
			vehicule.setActif(DBUtils.readString(rs, "ACTIF"));
			vehicule.setOt(DBUtils.readString(rs, "OT"));
			vehicule.setLastGps(DBUtils.readLong(rs, "LAST_GPS"));
			vehicule.setLastConso(DBUtils.readLong(rs, "LAST_CONSO"));
			vehicule.setLastActivite(DBUtils.readLong(rs, "LAST_ACTIVITE"));
			vehicule.setLastActiviteDate(DBUtils.readDate(rs, "LAST_ACTIVITE_DATE"));
			vehicule.setLangueImmat(DBUtils.readString(rs, "LANGUE_IMMAT"));
			return vehicule;
		}
	}

	/**
	 * The Class ReferentielVehiculeConducteurMapper.
	 */
	private class ReferentielVehiculeConducteurMapper implements RowMapper<ReferentielVehiculeConducteur> {
		@Override
		public ReferentielVehiculeConducteur mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Reads only the four aliased columns produced by the union query.
			ReferentielVehiculeConducteur refVehiculeConducteur = new ReferentielVehiculeConducteur();
			refVehiculeConducteur.setIdExterne(DBUtils.readString(rs, "ID_EXT"));
			refVehiculeConducteur.setKilometre(DBUtils.readFloat(rs, "KILOMETRE"));
			refVehiculeConducteur.setMatriculeVehicule(DBUtils.readString(rs, "MATRICULEVEHICULE"));
			refVehiculeConducteur.setMatriculeConducteur(DBUtils.readString(rs, "MATRICULECONDUCTEUR"));
			return refVehiculeConducteur;
		}
	}

	/**
	 * The Class VehiculeTemporaireMapper.
	 */
	private class VehiculeTemporaireMapper implements RowMapper<VehiculeTemporaire> {
		@Override
		public VehiculeTemporaire mapRow(ResultSet rs, int rowNum) throws SQLException {
			VehiculeTemporaire vehiculeTemporaire = new VehiculeTemporaire();
			vehiculeTemporaire.setConstructeurId(DBUtils.readString(rs, "CONSTRUCTEURID"));
			vehiculeTemporaire.setDateInsertion(DBUtils.readTimestamp(rs, "DATEINSERTION"));
			vehiculeTemporaire.setDateTraitement(DBUtils.readTimestamp(rs, "DATETRAITEMENT"));
			vehiculeTemporaire.setDescription(DBUtils.readString(rs, "DESCRIPTION"));
			vehiculeTemporaire.setErreur(DBUtils.readString(rs, "ERREUR"));
			vehiculeTemporaire.setEuroClass(DBUtils.readString(rs, "EUROCLASS"));
			vehiculeTemporaire.setFlagDeleted(DBUtils.readBoolean(rs, "FLAGDELETED"));
			vehiculeTemporaire.setId(DBUtils.readInteger(rs, "ID"));
			vehiculeTemporaire.setImmatPays(DBUtils.readString(rs, "IMMATPAYS"));
			vehiculeTemporaire.setImmatriculation(DBUtils.readString(rs, "IMMATRICULATION"));
			vehiculeTemporaire.setModele(DBUtils.readString(rs, "MODELE"));
			vehiculeTemporaire.setOrigine(DBUtils.readString(rs, "ORIGINE"));
			vehiculeTemporaire.setStatut(DBUtils.readString(rs, "STATUT"));
			vehiculeTemporaire.setVin(DBUtils.readString(rs, "VIN"));
			vehiculeTemporaire.setType(DBUtils.readString(rs, "TYPE"));
			return vehiculeTemporaire;
		}
	}

	/**
	 * Select referentiel vehicule by id vehicule ext.
	 * 
	 * @param idVehiculeExt
	 *            the id vehicule ext
	 * @param fournisseur
	 *            the fournisseur
	 * @return the referentiel vehicule
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public ReferentielVehicule selectReferentielVehiculeByIdVehiculeExt(String idVehiculeExt, String fournisseur) throws TechnicalException {
		// Only active vehicles of the given supplier are considered.
		String query = "SELECT * from IEC_MW.T_IEC_REFERENTIEL_VEHICULE r WHERE IDVEHICULEEXT = ? AND ACTIF = 'Y' AND FOURNISSEURIEC = ?";
		Object[] params = { idVehiculeExt, fournisseur };
		try {
			// queryForObject raises IncorrectResultSizeDataAccessException for zero rows and for
			// more than one row. Both cases return null here, so a caller cannot tell "missing"
			// from "ambiguous".
			return getTemplate().queryForObject(query, new ReferentielVehiculeMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			// Logs the statement and its values before wrapping, so the failing input remains
			// traceable once the cause is wrapped in TechnicalException.
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Select referentiel vehicule by immat.
	 * 
	 * @param immat
	 *            the immat
	 * @param fournisseurIec
	 *            the fournisseur iec
	 * @return the referentiel vehicule
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public ReferentielVehicule selectReferentielVehiculeByImmat(String immat, String fournisseurIec) throws TechnicalException {
		// Hyphens and spaces are removed from the stored plate only. The argument must already be
		// in that form: stored "AB-123 CD" matches "AB123CD" but not "AB-123CD".
		String query = "SELECT * from IEC_MW.T_IEC_REFERENTIEL_VEHICULE r WHERE replace(replace(IMMATRICULATION,'-',''),' ','') = ? AND ACTIF = 'Y' AND FOURNISSEURIEC = ?";
		Object[] params = { immat, fournisseurIec };
		try {
			return getTemplate().queryForObject(query, new ReferentielVehiculeMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Update referentiel vehicule ot.
	 * 
	 * @param vehicule
	 *            the vehicule
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public void updateReferentielVehiculeOt(ReferentielVehicule vehicule) throws TechnicalException {
		// Unqualified table name, resolved against the connection's default schema rather than
		// IEC_MW.
		String query = "UPDATE T_IEC_REFERENTIEL_VEHICULE SET OT = ? WHERE ID = ?";
		Object[] params = { vehicule.getOt(), vehicule.getId() };
		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Select vehicule temporaire from constructeur id.
	 * 
	 * @param constructeurId
	 *            the constructeur id
	 * @return the vehicule temporaire
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public VehiculeTemporaire selectVehiculeTemporaireFromConstructeurId(String constructeurId) throws TechnicalException {
		String query = "SELECT * FROM T_VEHICULE_TEMPORAIRE WHERE CONSTRUCTEURID = ?";
		Object[] params = { constructeurId };
		try {
			// Duplicate rows for a manufacturer id give null, the same as no row.
			return getTemplate().queryForObject(query, new VehiculeTemporaireMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Select vehicule temporaire from vin.
	 * 
	 * @param vin
	 *            the vin
	 * @return the vehicule temporaire
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public VehiculeTemporaire selectVehiculeTemporaireFromVin(String vin) throws TechnicalException {
		String query = "SELECT * FROM T_VEHICULE_TEMPORAIRE WHERE VIN = ?";
		Object[] params = { vin };
		try {
			// Duplicate rows for a VIN give null, the same as no row.
			return getTemplate().queryForObject(query, new VehiculeTemporaireMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Update vehicule temporaire.
	 * 
	 * @param vehicule
	 *            the vehicule
	 * @param vin
	 *            the vin
	 * @param constructeurId
	 *            the constructeur id
	 * @param fournisseur
	 *            the fournisseur
	 * @return the integer
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public Integer updateVehiculeTemporaire(ReferentielVehicule vehicule, String vin, String constructeurId, String fournisseur) throws TechnicalException {
		String query = "UPDATE T_VEHICULE_TEMPORAIRE SET STATUT = 'A', IMMATRICULATION = ?, VIN = ? WHERE CONSTRUCTEURID = ? AND ORIGINE = ?";
		// Values bind in placeholder order. The plate goes to IMMATRICULATION, vin to VIN,
		// constructeurId is matched against CONSTRUCTEURID and the supplier against ORIGINE. Sets
		// STATUT to 'A' and returns the number of rows changed, 0 when nothing matched.
		Object[] params = { vehicule.getImmatriculation(), vin, constructeurId, fournisseur };
		try {
			return getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Update vehicule temporaire tablette.
	 * 
	 * @param vin
	 *            the vin
	 * @param constructeurId
	 *            the constructeur id
	 * @param fournisseur
	 *            the fournisseur
	 * @param modele
	 *            the modele
	 * @return the integer
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public Integer updateVehiculeTemporaireTablette(String vin, String constructeurId, String fournisseur, String modele) throws TechnicalException {
		String query = "UPDATE T_VEHICULE_TEMPORAIRE SET STATUT = 'A', VIN = ? WHERE CONSTRUCTEURID = ? AND ORIGINE = ? AND MODELE = ? AND FLAGDELETED = ?";
		// FLAGDELETED is bound to 0, so rows flagged as deleted are never updated. Model is part
		// of the match too. The returned count is 0 when no live row fits.
		Object[] params = { vin, constructeurId, fournisseur, modele, 0 };
		try {
			return getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Insert vehicule temporaire.
	 * 
	 * @param vehiculeTemporaire
	 *            the vehicule temporaire
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public void insertVehiculeTemporaire(VehiculeTemporaire vehiculeTemporaire) throws TechnicalException {
		// Column list and parameter array must stay in the same order. ID, DATETRAITEMENT and
		// ERREUR are not written by this insert.
		String query = "INSERT INTO T_VEHICULE_TEMPORAIRE (VIN, CONSTRUCTEURID, ORIGINE, DESCRIPTION, IMMATRICULATION, IMMATPAYS, EUROCLASS, DATEINSERTION, FLAGDELETED, STATUT, MODELE, TYPE) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
		Object[] params = { vehiculeTemporaire.getVin(), vehiculeTemporaire.getConstructeurId(), vehiculeTemporaire.getOrigine(),
				vehiculeTemporaire.getDescription(), vehiculeTemporaire.getImmatriculation(), vehiculeTemporaire.getImmatPays(),
				vehiculeTemporaire.getEuroClass(), DBUtils.timestampToSQL(vehiculeTemporaire.getDateInsertion()), vehiculeTemporaire.getFlagDeleted(),
				vehiculeTemporaire.getStatut(), vehiculeTemporaire.getModele(), vehiculeTemporaire.getType() };
		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Update last activite referentiel vehicule.
	 * 
	 * @param vehicule
	 *            the vehicule
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public void updateLastActiviteReferentielVehicule(ReferentielVehicule vehicule) throws TechnicalException {
		// Updates only when the activity code changes and the new date is strictly later than the
		// stored one. decode maps a null LAST_ACTIVITE to 99 and a null date to 01/01/1970.
		// Without that, comparing against null yields unknown and a row that was never set would
		// never be updated. A new activity of 99 therefore does not overwrite a null code.
		String query = "update T_IEC_REFERENTIEL_VEHICULE t set t.LAST_ACTIVITE = ?, t.LAST_ACTIVITE_DATE = ? where t.MATRICULEVEHICULE = ? "
				+ "and decode(t.LAST_ACTIVITE,null, 99, t.LAST_ACTIVITE) <> ? " + "and decode(t.LAST_ACTIVITE_DATE,null,to_date('01/01/1970','DD/MM/YYYY'),t.LAST_ACTIVITE_DATE) < ?";
		// Activity code and date are each bound twice: once for SET and once for the guards in the
		// WHERE clause.
		Object[] params = { vehicule.getLastActivite(), vehicule.getLastActiviteDate(), vehicule.getMatriculeVehicule(), vehicule.getLastActivite(),
				vehicule.getLastActiviteDate() };
		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Select referentiel vehicule or conducteur.
	 * 
	 * @param idExt
	 *            the id ext
	 * @param dtEvenement
	 *            the dt evenement
	 * @param fournisseur
	 *            the fournisseur
	 * @return the referentiel vehicule conducteur
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public ReferentielVehiculeConducteur selectReferentielVehiculeOrConducteur(String idExt, Date dtEvenement, String fournisseur) throws TechnicalException {
		// One row from two sources, vehicle referential and driver referential, matched on the
		// same external id and supplier. The vehicle branch reports MATRICULECONDUCTEUR '-1', and
		// the driver branch reports MATRICULEVEHICULE '0' and KILOMETRE 0, so a caller can tell
		// which source matched. Oracle applies rownum after the ordered inline view, so the single
		// kept row is the first one after sorting by DATE_POSITION descending. The driver branch
		// uses the event date as its position date. Oracle puts nulls first in a DESC sort, so a
		// vehicle row with no earlier GPS point ranks above everything else. UNION also drops
		// identical rows.
		String query = "select ref.ID_EXT, ref.MATRICULEVEHICULE, ref.MATRICULECONDUCTEUR, ref.KILOMETRE from (" + "\tselect UPPER(IDVEHICULEEXT) as ID_EXT, UPPER(MATRICULEVEHICULE) as MATRICULEVEHICULE, "
				+ "'-1' AS MATRICULECONDUCTEUR, KILOMETRE as KILOMETRE, " + "\t\tgps.DATE_POSITION AS DATE_POSITION  " + "from T_IEC_REFERENTIEL_VEHICULE veh  " + "\tleft join t_iec_gps gps on veh.MATRICULEVEHICULE = gps.ID_VEHICULE "
				+ "\t\tAND DATE_POSITION < ?    " + "where FOURNISSEURIEC = ?  " + "\tAND IDVEHICULEEXT = ?  " + "UNION  "
				+ "\tselect UPPER(IDCONDUCTEUREXT) AS ID_EXT, '0' AS MATRICULEVEHICULE, UPPER(MATRICULE) AS MATRICULECONDUCTEUR, 0 AS KILOMETRE, ? as DATE_POSITION  " + "\tfrom T_IEC_REFERENTIEL_NOMADE  "
				+ "\twhere FOURNISSEURIEC = ?  " + "\tand IDCONDUCTEUREXT = ?  " + "order by DATE_POSITION desc)  " + "ref " + "\t\twhere rownum = 1";
		// The six values must follow the placeholders in order: event date, supplier and id for
		// the vehicle branch, then the same three for the driver branch.
		Object[] params = { DBUtils.timestampToSQL(dtEvenement), fournisseur, idExt, DBUtils.timestampToSQL(dtEvenement), fournisseur, idExt };
		try {
			return getTemplate().queryForObject(query, new ReferentielVehiculeConducteurMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Update vehicule temporaire.
	 * 
	 * @param vehiculeTemporaire
	 *            the vehicule temporaire
	 * @param driver
	 *            the driver
	 * @return the int
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public int updateVehiculeTemporaire(VehiculeTemporaire vehiculeTemporaire, Driver driver) throws TechnicalException {
		String[] queryLines = { " UPDATE T_VEHICULE_TEMPORAIRE ", "    SET STATUT = 'A'          ", "      , VIN = ?               ", "  WHERE ID = ?                " };
		String query = Utils.trimAndJoin(queryLines);
		// VIN becomes "C" followed by company, agency and service. For example, "01", "02" and
		// "03" give "C010203". String.concat throws NullPointerException if any of the three is
		// null.
		Object[] params = { "C".concat(driver.getSociete()).concat(driver.getAgence()).concat(driver.getService()), vehiculeTemporaire.getId() };
		try {
			return getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Checks if is available device for tractor trailer.
	 * 
	 * @param vehicleId
	 *            the vehicle id
	 * @return true, if is available device for tractor trailer
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public boolean isAvailableDeviceForTractorTrailer(String vehicleId) throws TechnicalException {
		String query = Utils.trimAndJoin("  SELECT * FROM T_IEC_REFERENTIEL_VEHICULE ", "   WHERE MATRICULEVEHICULE = ?             ",
				"     AND ACTIF = 'Y'                       ");
		Object[] params = { vehicleId };
		try {
			List<ReferentielVehicule> referentielVehicule = getTemplate().query(query, params, new ReferentielVehiculeMapper());
			// True as soon as at least one active vehicle carries this number. An empty result
			// gives false.
			return referentielVehicule != null && !referentielVehicule.isEmpty();
		} catch (IncorrectResultSizeDataAccessException e) {
			return false;
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * Checks if is available device for driver.
	 * 
	 * @param driverId
	 *            the driver id
	 * @return true, if is available device for driver
	 * @throws TechnicalException
	 *             the technical exception
	 */
	public boolean isAvailableDeviceForDriver(String driverId) throws TechnicalException {
		String query = Utils.trimAndJoin("  SELECT * FROM T_IEC_REFERENTIEL_NOMADE ", "   WHERE MATRICULE = ?                   ");
		Object[] params = { driverId };
		try {
			List<ReferentielNomade> referentielNomade = getTemplate().query(query, params, new ReferentielNomadeMapper());
			// True when at least one driver row has this MATRICULE, with no filter on active
			// status or supplier.
			return referentielNomade != null && !referentielNomade.isEmpty();
		} catch (IncorrectResultSizeDataAccessException e) {
			return false;
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}

	/**
	 * The Class ReferentielNomadeMapper.
	 */
	private class ReferentielNomadeMapper implements RowMapper<ReferentielNomade> {
		@Override
		public ReferentielNomade mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Reads columns by name from a SELECT * on T_IEC_REFERENTIEL_NOMADE, so each listed
			// column must exist in that table.
			ReferentielNomade bean = new ReferentielNomade();
			bean.setId(DBUtils.readLong(rs, "ID"));
			bean.setSociete(DBUtils.readString(rs, "SOCIETE"));
			bean.setAgence(DBUtils.readString(rs, "AGENCE"));
			bean.setService(DBUtils.readString(rs, "SERVICE"));
			bean.setNom(DBUtils.readString(rs, "NOM"));
			bean.setPrenom(DBUtils.readString(rs, "PRENOM"));
			bean.setMatriculeConducteur(DBUtils.readString(rs, "MATRICULECONDUCTEUR"));
			bean.setFournisseurIec(DBUtils.readString(rs, "FOURNISSEURIEC"));
			bean.setIdConducteurExt(DBUtils.readString(rs, "IDCONDUCTEUREXT"));
			bean.setTmsSource(DBUtils.readString(rs, "TMS_SOURCE"));
			bean.setMatricule(DBUtils.readString(rs, "MATRICULE"));
			bean.setTypeConducteur(DBUtils.readString(rs, "TYPE_CONDUCTEUR"));
			bean.setLogin(DBUtils.readString(rs, "LOGIN"));
			bean.setLangue(DBUtils.readString(rs, "LANGUE"));
			bean.setUserCreation(DBUtils.readString(rs, "USER_CREATION"));
			bean.setDateCreation(DBUtils.readDate(rs, "DATE_CREATION"));
			bean.setDateModif(DBUtils.readDate(rs, "DATE_MODIF"));
			return bean;
		}
	}
}
