package com.zentanix.iec.dao.sql;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Two beans are injected by qualifier; subclasses reach them through the protected getters.
 */
@SuppressWarnings("unused")
public abstract class AbstractMwIecOracleDao {

	private DataSource moDataSource;
	
	private JdbcTemplate moTemplate;

	/**
	 * Required injection: the context fails to start without a bean named datasourceMwIecOracle.
	 */
	@Autowired
	@Qualifier(value = "datasourceMwIecOracle")
	public void setDataSource(final DataSource poDataSource) {
		moDataSource = poDataSource;
	}

	protected DataSource getDataSource() {
		return moDataSource;
	}
	
	/**
	 * Construit l'appel JDBC d'une procedure avec arguments
	 * 
	 * @param psNomRequete nom de la procedure
	 * @param pnNbArg number d'argument
	 * @return callRequest
	 * 
	 */
	protected static String getCallableRequestWithArg(final String psNomRequete, final int pnNbArg) {
		// Placeholders follow pnNbArg: 3 gives "{call P(?,?,?)}". With 0 or less the loop does not
		// run, and one "?" is still emitted.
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
	 * @param psNomRequete nom de la procedure
	 * @return requete
	 * 
	 */
	protected static String getCallableRequestWithoutArg(final String psNomRequete) {
		// Without parentheses: "P" gives "{call P}".
		return "{call " + psNomRequete + "}";
	}
	
	/**
	 * The template is a shared singleton bean, so settings changed on it, such as maxRows, affect
	 * every user; getTemplate(maxRows) gives a capped template of the caller's own.
	 */
	@Autowired
	@Qualifier(value = "jdbcTemplateMwIecOracle")
	public void setTemplate(final JdbcTemplate poTemplate) {
		moTemplate = poTemplate;
	}
	
	protected JdbcTemplate getTemplate() {
		return moTemplate;
	}

	/**
	 * A template of the caller's own on the same DataSource, capped at maxRows, so the cap leaves
	 * the shared template and its other users alone.
	 */
	protected JdbcTemplate getTemplate(final int maxRows) {
		final JdbcTemplate loTemplate = new JdbcTemplate(moTemplate.getDataSource());
		loTemplate.setMaxRows(maxRows);
		return loTemplate;
	}
	
}
