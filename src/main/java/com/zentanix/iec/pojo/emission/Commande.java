package com.zentanix.iec.pojo.emission;

import com.zentanix.iec.utils.ConstantMwIec;
import com.zentanix.iec.utils.Utils;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

/**
 * JAXB binds the fields, not the accessors, so unmarshalled values skip the cleaning and
 * upper-casing the setters apply.
 */
@XmlRootElement(name = "Commande")
@XmlAccessorType(XmlAccessType.FIELD)
public class Commande {
	
	private InfosCommande infosCommandeSource;
	private InfosCommande infosCommandeCible;
	private boolean indicateurRendezVous = false;
	private Date dateRendezVous;
	/**
	 * Defaults to "J"; the setter keeps the value upper-case, so compare against upper-case codes.
	 */
	private String typeRendezVous=ConstantMwIec.TYPE_RENDEZ_VOUS_JOURNEE;
	/**
	 * Boxed Boolean, so null (not given) is a third state apart from true and false.
	 */
	private Boolean rendezVousObligatoire;
	private Boolean rendezVousValide;
	private boolean indicateurPortDu=false;
	private float portDu=0F;
	/**
	 * The arrays and lists are held by reference and start null, not empty; callers must
	 * null-check before looping.
	 */
	private String[] listePointsStop;
	private Marchandise marchandise;
	private boolean indicateurCMR = false;
	private String numeroCMR = "";
	private boolean indicateurBE = false;
	private String numeroBE = "";
	private boolean indicateurBL= false;
	private String numeroBL = "";
	private boolean indicateurDocDivers= false;
	private String numeroDocDivers="";
	private String[] consignes;
	private String commentaire = "";
	private String typeCommande="";
	private String secteurActiviteEDI="";
	private String nomPartenaireReceptionnaire="";
	private String refReceptionnaire="";
	private String nomPartenaireExpediteur="";
	private String refExpediteur="";
	private String typePrestation="";
	private String organisationAchat="";
	private String canalDistribution="";
	private String optionOperation="";
	private List<Marchandise> listDetailMarchandise;
	private List<RegroupementCommande> listRegroupementCommande;
	
	/**
	 * @return the infosCommandeSource
	 */
	public InfosCommande getInfosCommandeSource() {
		return infosCommandeSource;
	}
	/**
	 * @param infosCommandeSource the infosCommandeSource to set
	 */
	public void setInfosCommandeSource(InfosCommande infosCommandeSource) {
		this.infosCommandeSource = infosCommandeSource;
	}
	/**
	 * @return the infosCommandeCible
	 */
	public InfosCommande getInfosCommandeCible() {
		return infosCommandeCible;
	}
	/**
	 * @param infosCommandeCible the infosCommandeCible to set
	 */
	public void setInfosCommandeCible(InfosCommande infosCommandeCible) {
		this.infosCommandeCible = infosCommandeCible;
	}
	/**
	 * @return the indicateurRendezVous
	 */
	public boolean isIndicateurRendezVous() {
		return indicateurRendezVous;
	}
	/**
	 * @param indicateurRendezVous the indicateurRendezVous to set
	 */
	public void setIndicateurRendezVous(boolean indicateurRendezVous) {
		this.indicateurRendezVous = indicateurRendezVous;
	}
	/**
	 * @return the dateRendezVous
	 */
	public Date getDateRendezVous() {
		return dateRendezVous;
	}
	/**
	 * @param dateRendezVous the dateRendezVous to set
	 */
	public void setDateRendezVous(Date dateRendezVous) {
		this.dateRendezVous = dateRendezVous;
	}
	/**
	 * @return the typeRendezVous
	 */
	public String getTypeRendezVous() {
		return typeRendezVous;
	}
	/**
	 * @param typeRendezVous the typeRendezVous to set
	 */
	public void setTypeRendezVous(String typeRendezVous) {
		// Cleans, then trims with null becoming "", then upper-cases; for example " j " becomes
		// "J", and a null input gives "" rather than the "J" default.
		this.typeRendezVous = StringUtils.trimToEmpty(Utils.cleanValue(typeRendezVous)).toUpperCase();
	}
	/**
	 * @return the rendezVousObligatoire
	 */
	public Boolean getRendezVousObligatoire() {
		return rendezVousObligatoire;
	}
	/**
	 * @param rendezVousObligatoire the rendezVousObligatoire to set
	 */
	public void setRendezVousObligatoire(Boolean rendezVousObligatoire) {
		this.rendezVousObligatoire = rendezVousObligatoire;
	}
	/**
	 * @return the rendezVousValide
	 */
	public Boolean getRendezVousValide() {
		return rendezVousValide;
	}
	/**
	 * @param rendezVousValide the rendezVousValide to set
	 */
	public void setRendezVousValide(Boolean rendezVousValide) {
		this.rendezVousValide = rendezVousValide;
	}
	/**
	 * @return the indicateurPortDu
	 */
	public boolean isIndicateurPortDu() {
		return indicateurPortDu;
	}
	/**
	 * @param indicateurPortDu the indicateurPortDu to set
	 */
	public void setIndicateurPortDu(boolean indicateurPortDu) {
		this.indicateurPortDu = indicateurPortDu;
	}
	/**
	 * @return the portDu
	 */
	public float getPortDu() {
		return portDu;
	}
	/**
	 * @param portDu the portDu to set
	 */
	public void setPortDu(float portDu) {
		this.portDu = portDu;
	}
	/**
	 * @return the listePointsStop
	 */
	public String[] getListePointsStop() {
		return listePointsStop;
	}
	/**
	 * @param listePointsStop the listePointsStop to set
	 */
	public void setListePointsStop(String[] listePointsStop) {
		// The array is stored as given, so later changes made by the caller show up here.
		this.listePointsStop = listePointsStop;
	}
	/**
	 * @return the marchandise
	 */
	public Marchandise getMarchandise() {
		return marchandise;
	}
	/**
	 * @param marchandise the marchandise to set
	 */
	public void setMarchandise(Marchandise marchandise) {
		this.marchandise = marchandise;
	}
	/**
	 * @return the indicateurCMR
	 */
	public boolean isIndicateurCMR() {
		return indicateurCMR;
	}
	/**
	 * @param indicateurCMR the indicateurCMR to set
	 */
	public void setIndicateurCMR(boolean indicateurCMR) {
		this.indicateurCMR = indicateurCMR;
	}
	/**
	 * @return the numeroCMR
	 */
	public String getNumeroCMR() {
		return numeroCMR;
	}
	/**
	 * @param numeroCMR the numeroCMR to set
	 */
	public void setNumeroCMR(String numeroCMR) {
		// Document numbers go through Utils.cleanValue, but the matching indicator flags are set
		// separately and are not kept in step with them.
		this.numeroCMR = Utils.cleanValue(numeroCMR);
	}
	/**
	 * @return the indicateurBE
	 */
	public boolean isIndicateurBE() {
		return indicateurBE;
	}
	/**
	 * @param indicateurBE the indicateurBE to set
	 */
	public void setIndicateurBE(boolean indicateurBE) {
		this.indicateurBE = indicateurBE;
	}
	/**
	 * @return the numeroBE
	 */
	public String getNumeroBE() {
		return numeroBE;
	}
	/**
	 * @param numeroBE the numeroBE to set
	 */
	public void setNumeroBE(String numeroBE) {
		this.numeroBE = Utils.cleanValue(numeroBE);
	}
	/**
	 * @return the indicateurBL
	 */
	public boolean isIndicateurBL() {
		return indicateurBL;
	}
	/**
	 * @param indicateurBL the indicateurBL to set
	 */
	public void setIndicateurBL(boolean indicateurBL) {
		this.indicateurBL = indicateurBL;
	}
	/**
	 * @return the numeroBL
	 */
	public String getNumeroBL() {
		return numeroBL;
	}
	/**
	 * @param numeroBL the numeroBL to set
	 */
	public void setNumeroBL(String numeroBL) {
		this.numeroBL = Utils.cleanValue(numeroBL);
	}
	/**
	 * @return the indicateurDocDivers
	 */
	public boolean isIndicateurDocDivers() {
		return indicateurDocDivers;
	}
	/**
	 * @param indicateurDocDivers the indicateurDocDivers to set
	 */
	public void setIndicateurDocDivers(boolean indicateurDocDivers) {
		this.indicateurDocDivers = indicateurDocDivers;
	}
	/**
	 * @return the numeroDocDivers
	 */
	public String getNumeroDocDivers() {
		return numeroDocDivers;
	}
	/**
	 * @param numeroDocDivers the numeroDocDivers to set
	 */
	public void setNumeroDocDivers(String numeroDocDivers) {
		this.numeroDocDivers = Utils.cleanValue(numeroDocDivers);
	}
	/**
	 * @return the consignes
	 */
	public String[] getConsignes() {
		return consignes;
	}
	/**
	 * @param consignes the consignes to set
	 */
	public void setConsignes(String[] consignes) {
		this.consignes = consignes;
	}
	/**
	 * @return the commentaire
	 */
	public String getCommentaire() {
		return commentaire;
	}
	/**
	 * @param commentaire the commentaire to set
	 */
	public void setCommentaire(String commentaire) {
		this.commentaire = Utils.cleanValue(commentaire);
	}
	/**
	 * @return the typeCommande
	 */
	public String getTypeCommande() {
		return typeCommande;
	}
	/**
	 * @param typeCommande the typeCommande to set
	 */
	public void setTypeCommande(String typeCommande) {
		this.typeCommande = Utils.cleanValue(typeCommande);
	}
	/**
	 * @return the secteurActiviteEDI
	 */
	public String getSecteurActiviteEDI() {
		return secteurActiviteEDI;
	}
	/**
	 * @param secteurActiviteEDI the secteurActiviteEDI to set
	 */
	public void setSecteurActiviteEDI(String secteurActiviteEDI) {
		this.secteurActiviteEDI = Utils.cleanValue(secteurActiviteEDI);
	}
	/**
	 * @return the nomPartenaireReceptionnaire
	 */
	public String getNomPartenaireReceptionnaire() {
		return nomPartenaireReceptionnaire;
	}
	/**
	 * @param nomPartenaireReceptionnaire the nomPartenaireReceptionnaire to set
	 */
	public void setNomPartenaireReceptionnaire(String nomPartenaireReceptionnaire) {
		this.nomPartenaireReceptionnaire = Utils.cleanValue(nomPartenaireReceptionnaire);
	}
	/**
	 * @return the refReceptionnaire
	 */
	public String getRefReceptionnaire() {
		return refReceptionnaire;
	}
	/**
	 * @param refReceptionnaire the refReceptionnaire to set
	 */
	public void setRefReceptionnaire(String refReceptionnaire) {
		this.refReceptionnaire = Utils.cleanValue(refReceptionnaire);
	}
	/**
	 * @return the nomPartenaireExpediteur
	 */
	public String getNomPartenaireExpediteur() {
		return nomPartenaireExpediteur;
	}
	/**
	 * @param nomPartenaireExpediteur the nomPartenaireExpediteur to set
	 */
	public void setNomPartenaireExpediteur(String nomPartenaireExpediteur) {
		this.nomPartenaireExpediteur = Utils.cleanValue(nomPartenaireExpediteur);
	}
	/**
	 * @return the refExpediteur
	 */
	public String getRefExpediteur() {
		return refExpediteur;
	}
	/**
	 * @param refExpediteur the refExpediteur to set
	 */
	public void setRefExpediteur(String refExpediteur) {
		this.refExpediteur = Utils.cleanValue(refExpediteur);
	}
	/**
	 * @return the typePrestation
	 */
	public String getTypePrestation() {
		return typePrestation;
	}
	/**
	 * @param typePrestation the typePrestation to set
	 */
	public void setTypePrestation(String typePrestation) {
		this.typePrestation = Utils.cleanValue(typePrestation);
	}
	/**
	 * @return the organisationAchat
	 */
	public String getOrganisationAchat() {
		return organisationAchat;
	}
	/**
	 * @param organisationAchat the organisationAchat to set
	 */
	public void setOrganisationAchat(String organisationAchat) {
		this.organisationAchat = Utils.cleanValue(organisationAchat);
	}
	/**
	 * @return the canalDistribution
	 */
	public String getCanalDistribution() {
		return canalDistribution;
	}
	/**
	 * @param canalDistribution the canalDistribution to set
	 */
	public void setCanalDistribution(String canalDistribution) {
		this.canalDistribution = Utils.cleanValue(canalDistribution);
	}
	/**
	 * @return the optionOperation
	 */
	public String getOptionOperation() {
		return optionOperation;
	}
	/**
	 * @param optionOperation the optionOperation to set
	 */
	public void setOptionOperation(String optionOperation) {
		this.optionOperation = Utils.cleanValue(optionOperation);
	}
	/**
	 * @return the listDetailMarchandise
	 */
	public List<Marchandise> getListDetailMarchandise() {
		return listDetailMarchandise;
	}
	/**
	 * @param listDetailMarchandise the listDetailMarchandise to set
	 */
	public void setListDetailMarchandise(List<Marchandise> listDetailMarchandise) {
		this.listDetailMarchandise = listDetailMarchandise;
	}
	/**
	 * @return the listRegroupementCommande
	 */
	public List<RegroupementCommande> getListRegroupementCommande() {
		return listRegroupementCommande;
	}
	/**
	 * @param listRegroupementCommande the listRegroupementCommande to set
	 */
	public void setListRegroupementCommande(List<RegroupementCommande> listRegroupementCommande) {
		this.listRegroupementCommande = listRegroupementCommande;
	}
}
