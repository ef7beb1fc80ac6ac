/*
 * Writes exchange-history rows for order (OT) management. Each public method picks an action code
 * and a state code and hands them to majGestionOT, which checks every field and inserts one row
 * through the DAO. The emission methods always use the creation action and the current time. The
 * return methods derive the action from the IEC event code through translateActionForGestionOT and
 * use the event's own date. Failures are logged and swallowed, so none of these methods throws to
 * its caller.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.HistoriqueEchangeDaoSql;
import com.zentanix.iec.pojo.Fournisseur;
import com.zentanix.iec.utils.ConstantGestionOt;
import com.zentanix.iec.utils.ConstantMwIec;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class HistoriqueEchangeService {

	/**
	 * Used for the per-call debug trace and for logging swallowed insert errors.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(HistoriqueEchangeService.class);

	@Autowired
	private HistoriqueEchangeDaoSql historiqueEchangeDao;

	/**
	 * Shared by every public method; it keeps the history write from ever interrupting the send or
	 * receive flow that calls it.
	 */
	private void majGestionOT(long messageID, Fournisseur fourn, String codeActionGestionOT, String codeEtatGestionOT,
			Date dateSuivi) {

		try {

			// A row needs a provider with a name and an external id, both codes and a date. If any
			// is null or empty the call does nothing and logs nothing.
			if (fourn == null || StringUtils.isEmpty(fourn.getNom()) || StringUtils.isEmpty(fourn.getIdExt())
					|| StringUtils.isEmpty(codeActionGestionOT) || StringUtils.isEmpty(codeEtatGestionOT)
					|| dateSuivi == null)
				return;

			historiqueEchangeDao.insertHistoriqueEchange(messageID, fourn.getNom(), fourn.getIdExt(), codeActionGestionOT,
					codeEtatGestionOT, dateSuivi);

		} catch (Exception e) {
			// The exception is only logged, so a failed insert leaves no row and the caller
			// carries on.
			LOG.error("Erreur d'inscription de l'envoi dans la table de Gestion des OT", e);
		}

	}

	public void majGestionOTEmissionOk(long messageID, Fournisseur fourn) {
		LOG.debug("Mise a jour - Emission OK Gestion d'OT");
		// The timestamp is taken when this method runs, not when the message was built.
		this.majGestionOT(messageID, fourn, ConstantGestionOt.ACTION_EMISSION_CREATION, ConstantGestionOt.ETAT_OK, new Date());
	}

	public void majGestionOTEmissionNonIEC(long messageID, Fournisseur fourn) {
		LOG.debug("Mise a jour - Emission OT Non IEC - Gestion d'OT");
		this.majGestionOT(messageID, fourn, ConstantGestionOt.ACTION_EMISSION_CREATION, ConstantGestionOt.ETAT_NON_IEC, new Date());
	}

	public void majGestionOTEmissionInError(long messageID, Fournisseur fourn) {
		LOG.debug("Mise a jour - Emission Erreur- Gestion d'OT");
		this.majGestionOT(messageID, fourn, ConstantGestionOt.ACTION_EMISSION_CREATION, ConstantGestionOt.ETAT_ERREUR, new Date());
	}

	public void majGestionOTEmissionPerimee(long messageID, Fournisseur fourn) {
		LOG.debug("Mise a jour - Emission OT Perimee - Gestion d'OT");
		this.majGestionOT(messageID, fourn, ConstantGestionOt.ACTION_EMISSION_CREATION, ConstantGestionOt.ETAT_PERIME, new Date());
	}

	public void majGestionOTRetourOk(long messageID, Fournisseur fourn, String codeEvenementIec,
			Date dateEvenementIec) {
		LOG.debug("Mise a jour - Retour OK Gestion d'OT");
		// An event code with no mapping gives a null action, which the guard in majGestionOT turns
		// into a silent no-op.
		String codeActionGestionOT = translateActionForGestionOT(codeEvenementIec);
		this.majGestionOT(messageID, fourn, codeActionGestionOT, ConstantGestionOt.ETAT_OK, dateEvenementIec);
	}

	public void majGestionOTRetourErreur(long messageID, Fournisseur fourn, String codeEvenementIec,
			Date dateEvenementIec) {
		LOG.debug("Mise a jour - Retour Erreur Gestion d'OT");
		String codeActionGestionOT = translateActionForGestionOT(codeEvenementIec);
		this.majGestionOT(messageID, fourn, codeActionGestionOT, ConstantGestionOt.ETAT_ERREUR, dateEvenementIec);
	}

	/**
	 * Maps each of eleven known IEC event codes to one OT action. equals is called on the
	 * constant, so a null or unknown code matches no branch and returns null.
	 */
	private String translateActionForGestionOT(String evenementIec) {

		String retour = null;

		if (ConstantMwIec.EVENEMENT_ARRIVEE_SITE.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_ARRIVEE_SITE;
		} else if (ConstantMwIec.EVENEMENT_CONFORMITE.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_CONFORMITE;
		} else if (ConstantMwIec.EVENEMENT_DEBUT_MISSION.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_DEBUT_TRAVAIL;
		} else if (ConstantMwIec.EVENEMENT_DEPART_SITE.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_DEPART_SITE;
		} else if (ConstantMwIec.EVENEMENT_EMBALLAGE.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_EMBALLAGE;
		} else if (ConstantMwIec.EVENEMENT_EMBALLAGE_RESTITUE.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_RESTITUTION_EMBALLAGE;
		} else if (ConstantMwIec.EVENEMENT_FIN_MISSION.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_FIN_TRAVAIL;
		} else if (ConstantMwIec.EVENEMENT_KILOMETRE.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_KILOMETRE;
		} else if (ConstantMwIec.EVENEMENT_LU.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_LU;
		} else if (ConstantMwIec.EVENEMENT_RECEPTION_MATERIEL.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_RECU;
		} else if (ConstantMwIec.EVENEMENT_CLOS.equals(evenementIec)) {
			retour = ConstantGestionOt.ACTION_RECEPTION_CLOS;
		}

		return retour;
	}

}
