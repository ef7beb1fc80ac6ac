/*
 * Mutable holder for one accessory's data: serial number, type, brand code and label, model, the
 * company, agency and service codes, and the vehicle it is attached to, given by idVehicule and
 * immatVehicule. Each getter and setter only reads or writes its own field, with no checks or
 * conversion, and every field reads null until it is set.
 */
package com.zentanix.iec.dao.ws.parc.dto;

public class AccessoireDto {

	/**
	 * Boxed Integer, so an id that was never set reads as null rather than 0.
	 */
	private Integer idAccessoire;
	
	private String numSerie;
	
	private String typeAccessoire;
	
	private String codeMarque;
	
	private String libMarque;
	
	private String modele;
	
	private String codeSociete;
	
	private String codeAgence;
	
	private String codeService;
	
	/**
	 * Also boxed, so it reads null when unset, unlike the int idVehicule in VehiculeDto, which
	 * reads 0.
	 */
	private Integer idVehicule;
	
	private String immatVehicule;

	public Integer getIdAccessoire() {
		return idAccessoire;
	}

	public void setIdAccessoire(Integer idAccessoire) {
		this.idAccessoire = idAccessoire;
	}

	public String getNumSerie() {
		return numSerie;
	}

	public void setNumSerie(String numSerie) {
		this.numSerie = numSerie;
	}

	public String getTypeAccessoire() {
		return typeAccessoire;
	}

	public void setTypeAccessoire(String typeAccessoire) {
		this.typeAccessoire = typeAccessoire;
	}

	public String getCodeMarque() {
		return codeMarque;
	}

	public void setCodeMarque(String codeMarque) {
		this.codeMarque = codeMarque;
	}

	public String getLibMarque() {
		return libMarque;
	}

	public void setLibMarque(String libMarque) {
		this.libMarque = libMarque;
	}

	public String getModele() {
		return modele;
	}

	public void setModele(String modele) {
		this.modele = modele;
	}

	public String getCodeSociete() {
		return codeSociete;
	}

	public void setCodeSociete(String codeSociete) {
		this.codeSociete = codeSociete;
	}

	public String getCodeAgence() {
		return codeAgence;
	}

	public void setCodeAgence(String codeAgence) {
		this.codeAgence = codeAgence;
	}

	public String getCodeService() {
		return codeService;
	}

	public void setCodeService(String codeService) {
		this.codeService = codeService;
	}

	public Integer getIdVehicule() {
		return idVehicule;
	}

	public void setIdVehicule(Integer idVehicule) {
		this.idVehicule = idVehicule;
	}

	public String getImmatVehicule() {
		return immatVehicule;
	}

	public void setImmatVehicule(String immatVehicule) {
		this.immatVehicule = immatVehicule;
	}
	
}
