package com.zentanix.iec.dao.sql.impl;

import com.zentanix.iec.dao.sql.AbstractSqlDao;
import com.zentanix.iec.dao.sql.IGenericDao;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Implémentation de IGenericDao
 *
 * @param <T>
 * @see IGenericDao
 */
public abstract class GenericDaoImpl<T> extends AbstractSqlDao<T> implements IGenericDao<T> {

	/**
	 * LOGGER
	 */
	protected static final Logger log = LoggerFactory.getLogger(GenericDaoImpl.class);

	/**
	 * Both fields stay null until Spring runs the autowired setters; a subclass used before
	 * injection gets null from the getters.
	 */
	private DataSource moDataSource;
	private JdbcTemplate moTemplate;

	/** constructeur par défaut */
	protected GenericDaoImpl()
	{
		super();
	}

	/** constructeur simple */
	protected GenericDaoImpl(String autoIncrColumnName, int[] insertJdbcTypes)
	{
		super(autoIncrColumnName, insertJdbcTypes);
	}

	/**
	 * Setter de DataSource
	 *
	 * @param poDataSource Injecté automatiquement par Spring
	 */
	@Autowired
	@Qualifier("datasourceMwIecOracle")
	public void setDataSource(DataSource poDataSource)
	{
		this.moDataSource = poDataSource;
	}

	/**
	 * Getter de DataSource
	 */
	protected DataSource getDataSource()
	{
		return this.moDataSource;
	}

	/**
	 * return une requête avec un certain nombre d'argument Exemple : {call unefonc(?,?,?,?)}
	 *
	 * @param psNomRequete nom de la requête
	 * @param pnNbArg      nombre d'argument
	 * @return String : la requête
	 */
	protected static String getCallableRequestWithArg(String psNomRequete, int pnNbArg)
	{
		StringBuilder loRes = new StringBuilder("{call " + psNomRequete + "(?");

		// Loop runs pnNbArg - 1 times since the first "?" is already in the prefix, so 3 gives
		// "{call f(?,?,?)}"; 0 or a negative count still yields one placeholder.
		for (int lnI = 0; lnI < pnNbArg - 1; lnI++)
		{
			loRes.append(",?");
		}
		loRes.append(")}");

		return loRes.toString();
	}

	/**
	 * return une requête sans argument, sous la forme {call nomFonction}
	 *
	 * @param psNomRequete le nom de ma requête
	 * @return la requête après modification
	 */
	protected static String getCallableRequestWithoutArg(String psNomRequete)
	{
		return "{call " + psNomRequete + "}";
	}

	@Override
	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	public void setTemplate(JdbcTemplate template)
	{
		this.moTemplate = template;
	}

	@Override
	protected JdbcTemplate getTemplate()
	{
		return this.moTemplate;
	}


	@Override
	public void insert(T obj) throws TechnicalException
	{
		doInsert(obj);
	}

	@Override
	public Long insertAutoIncr(T obj) throws TechnicalException
	{
		return doInsertAutoIncr(obj);
	}

	@Override
	public Integer delete(T obj) throws TechnicalException
	{
		return doDelete(obj);
	}

	@Override
	public Integer update(T obj) throws TechnicalException
	{
		return doUpdate(obj);
	}

	@Override
	public T select(T obj) throws TechnicalException
	{
		// Only the primary-key values from the passed object are used for the lookup; its other
		// fields are ignored.
		return doSelect(getValuesForPrimaryKey(obj));
	}

	@Override
	public List<T> selectAll() throws TechnicalException
	{
		return doSelect();
	}

}
