/*
 * Checks the listener that turns a published EventIecEvent into emails, one per matching
 * T_IEC_ALERTING row, using a local GreenMail server on port 3025. preparer starts the server and
 * inserts five rules, two of which match operation M9OP with event M9ARR. nettoyer stops the
 * server and deletes every rule whose address ends in the test domain. The second test also shows
 * that a failed send does not reach the code that published the event.
 */
package com.zentanix.iec.spring.event;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.zentanix.iec.pojo.reception.EvenementIEC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Un EventIecEvent publie dans le contexte envoie un e-mail a chaque regle T_IEC_ALERTING de son code operation et de son evenement IEC.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class EventIecEventListenerTest {

	@Autowired
	private EventIecEventPublisher publisher;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	private GreenMail smtp;

	@BeforeEach
	void preparer() {
		smtp = new GreenMail(new ServerSetup(3025, null, "smtp"));
		smtp.start();
		// Matches on its exact event and operation.
		regle("*", "M9ARR", "M9OP", "quai@m9.test");
		// "*" in CODE_OPERATION acts as a wildcard, so this rule matches any operation for event
		// M9ARR.
		regle("*", "M9ARR", "*", "tous@m9.test");
		// Ne correspondent pas : societe precise (les autres criteres sont cherches sur '*'), autre evenement, autre operation.
		regle("M9SOC", "M9ARR", "M9OP", "societe@m9.test");
		regle("*", "M9DEP", "M9OP", "depart@m9.test");
		regle("*", "M9ARR", "M9LIV", "livraison@m9.test");
	}

	@AfterEach
	void nettoyer() {
		smtp.stop();
		jdbc.update("DELETE FROM T_IEC_ALERTING WHERE EMAIL LIKE ?", "%@m9.test");
	}

	private void regle(String societe, String evenement, String operation, String email) {
		// Agency, service, partner and principal are always "*", so only societe, event and
		// operation vary between rules.
		jdbc.update("INSERT INTO T_IEC_ALERTING (SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEUR_ORDRE, EVENEMENT_IEC, CODE_OPERATION, EMAIL)"
				+ " VALUES (?,'*','*','*','*',?,?,?)", societe, evenement, operation, email);
	}

	private void publier(String operation, String evenement) {
		EvenementIEC evenementIec = new EvenementIEC();
		evenementIec.setTypeOperation(operation);
		evenementIec.setCodeEvenementIec(evenement);
		// The messages are checked right after publishEvent returns, so sending has to be finished
		// by then.
		EventIecEvent event = new EventIecEvent(this);
		event.setEvenementIec(evenementIec);
		publisher.publishEvent(event);
	}

	@Test
	void evenementEnvoieUnEmailParRegleCorrespondante() throws Exception {
		publier("M9OP", "M9ARR");

		MimeMessage[] recus = smtp.getReceivedMessages();
		List<String> destinataires = new ArrayList<>();
		// Each message has a single recipient, whose To header is collected.
		for (MimeMessage recu : recus) {
			destinataires.add(recu.getHeader("To", ","));
			assertEquals("todo (sujet) à définir", recu.getSubject());
			// Expediteur provisoire : l'adresse analysee est "todo", avec "from" comme nom.
			assertEquals("todo", ((InternetAddress) recu.getFrom()[0]).getAddress());
			assertEquals("todo (message) à définir", recu.getContent());
		}
		// Sorting removes any dependence on the order in which the rules were read.
		Collections.sort(destinataires);
		// Exactly two messages, one per matching rule; the other three rules send nothing.
		assertEquals(List.of("quai@m9.test", "tous@m9.test"), destinataires);
	}

	@Test
	void sansRegleAucunEmailEtEchecDEnvoiNonRemonte() {
		// Codes that match no rule send nothing.
		publier("M9XX", "M9YY");
		assertEquals(0, smtp.getReceivedMessages().length);

		// Serveur SMTP arrete : la TechnicalException de l'envoi est journalisee, pas rendue a l'appelant.
		smtp.stop();
		// A matching event with no server listening.
		assertDoesNotThrow(() -> publier("M9OP", "M9ARR"));
	}
}
