/*
 * Holds a flat record of 25 private fields as a bean extending ObjectPojo. Each field is reached
 * only through a plain getter and setter pair, with no validation, conversion or default. Numbers
 * are boxed Integers and text is String, so every field, numeric ones included, starts as null and
 * can be set back to null. Callers must check for null before unboxing.
 */
package com.zentanix.iec.pojo;

import java.util.Date;

public class ClientEdi extends ObjectPojo{

	/**
	 * Boxed id: it is null until assigned, so unboxing it to int before a value is set throws
	 * NullPointerException.
	 */
	private Integer id;
	private String societe;
	private String agence;
	private String numCmdSap;
	/**
	 * numPosteSap is numeric, whereas refPosteSap below is a String, so comparing the two needs an
	 * explicit conversion.
	 */
	private Integer numPosteSap;
	private String typeCmdSap;
	private String donneurOrdre;
	private String refCmdSap;
	private String refPosteSap;
	private String refVenteFou;
	private String activite;
	private String canalDisti;
	private String secteurActEdi;
	/**
	 * Each vehicle is held twice, as a numeric id and as a separate plate string. Nothing keeps
	 * the two consistent, and setting one leaves the other unchanged.
	 */
	private Integer idTracteur;
	private String immatTracteur;
	private Integer idRemorque;
	private String immatRemorque;
	/**
	 * numTransport, numSegment and numOt are independent Integers. None is derived from another or
	 * checked here.
	 */
	private Integer numTransport;
	private Integer numSegment;
	private Integer numOt;
	/**
	 * The driver is held as two String identifiers plus a split name. All four are set separately
	 * and may disagree or be null.
	 */
	private String idConducteurSap;
	private String idConducteurTms;
	private String nomConducteur;
	private String prenomConducteur;
	/**
	 * java.util.Date is mutable and is stored exactly as given.
	 */
	private Date dateCreation;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	/**
	 * canalDisti and the other attribute strings are stored verbatim; no setter trims them or
	 * changes their case.
	 */
	public void setAgence(String agence) {
		this.agence = agence;
	}

	public String getNumCmdSap() {
		return numCmdSap;
	}

	public void setNumCmdSap(String numCmdSap) {
		this.numCmdSap = numCmdSap;
	}

	public Integer getNumPosteSap() {
		return numPosteSap;
	}

	public void setNumPosteSap(Integer numPosteSap) {
		this.numPosteSap = numPosteSap;
	}

	public String getTypeCmdSap() {
		return typeCmdSap;
	}

	public void setTypeCmdSap(String typeCmdSap) {
		this.typeCmdSap = typeCmdSap;
	}

	public String getDonneurOrdre() {
		return donneurOrdre;
	}

	public void setDonneurOrdre(String donneurOrdre) {
		this.donneurOrdre = donneurOrdre;
	}

	public String getRefCmdSap() {
		return refCmdSap;
	}

	public void setRefCmdSap(String refCmdSap) {
		this.refCmdSap = refCmdSap;
	}

	public String getRefPosteSap() {
		return refPosteSap;
	}

	public void setRefPosteSap(String refPosteSap) {
		this.refPosteSap = refPosteSap;
	}

	public String getRefVenteFou() {
		return refVenteFou;
	}

	public void setRefVenteFou(String refVenteFou) {
		this.refVenteFou = refVenteFou;
	}

	public String getActivite() {
		return activite;
	}

	public void setActivite(String activite) {
		this.activite = activite;
	}

	public String getCanalDisti() {
		return canalDisti;
	}

	public void setCanalDisti(String canalDisti) {
		this.canalDisti = canalDisti;
	}

	public String getSecteurActEdi() {
		return secteurActEdi;
	}

	public void setSecteurActEdi(String secteurActEdi) {
		this.secteurActEdi = secteurActEdi;
	}

	public Integer getIdTracteur() {
		return idTracteur;
	}

	public void setIdTracteur(Integer idTracteur) {
		this.idTracteur = idTracteur;
	}

	public String getImmatTracteur() {
		return immatTracteur;
	}

	public void setImmatTracteur(String immatTracteur) {
		this.immatTracteur = immatTracteur;
	}

	public Integer getIdRemorque() {
		return idRemorque;
	}

	public void setIdRemorque(Integer idRemorque) {
		this.idRemorque = idRemorque;
	}

	public String getImmatRemorque() {
		return immatRemorque;
	}

	public void setImmatRemorque(String immatRemorque) {
		this.immatRemorque = immatRemorque;
	}

	public Integer getNumTransport() {
		return numTransport;
	}

	public void setNumTransport(Integer numTransport) {
		this.numTransport = numTransport;
	}

	public Integer getNumSegment() {
		return numSegment;
	}

	public void setNumSegment(Integer numSegment) {
		this.numSegment = numSegment;
	}

	public Integer getNumOt() {
		return numOt;
	}

	public void setNumOt(Integer numOt) {
		this.numOt = numOt;
	}

	public String getNomConducteur() {
		return nomConducteur;
	}

	public void setNomConducteur(String nomConducteur) {
		this.nomConducteur = nomConducteur;
	}

	public String getPrenomConducteur() {
		return prenomConducteur;
	}

	public void setPrenomConducteur(String prenomConducteur) {
		this.prenomConducteur = prenomConducteur;
	}

	/**
	 * Returns the stored Date itself, so a caller who changes it also changes this record. The
	 * setter likewise keeps the caller's instance.
	 */
	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public String getIdConducteurSap() {
		return idConducteurSap;
	}

	public void setIdConducteurSap(String idConducteurSap) {
		this.idConducteurSap = idConducteurSap;
	}

	public String getIdConducteurTms() {
		return idConducteurTms;
	}

	public void setIdConducteurTms(String idConducteurTms) {
		this.idConducteurTms = idConducteurTms;
	}

}
