/*
 * Mutable holder for one vehicle's data: id, immatriculation, dateMiseEnCirculation, serial and
 * chassis numbers, etat and statut codes, the company, agency and service codes, and the category,
 * family, sub-family and brand codes. Each accessor only reads or writes its own field, with no
 * checks. WSParcVehiculeResponseMsg carries one instance.
 */
package com.zentanix.iec.dao.ws.parc.dto;

public class VehiculeDto {

	/**
	 * Primitive int, so an id that was never set reads as 0 rather than null, and that looks the
	 * same as a real id of 0.
	 */
	private int idVehicule;
	
	private String immatriculation;
	
	/**
	 * Held as a String: nothing here parses or checks the date, so every producer and reader must
	 * agree on its format.
	 */
	private String dateMiseEnCirculation;
	
	private String numSerie;
	
	private String numChassis;
	
	private String etatVehicule;
	
	private String codeStatut;
	
	private String codeSociete;
	
	private String codeAgence;
	
	private String codeService;
	
	private String codeCategorie;
	
	private String codeFamille;
	
	private String codeSousFamille;
	
	private String codeMarque;
	
	/**
	 * Primitive boolean that reads false until set. Its getter uses the JavaBeans "is" prefix, so
	 * bean-based mapping sees a property named priseMouvement.
	 */
	private boolean priseMouvement;

	public int getIdVehicule() {
		return idVehicule;
	}

	public void setIdVehicule(int idVehicule) {
		this.idVehicule = idVehicule;
	}

	public String getImmatriculation() {
		return immatriculation;
	}

	public void setImmatriculation(String immatriculation) {
		this.immatriculation = immatriculation;
	}

	public String getCodeStatut() {
		return codeStatut;
	}

	public void setCodeStatut(String codeStatut) {
		this.codeStatut = codeStatut;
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

	public String getCodeCategorie() {
		return codeCategorie;
	}

	public void setCodeCategorie(String codeCategorie) {
		this.codeCategorie = codeCategorie;
	}

	public String getCodeFamille() {
		return codeFamille;
	}

	public void setCodeFamille(String codeFamille) {
		this.codeFamille = codeFamille;
	}

	public String getCodeSousFamille() {
		return codeSousFamille;
	}

	public void setCodeSousFamille(String codeSousFamille) {
		this.codeSousFamille = codeSousFamille;
	}

	public String getCodeMarque() {
		return codeMarque;
	}

	public void setCodeMarque(String codeMarque) {
		this.codeMarque = codeMarque;
	}

	public String getEtatVehicule() {
		return etatVehicule;
	}

	public void setEtatVehicule(String etatVehicule) {
		this.etatVehicule = etatVehicule;
	}

	public String getDateMiseEnCirculation() {
		return dateMiseEnCirculation;
	}

	public void setDateMiseEnCirculation(String dateMiseEnCirculation) {
		this.dateMiseEnCirculation = dateMiseEnCirculation;
	}

	public String getNumSerie() {
		return numSerie;
	}

	public void setNumSerie(String numSerie) {
		this.numSerie = numSerie;
	}

	public String getNumChassis() {
		return numChassis;
	}

	public void setNumChassis(String numChassis) {
		this.numChassis = numChassis;
	}

	public boolean isPriseMouvement() {
		return priseMouvement;
	}

	public void setPriseMouvement(boolean priseMouvement) {
		this.priseMouvement = priseMouvement;
	}
	
}
