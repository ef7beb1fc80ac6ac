/*
 * Maps Order objects to and from the T_IEC_ORDER table by supplying the SQL text and parameter
 * arrays that the inherited generic insert, update, delete and select operations work from. Each
 * getValuesFor array must list its values in the order of the matching statement's placeholders.
 * Every read goes through OrderMapper, which copies each selected column, audit fields included,
 * into a new Order. The extra finders each run one parameterised query on the shared JdbcTemplate.
 * On any failure they log the query with its parameters and rethrow the error wrapped in a
 * TechnicalException. existsOrder follows the same path but only reports whether any row came
 * back.
 */
package com.zentanix.iec.dao.sql.impl;

import com.zentanix.iec.dao.sql.IOrderDaoSql;
import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.Order;
import com.zentanix.iec.utils.Utils;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Spring creates one shared instance, so the class keeps no per-call state and each finder builds
 * its own parameter array.
 */
@Scope(value = "singleton")
@Repository
@Qualifier("orderDaoSqlImpl")
public class OrderDaoSqlImpl extends GenericDaoImpl<Order> implements IOrderDaoSql {

	/**
	 * Passes ID as the auto-increment column plus the JDBC type of each insert parameter. The
	 * fifteen types line up one to one with the fifteen values of getValuesForInsert and the
	 * fifteen placeholders of getSqlInsert, so adding a column means changing all three together.
	 */
	protected OrderDaoSqlImpl() {
		//	DRIVER_ID, TRACTOR_ID, TRAILER_ID, INTERNAL_KEY, INTERNAL_KEY_2, EXTERNAL_KEY, TRIP_KEY, TMS_ID
		//	, LOADING_DATE, DELIVERY_DATE, ID_EDOC, ID_FOURNISSEUR_DEMAT, CRUSR, UPPGM, REF_VENTE_FOU
		super("ID", new int[]{Types.NUMERIC, Types.NUMERIC, Types.NUMERIC, Types.VARCHAR,
				Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.NUMERIC
				, Types.TIMESTAMP, Types.TIMESTAMP, Types.VARCHAR, Types.NUMERIC,
				Types.VARCHAR, Types.VARCHAR, Types.VARCHAR});
	}


	@Override
	protected String getSqlSelect() {
		// Single-row read by primary key: the select-all text followed by WHERE ID = ?, bound to
		// the one value that select takes from getValuesForPrimaryKey.
		return Utils.trimAndJoin(getSqlSelectAll(),
				"     WHERE ID = ? " // PK ID
		);
	}


	@Override
	protected String getSqlSelectAll() {
		// OrderMapper reads every one of these columns by name, and the finders below reuse this
		// text as their prefix, so a column dropped here breaks all reads.
		return Utils.trimAndJoin(
				"    SELECT ID, DRIVER_ID, TRACTOR_ID, TRAILER_ID         ",
				"         , INTERNAL_KEY, INTERNAL_KEY_2, EXTERNAL_KEY    ",
				"         , TRIP_KEY, TMS_ID, LOADING_DATE, DELIVERY_DATE ",
				"         , ID_EDOC, ID_FOURNISSEUR_DEMAT                 ",
				"         , CRDTE, CRUSR, UPPGM, UPDTE, UPUSR             ",  /* FIELDS AUDIT */
				"         ,REF_VENTE_FOU                                  ",
				"      FROM T_IEC_ORDER                                   "  /* tables */
		);
	}

	/**
	 * Bound with the command value to EXTERNAL_KEY, then the vehicle value to TRACTOR_ID; there is
	 * no ORDER BY, so row order is left to the database.
	 */
	protected String getSqlSelectOrderByCommandeAndVehicule() {
		return Utils.trimAndJoin(
				getSqlSelectAll(),
				"     WHERE EXTERNAL_KEY = ?                        ",
				"       AND TRACTOR_ID = ?                          "

		);
	}
	
	/**
	 * Keys are bound in the order internal, external, trip; ORDER BY ID DESC puts the row with the
	 * largest ID first in the returned list.
	 */
	protected String getSqlSelectOrderByInternalKeyAndExternalKeyandTripKey() {
		return Utils.trimAndJoin(
				getSqlSelectAll(),
				"     WHERE INTERNAL_KEY = ?                        ",
				"       AND EXTERNAL_KEY = ?                        ",
				"       AND TRIP_KEY = ?                        ",
				"     ORDER BY ID DESC                             "
		);
	}
	
	/**
	 * Same as the three-key query without the TRIP_KEY filter, again largest ID first.
	 */
	protected String getSqlSelectOrderByInternalKeyAndExternalKey() {
		return Utils.trimAndJoin(
				getSqlSelectAll(),
				"     WHERE INTERNAL_KEY = ?                        ",
				"       AND EXTERNAL_KEY = ?                        ",
				"     ORDER BY ID DESC                             "
		);
	}

	/**
	 * EXTERNAL_KEY then TRIP_KEY, with no ordering.
	 */
	protected String getSqlSelectOrderByCommandeAndTravel() {
		return Utils.trimAndJoin(
				getSqlSelectAll(),
				"     WHERE EXTERNAL_KEY = ?                        ",
				"       AND TRIP_KEY = ?                        "
		);
	}

	/**
	 * Filters on EXTERNAL_KEY alone, largest ID first.
	 */
	protected String getSqlSelectOrderByCommande() {
		return Utils.trimAndJoin(
				getSqlSelectAll(),
				"     WHERE EXTERNAL_KEY = ?                        ",
				"     ORDER BY ID DESC                             "
		);
	}

	/**
	 * Twelve business values come first, then CRDTE from the database clock, then CRUSR, UPPGM and
	 * REF_VENTE_FOU. ID is absent because it is the auto-increment column named in the
	 * constructor, and UPDTE and UPUSR stay unset on insert.
	 */
	@Override
	protected String getSqlInsert() {
		return Utils.trimAndJoin(
				" INSERT INTO T_IEC_ORDER (                            ",
				"        DRIVER_ID, TRACTOR_ID, TRAILER_ID             ",
				"      , INTERNAL_KEY, INTERNAL_KEY_2, EXTERNAL_KEY    ",
				"      , TRIP_KEY, TMS_ID, LOADING_DATE, DELIVERY_DATE ",
				"      , ID_EDOC, ID_FOURNISSEUR_DEMAT                 ",
				"      , CRDTE, CRUSR, UPPGM, REF_VENTE_FOU            ",
				"      ) VALUES (                                      ",
				"        ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?            ",
				"      , current_timestamp, ?, ?, ?                    ",
				"      )                                               ");
	}

	@Override
	protected String getSqlUpdate() {
		// Sixteen placeholders: the twelve business columns, then UPUSR, UPPGM and REF_VENTE_FOU,
		// and last the ID of the WHERE clause. UPDTE takes the database time, while CRDTE and
		// CRUSR are never touched by an update.
		return Utils.trimAndJoin(
				" UPDATE T_IEC_ORDER               ",
				"    SET DRIVER_ID = ?             ",
				"      , TRACTOR_ID = ?            ",
				"      , TRAILER_ID = ?            ",
				"      , INTERNAL_KEY = ?          ",
				"      , INTERNAL_KEY_2 = ?        ",
				"      , EXTERNAL_KEY = ?          ",
				"      , TRIP_KEY = ?              ",
				"      , TMS_ID = ?                ",
				"      , LOADING_DATE = ?          ",
				"      , DELIVERY_DATE = ?         ",
				"      , ID_EDOC = ?               ",
				"      , ID_FOURNISSEUR_DEMAT = ?  ",
				"      , UPDTE = current_timestamp ",
				"      , UPUSR = ?                 ",
				"      , UPPGM = ?                 ",
				"      , REF_VENTE_FOU = ?         ",
				"  WHERE ID = ?                    "   // PK ID
		);
	}

	@Override
	protected String getSqlDelete() {
		return "DELETE T_IEC_ORDER WHERE ID = ?";  // PK ID
	}

	@Override
	protected String getSqlCount() {
		return Utils.trimAndJoin(getSqlCountAll(),
				"     WHERE ID = ?                                  "  // PK ID
		);
	}

	@Override
	protected String getSqlCountAll() {
		return "SELECT count(ID) FROM T_IEC_ORDER";
	}

	/**
	 * Order must follow getSqlInsert and the constructor's type array. For example, the ninth
	 * value, the loading date converted by DBUtils.timestampToSQL, binds to LOADING_DATE as
	 * Types.TIMESTAMP.
	 */
	@Override
	protected Object[] getValuesForInsert(Order obj) {
		//	DRIVER_ID, TRACTOR_ID, TRAILER_ID, INTERNAL_KEY, INTERNAL_KEY_2, EXTERNAL_KEY, TRIP_KEY, TMS_ID
		//	, LOADING_DATE, DELIVERY_DATE, ID_EDOC, ID_FOURNISSEUR_DEMAT, CRUSR, UPPGM, REF_VENTE_FOU
		return new Object[]{
				obj.getDriverId(), obj.getTractorId(), obj.getTrailerId(), obj.getInternalKey()
				, obj.getInternalKey2(), obj.getExternalKey(), obj.getTripKey(), obj.getTmsId()
				, DBUtils.timestampToSQL(obj.getLoadingDate()), DBUtils.timestampToSQL(obj.getDeliveryDate())
				, obj.getIdEdoc(), obj.getIdFournisseurDemat() // INSERT
				, obj.getCreationUser(), obj.getUpdateProgram(), obj.getRefVenteFou()  // INSERT AUDIT
		};
	}

	/**
	 * The first twelve values match the insert. The audit user is the update user instead of the
	 * creation user, and the ID comes last to fill WHERE ID = ?.
	 */
	@Override
	protected Object[] getValuesForUpdate(Order obj) {
		return new Object[]{
				obj.getDriverId(), obj.getTractorId(), obj.getTrailerId(), obj.getInternalKey()
				, obj.getInternalKey2(), obj.getExternalKey(), obj.getTripKey(), obj.getTmsId()
				, DBUtils.timestampToSQL(obj.getLoadingDate()), DBUtils.timestampToSQL(obj.getDeliveryDate())
				, obj.getIdEdoc(), obj.getIdFournisseurDemat() // UPDATE
				, obj.getUpdateUser(), obj.getUpdateProgram()  // UPDATE AUDIT
				, obj.getRefVenteFou()
				, obj.getId() // PK

		};
	}

	/**
	 * The single element fills the one placeholder of getSqlSelect, getSqlDelete and getSqlCount.
	 */
	@Override
	protected Object[] getValuesForPrimaryKey(Order obj) {
		return new Object[]{obj.getId()};  // PK ID
	}

	@Override
	protected RowMapper<Order> getRowMapper() {
		return new OrderMapper();
	}
	
	@Override
	public List<Order> selectOrderByCommandeAndVehicule(String idCommande, String idVehicule) throws TechnicalException {
		
		// Array order must match the placeholders: idCommande binds to EXTERNAL_KEY, idVehicule to
		// TRACTOR_ID.
		final Object[] params = new Object[]{idCommande, idVehicule};
		try {
			// JdbcTemplate.query returns an empty list when nothing matches, and it maps each row
			// through a new OrderMapper.
			return this.getTemplate().query(getSqlSelectOrderByCommandeAndVehicule(), params,getRowMapper());
		} catch (Exception e) {
			// The SQL is rebuilt for the log, giving the same text as the query that failed.
			DBUtils.logQueryError(log, getSqlSelectOrderByCommandeAndVehicule(), params);
			throw new TechnicalException("Erreur selection order  by commande and vehicule",e);
		}
	}

	@Override
	public List<Order> selectOrderByInternalKeyAndExternalKey(String internalKey, String externalKey) throws TechnicalException {
		final Object[] params = new Object[]{internalKey,externalKey};
		try {
			return this.getTemplate().query(getSqlSelectOrderByInternalKeyAndExternalKey(), params,getRowMapper());
		} catch (Exception e) {
			DBUtils.logQueryError(log, getSqlSelectOrderByInternalKeyAndExternalKey(), params);
			throw new TechnicalException("Erreur selection order by internal key and external key",e);
		}
	}

	/**
	 * Overload that narrows the two-key search with TRIP_KEY as the third parameter.
	 */
	@Override
	public List<Order> selectOrderByInternalKeyAndExternalKey(String internalKey, String externalKey, String tripKey) throws TechnicalException {
		final Object[] params = new Object[]{internalKey,externalKey, tripKey};
		try {
			return this.getTemplate().query(getSqlSelectOrderByInternalKeyAndExternalKeyandTripKey(), params,getRowMapper());
		} catch (Exception e) {
			DBUtils.logQueryError(log, getSqlSelectOrderByInternalKeyAndExternalKeyandTripKey(), params);
			throw new TechnicalException("Erreur selection order by internal key and external key",e);
		}
	}

	@Override
	public List<Order> selectOrderByCommandeAndTravel(String externalKey, String tripKey) throws TechnicalException {
		final Object[] params = new Object[]{externalKey, tripKey};
		try {
			return this.getTemplate().query(getSqlSelectOrderByCommandeAndTravel(), params,getRowMapper());
		} catch (Exception e) {
			DBUtils.logQueryError(log, getSqlSelectOrderByCommandeAndTravel(), params);
			throw new TechnicalException("Erreur selection order by internal key and external key",e);
		}
	}

	@Override
	public List<Order> selectOrderByCommande(String externalKey) throws TechnicalException {
		final Object[] params = new Object[]{externalKey};
		try {
			return this.getTemplate().query(getSqlSelectOrderByCommande(), params,getRowMapper());
		} catch (Exception e) {
			DBUtils.logQueryError(log, getSqlSelectOrderByCommande(), params);
			throw new TechnicalException("Erreur selection order by internal key and external key",e);
		}
	}

	/**
	 * Builds one Order per row, reading each column by name with the DBUtils reader for its Java
	 * type.
	 */
	private class OrderMapper implements RowMapper<Order>{

		@Override
		public Order mapRow(ResultSet rs, int rowNum) throws SQLException {
			
			final Order order = new Order();
			
			order.setId(DBUtils.readLong(rs, "ID"));
			order.setDriverId(DBUtils.readLong(rs, "DRIVER_ID"));
			order.setTractorId(DBUtils.readLong(rs, "TRACTOR_ID"));
			order.setTrailerId(DBUtils.readLong(rs, "TRAILER_ID"));
			order.setInternalKey(DBUtils.readString(rs, "INTERNAL_KEY"));
			order.setInternalKey2(DBUtils.readString(rs, "INTERNAL_KEY_2"));
			order.setExternalKey(DBUtils.readString(rs, "EXTERNAL_KEY"));
			order.setTripKey(DBUtils.readString(rs, "TRIP_KEY"));
			order.setTmsId(DBUtils.readLong(rs, "TMS_ID"));
			order.setLoadingDate(DBUtils.readTimestamp(rs, "LOADING_DATE"));
			order.setDeliveryDate(DBUtils.readTimestamp(rs, "DELIVERY_DATE"));
			order.setIdEdoc(DBUtils.readString(rs, "ID_EDOC"));
			order.setIdFournisseurDemat(DBUtils.readLong(rs, "ID_FOURNISSEUR_DEMAT"));
			order.setCreationUser(DBUtils.readString(rs, "CRUSR"));
			order.setCreationDate(DBUtils.readTimestamp(rs, "CRDTE"));
			order.setUpdateUser(DBUtils.readString(rs, "UPUSR"));
			order.setUpdateDate(DBUtils.readTimestamp(rs, "UPDTE"));
			order.setUpdateProgram(DBUtils.readString(rs, "UPPGM"));
			order.setRefVenteFou(DBUtils.readString(rs, "REF_VENTE_FOU"));
			
			return order;
		}
	}

	/**
	 * Parameters follow the WHERE clause order: externalKey, tripKey, internalKey. Because of the
	 * inner join, an order whose TMS_ID has no matching T_IEC_TMS row counts as absent.
	 */
	@Override
	public boolean existsOrder(String externalKey, String tripKey, String internalKey) throws TechnicalException {
		final Object[] params = new Object[]{externalKey, tripKey, internalKey};
		try {
			List<Order> orderList= this.getTemplate().query(getExistsOrder(), params,getRowMapper());
			// Full rows are mapped, but only their presence decides the result: one or more rows
			// give true.
			return orderList != null && !orderList.isEmpty();
		} catch (Exception e) {
			DBUtils.logQueryError(log, getExistsOrder(), params);
			throw new TechnicalException("Erreur exists order",e);
		}
	}

	private String getExistsOrder() {
		return Utils.trimAndJoin(
				"     SELECT * FROM T_IEC_ORDER ORD  ",
				" INNER JOIN T_IEC_TMS TMS           ",
				"         ON ORD.TMS_ID = TMS.ID     ",
				"      WHERE ORD.EXTERNAL_KEY = ?  AND ORD.TRIP_KEY = ? AND ORD.INTERNAL_KEY = ?  "
		);
	}

}
