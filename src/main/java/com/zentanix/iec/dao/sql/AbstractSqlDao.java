package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementCreatorFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Generic CRUD over one table. Subclasses supply the SQL, the parameter arrays in placeholder
 * order, and the row mapper.
 */
public abstract class AbstractSqlDao<T> {

	protected static final Logger log = LoggerFactory.getLogger(AbstractSqlDao.class);
	
	/**
	 * Nom de la colonne de type auto-increment de cette table
	 */
	private final String autoIncrColumnName;
	
	/**
	 * JDBC Types of the columns for INSERT statement 
	 */
	private final int[] insertJdbcTypes;
	
	/**
	 * Constructeurs protégés : une classe fille qui n'utilise pas l'insert auto-increment peut utiliser le constructeur sans argument
	 */
	protected AbstractSqlDao() {
		// With this constructor doInsertAutoIncr cannot name a key column or give parameter types.
		this.autoIncrColumnName = null;
		this.insertJdbcTypes = null;
	}
	protected AbstractSqlDao(final String autoIncrColumnName, final int[] insertJdbcTypes) {
		this.autoIncrColumnName = autoIncrColumnName;
		this.insertJdbcTypes = insertJdbcTypes;
	}
	
	private void log(final String msg) {
		log.debug(msg);
	}

	protected abstract String getSqlSelect();
	
	protected abstract String getSqlSelectAll();
	
	protected abstract String getSqlInsert();
		
	protected abstract String getSqlUpdate();
		
	protected abstract String getSqlDelete();
	
	protected abstract String getSqlCount();
	
	protected abstract String getSqlCountAll();
	
	protected abstract Object[] getValuesForInsert(final T bean);
	
	protected abstract Object[] getValuesForUpdate(final T bean);
	
	protected abstract Object[] getValuesForPrimaryKey(final T bean);

	protected abstract RowMapper<T> getRowMapper();

	protected abstract void setTemplate(JdbcTemplate poTemplate);

    protected abstract JdbcTemplate getTemplate();
    
	
	/**
	 * Read the BEAN from the DB - look for record(s) according to the PRIMARY KEY
	 * @param primaryKey the search key
	 * @return the bean found, or null if no record matches
	 * @throws TechnicalException 
	 */
	protected T doSelect(final Object[] primaryKey) throws TechnicalException  {
		log("Select by Primary Key : " + toString(primaryKey));
		RowMapper<T> rowMapper = getRowMapper();
		JdbcTemplate jdbcTemplate = getTemplate();
		try {
			// queryForObject expects exactly one row. No row returns null; several rows go through
			// the RuntimeException branch as a TechnicalException.
			return jdbcTemplate.queryForObject(getSqlSelect(), primaryKey, rowMapper);
		} catch (EmptyResultDataAccessException e){
			// No record found with Primary Key
			return null;
		} catch (RuntimeException e) {
			DBUtils.logQueryError(log, getSqlSelect(), primaryKey);
			throw new TechnicalException(e);
		}
	}

	/**
	 * Read all the BEAN from the DB
	 * @return the list of all beans
	 * @throws TechnicalException 
	 */
	protected List<T> doSelect() throws TechnicalException {
		log("Select all");
		RowMapper<T> rowMapper = getRowMapper();
		JdbcTemplate jdbcTemplate = getTemplate();
		try {
			// query returns an empty list when there are no rows, so the null return is only
			// reached if the template throws this exception.
			return jdbcTemplate.query(getSqlSelectAll(), rowMapper);
		} catch (EmptyResultDataAccessException e) {			
			return null;
		} catch (RuntimeException e) {
			DBUtils.logQueryError(log, getSqlSelectAll());
			throw new TechnicalException(e);
		}
	}

	/**
	 * Write a new record (INSERT statement) (Check done AFTER insert)
	 * @param bean - data bean that must be inserted as new record
	 * @throws TechnicalException 
	 */
	protected void doInsert(final T bean) throws TechnicalException {
		JdbcTemplate jdbcTemplate = getTemplate();
		// getValuesForInsert is called again when logging an error, so it should return the same
		// values on every call.
		int result = jdbcTemplate.update( getSqlInsert(), getValuesForInsert(bean) );
		if (result != 1) {
			DBUtils.logQueryError(log, getSqlInsert(), getValuesForInsert(bean));
			throw new TechnicalException("Unexpected return value after INSERT : " + result + " (1 expected) ");
		}
	}
	/**
	 * Create PreparedStatementCreator for INSERT to get generated Key after INSERT
	 * @param bean
	 * @return PreparedStatementCreator
	 */
	private PreparedStatementCreator getPreparedStatementCreator(final T bean) {
		// insertJdbcTypes must give one type per placeholder of getSqlInsert, in the same order.
		PreparedStatementCreatorFactory factory = new PreparedStatementCreatorFactory( getSqlInsert(), insertJdbcTypes );
		// Names the column whose generated value is returned; for example Oracle needs it to
		// return a key instead of a ROWID.
		factory.setGeneratedKeysColumnNames(new String[] { autoIncrColumnName });
		PreparedStatementCreator psc = factory.newPreparedStatementCreator( getValuesForInsert(bean) );
  	    return psc;
	}

	/**
	 * Write a new record (INSERT statement), and set the generated KEY in the bean in parameter
	 * 
	 * @param bean a data bean that must be inserted as new record
	 * @return the generated key
	 * @throws TechnicalException 
	 * 
	 */
	protected Long doInsertAutoIncr(final T bean) throws TechnicalException {
		JdbcTemplate jdbcTemplate = getTemplate();
		KeyHolder keyHolder = new GeneratedKeyHolder();

		// The row count is checked before the key is read, so a failed insert never tries to set
		// an id.
		int result = jdbcTemplate.update( getPreparedStatementCreator(bean), keyHolder );
		if (result != 1) {
			DBUtils.logQueryError(log, getSqlInsert(), getValuesForInsert(bean));
			throw new TechnicalException("Unexpected return value after INSERT : " + result + " (1 expected) ");
		}
		Number key = keyHolder.getKey();
		if (key != null) {
		    try {
		    	// The bean must have a public setId(Long). Any reflection failure becomes the same
		    	// TechnicalException, and the row stays inserted.
		    	bean.getClass().getMethod("setId", Long.class).invoke(bean, key.longValue());
		    } catch (final IllegalAccessException e) {
		        throw new TechnicalException("Not method setId definie with long");
		    } catch (final IllegalArgumentException e) {
		        throw new TechnicalException("Not method setId definie with long");
		    } catch (InvocationTargetException e) {
		    	throw new TechnicalException("Not method setId definie with long");
		    } catch (NoSuchMethodException e) {
		    	throw new TechnicalException("Not method setId definie with long");
		    } catch (SecurityException e) {
		    	throw new TechnicalException("Not method setId definie with long");
		    }
			return key.longValue();
		}
		else throw new TechnicalException("Cannot retrieve generated key after INSERT : KeyHolder returns null");
	}
	
	
	/**
	 * Update a record (UPDATE statement on the PRIMARY KEY)
	 * @param bean la data bean existant en base
	 * @return Le nombre de ligne modifiée par la requete (1 ou 0)
	 * @throws TechnicalException 
	 */
	protected Integer doUpdate(final T bean) throws TechnicalException {
		JdbcTemplate jdbcTemplate = getTemplate();
		int result = jdbcTemplate.update( getSqlUpdate(), getValuesForUpdate(bean) );
		// More than one row means the key did not identify a single row. 0 is allowed and means
		// nothing was updated.
		if (result != 0 && result != 1) {
			DBUtils.logQueryError(log, getSqlUpdate(), getValuesForUpdate(bean));
			throw new TechnicalException("Unexpected return value after UPDATE : " + result + " (0 or 1 expected) ");
		}
		return result;
	}

	/**
	 * Delete a record (DELETE statement on the PRIMARY KEY)
	 * @param bean la data bean existant en base
	 * @return Le nombre de ligne modifiée par la requete
	 * @throws TechnicalException 
	 */
	protected Integer doDelete(final T bean) throws TechnicalException {
		return doDelete(getValuesForPrimaryKey(bean));
	}
		
	/**
	 * Delete a record (DELETE statement on the PRIMARY KEY)
	 * @param primaryKey the key values
	 * @return Le nombre de ligne supprimée (1 ou 0)
	 * @throws TechnicalException 
	 */
	protected int doDelete(final Object[] primaryKey) throws TechnicalException{
		JdbcTemplate jdbcTemplate = getTemplate();
		int result = jdbcTemplate.update(getSqlDelete(), primaryKey);
		// Same rule as update: 0 or 1 rows, anything else is an error.
		if (result != 0 && result != 1) {
			DBUtils.logQueryError(log, getSqlDelete(), primaryKey);
			throw new TechnicalException("Unexpected return value after DELETE : " + result + " (0 or 1 expected) ");
		}
		return result;
	}

	
	/**
	 * Indique si la PK du bean existe dans la base
	 * @param bean the data bean with values to check
	 * @return true si sa PK existe dans la base
	 */
	protected boolean doExists(final T bean)  {
		return doExists( getValuesForPrimaryKey(bean) );
	}
	
	/**
	 * Indique si la cle primaire existe dans la base
	 * @param primaryKey the primary key values
	 * @return true si la PK existe dans la base
	 */
	protected boolean doExists(final Object[] primaryKey) {
		JdbcTemplate jdbcTemplate = getTemplate();
		// getSqlCount must return exactly one numeric row; a null count would throw on unboxing.
		long count = jdbcTemplate.queryForObject( getSqlCount(), primaryKey, Long.class);
		return count > 0;
	}
	
	
	/**
	 * Count all records in table
	 * @return Count the number of records currently stored in the table
	 */
	protected long doCountAll() {
		JdbcTemplate jdbcTemplate = getTemplate();
		return jdbcTemplate.queryForObject( getSqlCountAll(), Long.class);
	}
	
	/**
	 * Dump values (for Log)
	 * @return the values as "[v1|v2|...]", or "null"
	 */
	protected String toString(final Object[] objects) {
		if (objects != null) {
			StringBuilder sb = new StringBuilder();
		    sb.append("[");
		    int i=0;
		    for ( Object o : objects ) {
		    	if (i>0) {
		    		sb.append("|");
		    	}
		    	sb.append(o);
		    	i++;
		    }
		    sb.append("]");
		    return sb.toString();
		} else{
			return "null";
		}
	}

}
