/*
 * Carries one loading or unloading step of a transport, marshalled by JAXB as the root element
 * "operation" with field access, so the fields rather than the getters decide the XML content. It
 * holds the company, agency and service codes, the transport, segment and OT numbers, the planned
 * date, the place, the driver, tractor and trailer, the linked order and an anomaly list. Most
 * string setters pass their input through Utils.cleanValue before storing it. Some getters derive
 * values instead of returning a field: a language-dependent label for the operation type, three
 * date renderings, and two functional keys built on first read and then cached.
 */
package com.zentanix.iec.pojo.emission;

import com.zentanix.iec.spring.ApplicationContextHolder;
import com.zentanix.iec.utils.ConstantMwIec;
import com.zentanix.iec.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class Operation.
 *
 */
@XmlRootElement(name = "operation")
@XmlAccessorType(XmlAccessType.FIELD)
public class Operation {



	/**
	 * Starts at -1 until a value is set; because access is by field, JAXB reads and writes this
	 * value directly.
	 */
	private long idIecEmission = -1;
	public long getIdIecEmission() {
		return idIecEmission;
	}
	public void setIdIecEmission(long idIecEmission) {
		this.idIecEmission = idIecEmission;
	}


	/*
	 * Code societe
	 */
	private String societe = "";

	/*
	 * code agence
	 */
	private String agence = "";

	/*
	 * Code service
	 */
	private String service = "";


	/**
	 * Mapped explicitly to the "infoSocAge" element and left null until set.
	 */
	@XmlElement(name = "infoSocAge", type = InfoSocAge.class)
	private InfoSocAge infoSocAge = null;

	/*
	 * Voyage madre : numéro de transport	 utilisé comme clé libre identifiant le voyage
	 */
	private int numeroTransport = -1;


	/*
	 * Numéro de segment
	 */
	private int numeroSegment = -1;


	/*
	 * Numéro d’OT 	compris entre 1 et 9999 : utilisé comme clé libre OT
	 */
	private int numeroOT = -1;

	/*
	 * Code client de la commande
	 */
	private String customerCode = "";


	/*
	 * ID Partner MAP
	 */
	private String shipmentId = "";

	/*
	 *  Numéro de mouvement
	 */
	private int handlingUnit = -1;

	/*
	 * Nb de segments d'un voyage, pour travail interco
	 */
	private int nbSegments = 1;

	/*
	 * Nb de regroupements
	 */
	private int nbRegroupements = 1;

	/*
	 * Type Operation 	CH ou DE
	 */
	private String typeOperation = "";


	/*
	 * Voyage international
	 */
	private boolean voyageInterco = false;


	/*
	 * Date prévisionnelle de chargement ou décharchement
	 */
	private Date dateOperation = null;


	/*
	 * Nom du site (ou bien le nom seulement pour SEP)
	 */
	@XmlElement(name = "adresseOperation", type = Adresse.class)
	private Adresse adresseOperation;



	/*
	 * Conducteur(ou bien le nom seulement pour SEP)
	 */
	@XmlElement(name = "conducteur", type = Conducteur.class)
	private Conducteur conducteur;


	/*
	 * Tracteur
	 */
	@XmlElement(name = "tracteur", type = Vehicule.class)
	private Vehicule tracteur;


	/*
	 * Remorque
	 */
	@XmlElement(name = "remorque", type = Vehicule.class)
	private Vehicule remorque;

	/*
	 *  Code partenaire destinataire (envoyeur si HS ou ST)
	 */
	private String idPartenaire = "";

	/*
	 * Nom du partenaire destinataire (ou bien le nom seulement pour HS ou ST)
	 */
	private String nomPartenaire = "";

	/*
	 * Nom de l'exploitant engageant la facturation
	 */
	private String nomExploitant = "";

	/*
	 * Kilomètre theorique point à point par segment
	 */
	private String kilometreSegment = "";


	/**
	 * Boxed Double, so latitude and longitude can stay null when no position is known; both start
	 * null.
	 */
	private Double latitude;

	private Double longitude;



	/*
	 * Commande
	 */
	@XmlElement(name = "commande", type = Commande.class)
	private Commande commande;


	/*
	 * Liste d'anomalies
	 */
	private List<Anomalie> listAnomalies;


	/*
	 * Code langue des libellés (FR par défaut)
	 */
	private String codeLangue;


	/**
	 * Null means "not built yet": the getter builds the value from societe, agence and numeroOT on
	 * first call and keeps it.
	 */
	private String cleFonctionnelCommande;

	/**
	 * Same lazy rule as the order key, but the getter builds it from numeroTransport.
	 */
	private String cleFonctionnelTransport;

	private String idDemat;

	private String bmNumber;

	public String getSociete() {
		return societe;
	}

	public void setSociete(String societe) {
		this.societe = Utils.cleanValue(societe);
	}

	public String getAgence() {
		return agence;
	}

	public void setAgence(String agence) {
		this.agence = Utils.cleanValue(agence);
	}


	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = Utils.cleanValue(service);
	}


	public int getNumeroTransport() {
		return numeroTransport;
	}

	public void setNumeroTransport(int numeroTransport) {
		this.numeroTransport = numeroTransport;
	}

	public int getNumeroSegment() {
		return numeroSegment;
	}

	public void setNumeroSegment(int numeroSegment) {
		this.numeroSegment = numeroSegment;
	}

	public int getNumeroOT() {
		return numeroOT;
	}

	public void setNumeroOT(int numeroOT) {
		this.numeroOT = numeroOT;
	}

	public String getTypeOperation() {
		return typeOperation;
	}

	public void setTypeOperation(String typeOperation) {
		this.typeOperation = Utils.cleanValue(typeOperation);
	}

	/**
	 * Picks codeLangue, or ConstantMwIec.CODE_LANGUE_DEFAULT when that is blank, and turns it into
	 * a lower-cased Locale. It then looks up the key "mwiec.type.operation." plus the type code.
	 * For example, type "CH" with language "FR" looks up "mwiec.type.operation.CH" in locale "fr".
	 * It returns null only when typeOperation is null.
	 */
	public String getLabelTypeOperation() {

		String langue = getCodeLangue();

		if (StringUtils.isBlank(getCodeLangue())) {
			langue = ConstantMwIec.CODE_LANGUE_DEFAULT;
		}

		if (getTypeOperation() != null) {

			// Spring's getMessage(code, args, defaultMessage, locale) returns the raw type code as
			// the default, so a missing translation shows the code itself.
			return ApplicationContextHolder.getContext().getMessage("mwiec.type.operation." + getTypeOperation(), null, getTypeOperation(), new Locale(langue.toLowerCase()));
		}
		return null;
	}

	public boolean isVoyageInterco() {
		return voyageInterco;
	}

	public void setVoyageInterco(boolean voyageInterco) {
		this.voyageInterco = voyageInterco;
	}


	public Date getDateOperation() {
		return dateOperation;
	}

	public void setDateOperation(Date dateOperation) {
		this.dateOperation = dateOperation;
	}


	/**
	 * Renders the date only as dd/MM/yyyy in the JVM default time zone, or returns null when no
	 * date is set. A new SimpleDateFormat is made on each call because that class is not
	 * thread-safe.
	 */
	public String getDateOperationFormat() {

		if (this.dateOperation != null) {

			SimpleDateFormat formatter  = new SimpleDateFormat("dd/MM/yyyy");

			return formatter.format( this.dateOperation);
		}
		return null;
	}

	public String getDateOperationFormatTT() {

		if (this.dateOperation != null) {

			// The 'Z' is only literal text, so the time zone set on the next line is what makes
			// the printed digits really UTC. Without it, default-zone time would be printed with a
			// Z suffix.
			SimpleDateFormat formatter  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			return formatter.format(this.dateOperation);
		}
		return null;
	}


	/**
	 * Gives the 24-hour time as HH:mm in the JVM default time zone, not UTC, so it can differ from
	 * the hour in getDateOperationFormatTT.
	 */
	public String getHeureOperationFormat() {
		if (this.dateOperation != null) {

			SimpleDateFormat formatter  = new SimpleDateFormat("HH:mm");
			return formatter.format( this.dateOperation);
		}

		return null;
	}


	public Adresse getAdresseOperation() {
		return adresseOperation;
	}

	public void setAdresseOperation(Adresse adresseOperation) {
		this.adresseOperation = adresseOperation;
	}

	public Conducteur getConducteur() {
		return conducteur;
	}

	public void setConducteur(Conducteur conducteur) {
		this.conducteur = conducteur;
	}


	public Vehicule getTracteur() {
		return tracteur;
	}

	public void setTracteur(Vehicule tracteur) {
		this.tracteur = tracteur;
	}


	public Vehicule getRemorque() {
		return remorque;
	}

	public void setRemorque(Vehicule remorque) {
		this.remorque = remorque;
	}


	public String getIdPartenaire() {
		return idPartenaire;
	}

	public void setIdPartenaire(String idPartenaire) {
		this.idPartenaire = idPartenaire;
	}

	public String getNomPartenaire() {
		return nomPartenaire;
	}

	public void setNomPartenaire(String nomPartenaire) {
		this.nomPartenaire = Utils.cleanValue(nomPartenaire);
	}

	public String getNomExploitant() {
		return nomExploitant;
	}

	public void setNomExploitant(String nomExploitant) {
		this.nomExploitant = Utils.cleanValue(nomExploitant);
	}


	public String getKilometreSegment() {
		return kilometreSegment;
	}

	public void setKilometreSegment(String kilometreSegment) {
		this.kilometreSegment = Utils.cleanValue(kilometreSegment);
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = Utils.cleanValue(customerCode);
	}


	public String getShipmentId() {
		return shipmentId;
	}

	public void setShipmentId(String shipmentId) {
		this.shipmentId = Utils.cleanValue(shipmentId);
	}


	public int getHandlingUnit() {
		return handlingUnit;
	}

	public void setHandlingUnit(int handlingUnit) {
		this.handlingUnit = handlingUnit;
	}

	public Commande getCommande() {
		return commande;
	}

	public void setCommande(Commande commande) {
		this.commande = commande;
	}

	public int getNbSegments() {
		return nbSegments;
	}

	public void setNbSegments(int nbSegments) {
		this.nbSegments = nbSegments;
	}

	public List<Anomalie> getListAnomalies() {
		return listAnomalies;
	}

	public void setListAnomalies(List<Anomalie> listAnomalies) {
		this.listAnomalies = listAnomalies;
	}

	public String getCodeLangue() {
		return codeLangue;
	}

	public void setCodeLangue(String codeLangue) {
		this.codeLangue = codeLangue;
	}

	public int getNbRegroupements() {
		return nbRegroupements;
	}

	public void setNbRegroupements(int nbRegroupements) {
		this.nbRegroupements = nbRegroupements;
	}


	/**
	 * Built once: societe + agence + numeroOT left-padded with zeros to 10 characters. For
	 * example, "S1", "A2" and 42 give "S1A20000000042". The unset value -1 gives "00000000-1".
	 * Because the result is cached, a later change to societe, agence or numeroOT is not reflected
	 * until the key is set back to null.
	 */
	public String getCleFonctionnelCommande() {

		if (cleFonctionnelCommande == null) {
			cleFonctionnelCommande = getSociete() + getAgence() + StringUtils.leftPad(Integer.toString(getNumeroOT()), 10, "0");
		}
		return cleFonctionnelCommande;
	}

	/**
	 * Overrides the derived key. Passing null makes the next getter call rebuild it from the
	 * current fields.
	 */
	public void setCleFonctionnelCommande(String cleFonctionnelCommande) {
		this.cleFonctionnelCommande = cleFonctionnelCommande;
	}


	/**
	 * Same construction as the order key but with numeroTransport. For example, "S1", "A2" and 7
	 * give "S1A20000000007".
	 */
	public String getCleFonctionnelTransport() {

		if (cleFonctionnelTransport == null) {
			cleFonctionnelTransport = getSociete() + getAgence() + StringUtils.leftPad(Integer.toString(getNumeroTransport()), 10, "0");
		}
		return cleFonctionnelTransport;
	}

	public void setCleFonctionnelTransport(String cleFonctionnelTransport) {
		this.cleFonctionnelTransport = cleFonctionnelTransport;
	}


	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}


	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}


	public InfoSocAge getInfoSocAge() {
		return infoSocAge;
	}

	public void setInfoSocAge(InfoSocAge infoSocAge) {
		this.infoSocAge = infoSocAge;
	}


	public String getIdDemat() {
		return idDemat;
	}

	public void setIdDemat(String idDemat) {
		this.idDemat = idDemat;
	}


	public String getBmNumber() {
		return bmNumber;
	}

	public void setBmNumber(String bmNumber) {
		this.bmNumber = bmNumber;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Starts with a newline and lists only the identifying fields, one per line, for log
		// output. Place, vehicles, order and anomalies are left out.
		String retour = "\n";

		retour += "Societe [" + getSociete() + "] \n";
		retour += "Agence [" + getAgence() + "] \n";
		retour += "Service [" + getService() + "] \n";
		retour += "Voyage [" + getNumeroTransport() + "] \n";
		retour += "Segment [" + getNumeroSegment() + "] \n";
		retour += "OT [" + getNumeroOT() + "] \n";
		retour += "Operation [" + getTypeOperation() + "] \n";



		return retour;
	}



}
