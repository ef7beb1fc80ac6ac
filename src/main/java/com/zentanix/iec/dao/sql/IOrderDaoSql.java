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
     * @param externalKey
     * @param tripKey
     * @param internalKey
     * @return boolean
     * @throws TechnicalException
     */
    boolean existsOrder(String externalKey, String tripKey, String internalKey) throws TechnicalException;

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
     * @param internalKey
     * @param externalKey
     * @param tripKey
     * @return List of order object
     * @throws TechnicalException
     */
    List<Order> selectOrderByInternalKeyAndExternalKey(String internalKey, String externalKey,String tripKey) throws TechnicalException;

}
