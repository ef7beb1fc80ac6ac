package com.zentanix.iec.business;

import com.zentanix.iec.pojo.Alerting;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

/**
 * Alert lookups on top of the generic CRUD operations.
 */
public interface IAlertingService extends IGenericService<Alerting> {

	/**
	 * 
	 * @param pAlerting contient un objet avec au minimum le code alerting
	 * @return List<Alerting>
	 * @throws TechnicalException
	 */
	List<Alerting> getLstAlertingFromParametre(Alerting pAlerting) throws TechnicalException;
	
	/**
	 * 
	 * @param pAlerting 
	 * @return List<Alerting> contient la recherche d'alertes en fonction des critères possibles
	 * @throws TechnicalException
	 */
	List<Alerting> getLstAlertingFromSearchParametre(Alerting pAlerting)  throws TechnicalException;
}
