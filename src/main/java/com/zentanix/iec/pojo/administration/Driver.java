package com.zentanix.iec.pojo.administration;

/**
 * Mutable bean with no validation; every string field starts null and the setters store the
 * argument unchanged.
 */
public class Driver {

	/**
	 * Left at the int default 0 until set, so 0 cannot tell an unset id from a real one.
	 */
	private int id;
	private String nom = null;
	private String prenom = null;
	private String login = null;
	private String providerID = null;
	private String language = null;
	private String societe = null;
	private String agence = null;
	private String service = null;
	private String tms = null;
	private String matricule = null;
	private String typeConducteur = null;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the nom
	 */
	public String getNom() {
		return nom;
	}

	/**
	 * @param nom the nom to set
	 */
	public void setNom(String nom) {
		this.nom = nom;
	}

	/**
	 * @return the prenom
	 */
	public String getPrenom() {
		return prenom;
	}

	/**
	 * @param prenom the prenom to set
	 */
	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}

	/**
	 * @return the providerID
	 */
	public String getProviderID() {
		return providerID;
	}

	/**
	 * @param providerID the providerID to set
	 */
	public void setProviderID(String providerID) {
		this.providerID = providerID;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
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

	/**
	 * @return the service
	 */
	public String getService() {
		return service;
	}

	/**
	 * @param service the service to set
	 */
	public void setService(String service) {
		this.service = service;
	}

	/**
	 * @return the tms
	 */
	public String getTms() {
		return tms;
	}

	/**
	 * @param tms the tms to set
	 */
	public void setTms(String tms) {
		this.tms = tms;
	}

	/**
	 * @return the matricule
	 */
	public String getMatricule() {
		return matricule;
	}

	/**
	 * @param matricule the matricule to set
	 */
	public void setMatricule(String matricule) {
		this.matricule = matricule;
	}

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @param login the login to set
	 */
	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * @return the typeConducteur
	 */
	public String getTypeConducteur() {
		return typeConducteur;
	}

	/**
	 * @param typeConducteur the typeConducteur to set
	 */
	public void setTypeConducteur(String typeConducteur) {
		this.typeConducteur = typeConducteur;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints every string field except id, and a null field shows as the text "null" inside
		// its brackets.
		StringBuilder builder = new StringBuilder();
		// Each value is wrapped in its own brackets, so an empty string shows as "[]" and stays
		// distinct from "[null]".
		builder.append("Driver [nom=[");
		builder.append(nom);
		builder.append("], prenom=[");
		builder.append(prenom);
		builder.append("], login=[");
		builder.append(login);
		builder.append("], providerID=[");
		builder.append(providerID);
		builder.append("], language=[");
		builder.append(language);
		builder.append("], societe=[");
		builder.append(societe);
		builder.append("], agence=[");
		builder.append(agence);
		builder.append("], service=[");
		builder.append(service);
		builder.append("], tms=[");
		builder.append(tms);
		builder.append("], matricule=[");
		builder.append(matricule);
		builder.append("], typeConducteur=[");
		builder.append(typeConducteur);
		builder.append("]]");
		return builder.toString();
	}

}
