/*
 * Holds a vehicle reference row of 15 private fields: the societe, agence and service strings,
 * several identifiers, further string attributes, three Long values and a Date. It does not extend
 * ObjectPojo. Each accessor stores or returns its value unchanged and no field has a default, so
 * every field starts as null.
 */
package com.zentanix.iec.pojo;

import java.util.Date;

public class ReferentielVehicule {

	private Integer id;
	private String societe;
	private String agence;
	private String service;
	private String immatriculation;
	private String matriculeVehicule;
	/**
	 * fournisseurIec is a String here, whereas Fournisseur holds a boolean of the same name.
	 * Values are not converted between the two.
	 */
	private String fournisseurIec;
	private String idVehiculeExt;
	/**
	 * actif is a free String; the setter enforces no accepted values.
	 */
	private String actif;
	private String ot;
	/**
	 * lastGps, lastConso and lastActivite are boxed Longs that are null when unset.
	 * lastActiviteDate is set separately, and nothing keeps it in step with lastActivite.
	 */
	private Long lastGps;
	private Long lastConso;
	private Long lastActivite;
	private Date lastActiviteDate;
	private String langueImmat;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getImmatriculation() {
		return immatriculation;
	}
	public void setImmatriculation(String immatriculation) {
		this.immatriculation = immatriculation;
	}
	public String getMatriculeVehicule() {
		return matriculeVehicule;
	}
	public void setMatriculeVehicule(String matriculeVehicule) {
		this.matriculeVehicule = matriculeVehicule;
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
	public String getFournisseurIec() {
		return fournisseurIec;
	}
	public void setFournisseurIec(String fournisseurIec) {
		this.fournisseurIec = fournisseurIec;
	}
	public String getIdVehiculeExt() {
		return idVehiculeExt;
	}
	public void setIdVehiculeExt(String idVehiculeExt) {
		this.idVehiculeExt = idVehiculeExt;
	}
	public String getActif() {
		return actif;
	}
	public void setActif(String actif) {
		this.actif = actif;
	}
	public String getOt() {
		return ot;
	}
	public void setOt(String ot) {
		this.ot = ot;
	}
	public Long getLastGps() {
		return lastGps;
	}
	public void setLastGps(Long lastGps) {
		this.lastGps = lastGps;
	}
	public Long getLastConso() {
		return lastConso;
	}
	public void setLastConso(Long lastConso) {
		this.lastConso = lastConso;
	}
	public Long getLastActivite() {
		return lastActivite;
	}
	public void setLastActivite(Long lastActivite) {
		this.lastActivite = lastActivite;
	}
	/**
	 * Returns the stored mutable Date itself, so changes made by the caller show through in this
	 * record.
	 */
	public Date getLastActiviteDate() {
		return lastActiviteDate;
	}
	public void setLastActiviteDate(Date lastActiviteDate) {
		this.lastActiviteDate = lastActiviteDate;
	}
	public String getLangueImmat() {
		return langueImmat;
	}

	public void setLangueImmat(String langueImmat) {
		this.langueImmat = langueImmat;
	}

}
