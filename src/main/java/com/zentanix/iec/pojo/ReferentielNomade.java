package com.zentanix.iec.pojo;

import java.util.Date;

/**
 * Conducteur du référentiel nomade (table T_IEC_REFERENTIEL_NOMADE). Tous les champs sont null
 * tant qu'ils ne sont pas renseignés.
 */
public class ReferentielNomade {

	private Long id;
	
	private String societe;
	
	private String agence;
	
	private String service;
	
	private String nom;
	
	private String prenom;
	
	private String matriculeConducteur;
	
	private String fournisseurIec;
	
	private String idConducteurExt;
	
	private String tmsSource;
	
	private String matricule;
	
	private String typeConducteur;
	
	private String login;
	
	private String langue;
	
	private String userCreation;
	
	private Date dateCreation;
	
	private Date dateModif;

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

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}

	public String getMatriculeConducteur() {
		return matriculeConducteur;
	}

	public void setMatriculeConducteur(String matriculeConducteur) {
		this.matriculeConducteur = matriculeConducteur;
	}

	public String getFournisseurIec() {
		return fournisseurIec;
	}

	public void setFournisseurIec(String fournisseurIec) {
		this.fournisseurIec = fournisseurIec;
	}

	public String getIdConducteurExt() {
		return idConducteurExt;
	}

	public void setIdConducteurExt(String idConducteurExt) {
		this.idConducteurExt = idConducteurExt;
	}

	public String getTmsSource() {
		return tmsSource;
	}

	public void setTmsSource(String tmsSource) {
		this.tmsSource = tmsSource;
	}

	public String getMatricule() {
		return matricule;
	}

	public void setMatricule(String matricule) {
		this.matricule = matricule;
	}

	public String getTypeConducteur() {
		return typeConducteur;
	}

	public void setTypeConducteur(String typeConducteur) {
		this.typeConducteur = typeConducteur;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getLangue() {
		return langue;
	}

	public void setLangue(String langue) {
		this.langue = langue;
	}

	public String getUserCreation() {
		return userCreation;
	}

	public void setUserCreation(String userCreation) {
		this.userCreation = userCreation;
	}

	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public Date getDateModif() {
		return dateModif;
	}

	public void setDateModif(Date dateModif) {
		this.dateModif = dateModif;
	}
}
