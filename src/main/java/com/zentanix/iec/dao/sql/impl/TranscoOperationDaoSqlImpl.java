/*
 * Maps TranscoOperation objects to and from the T_IEC_TRANSCO_OPERATION table by supplying the SQL
 * text and parameter arrays that the inherited generic operations work from. Each getValuesFor
 * array lists its values in the order of the matching statement's placeholders.
 * TranscoOperationMapper turns every selected row, audit fields included, into a new object.
 * getTranslation reuses the select-all text with a CODE filter. It logs the failing query and
 * parameters and wraps any error in a TechnicalException.
 */
package com.zentanix.iec.dao.sql.impl;

import com.zentanix.iec.dao.sql.ITranscoOperationDaoSql;
import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.TranscoOperation;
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

@Scope(value = "singleton")
@Repository
@Qualifier("transcoOperationDaoSqlImpl")
public class TranscoOperationDaoSqlImpl extends GenericDaoImpl<TranscoOperation> implements ITranscoOperationDaoSql {


	/**
	 * ID is the auto-increment column; the four types match, in order, the four insert
	 * placeholders for CODE, POSITION, CRUSR and UPPGM.
	 */
	protected TranscoOperationDaoSqlImpl() {
		// CODE, POSITION, CRUSR, UPPGM
		super("ID", new int[]{Types.VARCHAR, Types.NUMERIC, Types.VARCHAR, Types.VARCHAR});
	}


	@Override
	protected String getSqlSelect() {
		return Utils.trimAndJoin(getSqlSelectAll(),
				"     WHERE ID = ? " // PK ID
		);
	}


	@Override
	protected String getSqlSelectAll() {
		// Every column read by TranscoOperationMapper must appear here, since getSqlSelect and
		// getTranslationSql both build on this text.
		return Utils.trimAndJoin(
				"    SELECT ID, CODE, POSITION                ",
				"         , CRDTE, CRUSR, UPPGM, UPDTE, UPUSR ",  /* FIELDS AUDIT */
				"      FROM T_IEC_TRANSCO_OPERATION           "  /* tables */
		);
	}

	@Override
	protected String getSqlInsert() {
		// CRDTE takes the database time, so only four values are bound; ID is left to the
		// auto-increment column.
		return Utils.trimAndJoin(
				" INSERT INTO T_IEC_TRANSCO_OPERATION ( ",
				"        CODE, POSITION                 ",
				"      , CRDTE, CRUSR, UPPGM            ",
				"      ) VALUES (                       ",
				"        ?, ?                           ",
				"      , current_timestamp, ?, ?        ",
				"      )                                "
		);
	}

	@Override
	protected String getSqlUpdate() {
		// Five placeholders, ending with the ID of the WHERE clause; CRDTE and CRUSR stay
		// unchanged.
		return Utils.trimAndJoin(
				" UPDATE T_IEC_TRANSCO_OPERATION   ",
				"    SET CODE = ?                  ",
				"      , POSITION = ?              ",
				"      , UPDTE = current_timestamp ",
				"      , UPUSR = ?                 ",
				"      , UPPGM = ?                 ",
				"  WHERE ID = ?                    "   // PK ID
		);
	}

	@Override
	protected String getSqlDelete() {
		return "DELETE T_IEC_TRANSCO_OPERATION WHERE ID = ?";  // PK ID
	}

	@Override
	protected String getSqlCount() {
		return Utils.trimAndJoin(getSqlCountAll(),
				"     WHERE ID = ?                                  "  // PK ID
		);
	}

	@Override
	protected String getSqlCountAll() {
		return "SELECT count(ID) FROM T_IEC_TRANSCO_OPERATION";
	}

	@Override
	protected Object[] getValuesForInsert(TranscoOperation poTranscoOperation) {
		// The creation user fills CRUSR, matching the third insert placeholder.
		return new Object[]{
				poTranscoOperation.getCode(), poTranscoOperation.getPosition()
				, poTranscoOperation.getCreationUser(), poTranscoOperation.getUpdateProgram() // INSERT AUDIT
		};
	}

	@Override
	protected Object[] getValuesForUpdate(TranscoOperation obj) {
		// The update user fills UPUSR, and the ID goes last for WHERE ID = ?.
		return new Object[]{
				obj.getCode(), obj.getPosition() // UPDATE
				, obj.getUpdateUser(), obj.getUpdateProgram()  // UPDATE AUDIT
				, obj.getId() // PK
		};
	}

	@Override
	protected Object[] getValuesForPrimaryKey(TranscoOperation obj) {
		return new Object[]{obj.getId()};  // PK ID
	}


	@Override
	protected RowMapper<TranscoOperation> getRowMapper() {
		return new TranscoOperationMapper();
	}

	private class TranscoOperationMapper implements RowMapper<TranscoOperation>
	{

		@Override
		public TranscoOperation mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			final TranscoOperation transcoOperation = new TranscoOperation();
			transcoOperation.setId(DBUtils.readLong(rs, "ID"));
			transcoOperation.setCode(DBUtils.readString(rs, "CODE"));
			// POSITION is read as an Integer, while the insert binds it as Types.NUMERIC.
			transcoOperation.setPosition(DBUtils.readInteger(rs, "POSITION"));
			transcoOperation.setCreationUser(DBUtils.readString(rs, "CRUSR"));
			transcoOperation.setCreationDate(DBUtils.readTimestamp(rs, "CRDTE"));
			transcoOperation.setUpdateUser(DBUtils.readString(rs, "UPUSR"));
			transcoOperation.setUpdateDate(DBUtils.readTimestamp(rs, "UPDTE"));
			transcoOperation.setUpdateProgram(DBUtils.readString(rs, "UPPGM"));

			return transcoOperation;
		}

	}

	@Override
	public List<TranscoOperation> getTranslation(String operationCode) throws TechnicalException {
		final Object[] params = new Object[]{operationCode};
		try
		{
			// Returns every row whose CODE equals operationCode in no set order, or an empty list
			// when none match.
			final List<TranscoOperation> transcoList = this.getTemplate().query(getTranslationSql(),
					params,getRowMapper());
			return transcoList;
		}
		catch (Exception e)
		{
			DBUtils.logQueryError(log, getTranslationSql(), params);
			throw new TechnicalException("Erreur get translation sql", e);
		}
	}

	/**
	 * Appends the CODE filter to the select-all text, so rows map through the same mapper as every
	 * other read.
	 */
	private String getTranslationSql() {
		return Utils.trimAndJoin(getSqlSelectAll(),
				"  WHERE CODE = ? "
		);
	}
}
