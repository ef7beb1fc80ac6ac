/*
 * Carries the data of one event: message, driver and vehicle identifiers, a date, a kilometre
 * reading with longitude and latitude, compliance code and comments, sequence, duration and
 * activity strings, order and supplier fields, an arrival estimate, a Dematerialisation object and
 * five lists of child items. Apart from getNbPhotos, getETA/setETA, toString and clone, each
 * method reads or writes a single field. clone gives each of the five lists a fresh ArrayList of
 * cloned elements, so a copy's lists can be edited without touching the original's. The two dates
 * and the Dematerialisation are not copied and stay shared between the original and the copy.
 */
package com.zentanix.iec.pojo.reception;

import com.zentanix.iec.pojo.Document;
import com.zentanix.iec.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EvenementIEC implements Cloneable {
	/**
	 * Used only by clone, to log a CloneNotSupportedException.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(EvenementIEC.class);
	private Long idMessage;
	/**
	 * Held by reference: the setter stores the caller's Date and clone shares it, so mutating that
	 * Date changes every object that holds it.
	 */
	private java.util.Date dateEvenement;
	private String idConducteur;
	private String idVehicule;
	private String codeEvenementIec;
	private String typeOperation;
	/**
	 * Kilometre, longitude and latitude are boxed Floats, so each is null when unset, and unboxing
	 * a null one throws NullPointerException.
	 */
	private Float kilometre;
	private Float longitude;
	private Float latitude;
	private String commentaires;
	private String codeConformite;
	private String commentairesConformite;
	private String sequence;
	private String duree;
	private String activite;
	/**
	 * The five lists start as null, not empty, so callers must null-check them, as getNbPhotos and
	 * clone do.
	 */
	private List<Emballage> lstEmballages;
	private List<Photo> lstPhotos;
	/**
	 * The explicit null is the same as the default value.
	 */
	private List<RetourDetailMarchandise> lstRetoursDetailMarchandise = null;
	private List<Autre> lstAutres;
	private List<Document> lstDocuments;

	private String numeroCommande;
	private String cleComposee;
	private String nomFournisseurIEC;
	/**
	 * Read and written both through get/setEstimationTempsArrivee and through get/setETA.
	 */
	private Date estimationTempsArrivee;
	/**
	 * clone does not copy this object, so the copy refers to the same Dematerialisation.
	 */
	private Dematerialisation dematerialisation;

	public String getNomFournisseurIEC() {
		return nomFournisseurIEC;
	}

	public void setNomFournisseurIEC(String nomFournisseurIEC) {
		this.nomFournisseurIEC = nomFournisseurIEC;
	}

	/**
	 * Returns 0 for a null list and the list size otherwise, so callers need no null check; an
	 * empty list also gives 0.
	 */
	public int getNbPhotos() {
		if (this.getLstPhotos() != null) {
			return this.getLstPhotos().size();
		}
		return 0;
	}

	public java.lang.Long getIdMessage() {
		return idMessage;
	}

	public void setIdMessage(java.lang.Long idMessage) {
		this.idMessage = idMessage;
	}

	public java.util.Date getDateEvenement() {
		return dateEvenement;
	}

	public void setDateEvenement(java.util.Date dateEvenement) {
		this.dateEvenement = dateEvenement;
	}

	public java.lang.String getIdConducteur() {
		return idConducteur;
	}

	public void setIdConducteur(java.lang.String idConducteur) {
		this.idConducteur = idConducteur;
	}

	public java.lang.String getIdVehicule() {
		return idVehicule;
	}

	public void setIdVehicule(java.lang.String idVehicule) {
		this.idVehicule = idVehicule;
	}

	public String getCodeEvenementIec() {
		return codeEvenementIec;
	}

	public void setCodeEvenementIec(String codeEvenementIec) {
		this.codeEvenementIec = codeEvenementIec;
	}

	public String getTypeOperation() {
		return typeOperation;
	}

	public void setTypeOperation(String typeOperation) {
		this.typeOperation = typeOperation;
	}

	public Float getKilometre() {
		return kilometre;
	}

	public void setKilometre(Float kilometre) {
		this.kilometre = kilometre;
	}

	public Float getLongitude() {
		return longitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	public Float getLatitude() {
		return latitude;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public java.lang.String getCommentaires() {
		return commentaires;
	}

	public void setCommentaires(java.lang.String commentaires) {
		this.commentaires = commentaires;
	}

	public java.lang.String getCodeConformite() {
		return codeConformite;
	}

	public void setCodeConformite(java.lang.String codeConformite) {
		this.codeConformite = codeConformite;
	}

	public String getCommentairesConformite() {
		return commentairesConformite;
	}

	public void setCommentairesConformite(String commentairesConformite) {
		this.commentairesConformite = commentairesConformite;
	}

	public List<Emballage> getLstEmballages() {
		return lstEmballages;
	}

	/**
	 * Stores the caller's list without copying it, so later changes to that list show through this
	 * object.
	 */
	public void setLstEmballages(List<Emballage> lstEmballages) {
		this.lstEmballages = lstEmballages;
	}

	public List<Photo> getLstPhotos() {
		return lstPhotos;
	}

	public void setLstPhotos(List<Photo> lstPhotos) {
		this.lstPhotos = lstPhotos;
	}

	public List<RetourDetailMarchandise> getLstRetoursDetailMarchandise() {
		return lstRetoursDetailMarchandise;
	}

	public void setLstRetoursDetailMarchandise(List<RetourDetailMarchandise> lstRetoursDetailMarchandise) {
		this.lstRetoursDetailMarchandise = lstRetoursDetailMarchandise;
	}

	public List<Autre> getLstAutres() {
		return lstAutres;
	}

	public void setLstAutres(List<Autre> lstAutres) {
		this.lstAutres = lstAutres;
	}

	/**
	 * @return sequence
	 */
	public String getSequence() {
		return sequence;
	}

	/**
	 * @param sequence
	 *            sequence à définir
	 */
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return duree
	 */
	public String getDuree() {
		return duree;
	}

	/**
	 * @param duree
	 *            duree à définir
	 */
	public void setDuree(String duree) {
		this.duree = duree;
	}

	/**
	 * @return activite
	 */
	public String getActivite() {
		return activite;
	}

	/**
	 * @param activite
	 *            activite à définir
	 */
	public void setActivite(String activite) {
		this.activite = activite;
	}

	/**
	 * @return the lstDocuments
	 */
	public List<Document> getLstDocuments() {
		return lstDocuments;
	}

	/**
	 * @param lstDocuments
	 *            the lstDocuments to set
	 */
	public void setLstDocuments(List<Document> lstDocuments) {
		this.lstDocuments = lstDocuments;
	}

	@Override
	public String toString() {
		// The label FournisseurIEC prints nomFournisseurIEC and the label ETA prints
		// estimationTempsArrivee, so the labels do not always match the field names.
		return Utils.joinIfNotNull("EvenementIEC [idMessage=", idMessage, ", dateEvenement=", dateEvenement,
				", idConducteur=", idConducteur, ", idVehicule=", idVehicule, ", codeEvenementIec=", codeEvenementIec,
				", typeOperation=", typeOperation, ", kilometre=", kilometre, ", longitude=", longitude, ", latitude=",
				latitude, ", commentaires=", commentaires, ", codeConformite=", codeConformite,
				", commentairesConformite=", commentairesConformite, ", sequence=", sequence, ", duree=", duree,
				", activite=", activite, ", lstEmballages=", lstEmballages, ", lstPhotos=", lstPhotos,
				", lstRetoursDetailMarchandise=", lstRetoursDetailMarchandise, ", lstAutres=", lstAutres,
				", lstDocuments=", lstDocuments, ", numeroCommande=", numeroCommande, ", FournisseurIEC=",
				nomFournisseurIEC, ", ETA=", estimationTempsArrivee, "]");
	}

	@Override
	public EvenementIEC clone() {
		// Stays null if super.clone throws; the exception is then only logged and null is
		// returned, so callers cannot rely on a non-null copy.
		EvenementIEC evenementIec = null;
		try {
			// cloning of deep attributes here
			evenementIec = (EvenementIEC) super.clone();

			// A null list is skipped and stays null in the copy. A non-null list becomes a new
			// ArrayList sized to match, filled in order with clones, so a list of 3 Autre yields a
			// new list of 3 clones. A null element would throw NullPointerException at its clone
			// call.
			if (this.lstAutres != null) {
				List<Autre> lstAutreClone = new ArrayList<>(lstAutres.size());
				for (Autre autre : lstAutres) {
					lstAutreClone.add(autre.clone());
				}
				evenementIec.setLstAutres(lstAutreClone);
			}
			if (this.lstEmballages != null) {
				List<Emballage> lstEmballagesClone = new ArrayList<>(lstEmballages.size());
				for (Emballage emballage : lstEmballages) {
					lstEmballagesClone.add(emballage.clone());
				}
				evenementIec.setLstEmballages(lstEmballagesClone);
			}
			if (this.lstPhotos != null) {
				List<Photo> lstPhotoClone = new ArrayList<>(lstPhotos.size());
				for (Photo photo : lstPhotos) {
					lstPhotoClone.add(photo.clone());
				}
				evenementIec.setLstPhotos(lstPhotoClone);
			}
			// Each RetourDetailMarchandise clone is a field copy, which is enough because that
			// class holds only primitives, immutable wrappers and Strings.
			if (this.lstRetoursDetailMarchandise != null) {
				List<RetourDetailMarchandise> lstRetoursDetailMarchandiseClone = new ArrayList<>(
						lstRetoursDetailMarchandise.size());
				for (RetourDetailMarchandise retour : lstRetoursDetailMarchandise) {
					lstRetoursDetailMarchandiseClone.add(retour.clone());
				}
				evenementIec.setLstRetoursDetailMarchandise(lstRetoursDetailMarchandiseClone);
			}
			// Documents come from another package but are copied in the same way as the other
			// lists.
			if (this.lstDocuments != null) {
				List<Document> lstDocumentClone = new ArrayList<>(lstDocuments.size());
				for (Document doc : lstDocuments) {
					lstDocumentClone.add(doc.clone());
				}
				evenementIec.setLstDocuments(lstDocumentClone);
			}

		} catch (CloneNotSupportedException e) {
			LOG.error(e.getMessage(), e);
		}

		return evenementIec;
	}

	public String getNumeroCommande() {
		return numeroCommande;
	}

	public void setNumeroCommande(String numeroCommande) {
		this.numeroCommande = numeroCommande;
	}

	public String getCleComposee() {
		return cleComposee;
	}

	public void setCleComposee(String cleComposee) {
		this.cleComposee = cleComposee;
	}

	public Date getEstimationTempsArrivee() {
		return estimationTempsArrivee;
	}

	public void setEstimationTempsArrivee(Date estimationTempsArrivee) {
		this.estimationTempsArrivee = estimationTempsArrivee;
	}

	/**
	 * Same field as getEstimationTempsArrivee, so a value set through either pair is seen through
	 * the other.
	 */
	public Date getETA() {
		return estimationTempsArrivee;
	}

	public void setETA(Date eta) {
		this.estimationTempsArrivee = eta;
	}

	public Dematerialisation getDematerialisation() {
		return dematerialisation;
	}

	public void setDematerialisation(Dematerialisation dematerialisation) {
		this.dematerialisation = dematerialisation;
	}

}
