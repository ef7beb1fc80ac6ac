package com.zentanix.iec.business;

import com.zentanix.iec.pojo.Order;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

public interface IOrderService extends IGenericService<Order> {
	/**
	 * Several orders may match one order/vehicle pair, so a list is returned.
	 */
	public List<Order> getOrderByCommandeAndVehicule(String commande, String vehicule) throws TechnicalException;
	/**
	 * Verifie l'existance d'une commande dans iec-orders
	 * @param pExternalKey
	 * @param pTripKey
	 * @param pInternalKey
	 * @return
	 * @throws TechnicalException
	 */
	public boolean existsOrder(String pExternalKey, String pTripKey, String pInternalKey) throws TechnicalException;
	/**
	 * Overloaded below with a trip key filter; keep both signatures consistent.
	 */
	public List<Order> getOrderByInternalKeyAndExternalKey(String pInternalKey, String pExternalKey) throws TechnicalException;
	public List<Order> getOrderByCommandeAndTravel(String commande, String travel) throws TechnicalException;
	/**
	 * On recherche l'ensemble des commandes issu d'iec-orders regroupan le code affaire er le code mission de iec-Mission
	 * @param pCodemission
	 * @return
	 * @throws TechnicalException
	 */
	public List<Order> getOrderByCommande(String pCodemission)  throws TechnicalException;
	/**
	 * Met à jour la table interne iec-ORDERS afin de rapprocher un donneur d'ordre avec une commande affaire et ainsi l'associer à fournisseur IEC à utiliser
	 * @param lOrder
	 * @return
	 * @throws TechnicalException
	 */
	public Order  	createOrder(Order lOrder)  throws TechnicalException;
	/**
	 * Permet de mettre a jour une commande iec-orders
	 * @param lOrder
	 * @return
	 * @throws TechnicalException
	 */
	public Order updateOrder(Order lOrder) throws TechnicalException;
	
	public List<Order> getOrderByInternalKeyAndExternalKey(String pInternalKey, String pExternalKey, String pTripKey) throws TechnicalException;
}
