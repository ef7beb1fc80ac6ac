package com.zentanix.iec.business.impl;

import com.zentanix.iec.business.IOrderService;
import com.zentanix.iec.dao.sql.IGenericDao;
import com.zentanix.iec.dao.sql.IOrderDaoSql;
import com.zentanix.iec.pojo.Order;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Queries cast the DAO to IOrderDaoSql, so the "orderDaoSqlImpl" bean must implement it; unlike
 * the alerting service, DAO exceptions are not wrapped here.
 */
@Service
@Scope(value = "singleton")
public class OrderServiceImpl extends GenericServiceImpl<Order> implements IOrderService {

	private static final Logger LOG = LoggerFactory.getLogger(OrderServiceImpl.class);

	/**
	 * Instantiates a new order service.
	 *
	 * @param genericDao
	 *            the generic dao
	 */
	@Autowired
	public OrderServiceImpl(@Qualifier("orderDaoSqlImpl") IGenericDao<Order> genericDao) {
		super(genericDao);
	}

	/**
	 * Permet de récupérer les liste des commandes grâçe à son id et l'identifiant du véhicule associé
	 * 
	 * @param idCommande
	 *            : id de la commande
	 * @param idVehicule
	 *            : id du véhicule
	 */
	@Override
	public List<Order> getOrderByCommandeAndVehicule(final String idCommande, final String idVehicule)
			throws TechnicalException {
		IOrderDaoSql orderDaoSql = (IOrderDaoSql) this.genericDao;
		return orderDaoSql.selectOrderByCommandeAndVehicule(idCommande, idVehicule);
	}

	/**
	 * Permet de récupérer une commande grâçe à son clef interne et son externalKey associé
	 * 
	 * @param internalKey
	 *            : clef interne
	 * @param externalKey
	 *            : clef externe
	 */
	@Override
	public List<Order> getOrderByInternalKeyAndExternalKey(final String internalKey, final String externalKey)
			throws TechnicalException {
		IOrderDaoSql orderDaoSql = (IOrderDaoSql) this.genericDao;
		return orderDaoSql.selectOrderByInternalKeyAndExternalKey(internalKey, externalKey);
	}

	/**
	 * Permet de récupérer une commande grâçe à son clef interne, son externalKey et le tripKey associé
	 * 
	 * @param internalKey
	 *            : clef interne
	 * @param externalKey
	 * @param tripKey
	 *            : clef du voyage
	 */
	@Override
	public List<Order> getOrderByInternalKeyAndExternalKey(final String internalKey, final String externalKey,
			final String tripKey) throws TechnicalException {
		IOrderDaoSql orderDaoSql = (IOrderDaoSql) this.genericDao;
		return orderDaoSql.selectOrderByInternalKeyAndExternalKey(internalKey, externalKey, tripKey);
	}

	/**
	 * @param externalKey
	 *            : clef externe
	 * @param tripKey
	 *            : clef du voyage
	 */
	@Override
	public List<Order> getOrderByCommandeAndTravel(final String externalKey, final String tripKey)
			throws TechnicalException {
		IOrderDaoSql orderDaoSql = (IOrderDaoSql) this.genericDao;
		return orderDaoSql.selectOrderByCommandeAndTravel(externalKey, tripKey);
	}

	/**
	 * Permet de récupérer une commande grâçe à son externalKey
	 * 
	 * @param externalKey
	 *            : clef externe
	 */
	@Override
	public List<Order> getOrderByCommande(final String externalKey) throws TechnicalException {
		IOrderDaoSql orderDaoSql = (IOrderDaoSql) this.genericDao;
		return orderDaoSql.selectOrderByCommande(externalKey);
	}

	@Override
	public Order createOrder(final Order order) throws TechnicalException {

		// A null order is returned as null without touching the database.
		if (order == null) {
			return null;
		}

		// Création d'une commande
		// The generated key returned by the insert is discarded; the same instance is returned, so
		// callers only see an id if the DAO writes it onto the bean.
		this.genericDao.insertAutoIncr(order);

		return order;
	}

	@Override
	public Order updateOrder(final Order order) throws TechnicalException {

		if (order == null) {
			return null;
		}

		// Mise à jour des infos de la commande
		Integer result = this.genericDao.update(order);
		// Only a null count is treated as failure; a count of 0 (no row updated) still returns the
		// order.
		if (result == null) {
			return null;
		}

		return order;
	}

	/**
	 * Argument order here is externalKey, tripKey, internalKey, unlike the lookups that take
	 * internalKey first.
	 */
	@Override
	public boolean existsOrder(final String externalKey, final String tripKey, final String internalKey)
			throws TechnicalException {
		IOrderDaoSql orderDaoSql = (IOrderDaoSql) this.genericDao;
		return orderDaoSql.existsOrder(externalKey, tripKey, internalKey);
	}

}
