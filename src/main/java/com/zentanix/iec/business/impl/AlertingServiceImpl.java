package com.zentanix.iec.business.impl;

import com.zentanix.iec.business.IAlertingService;
import com.zentanix.iec.dao.sql.IAlertingDaoSql;
import com.zentanix.iec.dao.sql.IGenericDao;
import com.zentanix.iec.pojo.Alerting;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Singleton service over the DAO bean named "alertingDaoSqlImpl"; the list queries cast that DAO
 * to IAlertingDaoSql, so the injected bean must implement it or a ClassCastException is raised and
 * wrapped.
 */
@Service
@Scope(value = "singleton")
public class AlertingServiceImpl extends GenericServiceImpl<Alerting> implements IAlertingService {

	/**
	 * Instantiates a new alerting service.
	 *
	 * @param genericDao
	 *            the generic dao
	 */
	@Autowired
	public AlertingServiceImpl(@Qualifier("alertingDaoSqlImpl") IGenericDao<Alerting> genericDao) {
		super(genericDao);
	}

	/**
	 * permet de lancer une requete sur la BD avec differents (eventuels) parametres
	 * 
	 * @param alerting
	 * @return
	 * @throws TechnicalException
	 */
	@Override
	public List<Alerting> getLstAlertingFromParametre(Alerting alerting) throws TechnicalException {
		// Stays null when the criteria bean is null, so callers must handle a null list rather
		// than an empty one.
		List<Alerting> lstAlertings = null;
		if (alerting != null) {

			// TechnicalException passes through unchanged; any other exception, including a failed
			// cast, is wrapped with a fixed message.
			try {
				lstAlertings = ((IAlertingDaoSql) genericDao).selectAlertingFromParametre(alerting);
			} catch (TechnicalException technicalException) {
				// On souleve l'exception existante
				throw technicalException;
			} catch (Exception exception) {
				// On declenche une exception logique(de type TechnicalExecption)
				throw new TechnicalException("Erreur sélection liste alerting", exception);
			}
		}

		return lstAlertings;
	}
	
	/**
	 * permet de lancer une requete sur la BD avec differents (eventuels) parametres
	 * 
	 * @param alerting
	 * @return
	 * @throws TechnicalException
	 */
	@Override
	public List<Alerting> getLstAlertingFromSearchParametre(Alerting alerting) throws TechnicalException {
		// Same null contract as the parameter query: a null criteria bean returns null without
		// touching the database.
		List<Alerting> lstAlertings = null;
		if (alerting != null) {

			try {
				lstAlertings = ((IAlertingDaoSql) genericDao).selectAlertingFromSearchParametre(alerting);
			} catch (TechnicalException technicalException) {
				// On souleve l'exception existante
				throw technicalException;
			} catch (Exception exception) {
				// On declenche une exception logique(de type TechnicalExecption)
				throw new TechnicalException("Erreur sélection liste alerting", exception);
			}
		}

		return lstAlertings;
	}

	

}
