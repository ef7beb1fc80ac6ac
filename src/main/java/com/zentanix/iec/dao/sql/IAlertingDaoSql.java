package com.zentanix.iec.dao.sql;

import com.zentanix.iec.pojo.Alerting;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

/**
 * DAO concernant l'alerting.
 */

public interface IAlertingDaoSql extends IGenericDao<Alerting> {

    /**
     * Récupération des paramètres d'alerting.
     * 
     * @param alerting critere de recherche
     * 
     * @return les paramètres d'alerting trouvés
     * 
     * @throws TechnicalException si erreur lors de l'acces a la base
     */
    List<Alerting> selectAlertingFromParametre(Alerting alerting) throws TechnicalException;

    /**
     * Récupération des paramètres d'alerting par recherche.
     * 
     * @param alerting critere de recherche
     * 
     * @return les paramètres d'alerting trouvés
     * 
     * @throws TechnicalException si erreur lors de l'acces a la base
     */
    List<Alerting> selectAlertingFromSearchParametre(Alerting alerting) throws TechnicalException;

}
