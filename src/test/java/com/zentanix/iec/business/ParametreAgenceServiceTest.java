/*
 * Integration tests for ParametreAgenceService, which looks up a setting in T_IEC_PARAM_SOCIETE by
 * company, agency, service, partner, order giver, action and parameter code. A '*' column matches
 * any value. The tests insert competing rows and check which value wins when compared with the
 * expected one. They cover the column order that decides precedence, case sensitivity, the empty
 * result, and two shortcut methods for named parameters. They also check that reading never leaves
 * a row limit on the JdbcTemplate.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Parametrage agence : valeur la plus precise, jokers '*', raccourcis remontee_evenement et maj_statut_CHG_LIV.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class ParametreAgenceServiceTest {

	@Autowired
	private ParametreAgenceService parametreAgenceService;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	/**
	 * Argument order matches the column order of the lookup: company, agency, service, partner,
	 * order giver, action, parameter code, value.
	 */
	private void parametre(String soc, String age, String srv, String part, String donneur, String action, String code, String valeur) {
		jdbc.update("INSERT INTO T_IEC_PARAM_SOCIETE (SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEURORDRE, ACTION, PARAMETRE, VALEUR)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", soc, age, srv, part, donneur, action, code, valeur);
	}

	@AfterEach
	void nettoyer() {
		// Covers rows with an R5 company and rows with an R5 parameter code, such as the '*'
		// company row in the precedence test.
		jdbc.update("DELETE FROM T_IEC_PARAM_SOCIETE WHERE SOCIETE LIKE 'R5%' OR PARAMETRE LIKE 'R5%'");
	}

	@Test
	void valeurLaPlusPreciseComparee() throws Exception {
		parametre("R5P", "*", "*", "*", "*", "*", "R5_PARAM", "N");
		parametre("R5P", "AG1", "*", "*", "*", "*", "R5_PARAM", "O");

		// For agency AG1 both rows match and the agency-specific "O" wins. For AG2 only the
		// all-wildcard row matches, so "N" is the value compared.
		assertTrue(parametreAgenceService.isParametrageAgence("R5P", "AG1", "SV1", "PA1", "DO1", "CRE", "R5_PARAM", "O"));
		assertTrue(parametreAgenceService.isParametrageAgence("R5P", "AG2", "SV1", "PA1", "DO1", "CRE", "R5_PARAM", "N"));
	}

	@Test
	void precedenceDesColonnesEtJokers() throws Exception {
		// la societe decide d'abord, puis l'agence, puis le service...
		parametre("*", "AG1", "SV1", "PA1", "DO1", "CRE", "R5_PREC", "SOCIETE_JOKER");
		// Exact company with a wildcard agency but exact service, partner, order giver and action.
		parametre("R5Q", "*", "SV1", "PA1", "DO1", "CRE", "R5_PREC", "AGENCE_JOKER");
		// Exact company and agency with wildcards everywhere else. For R5Q/AG1 it beats the row
		// above even though that row matches more later columns, so columns are ranked from left
		// to right.
		parametre("R5Q", "AG1", "*", "*", "*", "*", "R5_PREC", "AGENCE_PRECISE");
		assertTrue(parametreAgenceService.isParametrageAgence("R5Q", "AG1", "SV1", "PA1", "DO1", "CRE", "R5_PREC", "AGENCE_PRECISE"));
		// AG9 matches neither the AG1 row nor the '*' company row, which also requires AG1,
		// leaving only AGENCE_JOKER.
		assertTrue(parametreAgenceService.isParametrageAgence("R5Q", "AG9", "SV1", "PA1", "DO1", "CRE", "R5_PREC", "AGENCE_JOKER"));
		// A company with no row of its own falls back to the '*' company row.
		assertTrue(parametreAgenceService.isParametrageAgence("R5Z", "AG1", "SV1", "PA1", "DO1", "CRE", "R5_PREC", "SOCIETE_JOKER"));
		// aucune ligne : faux ; comparaison sensible a la casse
		assertFalse(parametreAgenceService.isParametrageAgence("R5Q", "AG1", "SV1", "PA1", "DO1", "CRE", "R5_INCONNU", null));
		// Lower case differs from the stored AGENCE_PRECISE, so the result is false.
		assertFalse(parametreAgenceService.isParametrageAgence("R5Q", "AG1", "SV1", "PA1", "DO1", "CRE", "R5_PREC", "agence_precise"));
		// la limite d'une ligne ne reste pas sur le modele partage
		assertEquals(3, jdbc.queryForList("SELECT VALEUR FROM T_IEC_PARAM_SOCIETE WHERE PARAMETRE = 'R5_PREC'").size());
		// ni pendant des lectures concurrentes
		Future<?> lectures = Executors.newSingleThreadExecutor().submit(() -> {
			// 300 reads on a second thread while the main thread keeps counting rows through the
			// same JdbcTemplate. A row limit of 1 set during a read would make a count return 1.
			for (int i = 0; i < 300; i++) {
				parametreAgenceService.isParametrageAgence("R5Q", "AG1", "SV1", "PA1", "DO1", "CRE", "R5_PREC", "AGENCE_PRECISE");
			}
			return null;
		});
		// Polls until the background reads finish, so the count runs several times while they are
		// in progress.
		while (!lectures.isDone()) {
			assertEquals(3, jdbc.queryForList("SELECT VALEUR FROM T_IEC_PARAM_SOCIETE WHERE PARAMETRE = 'R5_PREC'").size());
		}
		// get() rethrows any failure of the background reads, wrapped in an ExecutionException,
		// which fails the test.
		lectures.get();
	}

	@Test
	void raccourcisRemonteeEvenementEtMajStatut() throws Exception {
		// Action CRE with partner and order giver '*', which isRemonteeEvenement uses.
		parametre("R5E", "AG1", "SV1", "*", "*", "CRE", "remontee_evenement", "O");
		// remontee_evenement ne regarde que les lignes partenaire et donneur d'ordre '*'
		parametre("R5E", "AG1", "SV1", "PA1", "DO1", "SUP", "remontee_evenement", "O");
		// Action '*' lets the CRE call below match. The stored value LIV is what the last two
		// assertions compare against.
		parametre("R5E", "AG1", "SV1", "PA1", "DO1", "*", "maj_statut_CHG_LIV", "LIV");

		assertTrue(parametreAgenceService.isRemonteeEvenement("R5E", "AG1", "SV1", "CRE"));
		// The SUP row has an exact partner and order giver, so it is ignored and the result is
		// false.
		assertFalse(parametreAgenceService.isRemonteeEvenement("R5E", "AG1", "SV1", "SUP"));
		assertTrue(parametreAgenceService.isMajStatut("R5E", "AG1", "SV1", "PA1", "DO1", "CRE", "LIV"));
		assertFalse(parametreAgenceService.isMajStatut("R5E", "AG1", "SV1", "PA1", "DO1", "CRE", "CHG"));
	}
}
