package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.DemandeEmissionDaoSql;
import com.zentanix.iec.pojo.CleComposee;
import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.utils.ConstantMwIec;
import com.zentanix.iec.utils.exceptions.TechnicalException;
import com.zentanix.timelog.TimeLoggerThread;
import com.zentanix.timelog.dto.TimeLogDTO;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class DemandeEmissionService {

	private final static Logger LOG 						= LoggerFactory.getLogger(DemandeEmissionService.class);

	@Autowired
	private DemandeEmissionDaoSql demandeEmissionDao;

	/**
	 * Recuperation de la liste des emssions en attente de traitement
	 * @param tmsId
	 * @param tmsName
	 * @return La liste des demandes a traiter
	 */
	public List<DemandeEnvoi> getListDemandesEmissionATraiter(int tmsId, String tmsName) throws TechnicalException {

		try {

			// Decompte du temps de la requette
			long startTimeQuery = System.currentTimeMillis();

			int limiteNbDemandes = 1000;

			// At most 1000 pending requests are read per call; any remainder is picked up by a
			// later call.
			List<DemandeEnvoi> lstDemandes = demandeEmissionDao.selectDemandesEmissionATraiterByTms(tmsId, limiteNbDemandes);

			// Pour chaque emission qui n'est pas une creation on recupere la demande parente
			for (DemandeEnvoi demandeEmission : lstDemandes) {

				// Only non-creation requests get a parent. When no earlier creation exists, the
				// parent stays whatever the DAO left, possibly unset.
				if (!demandeEmission.isCreation()){

					DemandeEnvoi parentDemande = getParentDemandeMission(demandeEmission);
					if (parentDemande != null){
						demandeEmission.setDemandeParente(parentDemande);
					}
				}

				LOG.trace(demandeEmission.toString());
			}

			LOG.debug("Nb de Demandes recuperees ["+lstDemandes.size()+"]");

			// Decompte du temps de la requette
			long endTimeQuery = System.currentTimeMillis();
			TimeLogDTO dto = new TimeLogDTO();
			dto.setApplication("MW-IEC");
			dto.setAction("Emission ["+tmsName+"] getDemande");
			dto.setDuration(endTimeQuery-startTimeQuery);
			dto.setMeasurementDate(new Date());

			// On ajouter les infos du serveur
			TimeLogDTO timeLogDTOServerInfos = getServerInfos();

			dto.setServer(timeLogDTOServerInfos.getServer());
			dto.setInfos(timeLogDTOServerInfos.getInfos());

			// The timing entry is queued only on success. When an exception is thrown, no duration
			// is recorded for this call.
			TimeLoggerThread.getTimeLogger().addLogTimer(dto);

			return lstDemandes;

		} catch (TechnicalException e) {
			// TechnicalException is rethrown as is so it is not wrapped twice. Every other
			// exception is wrapped once with a message naming the operation.
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur recuperation des demandes d'envoi", e);
		}
	}

	/**
	 * Never throws. If the host name lookup fails, the server is marked unknown and the error
	 * message goes into infos, so the timing log is still written.
	 */
	private TimeLogDTO getServerInfos(){
		TimeLogDTO result = new TimeLogDTO();
		try {

			result.setServer(InetAddress.getLocalHost().getHostName());
		} catch (Exception ex){
			result.setServer("inconnu (Erreur)");
			result.setInfos(ex.getMessage());
			LOG.error(ex.getMessage(), ex);
		}
		return result;
	}

	/**
	 * Recuperation de la liste des emissions d'un regroupement
	 * @param demandeEmissionOrigine
	 * @return La liste des demandes du regroupement (y compris celle de reference)
	 */
	public List<DemandeEnvoi> getListDemandesRegroupement(DemandeEnvoi demandeEmissionOrigine) throws TechnicalException {

		// A null origin is a caller error and is reported as IllegalArgumentException, outside the
		// TechnicalException wrapping.
		if (demandeEmissionOrigine == null){
			throw new IllegalArgumentException("demandeEmissionOrigine vide");
		}

		try {

			List<DemandeEnvoi> lstDemandes = demandeEmissionDao.selectDemandesEmissionRegroupementById(demandeEmissionOrigine.getId());

			// A null DAO result is treated as empty, so the origin request alone is returned.
			if (lstDemandes == null){
				lstDemandes = new ArrayList<DemandeEnvoi>();
			}

			// On ajoute la demande de reference si elle n'est pas deja dans la liste
			if (!lstDemandes.contains(demandeEmissionOrigine)){
				lstDemandes.add(demandeEmissionOrigine);
			}

			return lstDemandes;

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur recuperation des demandes d'envoi d'un regroupement", e);
		}
	}

	/**
	 * Reperation d'une demande a partir d'un id
	 * @param idIec
	 * @return
	 */
	public DemandeEnvoi getDemandeMission(long idIec) throws TechnicalException {
		try {
			return demandeEmissionDao.selectDemandeEmissionById(idIec);
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur reperation de la demande d'envoi", e);
		}
	}

	public DemandeEnvoi getDemandeEmissionByOrder(CleComposee cleComposee,DemandeEnvoi envoi) throws TechnicalException {
		try {
			return demandeEmissionDao.selectDemandeEmissionByOrder(cleComposee,envoi);
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur reperation de la demande d'envoi", e);
		}
	}

	/**
	 * Reperation d'une demande a partir d'une clecomposee
	 * @param cleComposee
	 * @return
	 */
	public DemandeEnvoi getDemandeMission(String cleComposee) throws TechnicalException {
		try {
			return demandeEmissionDao.selectDemandeEmissionByCleComposee(cleComposee);
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur reperation de la demande d'envoi", e);
		}
	}

	/**
	 * Retourne la derniere demande de creation sauf la demande courante
	 * @param demandeEmission
	 * @return
	 * @throws TechnicalException
	 */
	public DemandeEnvoi getParentDemandeMission(DemandeEnvoi demandeEmission) throws TechnicalException {

		if (demandeEmission == null){
			return null;
		}

		try {

			List<String> lstActions = new ArrayList<String>();
			lstActions.addAll(ConstantMwIec.LIST_ACTIONS_CREATION);

			// Only creation actions qualify as a parent. The current id is excluded so a creation
			// request does not find itself.
			return demandeEmissionDao.selectPreviousDemandeEmission(demandeEmission.getTmsId(), demandeEmission.getCleCompose(), demandeEmission.getId(), lstActions);

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur reperation de la demande parente", e);
		}
	}

	/**
	 * Retourne la derniere demande sauf la demande courante
	 * @param demandeEmission
	 * @return
	 * @throws TechnicalException
	 */
	public DemandeEnvoi getPreviousDemandeMission(DemandeEnvoi demandeEmission) throws TechnicalException {

		if (demandeEmission == null){
			return null;
		}

		try {

			// Construction de la liste des actions possibles de creation et de modification
			List<String> lstActions = new ArrayList<String>();
			// Creation and modification actions both qualify here, unlike getParentDemandeMission,
			// which accepts creations only.
			lstActions.addAll(ConstantMwIec.LIST_ACTIONS_CREATION);
			lstActions.addAll(ConstantMwIec.LIST_ACTIONS_MODIFICATION);

			return demandeEmissionDao.selectPreviousDemandeEmission(demandeEmission.getTmsId(), demandeEmission.getCleCompose(), demandeEmission.getId(), lstActions);

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur recuperation de la demande precedente", e);
		}
	}

	public void addDemandeEmission(DemandeEnvoi demandeEmission) throws TechnicalException {

		// A null request is silently ignored rather than reported.
		if (demandeEmission == null){
			return;
		}

		try {

			demandeEmissionDao.insertEmission(demandeEmission);

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur enregistrement de la demande", e);
		}
	}

	public void updateStatutDemandeEmission(DemandeEnvoi demandeEmission) throws TechnicalException {

		if (demandeEmission == null){
			return;
		}

		try {

			demandeEmissionDao.updateStatutEmission(demandeEmission.getId(), demandeEmission.getStatutTraitement());

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur mise à jour du statut de la demande", e);
		}
	}

	/**
	 * Copie d'une demande, remise au statut de traitement initial
	 *
	 * @param demandeEmission
	 * @return
	 * @throws TechnicalException
	 *
	 */
	private DemandeEnvoi createNewDemande(DemandeEnvoi demandeEmission) throws TechnicalException {
		DemandeEnvoi newDemande = new DemandeEnvoi();

		newDemande.setSociete(demandeEmission.getSociete());
		newDemande.setAgence(demandeEmission.getAgence());
		newDemande.setService(demandeEmission.getService());
		newDemande.setCleCompose(demandeEmission.getCleCompose());
		newDemande.setInfos(demandeEmission.getInfos());
		newDemande.setAction(demandeEmission.getAction());
		newDemande.setTmsId(demandeEmission.getTmsId());
		newDemande.setVenum(demandeEmission.getVenum());
		newDemande.setIdTrailer(demandeEmission.getIdTrailer());
		newDemande.setMatriculeConducteur(demandeEmission.getMatriculeConducteur());
		newDemande.setAuteur(demandeEmission.getAuteur());
		newDemande.setDateMission(demandeEmission.getDateMission());
		newDemande.setCleComposeRegroupement(demandeEmission.getCleComposeRegroupement());
		newDemande.setDonneurOrdre(demandeEmission.getDonneurOrdre());
		newDemande.setStatutTraitement(ConstantMwIec.EMISSION_STATUTS_A_TRAITER);
		newDemande.setIdTrip(demandeEmission.getIdTrip());
		return newDemande;
	}

	/**
	 * Creation d'une demande de suppression basee sur la demande precedente,
	 * puis d'une demande de creation basee sur la demande courante
	 *
	 * @param demandeCourante
	 * @param demandePrecedente
	 * @throws TechnicalException
	 */
	public void createAndSaveDemandeMwModification(DemandeEnvoi demandeCourante, DemandeEnvoi demandePrecedente) throws TechnicalException {

		// The deletion, built from the previous request, is inserted before the creation, built
		// from the current one, so the old state is removed first when they are processed in
		// insert order.
		DemandeEnvoi newDemandeSuppression = createNewDemande(demandePrecedente);
		newDemandeSuppression.setAction(ConstantMwIec.ACTION_SUPPRESSION_MW);
		newDemandeSuppression.setAuteur(ConstantMwIec.AUTEUR_MW_MODIFICATION);
		addDemandeEmission(newDemandeSuppression);

		DemandeEnvoi newDemandeCreation = createNewDemande(demandeCourante);
		newDemandeCreation.setAction(ConstantMwIec.ACTION_CREATION_MW);
		newDemandeCreation.setAuteur(ConstantMwIec.AUTEUR_MW_MODIFICATION);
		addDemandeEmission(newDemandeCreation);
	}

	/**
	 * @param demandeEmission
	 * @param actionNewDemande
	 * @throws TechnicalException
	 */
	private void createAndSaveDemandeRegroupement(DemandeEnvoi demandeEmission, String actionNewDemande)
			throws TechnicalException {

		// Creation de la nouvelle demande MW
		DemandeEnvoi newDemandeModification = createNewDemande(demandeEmission);
		newDemandeModification.setAction(actionNewDemande);
		newDemandeModification.setAuteur(ConstantMwIec.AUTEUR_MW_REGROUPEMENT);
		// Les caracteristiques du regroupement
		newDemandeModification.setCleCompose(demandeEmission.getCleComposeRegroupement());
		addDemandeEmission(newDemandeModification);
	}
	
	
	/**
	 * @param demandeEmission
	 * @param actionNewDemande
	 * @throws TechnicalException
	 */
	private void createAndSaveDemande(DemandeEnvoi demandeEmission, String actionNewDemande)
			throws TechnicalException {

		// Creation de la nouvelle demande MW
		DemandeEnvoi newDemandeModification = createNewDemande(demandeEmission);
		newDemandeModification.setAction(actionNewDemande);
		newDemandeModification.setAuteur(ConstantMwIec.AUTEUR_MW_REGROUPEMENT);
		addDemandeEmission(newDemandeModification);
	}
	
	
	/**
	 * Creation d'un nouvel emission pour propager la demande de regroupement sur le premier segment s'il n'y est pas deja
	 *
	 * @param demandeEmission
	 * @throws TechnicalException
	 *
	 */
	public void createDemandeRegroupementAutreSegment(DemandeEnvoi demandeEmission) throws TechnicalException {

		// On verifie que la derniere action du regroupement n'est pas deja une modification MW
		String lastAction = getLastActionFromMission(demandeEmission.getCleComposeRegroupement());

		// Skips the insert when the grouping's last recorded action is already MO_MW, so repeated
		// calls do not stack identical modifications.
		if (lastAction == null || !ConstantMwIec.ACTION_MODIFICATION_MW.equals(lastAction)){
			createAndSaveDemandeRegroupement(demandeEmission, ConstantMwIec.ACTION_MODIFICATION_MW);
		}
	}

	/**
	 * Getion des modifs du regroupement
	 * 
	 * @param demandeEmission
	 * @throws TechnicalException
	 *
	 */
	public void updateDemandeRegroupementAutreSegment(DemandeEnvoi demandeEmission) throws TechnicalException {
		createAndSaveDemandeRegroupement(demandeEmission, ConstantMwIec.ACTION_MODIFICATION_MW);
	}

	/**
	 * Demande de suppression du regroupement
	 *
	 * @param demandeEmission
	 * @throws TechnicalException
	 *
	 */
	public void deleteDemandeRegroupementAutreSegment(DemandeEnvoi demandeEmission) throws TechnicalException {
		// Uses MO_MW, the same action as the update path, not SU_MW.
		createAndSaveDemandeRegroupement(demandeEmission, ConstantMwIec.ACTION_MODIFICATION_MW);
	}
	
	/**
	 * Demande de suppression du segment supprimé
	 *
	 * @param demandeEmission
	 * @throws TechnicalException
	 *
	 */
	public void deleteDemandeSegment(DemandeEnvoi demandeEmission) throws TechnicalException {
		createAndSaveDemande(demandeEmission, ConstantMwIec.ACTION_SUPPRESSION_MW);
	}



	/**
	 * Suppression du premier Segment
	 *
	 * Recherche la demande origine du regroupement et cree une demande de creation pour chacun des autres
	 * segments du regroupement, le premier d'entre eux devenant l'origine du regroupement
	 * 
	 * @param demandeEmission
	 * @throws TechnicalException
	 *
	 */
	public void deleteDemandeRegroupementPremierSegment(DemandeEnvoi demandeEmission) throws TechnicalException {

		if (demandeEmission == null){
			return;
		}

		try {

			DemandeEnvoi demandeOrigineRegroupement = demandeEmission;
			// For a non-creation request the grouping origin is its parent, so getDemandeParente
			// must have been set, as in getListDemandesEmissionParVoyage or
			// getListDemandesEmissionATraiter; a null parent makes getListDemandesRegroupement
			// throw IllegalArgumentException.
			if (!demandeEmission.isCreation()){
				demandeOrigineRegroupement = demandeEmission.getDemandeParente();
			}

			List<DemandeEnvoi> listDemandesRegroupement = getListDemandesRegroupement(demandeOrigineRegroupement);

			if (listDemandesRegroupement == null || listDemandesRegroupement.isEmpty()){
				return;
			}

			// Pour que les demandes suivantes servent a créer une nouvelle demande, on la supprime de la liste
			listDemandesRegroupement.remove(demandeOrigineRegroupement);

			if (listDemandesRegroupement != null && listDemandesRegroupement.size()>0){

				// Example: segments A, B, C with A as origin. B's key becomes the new grouping
				// key, and creations are issued for B and C pointing to B.
				String newCleRegroupement = listDemandesRegroupement.get(0).getCleCompose();

				DemandeEnvoi demandeEmissionSav = null;
				for (DemandeEnvoi demandeEmissionReg : listDemandesRegroupement ){

					// On ignore une demande identique a la precedente
					if (demandeEmissionSav!=null && demandeEmissionSav.getCleCompose().equals(demandeEmissionReg.getCleCompose())
							&& demandeEmissionSav.getCleComposeRegroupement().equals(demandeEmissionReg.getCleComposeRegroupement())){
						demandeEmissionSav = demandeEmissionReg;
						continue;
					}

					// Creation de la nouvelle demande MW
					DemandeEnvoi newDemandeModification = createNewDemande(demandeEmission);
					newDemandeModification.setAction(ConstantMwIec.ACTION_CREATION_MW);
					newDemandeModification.setAuteur(ConstantMwIec.AUTEUR_MW_REGROUPEMENT);
					newDemandeModification.setCleCompose(demandeEmissionReg.getCleCompose());
					// Les caracteristiques du regroupement
					newDemandeModification.setCleComposeRegroupement(newCleRegroupement);
					addDemandeEmission(newDemandeModification);

					demandeEmissionSav = demandeEmissionReg;
				}
			}

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur mise à jour du statut de la demande", e);
		}
	}
	/**
	 * Derniere action enregistree pour une mission
	 *
	 * @param cleComposee
	 * @return
	 * @throws TechnicalException
	 *
	 */
	public String getLastActionFromMission(String cleComposee) throws TechnicalException {
		// Null when the DAO finds no action for the mission.
		String result = null;

		try {

			result = demandeEmissionDao.selectLastActionFromMission(cleComposee);

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur recuperation de la dernière action", e);
		}

		return result;
	}

	/**
	 * Donne la liste des demandes d'emission issuies du voyage
	 * @param idTrip
	 * @return
	 * @throws TechnicalException
	 */
	public List<DemandeEnvoi> getListDemandesEmissionParVoyage(Long idTrip) throws TechnicalException {

		List<DemandeEnvoi> lstDemandes = null;
		try {

			lstDemandes = demandeEmissionDao.selectDemandeEnvoiFromVoyage(idTrip);

			return lstDemandes;
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur recuperation des demandes d'envoi", e);
		}
	}

	/**
	 * Liste des emissions d'ordre de transport
	 *
	 * @param codeSociete
	 * @param codeAgence
	 * @param cleComposee
	 * @return
	 * @throws TechnicalException
	 *
	 */
	public List<DemandeEnvoi> getListEmissionOrdreTransport(String codeSociete, String codeAgence, String cleComposee) throws TechnicalException {

		List<DemandeEnvoi> lstDemandes = null;
		try {

			lstDemandes = demandeEmissionDao.selectListEmissionOrdreTransport(codeSociete, codeAgence, cleComposee);

			return lstDemandes;
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur recuperation des emissions d'ordre transport", e);
		}
	}

	/**
	 * Mise a jour du porteur demat
	 * @param demandeEmission
	 * @throws TechnicalException
	 */
	public void updateDemandeEmissionFournisseurDemat(DemandeEnvoi demandeEmission) throws TechnicalException {

		if (demandeEmission == null){
			return;
		}

		try {

			demandeEmissionDao.updateDemandeEmissionFournisseurDemat(demandeEmission);

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur mise à jour du statut de la demande", e);
		}
	}

}
