package com.zentanix.iec.pojo.administration;

import java.util.Date;

/**
 * Mutable bean with no validation; setters store the argument as given, including null.
 */
public class Mission {

	/**
	 * Starts at -1 rather than 0, so a mission never given an id can be spotted by comparing
	 * against -1.
	 */
	private long idIec = -1;
	private String internalId = null;
	private String numeroCommande = null;
	private String adresse = null;
	private String ville = null;
	private String pays = null;
	private String typeMission = null;
	/**
	 * The Date is stored and returned by reference, so a caller changing it afterwards changes
	 * this mission too.
	 */
	private Date dateHeure = null;
	private String etatMission = null;
	private String destination = null;
	/**
	 * @return the idIec
	 */
	public long getIdIec() {
		return idIec;
	}
	/**
	 * @param idIec the idIec to set
	 */
	public void setIdIec(long idIec) {
		this.idIec = idIec;
	}
	/**
	 * @return the internalId
	 */
	public String getInternalId() {
		return internalId;
	}
	/**
	 * @param internalId the internalId to set
	 */
	public void setInternalId(String internalId) {
		this.internalId = internalId;
	}
	/**
	 * @return the numeroCommande
	 */
	public String getNumeroCommande() {
		return numeroCommande;
	}
	/**
	 * @param numeroCommande the numeroCommande to set
	 */
	public void setNumeroCommande(String numeroCommande) {
		this.numeroCommande = numeroCommande;
	}
	/**
	 * @return the ville
	 */
	public String getVille() {
		return ville;
	}
	/**
	 * @param ville the ville to set
	 */
	public void setVille(String ville) {
		this.ville = ville;
	}
	/**
	 * @return the pays
	 */
	public String getPays() {
		return pays;
	}
	/**
	 * @param pays the pays to set
	 */
	public void setPays(String pays) {
		this.pays = pays;
	}
	/**
	 * @return the typeMission
	 */
	public String getTypeMission() {
		return typeMission;
	}
	/**
	 * @param typeMission the typeMission to set
	 */
	public void setTypeMission(String typeMission) {
		this.typeMission = typeMission;
	}
	/**
	 * @return the dateHeure
	 */
	public Date getDateHeure() {
		return dateHeure;
	}
	/**
	 * @param dateHeure the dateHeure to set
	 */
	public void setDateHeure(Date dateHeure) {
		this.dateHeure = dateHeure;
	}
	/**
	 * @return the etatMission
	 */
	public String getEtatMission() {
		return etatMission;
	}
	/**
	 * @param etatMission the etatMission to set
	 */
	public void setEtatMission(String etatMission) {
		this.etatMission = etatMission;
	}
	
	/**
	 * @return the destination
	 */
	public String getDestination() {
		return destination;
	}
	/**
	 * @param destination the destination to set
	 */
	public void setDestination(String destination) {
		this.destination = destination;
	}
	/**
	 * @return the adresse
	 */
	public String getAdresse() {
		return adresse;
	}
	/**
	 * @param adresse the adresse to set
	 */
	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Unlike Driver, this includes the id and prints the Date through its own toString.
		return "Mission [idIec=" + idIec + ", internalId=" + internalId + ", numeroCommande=" + numeroCommande
				+ ", adresse=" + adresse + ", ville=" + ville + ", pays=" + pays + ", typeMission=" + typeMission
				+ ", dateHeure=" + dateHeure + ", etatMission=" + etatMission + ", destination=" + destination
				+ "]";
	}
}
