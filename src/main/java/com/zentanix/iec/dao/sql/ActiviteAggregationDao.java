/*
 * Persists aggregated driver activity rows in table T_IEC_ACTIVITE_AGGR through the JDBC template
 * taken from the parent DAO. It inserts rows and reads back the generated ID, updates and deletes
 * by ID, deletes a driver's rows from a start date onward, and reads all rows or the highest-ID
 * row of a driver. Reads go through the inner row mapper, which turns each result row into an
 * ActivityAggregation. Writes build a positional parameter array from the same object's getters,
 * in the order of the SQL placeholders. Any failure, except an empty or multi-row result in
 * selectLast, is logged with its query and parameters and rethrown as TechnicalException.
 */
package com.zentanix.iec.dao.sql;

import static com.zentanix.iec.dbcomm.utils.DBUtils.logQueryError;
import static com.zentanix.iec.dbcomm.utils.DBUtils.readFloat;
import static com.zentanix.iec.dbcomm.utils.DBUtils.readInteger;
import static com.zentanix.iec.dbcomm.utils.DBUtils.readLong;
import static com.zentanix.iec.dbcomm.utils.DBUtils.readString;
import static com.zentanix.iec.dbcomm.utils.DBUtils.readTimestamp;
import static com.zentanix.iec.dbcomm.utils.DBUtils.timestampToSQL;

import com.zentanix.iec.pojo.reception.ActivityAggregation;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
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
 * Spring keeps a single instance of this repository; its only field is the static logger, so
 * concurrent callers share no mutable state here.
 */
@Repository
@Scope ("singleton")
public class ActiviteAggregationDao extends AbstractMwIecOracleDao {
	// Reads every column by name, so each select list that uses this mapper must name all 49
	// columns read below; the ID read first is the primary key that update and delete later match
	// on.
	private class ActiviteAggregationMapper implements RowMapper<ActivityAggregation>
	{
		@Override
		public ActivityAggregation mapRow(ResultSet rs, int rowNum) throws SQLException {
			// A fresh object is built for each row, so entries of a returned list never share an
			// instance.
			ActivityAggregation activiteAggr = new ActivityAggregation();
			
			// ID, ID_VEHICULE, ID_CONDUCTEUR, DATE_DEBUT, DATE_FIN, ACTIVITE, NEXT_ACTIVITE, DUREE, KILOMETRAGE, DISTANCE, DUREE_COUPURE, DAY_COUPURE, DAY_START_DATE, VERSION, 
			// IS_DRIVING_COUPURE, DRIVING_COUPURE, RESTING_COUPURE, DAY_DRIVING, DAY_WORKING, DAY_WAITING, DAY_RESTING, WEEK_COUPURE, WEEK_START_DATE, WEEK_DRIVING,
			// WEEK_RESTING, WEEK_WORKING, WEEK_WAITING, WEEK_LONG_DRIVING, WEEK_SHORT_RESTING, PREVIOUS_WEEK_DRIVING, PREVIOUS_WEEK_RESTING, NEXT_REST_DUE_DATE,
			// MAX_DAY_AMPLITUDE, REMAINING_WEEK_AVAILABLE, NB_REST_COMPENSATION, MONTH_SERVICE_TIME, SERVICE_COUPURE_ACTIV_DURATION, SERVICE_COUPURE, MIN_SERVICE_COUPURE, 
			// CALENDAR_DAY_DRIVING, CALENDAR_DAY_WORKING, CALENDAR_DAY_WAITING, CALENDAR_DAY_DISTANCE, DSTAT, TRAITER_TRIMBLE, DATE_TRAITER_TRIMBLE, LATITUDE, LONGITUDE, 
			// FOURNISSEUR
			
			activiteAggr.setId(readLong(rs, "ID"));
			// ID_VEHICULE is read as a string while ID_CONDUCTEUR is read as a long; these types
			// must match the setters and the values bound on write.
			activiteAggr.setIdVehicule(readString(rs, "ID_VEHICULE"));
			activiteAggr.setIdConducteur(readLong(rs, "ID_CONDUCTEUR"));
			activiteAggr.setDateDebut(readTimestamp(rs, "DATE_DEBUT"));
			activiteAggr.setDateFin(readTimestamp(rs, "DATE_FIN"));
			// ACTIVITE and NEXT_ACTIVITE are integer codes; deleteNext handles codes 7 and 8
			// differently from all other codes.
			activiteAggr.setActivite(readInteger(rs, "ACTIVITE"));
			activiteAggr.setNextActivite(readInteger(rs, "NEXT_ACTIVITE"));
			activiteAggr.setDuree(readInteger(rs, "DUREE"));
			activiteAggr.setKilometrage(readFloat(rs, "KILOMETRAGE"));
			activiteAggr.setDistance(readFloat(rs, "DISTANCE"));
			activiteAggr.setDureeCoupure(readInteger(rs, "DUREE_COUPURE"));
			activiteAggr.setDayCoupure(readString(rs, "DAY_COUPURE"));
			activiteAggr.setDayStartDate(readTimestamp(rs, "DAY_START_DATE"));
			activiteAggr.setVersion(readInteger(rs, "VERSION"));
			activiteAggr.setIsDrivingCoupure(readString(rs, "IS_DRIVING_COUPURE"));
			activiteAggr.setDrivingCoupure(readInteger(rs, "DRIVING_COUPURE"));
			activiteAggr.setRestingCoupure(readInteger(rs, "RESTING_COUPURE"));
			activiteAggr.setDayDriving(readInteger(rs, "DAY_DRIVING"));
			activiteAggr.setDayWorking(readInteger(rs, "DAY_WORKING"));
			activiteAggr.setDayWaiting(readInteger(rs, "DAY_WAITING"));
			activiteAggr.setDayResting(readInteger(rs, "DAY_RESTING"));
			activiteAggr.setWeekCoupure(readString(rs, "WEEK_COUPURE"));
			activiteAggr.setWeekStartDate(readTimestamp(rs, "WEEK_START_DATE"));
			activiteAggr.setWeekDriving(readInteger(rs, "WEEK_DRIVING"));
			activiteAggr.setWeekResting(readInteger(rs, "WEEK_RESTING"));
			activiteAggr.setWeekWorking(readInteger(rs, "WEEK_WORKING"));
			activiteAggr.setWeekWaiting(readInteger(rs, "WEEK_WAITING"));
			activiteAggr.setWeekLongDriving(readInteger(rs, "WEEK_LONG_DRIVING"));
			activiteAggr.setWeekShortResting(readInteger(rs, "WEEK_SHORT_RESTING"));
			activiteAggr.setPreviousWeekDriving(readInteger(rs, "PREVIOUS_WEEK_DRIVING"));
			activiteAggr.setPreviousWeekResting(readInteger(rs, "PREVIOUS_WEEK_RESTING"));
			activiteAggr.setNextRestDueDate(readTimestamp(rs, "NEXT_REST_DUE_DATE"));
			activiteAggr.setMaxDayAmplitude(readInteger(rs, "MAX_DAY_AMPLITUDE"));
			activiteAggr.setRemainingWeekAvailable(readInteger(rs, "REMAINING_WEEK_AVAILABLE"));
			activiteAggr.setNbRestCompensation(readInteger(rs, "NB_REST_COMPENSATION"));
			activiteAggr.setMonthServiceTime(readInteger(rs,"MONTH_SERVICE_TIME"));		
			activiteAggr.setServiceCoupureActivationDuration(readInteger(rs, "SERVICE_COUPURE_ACTIV_DURATION"));
			activiteAggr.setServiceCoupure(readInteger(rs, "SERVICE_COUPURE"));
			activiteAggr.setMinServiceCoupure(readInteger(rs, "MIN_SERVICE_COUPURE"));
			activiteAggr.setCalendarDayDriving(readInteger(rs,"CALENDAR_DAY_DRIVING"));
			activiteAggr.setCalendarDayWorking(readInteger(rs, "CALENDAR_DAY_WORKING"));
			activiteAggr.setCalendarDayWaiting(readInteger(rs, "CALENDAR_DAY_WAITING"));
			activiteAggr.setCalendarDayDistance(readInteger(rs, "CALENDAR_DAY_DISTANCE"));
			activiteAggr.setDstat(readString(rs, "DSTAT"));	
			activiteAggr.setTraiterTrimble(readString(rs, "TRAITER_TRIMBLE"));   
			activiteAggr.setDateTraiterTrimble(readTimestamp(rs, "DATE_TRAITER_TRIMBLE"));
			// Coordinates are read as float, the same type the writes bind from the getters.
			activiteAggr.setLatitude(readFloat(rs,"LATITUDE"));
			activiteAggr.setLongitude(readFloat(rs,"LONGITUDE"));
			activiteAggr.setFournisseur(readString(rs,"FOURNISSEUR"));
			return activiteAggr;
		}
	}

	
	// Handed to logQueryError so failed statements are logged under this class's name.
	private static final Logger LOG = LoggerFactory.getLogger(ActiviteAggregationDao.class);
	

	/**
	 * Mise a jour d'une activite aggregee dans la table T_IEC_ACTIVITE_AGGR
	 * @param activity activite aggregee a mettre a jour
	 */
	public void update(ActivityAggregation activity) throws TechnicalException {

		// The SET list assigns 48 columns in the same order as the insert column list, and the ID
		// comes last for the WHERE clause; the params array below must follow exactly that order.
		final String query = "update T_IEC_ACTIVITE_AGGR "
				+ "set ID_VEHICULE = ?, ID_CONDUCTEUR = ?, DATE_DEBUT = ?, DATE_FIN = ?, ACTIVITE = ?, NEXT_ACTIVITE = ?, DUREE = ?, KILOMETRAGE = ?, DISTANCE = ?, DUREE_COUPURE = ?, DAY_COUPURE = ?, DAY_START_DATE = ?, "
				+ "VERSION = ?, IS_DRIVING_COUPURE = ?, DRIVING_COUPURE= ?, RESTING_COUPURE= ?, DAY_DRIVING= ?, "
				+ "DAY_WORKING= ?, DAY_WAITING= ?, DAY_RESTING= ?, WEEK_COUPURE= ?, WEEK_START_DATE= ?, WEEK_DRIVING= ?, "
				+ "WEEK_RESTING = ?, WEEK_WORKING = ?, WEEK_WAITING = ?,WEEK_LONG_DRIVING= ?, WEEK_SHORT_RESTING= ?, PREVIOUS_WEEK_DRIVING= ?, "
				+ "PREVIOUS_WEEK_RESTING= ?, NEXT_REST_DUE_DATE= ?, MAX_DAY_AMPLITUDE= ?, REMAINING_WEEK_AVAILABLE= ?, NB_REST_COMPENSATION= ?, MONTH_SERVICE_TIME= ?, SERVICE_COUPURE_ACTIV_DURATION= ?, SERVICE_COUPURE= ?, MIN_SERVICE_COUPURE= ?, "
				+ "CALENDAR_DAY_DRIVING= ?, CALENDAR_DAY_WORKING= ?, CALENDAR_DAY_WAITING= ?, CALENDAR_DAY_DISTANCE= ?, DSTAT= ?, TRAITER_TRIMBLE= ?, DATE_TRAITER_TRIMBLE= ?, LATITUDE = ?, LONGITUDE = ?, FOURNISSEUR = ?" 
				+ "where ID = ?";

		// Date fields go through timestampToSQL only when non-null, so a missing date is bound as
		// SQL NULL instead of being handed to the converter; the entity ID is appended last to
		// match the WHERE placeholder.
		final Object params[] = new Object[] {activity.getIdVehicule(), activity.getIdConducteur(),  (activity.getDateDebut() != null ? timestampToSQL(activity.getDateDebut()) : null), 
				(activity.getDateFin() != null ? timestampToSQL(activity.getDateFin()) : null), activity.getActivite(), activity.getNextActivite(), activity.getDuree(), activity.getKilometrage(),
				activity.getDistance(), activity.getDureeCoupure(), activity.getDayCoupure(), (activity.getDayStartDate() != null ? timestampToSQL(activity.getDayStartDate()) : null), activity.getVersion(), 
				activity.getIsDrivingCoupure(),activity.getDrivingCoupure(), activity.getRestingCoupure(), activity.getDayDriving(), activity.getDayWorking(),
				activity.getDayWaiting(), activity.getDayResting(), activity.getWeekCoupure(),(activity.getWeekStartDate() != null ? timestampToSQL(activity.getWeekStartDate()) : null),
				activity.getWeekDriving(), activity.getWeekResting(), activity.getWeekWorking(), activity.getWeekWaiting(),
				activity.getWeekLongDriving(), activity.getWeekShortResting(), activity.getPreviousWeekDriving(), activity.getPreviousWeekResting(), (activity.getNextRestDueDate() != null ? timestampToSQL(activity.getNextRestDueDate()) : null),
				activity.getMaxDayAmplitude(), activity.getRemainingWeekAvailable(), activity.getNbRestCompensation(), activity.getMonthServiceTime(), activity.getServiceCoupureActivationDuration(), activity.getServiceCoupure(), activity.getMinServiceCoupure(),
				activity.getCalendarDayDriving(), activity.getCalendarDayWorking(), activity.getCalendarDayWaiting(), activity.getCalendarDayDistance(), activity.getDstat(), activity.getTraiterTrimble(),
				activity.getDateTraiterTrimble(), activity.getLatitude(), activity.getLongitude(), activity.getFournisseur(),
				activity.getId()};

		try {
			// The affected-row count returned by the template is ignored, so an ID that matches no
			// row changes nothing and raises no error.
			getTemplate().update(query, params);
		} catch (Exception e) {
			// The query and bound values are logged before wrapping, and the caller receives a
			// TechnicalException carrying the original exception as its cause.
			logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur mise a jour activite aggr\u00e9g\u00e9e", e);
		}
	}
	/**
	 * suppession d'une activite aggregee de la table T_IEC_ACTIVITE_AGGR
	 * @param activity activite aggregee a supprimer
	 */
	public void delete(ActivityAggregation activity) throws TechnicalException {

		// Only the primary key of the given object is used; none of its other fields affect which
		// row is deleted.
		final String query = "delete from T_IEC_ACTIVITE_AGGR where ID = ? ";

		final Object params[] = new Object[] {  activity.getId() };

		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur suppression d'une activite aggr\u00e9g\u00e9e", e);
		}
	}

	/**
	 * suppession d'une activite d'une date debut superieur à la date debut de l'activité en parametre (activity)
	 * and pour la repos jusqu'au date debut de l'activité en parametre (activity)
	 * @param activity activite 
	 */
	public void deleteNext(ActivityAggregation activity) throws TechnicalException {

		// Two ID sets for the same driver are merged: rows with code 7 or 8 starting strictly
		// after the given start, and rows with any other code starting at or after it. For a start
		// at 10:00, a code-7 row starting at 10:00 is kept, while a code-3 row starting at 10:00
		// is deleted. A row whose ACTIVITE is NULL matches neither branch under SQL NULL
		// comparison rules, so it is never deleted here.
		final String query = "delete from T_IEC_ACTIVITE_AGGR where ID in ("
				+ "\t\tselect ID "
				+ "\t\tfrom T_IEC_ACTIVITE_AGGR "
				+ "\t\twhere ID_CONDUCTEUR = ? "
				+ "\t\tand DATE_DEBUT > ? "
				+ "\t\tand ACTIVITE in (7,8) "
				+ "\t\tunion "
				+ "\t\tselect ID "
				+ "\t\tfrom T_IEC_ACTIVITE_AGGR "
				+ "\t\twhere ID_CONDUCTEUR = ? "
				+ "\t\tand DATE_DEBUT >= ? "
				+ "\t\tand ACTIVITE not in (7,8))";

		// The driver ID and start timestamp are bound twice, once for each branch of the union, in
		// placeholder order.
		final Object params[] = new Object[] {  activity.getIdConducteur(), timestampToSQL(activity.getDateDebut()), 
				activity.getIdConducteur(), timestampToSQL(activity.getDateDebut())};

		try {
			getTemplate().update(query, params);
		} catch (Exception e) {
			logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur suppression d'une activite aggr\u00e9g\u00e9e", e);
		}
	}

	/**
	 * selection des activtés aggregees d'un conducteur
	 * @param activity  activite
	 */
	public List<ActivityAggregation> select(ActivityAggregation activity) throws TechnicalException {

		// Filters on the driver only and has no ORDER BY, so callers must not rely on the order of
		// the returned rows.
		final String query = "select ID, ID_VEHICULE, ID_CONDUCTEUR, DATE_DEBUT, DATE_FIN, ACTIVITE, NEXT_ACTIVITE, DUREE, KILOMETRAGE, DISTANCE, DUREE_COUPURE, DAY_COUPURE, DAY_START_DATE, VERSION, "
				+ "IS_DRIVING_COUPURE, DRIVING_COUPURE, RESTING_COUPURE, DAY_DRIVING, DAY_WORKING, DAY_WAITING, DAY_RESTING, WEEK_COUPURE, WEEK_START_DATE, WEEK_DRIVING, "
				+ "WEEK_RESTING, WEEK_WORKING, WEEK_WAITING, WEEK_LONG_DRIVING, WEEK_SHORT_RESTING, PREVIOUS_WEEK_DRIVING, PREVIOUS_WEEK_RESTING, NEXT_REST_DUE_DATE, "
				+ "MAX_DAY_AMPLITUDE, REMAINING_WEEK_AVAILABLE, NB_REST_COMPENSATION, MONTH_SERVICE_TIME, SERVICE_COUPURE_ACTIV_DURATION, SERVICE_COUPURE, MIN_SERVICE_COUPURE, "
				+ "CALENDAR_DAY_DRIVING, CALENDAR_DAY_WORKING, CALENDAR_DAY_WAITING, CALENDAR_DAY_DISTANCE, DSTAT, TRAITER_TRIMBLE, DATE_TRAITER_TRIMBLE, LATITUDE, LONGITUDE, "
				+ "FOURNISSEUR "
				+ "from T_IEC_ACTIVITE_AGGR "
				+ "Where ID_CONDUCTEUR = ? ";

		final Object params[] = new Object[] {  activity.getIdConducteur() };

		try {
			// The template returns an empty list when the driver has no rows; a new mapper is
			// created for each call.
			return getTemplate().query(query, new ActiviteAggregationMapper(),params);
		} catch (Exception e) {
			logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur suppression d'une activite aggr\u00e9g\u00e9e", e);
		}
	}

	// Returns the driver's row with the highest ID, which is the most recently inserted one only
	// if generated IDs increase; it does not compare DATE_DEBUT.
	public ActivityAggregation selectLast (ActivityAggregation  activity) throws TechnicalException {

		// The subquery yields NULL for a driver with no rows, so the outer WHERE matches nothing
		// instead of raising an SQL error.
		final String query = "select ID, ID_VEHICULE, ID_CONDUCTEUR, DATE_DEBUT, DATE_FIN, ACTIVITE, NEXT_ACTIVITE, DUREE, KILOMETRAGE, DISTANCE, DUREE_COUPURE, DAY_COUPURE, DAY_START_DATE, VERSION, IS_DRIVING_COUPURE, DRIVING_COUPURE, RESTING_COUPURE, DAY_DRIVING, DAY_WORKING, DAY_WAITING, DAY_RESTING, WEEK_COUPURE, WEEK_START_DATE, WEEK_DRIVING, WEEK_RESTING, "
				+ "WEEK_WORKING, WEEK_WAITING, WEEK_LONG_DRIVING, WEEK_SHORT_RESTING, PREVIOUS_WEEK_DRIVING, PREVIOUS_WEEK_RESTING, NEXT_REST_DUE_DATE, MAX_DAY_AMPLITUDE, REMAINING_WEEK_AVAILABLE, NB_REST_COMPENSATION, MONTH_SERVICE_TIME, SERVICE_COUPURE_ACTIV_DURATION, SERVICE_COUPURE, MIN_SERVICE_COUPURE, CALENDAR_DAY_DRIVING, CALENDAR_DAY_WORKING, CALENDAR_DAY_WAITING, CALENDAR_DAY_DISTANCE, DSTAT, TRAITER_TRIMBLE, DATE_TRAITER_TRIMBLE, LATITUDE, LONGITUDE, FOURNISSEUR "
				+ "from T_IEC_ACTIVITE_AGGR "
				+ "Where ID = (select max(id) from T_IEC_ACTIVITE_AGGR Where ID_CONDUCTEUR = ?) ";

		final Object params[] = new Object[] {  activity.getIdConducteur() };

		try {
			// queryForObject requires exactly one row; since ID is compared to a single max value,
			// at most one row can match.
			return  getTemplate().queryForObject(query, new ActiviteAggregationMapper(), params);
		} catch ( IncorrectResultSizeDataAccessException  e) {
			// An empty result means the driver has no aggregated activity yet, and callers receive
			// null rather than an exception.
			return  null;
		} catch (Exception e) {
			logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur suppression d'une activite aggr\u00e9g\u00e9e", e);
		}
	}

	/**
	 *  Creation d'une nouvelle activite aggregee dans la table T_IEC_ACTIVITE_AGGR
	 *  
	 *  l'attribut id de la nouvelle activitee ajoutee sera mis a jour
	 * @param activity nouvelle activite
	 * @throws TechnicalException probleme technique lors de l'insertion
	 */
	public void insert(final ActivityAggregation activity) throws TechnicalException {

		// ID is left out of the column list so the database generates it; the new value is read
		// back through the key holder below.
		final String query = "insert into T_IEC_ACTIVITE_AGGR "
				+ "(ID_VEHICULE, ID_CONDUCTEUR, DATE_DEBUT, DATE_FIN, ACTIVITE, NEXT_ACTIVITE, DUREE, KILOMETRAGE, DISTANCE, DUREE_COUPURE, DAY_COUPURE, DAY_START_DATE, VERSION, "
				+ "IS_DRIVING_COUPURE, DRIVING_COUPURE, RESTING_COUPURE, DAY_DRIVING, DAY_WORKING, DAY_WAITING, DAY_RESTING, WEEK_COUPURE, WEEK_START_DATE, WEEK_DRIVING, "
				+ "WEEK_RESTING, WEEK_WORKING, WEEK_WAITING, WEEK_LONG_DRIVING, WEEK_SHORT_RESTING, PREVIOUS_WEEK_DRIVING, PREVIOUS_WEEK_RESTING, NEXT_REST_DUE_DATE,"
				+ " MAX_DAY_AMPLITUDE, REMAINING_WEEK_AVAILABLE, NB_REST_COMPENSATION, MONTH_SERVICE_TIME, SERVICE_COUPURE_ACTIV_DURATION, SERVICE_COUPURE, MIN_SERVICE_COUPURE,"
				+ " CALENDAR_DAY_DRIVING, CALENDAR_DAY_WORKING, CALENDAR_DAY_WAITING, CALENDAR_DAY_DISTANCE, DSTAT, TRAITER_TRIMBLE, DATE_TRAITER_TRIMBLE, LATITUDE, LONGITUDE, FOURNISSEUR) "
				+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// The values follow the column list position by position, and all six timestamp fields are
		// null-checked before conversion; the array is final because the anonymous statement
		// creator captures it.
		final Object params[] = new Object[] {activity.getIdVehicule(), activity.getIdConducteur(),  (activity.getDateDebut() != null ? timestampToSQL(activity.getDateDebut()) : null), 
				(activity.getDateFin() != null ? timestampToSQL(activity.getDateFin()) : null), activity.getActivite(), activity.getNextActivite(), activity.getDuree(), activity.getKilometrage(),
				activity.getDistance(), activity.getDureeCoupure(), activity.getDayCoupure(), (activity.getDayStartDate() != null ? timestampToSQL(activity.getDayStartDate()) : null), activity.getVersion(), 
				activity.getIsDrivingCoupure(),activity.getDrivingCoupure(), activity.getRestingCoupure(), activity.getDayDriving(), activity.getDayWorking(),
				activity.getDayWaiting(), activity.getDayResting(), activity.getWeekCoupure(),(activity.getWeekStartDate() != null ? timestampToSQL(activity.getWeekStartDate()) : null),
				activity.getWeekDriving(), activity.getWeekResting(), activity.getWeekWorking(), activity.getWeekWaiting(),
				activity.getWeekLongDriving(), activity.getWeekShortResting(), activity.getPreviousWeekDriving(), activity.getPreviousWeekResting(), (activity.getNextRestDueDate() != null ? timestampToSQL(activity.getNextRestDueDate()) : null),
				activity.getMaxDayAmplitude(), activity.getRemainingWeekAvailable(), activity.getNbRestCompensation(), activity.getMonthServiceTime(), activity.getServiceCoupureActivationDuration(), activity.getServiceCoupure(), activity.getMinServiceCoupure(),
				activity.getCalendarDayDriving(), activity.getCalendarDayWorking(), activity.getCalendarDayWaiting(), activity.getCalendarDayDistance(), activity.getDstat(), activity.getTraiterTrimble(),
				activity.getDateTraiterTrimble() != null? timestampToSQL(activity.getDateTraiterTrimble()) : null, activity.getLatitude(), activity.getLongitude(), activity.getFournisseur()};
		try {


			// Receives the keys the driver returns for the statement, read after the update
			// completes.
			KeyHolder holder = new GeneratedKeyHolder();
			// A custom creator is used because the statement must be prepared with the
			// generated-key column name, which the plain update(query, params) overload does not
			// request.
			PreparedStatementCreator psc = new PreparedStatementCreator() {
				public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
					// Passing the column name ID asks the JDBC driver to return that column's
					// generated value instead of a driver-chosen row identifier.
					PreparedStatement pst = con.prepareStatement(query, new String[] { "ID" });

					// JDBC parameter indexes start at 1, hence i + 1; setObject leaves the choice
					// of SQL type to the driver based on each Java value.
					for (int i = 0; i < params.length; i++) {
						pst.setObject(i + 1, params[i]);
					}
					return pst;
				}
			};
			getTemplate().update(psc, holder);
			// If the driver returned no key, the object's ID is left as it was, so callers should
			// check it before using it for update or delete.
			if (holder.getKey() != null) {
				Long id = holder.getKey().longValue();
				// Writing the key back lets the same object be passed to update or delete
				// afterwards, since both match on ID.
				activity.setId(id);
			}
		} catch (Exception e) {
			// Any failure, from preparing the statement to reading the key, is logged with the
			// full parameter list and wrapped in a TechnicalException.
			logQueryError(LOG, query, params);
			throw new TechnicalException("Erreur insertion activite aggr\u00e9g\u00e9e", e);
		}
	}

}
