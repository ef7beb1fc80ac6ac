/*
 * Reads and writes driver activity rows in the T_IEC_ACTIVITE Oracle table through the Spring JDBC
 * template inherited from AbstractMwIecOracleDao, turning result rows into Activity objects with
 * one of two row mappers. Single-row lookups return null when the query yields zero or several
 * rows. Any other failure is logged with its SQL and bound values by DBUtils.logQueryError and
 * rethrown as a TechnicalException. Rows carry a TRAITER_AGGR flag that takes the values 'N', 'C'
 * and 'O' here: the aggregation queries read 'N' and 'C' rows, updateToReload moves 'N' and 'O'
 * rows to 'C', and updateTraiteeAggr and updateActiviteDureeAZero set 'O'. Many queries break ties
 * between activity codes that share a start time with the same CASE weight, poid_activite.
 */
package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.reception.Activity;
import com.zentanix.iec.pojo.reception.TypeActivity;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

/**
 * Declared as a singleton repository, so one instance is shared by all callers. It holds no
 * instance state, and each method builds its SQL and parameter array locally.
 */
@Repository
@Scope("singleton")
public class ActiviteDao extends AbstractMwIecOracleDao{
	
	private static final Logger LOG = LoggerFactory.getLogger(ActiviteDao.class);
	
	public ActiviteDao() {
		super();
	}
	
	/**
	 * Maps rows from the plain T_IEC_ACTIVITE selects. Those queries also select DUREE, which is
	 * not read here.
	 */
	@SuppressWarnings("unused")
	private class ActiviteMapper implements RowMapper<Activity> {

		public Activity mapRow(ResultSet rs, int rowNum) throws SQLException {

			Activity activite = new Activity();
			
			activite.setActivity(DBUtils.readInteger(rs, "ACTIVITE"));
			activite.setConducteur(DBUtils.readInteger(rs, "ID_CONDUCTEUR"));
			activite.setDebut(DBUtils.readTimestamp(rs, "DATE_DEBUT"));
			activite.setFin(DBUtils.readTimestamp(rs, "DATE_FIN"));
			activite.setId(DBUtils.readInteger(rs, "ID"));
			activite.setVehicule(DBUtils.readString(rs, "ID_VEHICULE"));
			activite.setTraiterAggr(DBUtils.readString(rs, "TRAITER_AGGR"));
			activite.setLongitude(DBUtils.readFloat(rs, "LONGITUDE"));
			activite.setLatitude(DBUtils.readFloat(rs, "LATITUDE"));
			activite.setKilometre(DBUtils.readFloat(rs, "KILOMETRE"));
			activite.setDateCreation(DBUtils.readTimestamp(rs, "DATE_CREATION"));
			
			
			// NEXT_ACTIVITE exists only in queries that compute it, such as
			// selectActivityToControl. Checking the column names first keeps this mapper usable
			// for the selects without it, where nextActivity stays unset.
			if(DBUtils.hasColumn("NEXT_ACTIVITE", DBUtils.getColumnNames(rs))){
				activite.setNextActivity(DBUtils.readInteger(rs, "NEXT_ACTIVITE"));
			}
			

			return activite;
		}
	}
	
	/**
	 * Maps rows of selectActivitiesToAggr. Kilometre comes from the KMS alias, distance and
	 * duration come from window functions, and DATE_REEL holds the unrounded start while
	 * DATE_DEBUT is truncated to the minute.
	 */
	@SuppressWarnings("unused")
	private class ActiviteToAggrMapper implements RowMapper<Activity> {

		public Activity mapRow(ResultSet rs, int rowNum) throws SQLException {

			Activity activite = new Activity();
			
			activite.setActivity(DBUtils.readInteger(rs, "ACTIVITE"));
			activite.setNextActivity(DBUtils.readInteger(rs, "NEXT_ACTIVITE"));
			activite.setConducteur(DBUtils.readInteger(rs, "ID_CONDUCTEUR"));
			activite.setDebut(DBUtils.readTimestamp(rs, "DATE_DEBUT"));
			activite.setFin(DBUtils.readTimestamp(rs, "DATE_FIN"));
			activite.setReel(DBUtils.readTimestamp(rs, "DATE_REEL"));
			activite.setId(DBUtils.readInteger(rs, "ID"));
			activite.setVehicule(DBUtils.readString(rs, "ID_VEHICULE"));
			activite.setLongitude(DBUtils.readFloat(rs, "LONGITUDE"));
			activite.setLatitude(DBUtils.readFloat(rs, "LATITUDE"));
			activite.setFournisseur(DBUtils.readString(rs, "FOURNISSEURIEC"));
			activite.setKilometre(DBUtils.readFloat(rs, "KMS"));
			activite.setDistance(DBUtils.readFloat(rs, "DIST"));
			activite.setDuree(DBUtils.readInteger(rs, "DUREE"));
			activite.setDatePosition(DBUtils.readTimestamp(rs, "DATE_POSITION"));
			

			return activite;
		}
	}
	

	
	/**
	 * Returns the vehicle's latest activity that started strictly before activity.getDebut(). Ties
	 * on the start time go to the highest poid_activite, and codes outside the CASE get a null
	 * weight and sort last. Example: rows at 10:00 with codes 3 (weight 2) and 8 (weight 7) return
	 * the code 8 row.
	 */
	public Activity selectPreviousActivityByVehicule(Activity activity) throws TechnicalException {

		// ROWNUM = 1 is applied in the outer query after the inline view is sorted, so it keeps
		// the first row of that ordering.
		String query = "select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE from (" + 
				"		select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE,  case activite" + 
				"		when 7 then 1 " + 
				"		when 3 then 2 " + 
				"		when 4 then 3 " + 
				"		when 5 then 4 " + 
				"		when 6 then 5 " + 
				"		when 10 then 6 " + 
				"		when 8 then 7  end as poid_activite " + 
				"		from t_iec_activite " + 
				"		where id_vehicule = ? " + 
				"		and date_debut < ? " + 
				"		order by id_vehicule, date_debut desc, poid_activite desc nulls last) where rownum = 1";

		Object[] params = new Object[] { activity.getVehicule(), activity.getDebut() };

		try {
			return getTemplate().queryForObject(query, new ActiviteMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			// queryForObject throws this exception when the query returns no row or more than one
			// row, and both cases reach the caller as null.
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

	}	
	
	/**
	 * Same lookup as selectPreviousActivityByVehicule, but keyed on the driver, so an earlier
	 * activity on another vehicle can be returned.
	 */
	public Activity selectPreviousActivity(Activity activity) throws TechnicalException {

		String query = "select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE from (" + 
				"select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE, " + 
				" case activite" + 
				"		when 7 then 1 " + 
				"		when 3 then 2 " + 
				"		when 4 then 3 " + 
				"		when 5 then 4 " + 
				"		when 6 then 5 " + 
				"		when 10 then 6 " + 
				"		when 8 then 7  end as poid_activite " + 
				
				"from T_IEC_ACTIVITE where ID_CONDUCTEUR = ?" + 
				"	and DATE_DEBUT < ? order by DATE_DEBUT desc, poid_activite desc nulls last) WHERE ROWNUM = 1";

		Object[] params = new Object[] { activity.getConducteur(), activity.getDebut() };

		try {
			return getTemplate().queryForObject(query, new ActiviteMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

	}

	/**
	 * Finds the driver's activity whose start-to-end interval contains activity.getDebut(), with
	 * both bounds inclusive. Rows with a null DATE_FIN never match, because comparing with null is
	 * not true in SQL. Two overlapping matches give null, just as no match does.
	 */
	public Activity selectMiddleActivity(Activity activity) throws TechnicalException {

		String query = "select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE from T_IEC_ACTIVITE where ID_CONDUCTEUR = ?" + 
				"	and DATE_DEBUT <= ? and date_fin >= ?";

		// The start date is bound twice, once for each bound of the interval.
		Object[] params = new Object[] { activity.getConducteur(), activity.getDebut(), activity.getDebut() };

		try {
			return getTemplate().queryForObject(query, new ActiviteMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

	}
	
	/**
	 * Mirror of selectPreviousActivity: returns the earliest activity starting strictly after
	 * activity.getDebut(), with ties again resolved toward the highest weight.
	 */
	public Activity selectNextActivity(Activity activity) throws TechnicalException {

		String query = "select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE from (" + 
				"select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE, " + 
				" case activite" + 
				"		when 7 then 1 " + 
				"		when 3 then 2 " + 
				"		when 4 then 3 " + 
				"		when 5 then 4 " + 
				"		when 6 then 5 " + 
				"		when 10 then 6 " + 
				"		when 8 then 7  end as poid_activite " + 
				
				"from T_IEC_ACTIVITE where ID_CONDUCTEUR = ?" + 
				"	and DATE_DEBUT > ? order by DATE_DEBUT asc, poid_activite desc nulls last) WHERE ROWNUM = 1";

		Object[] params = new Object[] { activity.getConducteur(), activity.getDebut() };

		try {
			return getTemplate().queryForObject(query, new ActiviteMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

	}
	
	/**
	 * Matches driver and start time exactly. If several codes share that start, queryForObject
	 * fails on the result size and null is returned.
	 */
	public Activity selectSameActivity(Activity activity) throws TechnicalException {

		String query = "select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE from T_IEC_ACTIVITE where ID_CONDUCTEUR = ?" + 
				"	and DATE_DEBUT = ?";

		Object[] params = new Object[] { activity.getConducteur(), activity.getDebut() };

		try {
			return getTemplate().queryForObject(query, new ActiviteMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

	}
	
	/**
	 * Overwrites the listed columns of the row identified by getId() and leaves DATE_CREATION and
	 * DUREE as stored. A null or unknown id updates nothing and raises no error, since the update
	 * count is not checked.
	 */
	public void update(Activity activity) throws TechnicalException {
		String query = "update T_IEC_ACTIVITE set ID_VEHICULE=?, ID_CONDUCTEUR=?, ACTIVITE=?, DATE_DEBUT=?, DATE_FIN=?, LATITUDE=?, LONGITUDE=?, KILOMETRE=?, TRAITER_AGGR = ? where ID = ?";
		
		Object[] params = new Object[] { activity.getVehicule(), activity.getConducteur(), activity.getActivity(),
				activity.getDebut(), activity.getFin(), activity.getLatitude(), activity.getLongitude(), activity.getKilometre(), activity.getTraiterAggr(), activity.getId() };

		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur mise a jour activite", e);
		}
	}
	
	/**
	 * Marks one row 'O' whatever the activity's own traiterAggr value is; only getId() is read.
	 */
	public void updateTraiteeAggr(Activity activity) throws TechnicalException {
		String query = "update T_IEC_ACTIVITE set TRAITER_AGGR=? where ID = ?";
		
		Object[] params = new Object[] { "O", activity.getId() };

		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur mise a jour activite", e);
		}
	}
	
	/**
	 * The anchor is the earliest start among the driver's 'C' rows that were created at or before
	 * date and started within the last day (sysdate - 1). The driver's 'N' and 'O' rows created at
	 * or before date and starting strictly after that anchor become 'C'. If no anchor row exists,
	 * MIN yields null and nothing is updated.
	 */
	public void updateToReload(Integer idConducteur, Date date) throws TechnicalException {
		String query = "update t_iec_activite "
				+ " set traiter_aggr = ? "
				+ " where id_conducteur = ? "
				+ " and traiter_aggr in (?,?) "
				+ " and date_creation <= ? "
				+ " and date_debut > ("
				+ "		select min(date_debut) "
				+ "		from t_iec_activite "
				+ "		where traiter_aggr = ? "
				+ "		and date_creation <= ? "
				+ "		and id_conducteur = ?"
				+ "		and date_debut > sysdate - 1 )";
		
		// Values are bound in placeholder order: new flag, driver, the two old flags and creation
		// cutoff, then the subquery's flag, cutoff and driver. Example: anchor rows starting at
		// 08:00 and 09:00 give an anchor of 08:00, so an 'O' row at 08:30 is switched and one at
		// 07:00 is not.
		Object[] params = new Object[] { "C", idConducteur, "N", "O", DBUtils.timestampToSQL(date), "C", DBUtils.timestampToSQL(date), idConducteur};

		try {
			int result = getTemplate().update(query, params);
			LOG.trace("Nombre d'activité mise pour retraitement: " + result + " (conducteur: " + idConducteur + ")");
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur mise a jour activite", e);
		}
	}
	
	/**
	 * Sets 'O' on the driver's 'N' rows that start before activity.getReel(), not before
	 * getDebut(). The 'N' value is written into the SQL, while 'O' is bound.
	 */
	public void updateActiviteDureeAZero(Activity activity) throws TechnicalException {
		String query = "update T_IEC_ACTIVITE set TRAITER_AGGR=? where ID_CONDUCTEUR = ? and DATE_DEBUT < ? and TRAITER_AGGR = 'N'";
		
		Object[] params = new Object[] { "O", activity.getConducteur(), DBUtils.timestampToSQL(activity.getReel()) };

		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur mise a jour activite", e);
		}
	}
		
	/**
	 * Across all drivers, rewrites the TypeActivity.TODEFINED code to the TypeActivity.REST code
	 * on 'C' rows created strictly before date.
	 */
	public void updateActiviteCode10(Date date) throws TechnicalException {
		String query = "update T_IEC_ACTIVITE set ACTIVITE=? where ACTIVITE = ? and DATE_CREATION < ? and TRAITER_AGGR = ?";
		
		Object[] params = new Object[] { TypeActivity.REST.getCode(), TypeActivity.TODEFINED.getCode(), DBUtils.timestampToSQL(date), "C" };

		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur mise a jour activite", e);
		}
	}
	
	
	public void delete(Activity activity) throws TechnicalException {
		String query = "Delete From T_IEC_ACTIVITE Where ID = ? ";
		Object[] params = new Object[] { activity.getId() };

		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur suppression d'une activite", e);
		}
	}

	/**
	 * Removes every row of the driver, whatever its flag or date.
	 */
	public void deleteByConducteur(Activity activity) throws TechnicalException {
		String query = "Delete From T_IEC_ACTIVITE Where ID_CONDUCTEUR = ? ";
		Object[] params = new Object[] { activity.getConducteur() };

		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur suppression d'une activite", e);
		}
	}
	
	/**
	 * Within one driver's 'C' rows started in the last day, groups rows that share start time and
	 * code. For each group with more than one row, it deletes only the row with the highest ROWID.
	 * A group of three identical rows therefore loses one row per call and keeps two.
	 */
	public void deleteDoublon(Integer idConducteur) throws TechnicalException {
		String query = "Delete t_iec_activite where rowid in ( "
				+ "		 select max(rowid) "
				+ "		 from t_iec_activite  "
				+ "		 where  id_conducteur = ? "
				+ "		 and date_debut > sysdate - 1"
				+ "		 and TRAITER_AGGR = ?"
				+ "		 group by id_conducteur, date_debut, activite "
				+ "		 having count(id)>1)";
		
		Object[] params = new Object[] { idConducteur, "C" };

		try {
			int result = getTemplate().update(query, params);
			LOG.trace("Nombre d'activité supprimée: " + result + " (conducteur: " + idConducteur + ")");
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur suppression d'une activite", e);
		}
	}
	
	/**
	 * Inserts a new row without DATE_FIN, DATE_CREATION or DUREE and writes the generated ID back
	 * into the activity.
	 */
	public void insert(Activity activity) throws TechnicalException {
		
		final String query = "insert into T_IEC_ACTIVITE (ID_CONDUCTEUR, ID_VEHICULE, ACTIVITE, DATE_DEBUT, LATITUDE, LONGITUDE, KILOMETRE, TRAITER_AGGR) "
				+ "VALUES (?,?,?,?,?,?,?,?)";
		
		// The array is final because the anonymous PreparedStatementCreator below reads it. A null
		// start stays null instead of being converted.
		final Object[] params = new Object[] { activity.getConducteur(), activity.getVehicule(), activity.getActivity(),
				activity.getDebut() != null ? DBUtils.timestampToSQL(activity.getDebut()) : null, activity.getLatitude(), activity.getLongitude(), activity.getKilometre(), activity.getTraiterAggr() };
		
		try {
		    KeyHolder holder = new GeneratedKeyHolder();
		    
		    // Dans le cas ou l'on souhaite forcer le nom de la colonne cle.
		    // Ici on definit la colonne ID
		     PreparedStatementCreator psc = new PreparedStatementCreator() {
		     
		         @Override
		         public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
		             // Passing the column name array asks the JDBC driver to return the ID
		             // column's value as the generated key.
		             PreparedStatement pst = con.prepareStatement(query, new String[] { "ID" });
		     
		             // Values are bound by position in the same order as the column list, and JDBC
		             // indexes start at 1.
		             for (int i = 0; i < params.length; i++) {
		                 pst.setObject((i + 1), params[i]);
		             }
		     
		             return pst;
		         }
		     };
			 getTemplate().update(psc, holder); 
			 
			 // The id is set only when the driver reported a key; otherwise the activity keeps
			 // whatever id it had.
			 if (holder.getKey() != null) {
                 int id = holder.getKey().intValue();
                 activity.setId(id);
			 }


		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur insertion activite", e);
		}
	}	
	
	/**
	 * Same insert as insert(), with DATE_CREATION supplied by the caller as a ninth parameter. A
	 * null creation date is bound as null.
	 */
	public void insertWithDateCreation(Activity activity) throws TechnicalException {
		
		
		final String query = "insert into T_IEC_ACTIVITE (ID_CONDUCTEUR, ID_VEHICULE, ACTIVITE, DATE_DEBUT, LATITUDE, LONGITUDE, KILOMETRE, TRAITER_AGGR, DATE_CREATION) "
				+ "VALUES (?,?,?,?,?,?,?,?,?)";
		
		final Object[] params = new Object[] { activity.getConducteur(), activity.getVehicule(), activity.getActivity(),
				activity.getDebut() != null ? DBUtils.timestampToSQL(activity.getDebut()) : null, activity.getLatitude(), activity.getLongitude(), 
						activity.getKilometre(), activity.getTraiterAggr(), activity.getDateCreation() != null ? DBUtils.timestampToSQL(activity.getDateCreation()) : null };

		try {
			
		    KeyHolder holder = new GeneratedKeyHolder();
		    
		    // Dans le cas ou l'on souhaite forcer le nom de la colonne cle.
		    // Ici on definit la colonne ID
		     PreparedStatementCreator psc = new PreparedStatementCreator() {
		     
		         @Override
		         public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
		             PreparedStatement pst = con.prepareStatement(query, new String[] { "ID" });
		     
		             for (int i = 0; i < params.length; i++) {
		                 pst.setObject((i + 1), params[i]);
		             }
		     
		             return pst;
		         }
		     };
			 getTemplate().update(psc, holder); 
			 
			 if (holder.getKey() != null) {
                 int id = holder.getKey().intValue();
                 activity.setId(id);
			 }


		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur insertion activite", e);
		}
	}	
	
	
	/**
	 * Returns all of the driver's rows, oldest start first. For equal starts the lowest weight
	 * comes first, which is the reverse of the tie order used by the previous and next lookups. No
	 * NEXT_ACTIVITE column is selected, so nextActivity stays unset.
	 */
	public List<Activity> selectActivitiesByConducteur(Activity activity) throws TechnicalException {

		String query = "select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE, " + 
				" case activite" + 
				"		when 7 then 1 " + 
				"		when 3 then 2 " + 
				"		when 4 then 3 " + 
				"		when 5 then 4 " + 
				"		when 6 then 5 " + 
				"		when 10 then 6 " + 
				"		when 8 then 7  end as poid_activite " +
				"from T_IEC_ACTIVITE where ID_CONDUCTEUR = ?" + 
				"	order by DATE_DEBUT asc, poid_activite asc";

		Object[] params = new Object[] { activity.getConducteur() };

		try {
			return getTemplate().query(query, new ActiviteMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

	}
	
	/**
	 * Builds the aggregation batch in nested layers. The innermost layer joins each 'N' or 'C'
	 * activity to the vehicle referential on the vehicle number, excludes one supplier value,
	 * truncates DATE_DEBUT to the minute, and keeps the raw start as DATE_REEL and date_position.
	 * The next layer takes DATE_FIN from the driver's next row and DUREE as whole minutes between
	 * the two truncated starts. The layer after it adds DIST as the next KMS minus this KMS and
	 * NEXT_ACTIVITE as the next code.
	 */
	public List<Activity> selectActivitiesToAggr() throws TechnicalException {
		
		// Successors are taken per driver, ordered by date_reel and then weight, and 'C' rows take
		// part, so an 'N' row's successor may be a 'C' row. Example: starts of 10:05:40 and
		// 10:47:10 become 10:05 and 10:47, so DUREE is 42 minutes (the day difference times 24
		// times 60). The outer filter keeps 'N' rows that have a successor or have code 7 or 8.
		// ROWNUM < 1000 caps the result at 999 rows. ROWNUM is assigned before that level's ORDER
		// BY, so the rows kept follow the inner view's order.
		String query = " select  id,          " + 
				"         id_vehicule,          " + 
				"         id_conducteur,          " + 
				"         DATE_DEBUT,          " + 
				"         DATE_FIN,          " + 
				"         ACTIVITE,          " + 
				"         DUREE,          " + 
				"         longitude,          " + 
				"         latitude,           " + 
				"         date_position,          " + 
				"         fournisseurIEC,          " + 
				"         KMS,          " + 
				"         TRAITER_AGGR,          " + 
				"         date_reel,          " + 
				"         DIST,          " + 
				"         NEXT_ACTIVITE," +
				"			poid_activite  " + 
				" from (      " + 
				"     select          " + 
				"         id,          " + 
				"         id_vehicule,          " + 
				"         id_conducteur,          " + 
				"         DATE_DEBUT,          " + 
				"         DATE_FIN,          " + 
				"         ACTIVITE,          " + 
				"         DUREE,          " + 
				"         longitude,          " + 
				"         latitude,          " + 
				"         date_position,          " + 
				"         fournisseurIEC,          " + 
				"         KMS,          " + 
				"         TRAITER_AGGR,          " + 
				"         date_reel,          " + 
				"         (lead(KMS, 1) over(partition by  id_conducteur order by date_reel asc, poid_activite asc)) - KMS AS DIST,          " + 
				"         (lead(ACTIVITE, 1) over(partition by  id_conducteur order by date_reel asc, poid_activite asc)) as NEXT_ACTIVITE," + 
				"			poid_activite      " + 
				"     from (          " + 
				"         select              " + 
				"             id,              " + 
				"             id_vehicule,              " + 
				"             id_conducteur,              " + 
				"             DATE_DEBUT,              " + 
				"             DATE_FIN,              " + 
				"             ACTIVITE,              " + 
				"             DUREE,              " + 
				"             longitude,              " + 
				"             latitude,               " + 
				"             date_position,              " + 
				"             fournisseurIEC,              " + 
				"             KMS,              " + 
				"             TRAITER_AGGR,              " + 
				"             date_reel," + 
				"				poid_activite             " + 
				"             from (                      " + 
				"                     select id, id_vehicule, id_conducteur, DATE_DEBUT, ACTIVITE, longitude, latitude,  date_position, fournisseurIEC, KMS, TRAITER_AGGR,                       " + 
				"                     (lead(date_debut, 1) over(partition by  id_conducteur order by date_reel asc, poid_activite asc)) as DATE_FIN,                       " + 
				"                     date_reel,                      " + 
				"                     round((TRUNC((lead(date_debut, 1) over(partition by  id_conducteur order by date_reel asc, poid_activite asc)), 'MI')-TRUNC(DATE_DEBUT, 'MI')) * 24 * 60,0) as DUREE," + 
				"						poid_activite                      " + 
				"                     from ( select                                  distinct act.id,                                  act.id_vehicule,                                  act.id_conducteur,                                  TO_DATE(to_CHAR(date_debut, 'DD/MM/YYYY HH24:MI'), 'DD/MM/YYYY HH24:MI') as DATE_DEBUT,                                  activite as ACTIVITE,                                  act.longitude,                                  act.latitude,                                   act.date_debut as date_position,                                  fournisseurIEC,                                  act.kilometre AS KMS,                                  TRAITER_AGGR,                                  DATE_DUREE,                                  date_debut as DATE_REEL," + 
				"									case activite " + 
				"										when 7 then 1 " + 
				"										when 3 then 2 " + 
				"										when 4 then 3 " + 
				"										when 5 then 4 " + 
				"										when 6 then 5 " + 
				"										when 10 then 6 " + 
				"										when 8 then 7 " + 
				"									end as poid_activite       " +                        
				"                               from t_iec_activite act inner join t_iec_referentiel_vehicule veh on act.id_vehicule = veh.matriculevehicule and fournisseurIEC <> 'TRIMBLE' " + 
				"                                where TRAITER_AGGR in ('N','C') " + 
				"								 order by id_conducteur, date_debut asc, date_reel asc, poid_activite asc" + 
				"                      )" + 
				"              )" + 
				"              order by id_conducteur, date_debut asc, date_reel asc, poid_activite asc " + 
				"      )" + 
				"  ) " + 
				" WHERE (" + 
				"			(NEXT_ACTIVITE is not null " + 
				"			) " + 
				"			or activite in (7,8)" + 
				") " + 
				" AND TRAITER_AGGR = 'N' " + 
				" AND ROWNUM < 1000 " + 
				" order by id_conducteur, date_debut asc, date_reel asc, poid_activite asc ";

		try {
			// The query has no bind parameters, so logQueryError below is called without a
			// parameter array.
			return getTemplate().query(query, new ActiviteToAggrMapper());
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query);
			throw new TechnicalException("error call oracle", e);
		}

	}


	
	/**
	 * Counts the rows that pass the same 'N'-flag and successor-or-code-7/8 filter as
	 * selectActivitiesToAggr, without the 999-row cap. Its window functions break ties on the
	 * start by activite desc instead of poid_activite, and DIST orders by date_reel alone.
	 */
	public Integer countActivitiesToAggr() throws TechnicalException {
		
	String query = " select  count(1)  from (      " + 
		"     select          " + 
		"         id,          " + 
		"         id_vehicule,          " + 
		"         id_conducteur,          " + 
		"         DATE_DEBUT,          " + 
		"         DATE_FIN,          " + 
		"         ACTIVITE,          " + 
		"         DUREE,          " + 
		"         longitude,          " + 
		"         latitude,          " + 
		"         date_position,          " + 
		"         fournisseurIEC,          " + 
		"         KMS,          " + 
		"         TRAITER_AGGR,          " + 
		"         date_reel,          " + 
		"         (lead(KMS, 1) over(partition by  id_conducteur order by date_reel)) - KMS AS DIST,          " + 
		"         (lead(ACTIVITE, 1) over(partition by  id_conducteur order by date_reel asc, ACTIVITE desc)) as NEXT_ACTIVITE, " + 
		"			poid_activite      " + 
		"     from (          " + 
		"         select              " + 
		"             id,              " + 
		"             id_vehicule,              " + 
		"             id_conducteur,              " + 
		"             DATE_DEBUT,              " + 
		"             DATE_FIN,              " + 
		"             ACTIVITE,              " + 
		"             DUREE,              " + 
		"             longitude,              " + 
		"             latitude,               " + 
		"             date_position,              " + 
		"             fournisseurIEC,              " + 
		"             KMS,              " + 
		"             TRAITER_AGGR,              " + 
		"             date_reel, " + 
		"				poid_activite             " + 
		"             from (                      " + 
		"                     select id, id_vehicule, id_conducteur, DATE_DEBUT, ACTIVITE, longitude, latitude,  date_position, fournisseurIEC, KMS, TRAITER_AGGR,                       " + 
		"                     (lead(date_debut, 1) over(partition by  id_conducteur order by date_reel asc, activite desc)) as DATE_FIN,                       " + 
		"                     date_reel,                      " + 
		"                     round((TRUNC((lead(date_debut, 1) over(partition by  id_conducteur order by date_reel asc, activite desc)), 'MI')-TRUNC(DATE_DEBUT, 'MI')) * 24 * 60,0) as DUREE, " + 
		"						poid_activite                      " + 
		"                     from ( select                                  distinct act.id,                                  act.id_vehicule,                                  act.id_conducteur,                                  TO_DATE(to_CHAR(date_debut, 'DD/MM/YYYY HH24:MI'), 'DD/MM/YYYY HH24:MI') as DATE_DEBUT,                                  activite as ACTIVITE,                                  act.longitude,                                  act.latitude,                                   act.date_debut as date_position,                                  fournisseurIEC,                                  act.kilometre AS KMS,                                  TRAITER_AGGR,                                  DATE_DUREE,                                  date_debut as DATE_REEL, " + 
		"									case activite " + 
		"										when 7 then 1 " + 
		"										when 3 then 2 " + 
		"										when 4 then 3 " + 
		"										when 5 then 4 " + 
		"										when 6 then 5 " + 
		"										when 10 then 6 " + 
		"										when 8 then 7 " + 
		"									end as poid_activite       " +                         
		"                               from t_iec_activite act inner join t_iec_referentiel_vehicule veh on act.id_vehicule = veh.matriculevehicule and fournisseurIEC <> 'TRIMBLE'" + 
		"                                where TRAITER_AGGR in ('N','C')" + 
		"								 order by id_conducteur, date_debut asc, date_reel asc, poid_activite asc " + 
		"                      )" + 
		"              )" + 
		"              order by id_conducteur, date_debut asc, date_reel asc, poid_activite asc" + 
		"      )" + 
		"  ) " + 
		" WHERE ((NEXT_ACTIVITE is not null) or activite in (7,8)) " + 
		" AND TRAITER_AGGR = 'N' ";

		try {
			return getTemplate().queryForObject(query, Integer.class);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query);
			throw new TechnicalException("error call oracle", e);
		}

	}

	/**
	 * Returns true when the driver has no row that starts or ends strictly after
	 * activity.getDebut(). A row that started earlier but ends after that time still makes the
	 * result false.
	 */
	public Boolean isLastActivity(Activity activity) throws TechnicalException {

		String query = "select count(1) from IEC_MW.T_IEC_ACTIVITE where ID_CONDUCTEUR = ? and (DATE_DEBUT > ? OR DATE_FIN > ? )";

		Object[] params = new Object[] { activity.getConducteur(), activity.getDebut(), activity.getDebut() };
		
		try {
			Integer result = getTemplate().queryForObject(query, Integer.class, params);
			// A null count is treated the same as zero.
			return result == null || result == 0;
		} catch (IncorrectResultSizeDataAccessException e) {			
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

	}
	
	/**
	 * Finds the driver's latest start among rows whose code is not 1, 2, 7, 8 or 10, then returns
	 * one row with that start. The outer query does not repeat the code filter and has no ORDER
	 * BY, so when rows with other codes share that start, ROWNUM = 1 takes whichever row Oracle
	 * reads first. With no qualifying row, MAX is null, nothing matches and null is returned.
	 */
	public Activity selectLastActivity(Activity activity) throws TechnicalException {

		String query = "select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE from t_iec_activite a where a.date_debut = (" + 
				"			select max(date_debut) " + 
				"			from t_iec_activite a1 " + 
				"			where id_conducteur = ? " + 
				"			and activite not in (1,2,7,8,10))" + 
				"	and id_conducteur = ? and rownum = 1";

		// The driver id is bound twice, once for the subquery and once for the outer query.
		Object[] params = new Object[] { activity.getConducteur(), activity.getConducteur() };

		try {
			return getTemplate().queryForObject(query, new ActiviteMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

	}
	
	/**
	 * Lists one driver's 'C' rows created at or before from. Each row gets NEXT_ACTIVITE, the code
	 * of the next row within that same set in start and weight order. The driver's last row is
	 * kept only when its code is 7 or 8, because every other row needs a successor. Since the
	 * column is present, ActiviteMapper fills nextActivity here.
	 */
	public List<Activity> selectActivityToControl(Date from, Integer idConducteur) throws TechnicalException {

		String query = "SELECT * from ( " + 
				"			SELECT ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE, poid_activite, " + 
				"			(lead(activite, 1) over(partition by  id_conducteur order by  date_debut asc, poid_activite asc)) as NEXT_ACTIVITE " + 
				"			from (" + 
				"				select ID, ID_VEHICULE, ID_CONDUCTEUR, ACTIVITE, DATE_DEBUT, DATE_FIN, DATE_CREATION, DUREE, TRAITER_AGGR, LATITUDE, LONGITUDE, KILOMETRE, " + 
				"				case activite " + 
				"					when 7 then 1 " + 
				"					when 3 then 2 " + 
				"					when 4 then 3 " + 
				"					when 5 then 4 " + 
				"					when 6 then 5 " + 
				"					when 10 then 6 " + 
				"					when 8 then 7 " + 
				"				end as poid_activite" + 
				"				from t_iec_activite a " + 
				"				where id_conducteur = ? " + 
				"				and traiter_aggr = ? " + 
				"				and date_creation <= ?" + 
				"				order by id_conducteur, date_debut asc, poid_activite asc" + 
				"			) " + 
				")" +
				"WHERE (NEXT_ACTIVITE is not null or activite in (7,8)) order by id_conducteur, date_debut asc, poid_activite asc ";

		// Example: codes 3, 4 and 5 starting at 09:00, 09:30 and 10:00 yield 3 with next 4 and 4
		// with next 5, and the 10:00 row is dropped.
		Object[] params = new Object[] { idConducteur, "C", DBUtils.timestampToSQL(from) };

		try {
			return getTemplate().query(query, new ActiviteMapper(), params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

	}
	
	/**
	 * Returns driver ids rather than counts. Each driver with 'C' rows created at or before from
	 * appears once, and the driver with the most such rows comes first. Example: driver 12 with 40
	 * rows and driver 7 with 5 rows give [12, 7].
	 */
	public List<Integer> countActivityToControl(Date from) throws TechnicalException {

		String query = "select id_conducteur from t_iec_activite where traiter_aggr = ? and date_creation <= ? group by id_conducteur order by count(1) desc ";

		Object[] params = new Object[] { "C", DBUtils.timestampToSQL(from) };

		try {
			return getTemplate().queryForList(query, Integer.class, params);
		} catch (IncorrectResultSizeDataAccessException e) {
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}

	}

}
