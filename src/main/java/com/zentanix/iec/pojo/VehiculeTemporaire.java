/*
 * Represents a vehicle awaiting integration: identification (vin, constructeurId, immatriculation
 * with immatPays), descriptive fields, a status with an error text, insertion and processing
 * dates, and a deletion flag. Every accessor passes its value through unchanged, without
 * validation or copying, so callers decide what a null or empty field means.
 */
package com.zentanix.iec.pojo;

import java.util.Date;

/**
 * Véhicule en attente d'intégration au référentiel (table T_VEHICULE_TEMPORAIRE). Tous les
 * champs sont null tant qu'ils ne sont pas renseignés.
 */
public class VehiculeTemporaire {

	/**
	 * Integer key, unlike the Long ids of Document or Voyage; it cannot hold values above
	 * Integer.MAX_VALUE (2147483647).
	 */
	private Integer id;
	
	private String vin;
	
	private String constructeurId;
	
	private String origine;
	
	private String description;
	
	private String immatriculation;
	
	/**
	 * Set apart from immatriculation, so a plate and its country come from two separate calls and
	 * nothing keeps them in step.
	 */
	private String immatPays;
	
	private String euroClass;
	
	private String statut;
	
	private String modele;
	
	private String type;
	
	/**
	 * Free text set independently of statut; nothing here clears it when statut changes.
	 */
	private String erreur;
	
	/**
	 * Dates are stored by reference, as given.
	 */
	private Date dateInsertion;
	
	private Date dateTraitement;
	
	/**
	 * Boolean object: null when unset, so unboxing getFlagDeleted() into a boolean throws
	 * NullPointerException.
	 */
	private Boolean flagDeleted;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getConstructeurId() {
		return constructeurId;
	}

	public void setConstructeurId(String constructeurId) {
		this.constructeurId = constructeurId;
	}

	public String getOrigine() {
		return origine;
	}

	public void setOrigine(String origine) {
		this.origine = origine;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImmatriculation() {
		return immatriculation;
	}

	public void setImmatriculation(String immatriculation) {
		this.immatriculation = immatriculation;
	}

	public String getImmatPays() {
		return immatPays;
	}

	public void setImmatPays(String immatPays) {
		this.immatPays = immatPays;
	}

	public String getEuroClass() {
		return euroClass;
	}

	public void setEuroClass(String euroClass) {
		this.euroClass = euroClass;
	}

	public String getStatut() {
		return statut;
	}

	public void setStatut(String statut) {
		this.statut = statut;
	}

	public String getModele() {
		return modele;
	}

	public void setModele(String modele) {
		this.modele = modele;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getErreur() {
		return erreur;
	}

	public void setErreur(String erreur) {
		this.erreur = erreur;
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

	public Boolean getFlagDeleted() {
		return flagDeleted;
	}

	public void setFlagDeleted(Boolean flagDeleted) {
		this.flagDeleted = flagDeleted;
	}
}
