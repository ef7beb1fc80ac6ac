package com.zentanix.iec.pojo;

/**
 * Paramétrage d'alerte par email (table T_IEC_ALERTING) : pour une société, agence, service,
 * partenaire, donneur d'ordre, événement IEC et code opération, l'adresse à prévenir. La valeur
 * '*' sert de joker dans les recherches ; tous les champs sont null tant qu'ils ne sont pas
 * renseignés.
 */
public class Alerting {

	/**
	 * Clé générée (ID_ALERTING), renseignée après insertion via setId(Long).
	 */
	private Long id;
	
	/**
	 * Each matching criterion below may hold '*', which matches any value in searches. Null means
	 * the field has not been filled in.
	 */
	private String societe;
	
	private String agence;
	
	private String service;
	
	private String partenaire;
	
	private String donneurOrdre;
	
	private String evenementIec;
	
	/**
	 * Operation code is one of the matching keys, alongside the event.
	 */
	private String codeOperation;
	
	/**
	 * Address notified when every criterion matches.
	 */
	private String email;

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

	public String getEvenementIec() {
		return evenementIec;
	}

	public void setEvenementIec(String evenementIec) {
		this.evenementIec = evenementIec;
	}

	public String getCodeOperation() {
		return codeOperation;
	}

	public void setCodeOperation(String codeOperation) {
		this.codeOperation = codeOperation;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
