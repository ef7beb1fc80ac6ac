/*
 * Keeps one company reference row as Strings plus a Long id. Its accessors store and return values
 * unchanged, so a '*' wildcard or a null is kept exactly as given, and interpreting it is left to
 * the code that searches these rows.
 */
package com.zentanix.iec.pojo;

/**
 * Ligne du référentiel société (table T_IEC_REFERENTIEL_SOCIETE) : fournisseur IEC et
 * paramètres associés à une société, agence, service et donneur d'ordre ('*' = toutes valeurs).
 */
public class ReferentielSociete {

	private Long id;
	
	private String societe;
	
	private String agence;
	
	private String service;
	
	private String partenaire;
	
	private String donneurOrdre;
	
	private String fournisseurIec;
	
	/**
	 * Stored as plain text; no format or existence check is made here.
	 */
	private String directory;
	
	/**
	 * A String rather than a Boolean, so this class does not restrict its allowed values.
	 */
	private String multiIec;
	
	/**
	 * Free text like the other settings, set independently of fournisseurIec.
	 */
	private String driveXpoRef;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public void setAgence(String agence) {
		this.agence = agence;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getPartenaire() {
		return partenaire;
	}

	public void setPartenaire(String partenaire) {
		this.partenaire = partenaire;
	}

	public String getDonneurOrdre() {
		return donneurOrdre;
	}

	public void setDonneurOrdre(String donneurOrdre) {
		this.donneurOrdre = donneurOrdre;
	}

	public String getFournisseurIec() {
		return fournisseurIec;
	}

	public void setFournisseurIec(String fournisseurIec) {
		this.fournisseurIec = fournisseurIec;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getMultiIec() {
		return multiIec;
	}

	public void setMultiIec(String multiIec) {
		this.multiIec = multiIec;
	}

	public String getDriveXpoRef() {
		return driveXpoRef;
	}

	public void setDriveXpoRef(String driveXpoRef) {
		this.driveXpoRef = driveXpoRef;
	}
}
