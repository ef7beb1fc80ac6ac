/*
 * Stores one document's identifiers, storage name, classification, order references, company keys,
 * two dates and two processing flags in a mutable bean. Its accessors neither validate nor copy,
 * so null and empty values pass through as given. Beyond the accessors its only behaviour is
 * clone(), which gives a caller a separate object whose scalar fields can be reset without
 * altering the source.
 */
package com.zentanix.iec.pojo;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Document rattaché à une commande (table T_IEC_DOCUMENT), également porté par les
 * événements IEC reçus. Tous les champs sont null tant qu'ils ne sont pas renseignés.
 */
public class Document implements Cloneable {

	/**
	 * Static, so it is not part of the state copied by clone(); it is used only to log a clone
	 * failure.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(Document.class);

	/**
	 * Clé générée (ID_DOCUMENT), renseignée après insertion via setId(Long).
	 */
	private Long id;
	
	private String nomDocument;
	
	/**
	 * Kept apart from nomDocument; neither name is derived from the other here, so both must be
	 * set.
	 */
	private String nomDocumentStockage;
	
	private String fournisseurIec;
	
	private String type;
	
	private String sousType;
	
	private String numCommande;
	
	private String numPoste;
	
	private String societe;
	
	private String agence;
	
	/**
	 * The setter keeps the caller's Date instance, so later changes to that Date also show through
	 * this document and through any clone of it.
	 */
	private Date dateInsertion;
	
	private Date dateTraitement;
	
	/**
	 * Boolean object: an unset flag reads as null, not false, and unboxing getTraiter() into a
	 * boolean then throws NullPointerException.
	 */
	private Boolean traiter;
	
	/**
	 * Independent of traiter; nothing here keeps the two flags consistent.
	 */
	private Boolean traiterKofax;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNomDocument() {
		return nomDocument;
	}

	public void setNomDocument(String nomDocument) {
		this.nomDocument = nomDocument;
	}

	public String getNomDocumentStockage() {
		return nomDocumentStockage;
	}

	public void setNomDocumentStockage(String nomDocumentStockage) {
		this.nomDocumentStockage = nomDocumentStockage;
	}

	public String getFournisseurIec() {
		return fournisseurIec;
	}

	public void setFournisseurIec(String fournisseurIec) {
		this.fournisseurIec = fournisseurIec;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSousType() {
		return sousType;
	}

	public void setSousType(String sousType) {
		this.sousType = sousType;
	}

	public String getNumCommande() {
		return numCommande;
	}

	public void setNumCommande(String numCommande) {
		this.numCommande = numCommande;
	}

	public String getNumPoste() {
		return numPoste;
	}

	public void setNumPoste(String numPoste) {
		this.numPoste = numPoste;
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

	public Date getDateInsertion() {
		return dateInsertion;
	}

	public void setDateInsertion(Date dateInsertion) {
		this.dateInsertion = dateInsertion;
	}

	public Date getDateTraitement() {
		return dateTraitement;
	}

	public void setDateTraitement(Date dateTraitement) {
		this.dateTraitement = dateTraitement;
	}

	public Boolean getTraiter() {
		return traiter;
	}

	public void setTraiter(Boolean traiter) {
		this.traiter = traiter;
	}

	public Boolean getTraiterKofax() {
		return traiterKofax;
	}

	public void setTraiterKofax(Boolean traiterKofax) {
		this.traiterKofax = traiterKofax;
	}

	/**
	 * Copie superficielle : les dates restent partagées avec l'original, les autres champs
	 * sont immuables. Retourne null si le clonage échoue, après avoir tracé l'erreur.
	 */
	@Override
	public Document clone() {
		Document copie = null;
		try {
			// The class declares Cloneable, so Object.clone() copies every field here; the catch
			// below is reached only if that declaration is removed.
			copie = (Document) super.clone();
		} catch (CloneNotSupportedException e) {
			LOG.error(e.getMessage(), e);
		}
		return copie;
	}
}
