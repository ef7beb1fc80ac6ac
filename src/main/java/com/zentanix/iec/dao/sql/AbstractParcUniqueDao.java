package com.zentanix.iec.dao.sql;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Same layout as AbstractMwIecOracleDao, but injection is optional, so both getters may return
 * null.
 */
@SuppressWarnings("unused")
public abstract class AbstractParcUniqueDao {

	private DataSource moDataSource;
	
	private JdbcTemplate moTemplate;

	/**
	 * required=false: with no datasourceParcUnique bean the field stays null and startup does not
	 * fail.
	 */
	@Autowired(required = false)
	@Qualifier("datasourceParcUnique")
	public void setDataSource(final DataSource poDataSource) {
		moDataSource = poDataSource;
	}

	protected DataSource getDataSource() {
		return moDataSource;
	}
	
	/**
	 * Construit l'appel JDBC d'une procedure avec arguments
	 * 
	 * @param psNomRequete nom de la requete
	 * @param pnNbArg number d'arguments
	 * @return callRequest
	 * 
	 */
	protected static String getCallableRequestWithArg(final String psNomRequete, final int pnNbArg) {
		// pnNbArg 2 gives "{call P(?,?)}"; 0 or less still gives one "?".
		final StringBuilder loRes = new  StringBuilder("{call " + psNomRequete + "(?");
				for (int lnI=0; lnI < pnNbArg -1; lnI++) {
					loRes.append(",?");
				}
				loRes.append(")}");
		return loRes.toString();
	}

	/**
	 * Construit l'appel JDBC d'une procedure sans argument
	 * 
	 * @param psNomRequete nom de la proc
	 * @return callRequest
	 * 
	 */
	protected static String getCallableRequestWithoutArg(final String psNomRequete) {
		return "{call " + psNomRequete + "}";
	}
	
	/**
	 * Optional: getTemplate returns null when jdbcTemplateParcUnique is not defined, and callers
	 * then fail with a NullPointerException.
	 */
	@Autowired(required = false)
	@Qualifier("jdbcTemplateParcUnique")
	public void setTemplate(final JdbcTemplate poTemplate) {
		moTemplate = poTemplate;
	}
	
	protected JdbcTemplate getTemplate() {
		return moTemplate;
	}
	
}
