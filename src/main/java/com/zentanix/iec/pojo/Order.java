/*
 * Holds an order's driver, tractor and trailer ids, several keys, a tmsId, loading and delivery
 * dates, and the idFournisseurDemat and idEdoc references, on top of AuditPojo data. The copy
 * constructor first hands the source to the AuditPojo copy constructor. It then copies each field
 * declared here through its setter.
 */
package com.zentanix.iec.pojo;

import com.zentanix.iec.utils.validation.Validate;

import java.util.Date;

public class Order extends AuditPojo {

	/**
	 * Ids are boxed Longs, so null stands for unset, and unboxing one before assignment throws
	 * NullPointerException.
	 */
	private Long id;
	
	private Long driverId;
	
	private Long tractorId;
	
	private Long trailerId;

	private String internalKey;
	
	private String internalKey2;
	
	private String externalKey;
	
	private String tripKey;
	
	private Long tmsId;
	
	private Date loadingDate;
	
	private Date deliveryDate;
	
	private Long idFournisseurDemat;
	
	private String idEdoc;
	
	/**
	 * Only refVenteFou has a non-null default; every other field starts null. The copy constructor
	 * overwrites this default with the source's value, even when that value is null.
	 */
	private String refVenteFou = "";
	
	
	/**
	 * Leaves every field at its default and runs only the AuditPojo no-argument constructor.
	 */
	public Order() {
		super();
	}
	
	/**
	 * Copy constructor; a null source leaves the new order empty. The dates are shared with the
	 * source, not duplicated.
	 */
	public Order(Order order) {
		// Runs before the null check, so the AuditPojo constructor receives the source as given,
		// null included.
		super(order);
		if (Validate.isNotNull(order)) {
			// Every field declared in Order is copied one by one. A field added to the class must
			// also be added here, or copies will keep that field's default.
			this.setId(order.getId());
			this.setDriverId(order.getDriverId());
			this.setTractorId(order.getTractorId());
			this.setTrailerId(order.getTrailerId());
			this.setInternalKey(order.getInternalKey());
			this.setInternalKey2(order.getInternalKey2());
			this.setExternalKey(order.getExternalKey());
			this.setTripKey(order.getTripKey());
			this.setTmsId(order.getTmsId());
			this.setLoadingDate(order.getLoadingDate());
			this.setDeliveryDate(order.getDeliveryDate());
			this.setIdFournisseurDemat(order.getIdFournisseurDemat());
			this.setIdEdoc(order.getIdEdoc());
			this.setRefVenteFou(order.getRefVenteFou());
		}
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDriverId() {
		return driverId;
	}

	public void setDriverId(Long driverId) {
		this.driverId = driverId;
	}

	public Long getTractorId() {
		return tractorId;
	}

	public void setTractorId(Long tractorId) {
		this.tractorId = tractorId;
	}

	public Long getTrailerId() {
		return trailerId;
	}

	public void setTrailerId(Long trailerId) {
		this.trailerId = trailerId;
	}

	public String getInternalKey() {
		return internalKey;
	}

	public void setInternalKey(String internalKey) {
		this.internalKey = internalKey;
	}

	public String getInternalKey2() {
		return internalKey2;
	}

	public void setInternalKey2(String internalKey2) {
		this.internalKey2 = internalKey2;
	}

	public String getExternalKey() {
		return externalKey;
	}

	public void setExternalKey(String externalKey) {
		this.externalKey = externalKey;
	}

	public String getTripKey() {
		return tripKey;
	}

	public void setTripKey(String tripKey) {
		this.tripKey = tripKey;
	}

	public Long getTmsId() {
		return tmsId;
	}

	public void setTmsId(Long tmsId) {
		this.tmsId = tmsId;
	}

	public Date getLoadingDate() {
		return loadingDate;
	}

	public void setLoadingDate(Date loadingDate) {
		this.loadingDate = loadingDate;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Long getIdFournisseurDemat() {
		return idFournisseurDemat;
	}

	public void setIdFournisseurDemat(Long idFournisseurDemat) {
		this.idFournisseurDemat = idFournisseurDemat;
	}

	public String getIdEdoc() {
		return idEdoc;
	}

	public void setIdEdoc(String idEdoc) {
		this.idEdoc = idEdoc;
	}

	public String getRefVenteFou() {
		return refVenteFou;
	}

	public void setRefVenteFou(String refVenteFou) {
		this.refVenteFou = refVenteFou;
	}
	
}
