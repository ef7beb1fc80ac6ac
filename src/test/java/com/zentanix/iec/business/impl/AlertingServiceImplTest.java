/*
 * Tests the alert-rule service on T_IEC_ALERTING. One test runs a create, read, update and delete
 * cycle on a single rule. The other two cover the two lookups: matching an event against rules,
 * where '*' acts as a wildcard, and searching on the criteria that are filled in, where '*' is a
 * literal value. Fixture emails all start with o7, so nettoyer can delete them after each test.
 */
package com.zentanix.iec.business.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentanix.iec.business.IAlertingService;
import com.zentanix.iec.pojo.Alerting;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Règles d'alerte (T_IEC_ALERTING).
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class AlertingServiceImplTest {

	@Autowired
	private IAlertingService alertingService;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_IEC_ALERTING WHERE EMAIL LIKE ?", "o7%");
	}

	/**
	 * Sets service, partner and ordering party to '*', so that only company, agency, event and
	 * operation code vary between fixtures.
	 */
	private static Alerting regle(String societe, String agence, String evenement, String codeOperation, String email) {
		Alerting a = new Alerting();
		a.setSociete(societe);
		a.setAgence(agence);
		a.setService("*");
		a.setPartenaire("*");
		a.setDonneurOrdre("*");
		a.setEvenementIec(evenement);
		a.setCodeOperation(codeOperation);
		a.setEmail(email);
		return a;
	}

	@Test
	void creerModifierLireSupprimerUneRegle() throws Exception {
		Alerting a = regle("O7AL", "O7AG", "RETARD", "CHG", "o7a@test.local");
		a.setPartenaire("O7PART");
		// addAutoIncr returns the generated id and also writes it into the rule, and get then uses
		// that id as its key.
		Long id = alertingService.addAutoIncr(a);
		assertEquals(id, a.getId());
		Alerting lu = alertingService.get(a);
		assertEquals("O7AL", lu.getSociete());
		assertEquals("O7PART", lu.getPartenaire());
		assertEquals("RETARD", lu.getEvenementIec());
		assertEquals("o7a@test.local", lu.getEmail());

		// Changing the email and setting the operation code to '*' checks that update writes both
		// columns and reports exactly one row.
		lu.setEmail("o7b@test.local");
		lu.setCodeOperation("*");
		assertEquals(1, alertingService.update(lu));
		Alerting relu = alertingService.get(lu);
		assertEquals("o7b@test.local", relu.getEmail());
		assertEquals("*", relu.getCodeOperation());

		// remove reports one deleted row, and get then returns null instead of throwing.
		assertEquals(1, alertingService.remove(relu));
		assertNull(alertingService.get(relu));
	}

	@Test
	void reglesCorrespondantAUnEvenementAvecJokers() throws Exception {
		// The four rules each differ from the event by at most one field: an exact match, a
		// company-wide wildcard, another agency, and another event.
		alertingService.addAutoIncr(regle("O7AL", "O7AG", "RETARD", "CHG", "o7-precise"));
		alertingService.addAutoIncr(regle("O7AL", "*", "RETARD", "*", "o7-societe"));
		alertingService.addAutoIncr(regle("O7AL", "O7AX", "RETARD", "*", "o7-autre-agence"));
		alertingService.addAutoIncr(regle("O7AL", "O7AG", "PANNE", "*", "o7-autre-evenement"));

		// The event carries concrete service, partner and ordering party values that only '*' in a
		// rule can match. Its email is null because email is not a criterion.
		Alerting evenement = regle("O7AL", "O7AG", "RETARD", "CHG", null);
		evenement.setService("O7SV");
		evenement.setPartenaire("O7P");
		evenement.setDonneurOrdre("O7DO");
		// la règle la plus précise d'abord, les jokers '*' ensuite
		assertEquals(List.of("o7-precise", "o7-societe"), emails(alertingService.getLstAlertingFromParametre(evenement)));
		// With operation code LIV, the CHG rule drops out and only the rule whose code is '*'
		// remains. A null event yields null, not an empty list.
		evenement.setCodeOperation("LIV");
		assertEquals(List.of("o7-societe"), emails(alertingService.getLstAlertingFromParametre(evenement)));
		assertNull(alertingService.getLstAlertingFromParametre(null));
	}

	@Test
	void rechercheSurLesCriteresRenseignes() throws Exception {
		alertingService.addAutoIncr(regle("O7AL", "O7AG", "RETARD", "CHG", "o7-precise"));
		alertingService.addAutoIncr(regle("O7AL", "*", "RETARD", "*", "o7-societe"));
		alertingService.addAutoIncr(regle("O7AL", "O7AG", "PANNE", "*", "o7-panne"));

		// Service, partner, ordering party and operation code are left unset, and an empty agency
		// acts as not filled in, so both RETARD rules come back.
		Alerting critere = new Alerting();
		critere.setSociete("O7AL");
		critere.setAgence("");
		critere.setEvenementIec("RETARD");
		assertEquals(List.of("o7-precise", "o7-societe"), emails(alertingService.getLstAlertingFromSearchParametre(critere)));
		// '*' n'est pas un joker dans la recherche
		critere.setAgence("*");
		assertEquals(List.of("o7-societe"), emails(alertingService.getLstAlertingFromSearchParametre(critere)));
		// Agency O7AG with no event and operation code '*' selects only the PANNE rule, whose code
		// is literally '*'. The CHG rule for that agency is excluded.
		critere.setAgence("O7AG");
		critere.setEvenementIec(null);
		critere.setCodeOperation("*");
		assertEquals(List.of("o7-panne"), emails(alertingService.getLstAlertingFromSearchParametre(critere)));
		assertNull(alertingService.getLstAlertingFromSearchParametre(null));
	}

	/**
	 * Keeps the order the service returns, so the list assertions also check ordering.
	 */
	private static List<String> emails(List<Alerting> regles) {
		return regles.stream().map(Alerting::getEmail).collect(Collectors.toList());
	}
}
