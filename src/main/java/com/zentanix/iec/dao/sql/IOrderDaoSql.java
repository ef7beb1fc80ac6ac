package com.zentanix.iec.dao.sql;

import com.zentanix.iec.pojo.Order;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

/**
 * DAO for Order rows, queried by command, vehicle, travel or key pairs.
 */
public interface IOrderDaoSql extends IGenericDao<Order> {
    /**
     * Select list commande order from commande and vehicule
     *
     * @param commande
     * @param vehicule
     * @return List of order object
     * @throws TechnicalException
     */
    List<Order> selectOrderByCommandeAndVehicule(String commande, String vehicule) throws TechnicalException;

    /**
     * Test si l'ordre existe dans le tmr
     *
     * @param commande
     * @param vehicule
     * @param travel
     * @return boolean
     * @throws TechnicalException
     */
    boolean existsOrder(String commande, String vehicule, String travel) throws TechnicalException;

    /**
     * Select list commande order from internalKey and externalKey
     *
     * @param internalKey
     * @param externalKey
     * @return List of order object
     * @throws TechnicalException
     */
    List<Order> selectOrderByInternalKeyAndExternalKey(String internalKey, String externalKey) throws TechnicalException;

    /**
     * Select list commande order from commande and travel
     *
     * @param commande
     * @param travel
     * @return List of order object
     * @throws TechnicalException
     */

    List<Order> selectOrderByCommandeAndTravel(String commande, String travel) throws TechnicalException;

    /**
     * Select list commande order from commande alone.
     */
    List<Order> selectOrderByCommande(String commande) throws TechnicalException;

    /**
     * Select list commande order from internalKey and externalKey And Voyage
     *
     * @param commande
     * @param travel
     * @param vehicule
     * @return List of order object
     * @throws TechnicalException
     */
    List<Order> selectOrderByInternalKeyAndExternalKey(String commande, String travel,String vehicule) throws TechnicalException;

}
