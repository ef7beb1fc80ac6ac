package com.zentanix.iec.spring.event;

import com.zentanix.iec.business.IAlertingService;
import com.zentanix.iec.business.IEmailService;
import com.zentanix.iec.pojo.Alerting;
import com.zentanix.iec.utils.ConstantMwIec;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class EventIecEventListener implements ApplicationListener<EventIecEvent> {

	private static final Logger	log	= LoggerFactory.getLogger(EventIecEventListener.class);

	@Autowired
	private IAlertingService	alertingService;

	@Autowired
	private IEmailService		emailService;

	/**
	 * function appelée quand un IecMessage est créé, on vérifie à ce niveau si il y aurait besoin d'envoyer un email à partir de paramètre en base
	 */
	@Override
    public void onApplicationEvent(EventIecEvent event) {
		// Only TechnicalException is caught and logged. Any other exception, including a
		// NullPointerException from a missing evenementIec, reaches the publisher's caller.
		try {
			/**
			 * Recherche des paramétrages d'envoi d'email sur un ou plusieur paramètres
			 */
			Alerting search = new Alerting();
			// "*" is used for every criterion except operation code and event code, so matching
			// rests on those two.
			search.setAgence(ConstantMwIec.DB_ALL);
			search.setDonneurOrdre(ConstantMwIec.DB_ALL);
			search.setPartenaire(ConstantMwIec.DB_ALL);
			search.setSociete(ConstantMwIec.DB_ALL);
			search.setService(ConstantMwIec.DB_ALL);
			// Requires setEvenementIec to have been called on the event, otherwise this throws a
			// NullPointerException.
			search.setCodeOperation(event.getEvenementIec().getTypeOperation());
			search.setEvenementIec(event.getEvenementIec().getCodeEvenementIec());
			List<Alerting> lstAlerting = alertingService.getLstAlertingFromParametre(search);
			// With no matching settings, nothing is sent. Otherwise one email goes to each
			// matching Alerting entry.
			if (lstAlerting != null && lstAlerting.size() > 0) {
				/**
				 * Envoi des emails
				 */
				for (final Alerting alerting : lstAlerting) {
					// envoi d'un email
					emailService.sendEmail(alerting.getEmail(), "todo (from) à définir", "todo (sujet) à définir", "todo (message) à définir");
				}
			}
		} catch (TechnicalException e) {
			log.error(e.getMessage());
		}

	}
}
