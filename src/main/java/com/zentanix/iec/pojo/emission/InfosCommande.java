package com.zentanix.iec.pojo.emission;

import com.zentanix.iec.utils.Utils;

/**
 * Has no JAXB annotations itself; only some setters go through Utils.cleanValue, so the fields are
 * not all normalised the same way.
 */
public class InfosCommande {
	
	/**
	 * Every field starts as an empty string, so an unset value reads as "" rather than null.
	 */
	private String numeroCommandeSAP = "";
	private String posteCommandeSAP = "";
	private String referenceCommandeSAP = "";
	private String referencePosteSAP = "";
	private String typeCommandeSAP = "";
	private String refVenteFou = "";
	private String codeDonneurOrdre = "";
	private String nomDonneurOrdre = "";
	private String codeRegroupementEDI = "";
	private String nomActivite= "";
	private String adresseActivite= "";
	private String societe ="";
	private String agence = "";
	
	/**
	 * @return the numeroCommandeSAP
	 */
	public String getNumeroCommandeSAP() {
		return numeroCommandeSAP;
	}
	/**
	 * @param numeroCommandeSAP the numeroCommandeSAP to set
	 */
	public void setNumeroCommandeSAP(String numeroCommandeSAP) {
		// Stored as given, with no Utils.cleanValue, whereas the reference fields below are
		// cleaned.
		this.numeroCommandeSAP = numeroCommandeSAP;
	}
	/**
	 * @return the posteCommandeSAP
	 */
	public String getPosteCommandeSAP() {
		return posteCommandeSAP;
	}
	/**
	 * @param posteCommandeSAP the posteCommandeSAP to set
	 */
	public void setPosteCommandeSAP(String posteCommandeSAP) {
		this.posteCommandeSAP = posteCommandeSAP;
	}
	/**
	 * @return the referenceCommandeSAP
	 */
	public String getReferenceCommandeSAP() {
		return referenceCommandeSAP;
	}
	/**
	 * @param referenceCommandeSAP the referenceCommandeSAP to set
	 */
	public void setReferenceCommandeSAP(String referenceCommandeSAP) {
		// Cleaned through Utils.cleanValue; the other cleaned setters are the poste reference, the
		// donneur d'ordre code and name, and the activity name and address.
		this.referenceCommandeSAP = Utils.cleanValue(referenceCommandeSAP);
	}
	/**
	 * @return the referencePosteSAP
	 */
	public String getReferencePosteSAP() {
		return referencePosteSAP;
	}
	/**
	 * @param referencePosteSAP the referencePosteSAP to set
	 */
	public void setReferencePosteSAP(String referencePosteSAP) {
		this.referencePosteSAP = Utils.cleanValue(referencePosteSAP);
	}
	/**
	 * @return the typeCommandeSAP
	 */
	public String getTypeCommandeSAP() {
		return typeCommandeSAP;
	}
	/**
	 * @param typeCommandeSAP the typeCommandeSAP to set
	 */
	public void setTypeCommandeSAP(String typeCommandeSAP) {
		// Stored raw, like posteCommandeSAP, refVenteFou, codeRegroupementEDI, societe and agence,
		// so a null passed here replaces the "" default.
		this.typeCommandeSAP = typeCommandeSAP;
	}
	/**
	 * @return the refVenteFou
	 */
	public String getRefVenteFou() {
		return refVenteFou;
	}
	/**
	 * @param refVenteFou the refVenteFou to set
	 */
	public void setRefVenteFou(String refVenteFou) {
		this.refVenteFou = refVenteFou;
	}
	/**
	 * @return the codeDonneurOrdre
	 */
	public String getCodeDonneurOrdre() {
		return codeDonneurOrdre;
	}
	/**
	 * @param codeDonneurOrdre the codeDonneurOrdre to set
	 */
	public void setCodeDonneurOrdre(String codeDonneurOrdre) {
		this.codeDonneurOrdre = Utils.cleanValue(codeDonneurOrdre);
	}
	/**
	 * @return the nomDonneurOrdre
	 */
	public String getNomDonneurOrdre() {
		return nomDonneurOrdre;
	}
	/**
	 * @param nomDonneurOrdre the nomDonneurOrdre to set
	 */
	public void setNomDonneurOrdre(String nomDonneurOrdre) {
		this.nomDonneurOrdre = Utils.cleanValue(nomDonneurOrdre);
	}
	/**
	 * @return the codeRegroupementEDI
	 */
	public String getCodeRegroupementEDI() {
		return codeRegroupementEDI;
	}
	/**
	 * @param codeRegroupementEDI the codeRegroupementEDI to set
	 */
	public void setCodeRegroupementEDI(String codeRegroupementEDI) {
		this.codeRegroupementEDI = codeRegroupementEDI;
	}
	/**
	 * @return the nomActivite
	 */
	public String getNomActivite() {
		return nomActivite;
	}
	/**
	 * @param nomActivite the nomActivite to set
	 */
	public void setNomActivite(String nomActivite) {
		this.nomActivite = Utils.cleanValue(nomActivite);
	}
	/**
	 * @return the adresseActivite
	 */
	public String getAdresseActivite() {
		return adresseActivite;
	}
	/**
	 * @param adresseActivite the adresseActivite to set
	 */
	public void setAdresseActivite(String adresseActivite) {
		this.adresseActivite = Utils.cleanValue(adresseActivite);
	}
	/**
	 * @return the societe
	 */
	public String getSociete() {
		return societe;
	}
	/**
	 * @param societe the societe to set
	 */
	public void setSociete(String societe) {
		this.societe = societe;
	}
	/**
	 * @return the agence
	 */
	public String getAgence() {
		return agence;
	}
	/**
	 * @param agence the agence to set
	 */
	public void setAgence(String agence) {
		this.agence = agence;
	}
	

}
