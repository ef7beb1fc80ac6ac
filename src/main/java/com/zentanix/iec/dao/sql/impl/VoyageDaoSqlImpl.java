/*
 * Maps the Voyage bean to rows of T_IEC_TRIP by supplying the SQL text, parameter arrays and row
 * mapper that GenericDaoImpl uses for its create, read, update, delete and count operations, with
 * ID_TRIP as the key. Each getValuesFor* method must return its values in the same order as the
 * placeholders of the matching statement. Reads go through VoyageMapper, which takes every column
 * by name from the select lists. Writes turn the processing date into an SQL timestamp through
 * DBUtils.
 */
package com.zentanix.iec.dao.sql.impl;

import com.zentanix.iec.dao.sql.IVoyageDaoSql;
import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.emission.Voyage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Implémentation de l'accès aux données de la table: T_IEC_TRIP.
 */
@Repository
@Scope("singleton")
@Qualifier("voyageDaoSqlImpl")
public class VoyageDaoSqlImpl extends GenericDaoImpl<Voyage> implements IVoyageDaoSql {

	/** Constructeur. */
	protected VoyageDaoSqlImpl() {
		// The seven SQL types line up position by position with the seven insert placeholders:
		// ID_EXT as VARCHAR, NB_SEGMENT as NUMERIC, SOCIETE, AGENCE and SERVICE as VARCHAR,
		// DATE_TRAITEMENT as TIMESTAMP and VERSION_TRIP as VARCHAR.
		super("ID_TRIP", new int[] { Types.VARCHAR, Types.NUMERIC, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.TIMESTAMP, Types.VARCHAR });
	}

	/** {@inheritDoc} */
	@Override
	protected String getSqlSelect() {
		// Lists the nine columns that mapRow reads by name, so this list and the one in
		// getSqlSelectAll must keep all of them.
		return "SELECT ID_TRIP, ID_EXT, NB_SEGMENT, DATE_INSERTION, DATE_TRAITEMENT, SOCIETE, AGENCE, SERVICE, VERSION_TRIP "
				+ "FROM T_IEC_TRIP WHERE ID_TRIP = ?";
	}

	/** {@inheritDoc} */
	@Override
	protected String getSqlSelectAll() {
		return "SELECT ID_TRIP, ID_EXT, NB_SEGMENT, DATE_INSERTION, DATE_TRAITEMENT, SOCIETE, AGENCE, SERVICE, VERSION_TRIP FROM T_IEC_TRIP";
	}

	/** {@inheritDoc} */
	@Override
	protected String getSqlInsert() {
		// Neither ID_TRIP nor DATE_INSERTION appears here, so the bean's id and insertion date are
		// never written by an insert.
		return "INSERT INTO T_IEC_TRIP (ID_EXT, NB_SEGMENT, SOCIETE, AGENCE, SERVICE, DATE_TRAITEMENT, VERSION_TRIP) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?)";
	}

	/** {@inheritDoc} */
	@Override
	protected String getSqlUpdate() {
		// The ID_TRIP placeholder comes last, which is why getValuesForUpdate appends the id after
		// the seven column values; moving it would bind the id to the wrong column.
		return "UPDATE T_IEC_TRIP SET ID_EXT = ?, NB_SEGMENT = ?, SOCIETE = ?, AGENCE = ?, SERVICE = ?, DATE_TRAITEMENT = ?, VERSION_TRIP = ? "
				+ "WHERE ID_TRIP = ?";
	}

	/** {@inheritDoc} */
	@Override
	protected String getSqlDelete() {
		return "DELETE T_IEC_TRIP WHERE ID_TRIP = ?";
	}

	/** {@inheritDoc} */
	@Override
	protected String getSqlCount() {
		return "SELECT COUNT(ID_TRIP) FROM T_IEC_TRIP WHERE ID_TRIP = ?";
	}

	/** {@inheritDoc} */
	@Override
	protected String getSqlCountAll() {
		return "SELECT COUNT(ID_TRIP) FROM T_IEC_TRIP";
	}

	/** {@inheritDoc} */
	@Override
	protected Object[] getValuesForInsert(final Voyage bean) {
		// Values follow the insert's column list; a null processing date is bound as SQL null
		// rather than passed to DBUtils.timestampToSQL.
		return new Object[] { bean.getIdExt(), bean.getNbSegment(), bean.getSociete(), bean.getAgence(), bean.getService(),
				(bean.getDateTraitement() != null) ? DBUtils.timestampToSQL(bean.getDateTraitement()) : null, bean.getVersion() };
	}

	/** {@inheritDoc} */
	@Override
	protected Object[] getValuesForUpdate(final Voyage bean) {
		// Same seven values as the insert, in the same order, followed by the id for the WHERE
		// clause, eight in all.
		return new Object[] { bean.getIdExt(), bean.getNbSegment(), bean.getSociete(), bean.getAgence(), bean.getService(),
				(bean.getDateTraitement() != null) ? DBUtils.timestampToSQL(bean.getDateTraitement()) : null, bean.getVersion(), bean.getId() };
	}

	/** {@inheritDoc} */
	@Override
	protected Object[] getValuesForPrimaryKey(final Voyage bean) {
		return new Object[] { bean.getId() };
	}

	/** {@inheritDoc} */
	@Override
	protected RowMapper<Voyage> getRowMapper() {
		// A new mapper is built on each call; it keeps no state between rows.
		return new VoyageDaoSqlImpl.VoyageMapper();
	}

	/**
	 * Mappage d'une ligne de résultat en voyage.
	 */
	private class VoyageMapper implements RowMapper<Voyage> {

		/** {@inheritDoc} */
		@Override
		public Voyage mapRow(final ResultSet rs, final int rowNum) throws SQLException {
			// Each column is read by name, so the order of these setters does not matter; ID_TRIP
			// and NB_SEGMENT are both read as longs.
			Voyage voyage = new Voyage();
			voyage.setAgence(DBUtils.readString(rs, "AGENCE"));
			voyage.setDateInsertion(DBUtils.readTimestamp(rs, "DATE_INSERTION"));
			voyage.setDateTraitement(DBUtils.readTimestamp(rs, "DATE_TRAITEMENT"));
			voyage.setId(DBUtils.readLong(rs, "ID_TRIP"));
			voyage.setIdExt(DBUtils.readString(rs, "ID_EXT"));
			voyage.setNbSegment(DBUtils.readLong(rs, "NB_SEGMENT"));
			voyage.setService(DBUtils.readString(rs, "SERVICE"));
			voyage.setSociete(DBUtils.readString(rs, "SOCIETE"));
			voyage.setVersion(DBUtils.readString(rs, "VERSION_TRIP"));
			return voyage;
		}

	}

}
