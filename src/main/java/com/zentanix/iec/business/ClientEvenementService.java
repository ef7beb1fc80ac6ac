/*
 * Decides, for an incoming IEC event together with its send request and operation, whether that
 * event must be passed back to a client, and records it when it must. Each check trims the
 * request, event and order fields and asks ClientEvenementDao whether a rule matches for one
 * TypeRetourClient: EDI, GPS_BEGIN or GPS_END. An EDI match inserts one event row, built mostly
 * from the source order details (falling back to the target order), plus two optional numeric
 * extras read from the event's free question/answer list. A GPS_BEGIN match stores client and
 * vehicle details and adds the vehicle to the position-redirection list through
 * RedirectionGpsDaoSql; a GPS_END match deletes by company, agency, transport and OT number. Two
 * further methods only read redirection entries back, by driver or by vehicle.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.ClientEvenementDao;
import com.zentanix.iec.dao.sql.RedirectionGpsDaoSql;
import com.zentanix.iec.pojo.ClientEdi;
import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.pojo.TypeRetourClient;
import com.zentanix.iec.pojo.emission.Commande;
import com.zentanix.iec.pojo.emission.InfosCommande;
import com.zentanix.iec.pojo.emission.Operation;
import com.zentanix.iec.pojo.reception.Autre;
import com.zentanix.iec.pojo.reception.EvenementIEC;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class ClientEvenementService {
	private static final Logger LOG = LoggerFactory.getLogger(ClientEvenementService.class);
	/**
	 * Status value written with every inserted EDI event row, passed as-is to insertEvenement.
	 */
	private static final String EVENEMENT_NON_TRAITE = "N";

	/**
	 * Question codes matched against Autre.getQuestion in getAutresInfos; they are also the keys
	 * of the map that method returns.
	 */
	private static final String NB_DECOUCHE_VALUE = "NB_DECOUCHE";
	private static final String VOL_RESTANT_VALUE = "VOL_RESTANT";

	/**
	 * Used both for the rule lookup in isRetourClient and for the EDI event insert.
	 */
	@Autowired
	private ClientEvenementDao clientEvenementDao;

	/**
	 * Backs the GPS start/end registration and the two read-only lookups by driver or vehicle.
	 */
	@Autowired
	private RedirectionGpsDaoSql redirectionGpsDao;

	/**
	 * The three wrappers only fix the TypeRetourClient; all matching logic lives in
	 * isRetourClient.
	 */
	public boolean isRetourClientEvenementEdi(EvenementIEC evenementMwIec, DemandeEnvoi demande, Operation operation) throws TechnicalException {
		return isRetourClient(evenementMwIec, demande, operation, TypeRetourClient.EDI);
	}

	public boolean isRetourClientGpsBegin(EvenementIEC evenementMwIec, DemandeEnvoi demande, Operation operation) throws TechnicalException {
		return isRetourClient(evenementMwIec, demande, operation, TypeRetourClient.GPS_BEGIN);
	}

	public boolean isRetourClientGpsEnd(EvenementIEC evenementMwIec, DemandeEnvoi demande, Operation operation) throws TechnicalException {
		return isRetourClient(evenementMwIec, demande, operation, TypeRetourClient.GPS_END);
	}
	
	/**
	 * Returns false without touching the DAO when any of the three arguments is null; otherwise
	 * the DAO decides. Every string passed to the DAO has been trimmed to "" when absent, so the
	 * DAO never receives null for them. Any exception, including a TechnicalException thrown by
	 * the DAO, is wrapped in a new TechnicalException.
	 */
	public boolean isRetourClient(EvenementIEC evenementIec, DemandeEnvoi demande, Operation operation, TypeRetourClient typeRetourClient)
			throws TechnicalException {
		if ((evenementIec != null) && (demande != null) && (operation != null)) {

			try {
				String societe = StringUtils.trimToEmpty(demande.getSociete());// Demande.Societe
																				// trim
																				// /
																				// strip
																				// =
																				// ""
																				// si
																				// =
																				// null
				String agence = StringUtils.trimToEmpty(demande.getAgence());// Demande.Agence
																				// trim
																				// /
																				// strip
																				// =
																				// ""
																				// si
																				// =
																				// null
				String service = StringUtils.trimToEmpty(demande.getService());// Demande.Service
																				// trim
																				// /
																				// strip
																				// =
																				// ""
																				// si
																				// =
																				// null
				String donneurOrdre = StringUtils.trimToEmpty(demande.getDonneurOrdre());// Demande.DonneurOrdre
																							// trim
																							// /
																							// strip
																							// =
																							// ""
																							// si
																							// =
																							// null
				String codeEvenementIec = StringUtils.trimToEmpty(evenementIec.getCodeEvenementIec());// Evenement.CodeEvenementIec
																										// trim
																										// /
																										// strip
																										// =
																										// ""
																										// si
																										// =
																										// null
				String typeOperation = StringUtils.trimToEmpty(evenementIec.getTypeOperation());// Evenement.TypeOperation
																								// trim
																								// /
																								// strip
																								// =
																								// ""
																								// si
																								// =
																								// null
				String canalDistribution = null;
				String partenaire = null;
				String typeCommande = null;
				// The order type prefers the source order and falls back to the target one, but
				// the partner comes only from the target. Example: source type "ZX" with target
				// address "A1" gives typeCommande "ZX" and partenaire "A1"; with no target,
				// partenaire ends as "".
				if ((operation != null) && (operation.getCommande() != null)) {
					canalDistribution = operation.getCommande().getCanalDistribution();
					if (operation.getCommande().getInfosCommandeSource() != null) {
						typeCommande = operation.getCommande().getInfosCommandeSource().getTypeCommandeSAP();
					} else if (operation.getCommande().getInfosCommandeCible() != null) {
						typeCommande = operation.getCommande().getInfosCommandeCible().getTypeCommandeSAP();
					}

					if (operation.getCommande().getInfosCommandeCible() != null) {
						partenaire = operation.getCommande().getInfosCommandeCible().getAdresseActivite();
					}
				}
				// Trimming happens after the branch, so an operation without an order still yields
				// "" for all three values.
				partenaire = StringUtils.trimToEmpty(partenaire); // Operation.Commande.InfosCommandeCible.AdresseActivite trim / strip = "" si = null
				typeCommande = StringUtils.trimToEmpty(typeCommande); // Operation.Commande.(Source/Cible).TypeCommandeSAP trim / strip = ""
																		// si = null
				canalDistribution = StringUtils.trimToEmpty(canalDistribution); // Operation.Commande.CanalDistribution trim / strip
																				// = "" si = null

				return clientEvenementDao.isClientReturn(societe, agence, service, donneurOrdre, codeEvenementIec, typeOperation, partenaire,
						typeCommande, canalDistribution, typeRetourClient);
			} catch (Exception e) {
				throw new TechnicalException("Erreur de reception client", e);
			}

		}

		return false;
	}

	/**
	 * Does nothing when an argument is null or when no EDI rule matches; in that case no row is
	 * inserted and nothing is thrown.
	 */
	public void retourClientEvenementEdi(EvenementIEC evenementIec, DemandeEnvoi demande, Operation operation) throws TechnicalException {
		if ((evenementIec != null) && (demande != null) && (operation != null)) {

			try {

				if (isRetourClientEvenementEdi(evenementIec, demande, operation)) {

					// Recuperation des autres infos (if possible)
					Map<String, String> autresInfo = this.getAutresInfos(evenementIec);
					// A malformed night count is logged and left null, and the insert still goes
					// ahead. Example: "2" gives 2, while "2.5" fails to parse and stays null. A
					// key present with a null value also ends up here, because
					// Integer.valueOf(null) throws NumberFormatException.
					Integer nbDecouche = null;
					try {
						if (autresInfo.containsKey(NB_DECOUCHE_VALUE)) {
							nbDecouche = Integer.valueOf(autresInfo.get(NB_DECOUCHE_VALUE));
						}
					} catch (NumberFormatException ex) {
						LOG.error("Conversion nombre de découche to integer exception: " +autresInfo.get(NB_DECOUCHE_VALUE));
					}

					// The explicit null check is needed because Double.valueOf(null) throws
					// NullPointerException rather than NumberFormatException, and this catch would
					// not stop it.
					Double volumeRestant = null;
					try {
						if (autresInfo.get(VOL_RESTANT_VALUE) != null) {
							volumeRestant = Double.valueOf(autresInfo.get(VOL_RESTANT_VALUE));
						}
					} catch (NumberFormatException ex) {
						LOG.error("Conversion volume to double exception: " +autresInfo.get(VOL_RESTANT_VALUE));
					}

					// The argument order must follow the DAO signature exactly. The order fields
					// come from getInfoCommande, so the source order wins over the target. Company
					// and agency are taken from the operation itself here, whereas the GPS start
					// path prefers the source order's values.
					clientEvenementDao.insertEvenement(
							this.getCodeRegEdi(operation),  // Operation.Commande.(Source/Cible).InfosCommande.CodeRegroupementEDI
							evenementIec.getCodeEvenementIec(), // Evenement.CodeEvenementIec
							evenementIec.getTypeOperation(), // Evenement.TypeOperation
							evenementIec.getDateEvenement(), // Evenement.DateEvenement
							this.getNumCmdSap(operation), // Operation.Commande.(Source/Cible).InfosCommande.NumeroCommandeSAP
							this.getLatitude(evenementIec), // Evenement.Latitude
							this.getLongitude(evenementIec), // Evenement.Longitude
							this.getSeqFournisseur(evenementIec), // Evenement.Sequence
							this.getKilometre(evenementIec), // Evenement.Kilometre
							this.getNumPosteSap(operation), // Operation.Commande.(Source/Cible).InfosCommande.PosteCommandeSAP
							this.getRefPosteSap(operation), // Operation.Commande.(Source/Cible).InfosCommande.ReferencePosteSAP
							this.getRefCmdSap(operation), // Operation.Commande.(Source/Cible).InfosCommande.ReferenceCommandeSAP
							operation.getSociete(), // Operation.Societe
							operation.getAgence(), // Operation.Agence
							this.getActivite(operation), // Operation.Commande.(Source/Cible).InfosCommande.AdresseActivite
							this.getDonneurOrdre(operation), // Operation.Commande.(Source/Cible).InfosCommande.CodeDonneurOrdre
							nbDecouche, // Evenement.LstAutres.NB_DECOUCHE
							volumeRestant, // Evenement.LstAutres.VOL_RESTANT
							EVENEMENT_NON_TRAITE, this.getNomPartenaireReceptionnaire(operation), this.getNomPartenaireExpediteur(operation),
							this.getRefVenteFou(operation), this.getConsignes(operation), evenementIec.getETA());
				}

			} catch (Exception e) {
				// Any failure, including one in the rule check, is logged and rethrown wrapped, so
				// the caller sees a single exception type.
				LOG.error("Erreur enregistrement de l\'evenement client", e);
				throw new TechnicalException("Erreur enregistrement de l\'evenement client", e);
			}
		}
	}

	/**
	 * Returns null when the operation or its order is missing; it is passed straight into the EDI
	 * insert.
	 */
	private String getNomPartenaireReceptionnaire(Operation operation) {
		Commande commande = (operation != null) ? operation.getCommande() : null;

		if (commande != null) {
			return commande.getNomPartenaireReceptionnaire();
		} else {
			return null;
		}
	}

	private String getNomPartenaireExpediteur(Operation operation) {
		Commande commande = (operation != null) ? operation.getCommande() : null;

		if (commande != null) {
			return commande.getNomPartenaireExpediteur();
		} else {
			return null;
		}
	}

	/**
	 * Runs start before end. Each step checks its own rule, so a single event may register a
	 * vehicle, remove one, do both in that order, or do nothing.
	 */
	public void retourClientGps(EvenementIEC evenementIec, DemandeEnvoi demande, Operation operation) throws TechnicalException {
		this.startRetourClientGps(evenementIec, demande, operation);
		this.endRetourClientGps(evenementIec, demande, operation);
	}

	/**
	 * Does nothing when an argument is null or when no GPS_BEGIN rule matches; all failures are
	 * logged and rethrown as TechnicalException.
	 */
	public void startRetourClientGps(EvenementIEC evenementIec, DemandeEnvoi demande, Operation operation) throws TechnicalException {
		if ((evenementIec != null) && (demande != null) && (operation != null)) {

			try {

				if (isRetourClientGpsBegin(evenementIec, demande, operation)) {

					// Extraction des informations \u00e0 stocker
					String societe = operation.getSociete();
					String agence = operation.getAgence();
					String numCmdSap = null;
					Integer numPosteSap = this.getNumPosteSap(operation);
					String typeCmdSap = null;
					String donneurOrdre = null;
					String refCmdSap = null;
					String refPosteSap = null;
					String refVentFou = null;
					String activite = null;
					String canalDistribution = null;
					String secteurActiviteEdi = null;
					Integer idTracteur = null;
					String immatTracteur = null;
					Integer idRemorque = null;
					String immatRemorque = null;
					String idConducteurSap = null;
					String idConducteurTms = null;
					String nomConducteur = null;
					String prenomConducteur = null;
					if (operation.getCommande() != null) {
						canalDistribution = operation.getCommande().getCanalDistribution();
						secteurActiviteEdi = operation.getCommande().getSecteurActiviteEDI();
						if (operation.getCommande().getInfosCommandeSource() != null) {
							societe = operation.getCommande().getInfosCommandeSource().getSociete();
							agence = operation.getCommande().getInfosCommandeSource().getAgence();
							numCmdSap = operation.getCommande().getInfosCommandeSource().getNumeroCommandeSAP();
							typeCmdSap = operation.getCommande().getInfosCommandeSource().getTypeCommandeSAP();
							donneurOrdre = operation.getCommande().getInfosCommandeSource().getCodeDonneurOrdre();
							refCmdSap = operation.getCommande().getInfosCommandeSource().getReferenceCommandeSAP();
							refPosteSap = operation.getCommande().getInfosCommandeSource().getReferencePosteSAP();
							refVentFou = operation.getCommande().getInfosCommandeSource().getRefVenteFou();
							activite = operation.getCommande().getInfosCommandeSource().getAdresseActivite();
						} else if (operation.getCommande().getInfosCommandeCible() != null) {
							numCmdSap = operation.getCommande().getInfosCommandeCible().getNumeroCommandeSAP();
							typeCmdSap = operation.getCommande().getInfosCommandeCible().getTypeCommandeSAP();
							donneurOrdre = operation.getCommande().getInfosCommandeCible().getCodeDonneurOrdre();
							refCmdSap = operation.getCommande().getInfosCommandeCible().getReferenceCommandeSAP();
							refPosteSap = operation.getCommande().getInfosCommandeCible().getReferencePosteSAP();
							refVentFou = operation.getCommande().getInfosCommandeCible().getRefVenteFou();
							activite = operation.getCommande().getInfosCommandeCible().getAdresseActivite();
						}
					}
					if (operation.getTracteur() != null) {
						idTracteur = operation.getTracteur().getIdVehicule();
						immatTracteur = operation.getTracteur().getImmatriculation();
					}
					if (operation.getRemorque() != null) {
						idRemorque = operation.getRemorque().getIdVehicule();
						immatRemorque = operation.getRemorque().getImmatriculation();
					}
					if (operation.getConducteur() != null) {
						idConducteurTms = operation.getConducteur().getMatriculeTms();
						idConducteurSap = operation.getConducteur().getMatriculeSAP();
						nomConducteur = operation.getConducteur().getNomConducteur();
						prenomConducteur = operation.getConducteur().getPrenomConducteur();
					}

					// Enregistrement de la demande GPS pour l'agence / commande SAP sur le segment
					Long idClientEdi = redirectionGpsDao.insertInfosClientEdi(societe, agence, operation.getNumeroTransport(),
							operation.getNumeroSegment(), operation.getNumeroOT(), numCmdSap, numPosteSap, typeCmdSap, donneurOrdre, refCmdSap,
							refPosteSap, refVentFou, activite, canalDistribution, secteurActiviteEdi, idTracteur, immatTracteur, idRemorque,
							immatRemorque, idConducteurSap, idConducteurTms, nomConducteur, prenomConducteur);

					// Every value except exactly "0" is kept as received, null included.
					String venum = evenementIec.getIdVehicule();
					
					// si l'evenement arrive avec venum=0, on utilise l'idTracteur
					if("0".equals(venum) && idTracteur != null) {
						// Pads the tractor id to nine digits. Example: idTracteur 1234 becomes
						// "000001234". When no tractor is known, the "0" is kept.
						venum = StringUtils.leftPad(Integer.toString(idTracteur), 9, '0');
					}
					
					LOG.debug("Debut suivi GPS => " + venum + "(idClientEdi : " + idClientEdi + ")");

					// Enregistrement du venum dans la liste des vehicules pour lesquels on doit
					// rediriger les bulletins de position
					redirectionGpsDao.insertVehiculeRedirectionGpsEdi(venum, idClientEdi);
				}

			} catch (Exception e) {
				LOG.error("Erreur debut redirection des positions GPS du vehicule", e);
				throw new TechnicalException("Erreur debut redirection des positions GPS du vehicule", e);
			}
		}
	}

	/**
	 * Only the event is checked for null here. A null request or operation makes
	 * isRetourClientGpsEnd return false, so the operation is dereferenced only once it is known to
	 * be non-null.
	 */
	public void endRetourClientGps(EvenementIEC evenementIec, DemandeEnvoi demande, Operation operation) throws TechnicalException {
		if (evenementIec == null)
			return;

		try {

			if (isRetourClientGpsEnd(evenementIec, demande, operation)) {

				// La societe / agence de la commande source est prioritaire sur celle de l'operation
				String societe = operation.getSociete();
				String agence = operation.getAgence();
				if ((operation.getCommande() != null) && (operation.getCommande().getInfosCommandeSource() != null)) {
					societe = operation.getCommande().getInfosCommandeSource().getSociete();
					agence = operation.getCommande().getInfosCommandeSource().getAgence();
				}

				LOG.debug("Fin suivi GPS => " + evenementIec.getIdVehicule());
				redirectionGpsDao.deleteVehiculeRedirectionGpsEdi(societe, agence, operation.getNumeroTransport(), operation.getNumeroOT());
			}

		} catch (Exception e) {
			LOG.error("Erreur fin redirection des positions GPS du vehicule", e);
			throw new TechnicalException("Erreur fin redirection des positions GPS du vehicule", e);
		}
	}

	/**
	 * A null id returns null rather than an empty list. A TechnicalException from the DAO passes
	 * through unchanged, and any other exception is wrapped.
	 */
	public List<ClientEdi> getLstClientEdiByIdConducteur(Integer idConducteur) throws TechnicalException {

		if (idConducteur == null)
			return null;

		try {

			return redirectionGpsDao.selectRedirectionGpsFromIdConducteur(idConducteur);

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e) {
			throw new TechnicalException("Erreur recuperation des missions trimble du terminal", e);
		}
	}

	/**
	 * Same contract as the driver lookup: null in, null out; DAO technical errors are rethrown as
	 * they are and all others are wrapped.
	 */
	public List<ClientEdi> getLstClientEdiByIdVehicule(Integer venum) throws TechnicalException {

		if (venum == null)
			return null;

		try {

			return redirectionGpsDao.selectRedirectionGpsFromVehicule(venum);

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e) {
			throw new TechnicalException("Erreur recuperation des missions trimble du terminal", e);
		}
	}

	// *********************************** Debut des methodes priv\u00e9es ********************************************** //
	private Map<String, String> getAutresInfos(EvenementIEC event) {
		Map<String, String> autresInfo = new HashMap<String, String>();

		if (event != null && event.getLstAutres() != null) {
			for (Autre autre : event.getLstAutres()) {
				String stringValue = autre.getValeur();

				if (NB_DECOUCHE_VALUE.equals(autre.getQuestion())) {
					autresInfo.put(NB_DECOUCHE_VALUE, stringValue);
				}

				if (VOL_RESTANT_VALUE.equals(autre.getQuestion())) {
					autresInfo.put(VOL_RESTANT_VALUE, stringValue);
				}

			}
		}

		return autresInfo;
	}

	/**
	 * Delegates to getInfoCommande, so the source order's code wins whenever a source order
	 * exists, even if it is null there.
	 */
	private String getCodeRegEdi(Operation operation) {
		InfosCommande infoCommande = this.getInfoCommande(operation);
		if (infoCommande != null) {
			return infoCommande.getCodeRegroupementEDI();
		}

		return null;
	}

	/**
	 * Parses the event sequence. Example: "007" gives 7, while "A1" is logged at debug level and
	 * gives null instead of failing the insert.
	 */
	private Integer getSeqFournisseur(EvenementIEC event) {
		if ((event != null) && (event.getSequence() != null)) {
			String sequence = event.getSequence();
			try {
				return Integer.valueOf(sequence);
			} catch (NumberFormatException e) {
				LOG.debug("Cannot convert : \'" + sequence + "\' to Integer.");
				return null;
			}
		}

		return null;
	}

	/**
	 * Coordinates are passed on as their toString() text, or null when absent.
	 */
	private String getLatitude(EvenementIEC event) {
		if ((event != null) && (event.getLatitude() != null)) {
			return event.getLatitude().toString();
		}

		return null;
	}

	private String getLongitude(EvenementIEC event) {
		if ((event != null) && (event.getLongitude() != null)) {
			return event.getLongitude().toString();
		}

		return null;
	}

	/**
	 * Converted through intValue(), so a fractional value loses its decimals.
	 */
	private Integer getKilometre(EvenementIEC event) {
		if ((event != null) && (event.getKilometre() != null)) {
			return event.getKilometre().intValue();
		}

		return null;
	}

	private String getNumCmdSap(Operation operation) {
		InfosCommande infoCommande = this.getInfoCommande(operation);
		if (infoCommande != null) {
			return infoCommande.getNumeroCommandeSAP();
		}

		return null;
	}

	/**
	 * Example: a posteCommandeSAP of "000010" gives 10; a non-numeric value is logged and gives
	 * null. The GPS start path depends on this too.
	 */
	private Integer getNumPosteSap(Operation operation) {
		InfosCommande infoCommande = this.getInfoCommande(operation);
		if ((infoCommande != null) && (infoCommande.getPosteCommandeSAP() != null)) {
			String posteCommande = infoCommande.getPosteCommandeSAP();
			try {
				return Integer.valueOf(posteCommande);
			} catch (NumberFormatException e) {
				LOG.debug("Cannot convert : \'" + posteCommande + "\' to Integer.");
				return null;
			}
		}

		return null;
	}

	private String getRefCmdSap(Operation operation) {
		InfosCommande infoCommande = this.getInfoCommande(operation);
		String refCmdSap = null;

		if (infoCommande != null) {
			refCmdSap = infoCommande.getReferenceCommandeSAP();
		}
		return refCmdSap;
	}

	private String getRefVenteFou(Operation operation) {
		InfosCommande infoCommande = this.getInfoCommande(operation);
		String refVenteFou = null;

		if (infoCommande != null) {
			refVenteFou = infoCommande.getRefVenteFou();
		}
		return refVenteFou;
	}

	/**
	 * Joins the order instructions with single spaces. Example: {"A","B"} gives "A B". A missing
	 * order, a null array or an empty array all give "", never null.
	 */
	private String getConsignes(Operation operation) {
		StringBuffer opConsignes = new StringBuffer();
		Commande commande = (operation != null) ? operation.getCommande() : null;

		String[] consignes = (commande != null) ? commande.getConsignes() : null;

		if (consignes != null && consignes.length != 0) {
			boolean isFirst = true;
			for (String consigne : consignes) {
				if (!isFirst) {
					opConsignes.append(' ');
				} else {
					isFirst = false;
				}

				opConsignes.append(consigne);
			}
		}

		return opConsignes.toString();
	}

	private String getRefPosteSap(Operation operation) {
		InfosCommande infoCommande = this.getInfoCommande(operation);
		if (infoCommande != null) {
			return infoCommande.getReferencePosteSAP();
		}

		return null;
	}

	private String getActivite(Operation operation) {
		InfosCommande infoCommande = this.getInfoCommande(operation);
		if (infoCommande != null) {
			return infoCommande.getAdresseActivite();
		}

		return null;
	}

	private String getDonneurOrdre(Operation operation) {
		InfosCommande infoCommande = this.getInfoCommande(operation);
		if (infoCommande != null) {
			return infoCommande.getCodeDonneurOrdre();
		}

		return null;
	}

	/**
	 * Returns the source order details whenever they exist, ignoring the target even if it is
	 * filled. Returns null when there is neither an operation nor an order; every order-field
	 * helper above goes through this choice.
	 */
	private InfosCommande getInfoCommande(Operation operation) {
		// Si l'operation est null
		// OU la commande est null
		// => infos commande = null
		if ((operation == null) || (operation.getCommande() == null))
			return null;

		// Si l'infos commande source est present on la prend
		InfosCommande commandeSource = operation.getCommande().getInfosCommandeSource();
		if (commandeSource != null)
			return commandeSource;

		// Sinon on prend la commande cible
		return operation.getCommande().getInfosCommandeCible();
	}
	// *********************************** Fin des methodes priv\u00e9es ********************************************** //

}
