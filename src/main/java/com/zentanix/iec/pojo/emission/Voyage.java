/*
 * Keeps one trip row's external id, organisational keys, version, segment count and two dates in a
 * mutable bean whose accessors pass values through unchanged, without validation or copying.
 */
package com.zentanix.iec.pojo.emission;

import java.util.Date;

/**
 * Sent trip (table T_IEC_TRIP): external id, segment count and version for a company, agency
 * and service.
 */
public class Voyage {

	/**
	 * Clé générée (ID_TRIP), renseignée après insertion via setId(Long).
	 */
	private Long id;
	
	/**
	 * Text external identifier, separate from the generated Long id.
	 */
	private String idExt;
	
	private String societe;
	
	private String agence;
	
	private String service;
	
	/**
	 * Stored as text; nothing here parses or orders versions.
	 */
	private String version;
	
	/**
	 * Long object: null means the count was not set, which differs from 0 segments.
	 */
	private Long nbSegment;
	
	/**
	 * Dates are kept by reference, so changing the caller's Date afterwards also changes this
	 * trip's value.
	 */
	private Date dateInsertion;
	
	private Date dateTraitement;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIdExt() {
		return idExt;
	}

	public void setIdExt(String idExt) {
		this.idExt = idExt;
	}

	public String getSociete() {
		return societe;
	}

	public void setSociete(String societe) {
		this.societe = societe;
	}

	public String getAgence() {
		return agence;
	}

	public void setAgence(String agence) {
		this.agence = agence;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Long getNbSegment() {
		return nbSegment;
	}

	public void setNbSegment(Long nbSegment) {
		this.nbSegment = nbSegment;
	}

	public Date getDateInsertion() {
		return dateInsertion;
	}

	public void setDateInsertion(Date dateInsertion) {
		this.dateInsertion = dateInsertion;
	}

	public Date getDateTraitement() {
		return dateTraitement;
	}

	public void setDateTraitement(Date dateTraitement) {
		this.dateTraitement = dateTraitement;
	}
}
