/*
 * Collects order handling and device-availability checks behind one singleton facade. Device
 * availability goes to ReferentielIecService by device type, order work goes to IOrderService, and
 * operation-code translation goes to ITranscoOperationService. Lookups return the first row of a
 * list or null, while update and delete turn a null count into Integer.MIN_VALUE. Two lookups
 * fetch orderService from ApplicationContextHolder when it was not injected.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.pojo.Order;
import com.zentanix.iec.pojo.TranscoOperation;
import com.zentanix.iec.pojo.emission.Operation;
import com.zentanix.iec.spring.ApplicationContextHolder;
import com.zentanix.iec.utils.DeviceType;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class TrackXPOService {
	
	private static final Logger LOG = LoggerFactory.getLogger(TrackXPOService.class);
	
	@Autowired
	private ITranscoOperationService transcoOperationService;
	
	@Autowired
	private IOrderService orderService;
	
	@Autowired
	private ReferentielIecService referentielIecService;

	/**
	 * Tractor, then trailer, then driver are checked, and || stops at the first true; a null id
	 * counts as unavailable.
	 */
	public boolean avaliableDevice(String tractorId, String driverId, String trailerId) throws TechnicalException {
		return getAvailableDevice(tractorId, DeviceType.TRACTOR) || getAvailableDevice(trailerId, DeviceType.TRAILER)
				|| getAvailableDevice(driverId, DeviceType.DRIVER);
	}

	public boolean getAvailableDevice(String id, DeviceType deviceType) throws TechnicalException {
		// Switching on a null deviceType throws NullPointerException; TRACTOR and TRAILER share
		// one lookup and any other constant yields false.
		switch (deviceType) {
		case TRACTOR:
		case TRAILER:
			return referentielIecService.isAvailableDeviceForTractorTrailer(id);
		case DRIVER:
			return referentielIecService.isAvailableDeviceForDriver(id);
		default:
			return false;
		}
	}

	public boolean existsOrder(String externalKey, String tripKey, String internalKey) throws TechnicalException {
		return orderService.existsOrder(externalKey, tripKey, internalKey);
	}

	public Integer getTranslation(String operationCode) throws TechnicalException {
		List<TranscoOperation> result = transcoOperationService.getTranslation(operationCode);
		// Only the first translation's position is used; null means none was found.
		if(result != null && !result.isEmpty()) {
			return result.get(0).getPosition();
		}
		return null;
	}

	public int deleteOrder(Order order) throws TechnicalException {
		Integer result =orderService.remove(order);
		// Integer.MIN_VALUE marks a null service result so it cannot be confused with a count such
		// as 0.
		if(result == null) {
			return Integer.MIN_VALUE;
		}
		return result;
	}

	public int updateOrder(Order order) throws TechnicalException {
		Integer result = orderService.update(order);
		if(result == null) {
			return Integer.MIN_VALUE;
		}
		return result;
	}

	public Order createOrder(Order order) throws TechnicalException {
		Long result = orderService.addAutoIncr(order);
		// The generated id is set on the caller's own Order, which is returned; null means no id
		// came back.
		if(result == null) {
			return null;
		}
		order.setId(result);
		return order;
	}

	public Order findOrderByCommandeAndVehicule(Order order)  throws TechnicalException{
		if(order == null) {
			return null;
		}
		// Objects.toString with a null default keeps a missing tractor id as null rather than the
		// text "null".
		List<Order> results = orderService.getOrderByCommandeAndVehicule(order.getExternalKey(), Objects.toString(order.getTractorId(), null));
		if(results != null && !results.isEmpty()) {
			return results.get(0);
		}
		return null;
	}

	public Order findOrderByCommandeAndTravel(Order order) throws TechnicalException {
		if(order == null) {
			return null;
		}
		List<Order> results = orderService.getOrderByCommandeAndTravel(order.getExternalKey(), order.getTripKey());
		if(results != null && !results.isEmpty()) {
			return results.get(0);
		}
		return null;
	}

	public Order findOrderByCommandeAndTravel(Operation operation) throws TechnicalException {
		// Look the bean up when it was not injected
		if(orderService == null) {
			// Stored in the field, so in this singleton every later call to any method reuses the
			// bean.
			orderService=ApplicationContextHolder.getContext().getBean(IOrderService.class);
		}
		if(operation == null) {
			return null;
		}
		// The operation's command key plays the role of externalKey and its transport key that of
		// tripKey.
		List<Order> results = orderService.getOrderByCommandeAndTravel(operation.getCleFonctionnelCommande(), operation.getCleFonctionnelTransport());
		if(results != null && !results.isEmpty()) {
			return results.get(0);
		}
		return null;
	}

	public Order findOrderByCommande(Order order) throws TechnicalException {
		// Look the bean up when it was not injected
		if(orderService == null) {
			orderService=ApplicationContextHolder.getContext().getBean(IOrderService.class);
		}
		if(order == null) {
			return null;
		}
		// Matches on externalKey alone and keeps the first of possibly several orders.
		List<Order> results = orderService.getOrderByCommande(order.getExternalKey());
		if(results != null && !results.isEmpty()) {
			return results.get(0);
		}
		return null;
	}
}
