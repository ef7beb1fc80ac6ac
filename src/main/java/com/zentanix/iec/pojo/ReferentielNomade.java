/*
 * Gathers a driver's name, company keys, registration numbers, external and source identifiers,
 * login, language and audit data through setters only. Each setter stores its argument unchanged
 * with no validation, so null or blank values are kept as given.
 */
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
	
	/**
	 * Held separately from matricule; no setter derives one from the other, so callers fill each
	 * explicitly.
	 */
	private String matriculeConducteur;
	
	private String fournisseurIec;
	
	/**
	 * Text external identifier, distinct from the Long id key.
	 */
	private String idConducteurExt;
	
	private String tmsSource;
	
	private String matricule;
	
	private String typeConducteur;
	
	private String login;
	
	private String langue;
	
	private String userCreation;
	
	/**
	 * The setter keeps the caller's Date instance, so later changes to that Date show here too;
	 * the same holds for dateModif.
	 */
	private Date dateCreation;
	
	private Date dateModif;

	public void setId(Long id) {
		this.id = id;
	}

	public void setSociete(String societe) {
		this.societe = societe;
	}

	public void setAgence(String agence) {
		this.agence = agence;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}

	public void setMatriculeConducteur(String matriculeConducteur) {
		this.matriculeConducteur = matriculeConducteur;
	}

	public void setFournisseurIec(String fournisseurIec) {
		this.fournisseurIec = fournisseurIec;
	}

	public void setIdConducteurExt(String idConducteurExt) {
		this.idConducteurExt = idConducteurExt;
	}

	public void setTmsSource(String tmsSource) {
		this.tmsSource = tmsSource;
	}

	public void setMatricule(String matricule) {
		this.matricule = matricule;
	}

	public void setTypeConducteur(String typeConducteur) {
		this.typeConducteur = typeConducteur;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setLangue(String langue) {
		this.langue = langue;
	}

	public void setUserCreation(String userCreation) {
		this.userCreation = userCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public void setDateModif(Date dateModif) {
		this.dateModif = dateModif;
	}
}
