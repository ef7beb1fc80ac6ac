/*
 * Integration tests for HistoriqueEchangeService, which writes one history row per sent or
 * received exchange message. Each row holds supplier name, account, action code, state code and a
 * completion date. The tests call the service for a set of message ids, then read the rows back
 * through joins to the action and state reference tables, formatted as
 * PROVIDER/ACCOUNT/ACTION/STATE strings. Invalid input must produce no row and no exception. The
 * DAO is also called directly to prove that every action constant has a reference row.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.dao.sql.HistoriqueEchangeDaoSql;
import com.zentanix.iec.pojo.Fournisseur;
import com.zentanix.iec.utils.ConstantGestionOt;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Historique des echanges (T_IEC_HISTORIQUE_ECHANGE) : fournisseurs "E4..", messages 4000400 a 4000499.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class HistoriqueEchangeServiceTest {

	@Autowired
	private HistoriqueEchangeService service;

	/**
	 * Used only to insert actions that the service's public methods do not write.
	 */
	@Autowired
	private HistoriqueEchangeDaoSql dao;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		// Cleans both by supplier prefix and by the reserved id range, covering rows whose
		// supplier name was rejected or changed.
		jdbc.update("DELETE FROM IEC_MW.T_IEC_HISTORIQUE_ECHANGE WHERE PROVIDER LIKE 'E4%' OR ID_IEC BETWEEN 4000400 AND 4000499");
	}

	/**
	 * Only the name and external id are set; the service copies them into PROVIDER and ACCOUNT.
	 */
	private static Fournisseur fournisseur(String nom, String compte) {
		Fournisseur fournisseur = new Fournisseur();
		fournisseur.setNom(nom);
		fournisseur.setIdExt(compte);
		return fournisseur;
	}

	/** Lignes d'historique d'un message : "PROVIDER/ACCOUNT/ACTION/ETAT". */
	private List<String> historique(long idIec) {
		// Left joins keep a history row even if its action or state id has no reference row, in
		// which case the string shows "null" in that place. Ordering by H.ID is what the list
		// assertions rely on to match call order.
		return jdbc.queryForList("SELECT H.PROVIDER, H.ACCOUNT, A.ACTION_CODE, E.ETAT_CODE FROM IEC_MW.T_IEC_HISTORIQUE_ECHANGE H"
				+ " LEFT JOIN IEC_MW.T_IEC_HISTORIQUE_ACTION A ON A.ID = H.ID_ACTION LEFT JOIN IEC_MW.T_IEC_HISTORIQUE_ETAT E ON E.ID = H.ID_ETAT"
				+ " WHERE H.ID_IEC = ? ORDER BY H.ID", idIec).stream()
				.map(l -> l.get("PROVIDER") + "/" + l.get("ACCOUNT") + "/" + l.get("ACTION_CODE") + "/" + l.get("ETAT_CODE"))
				.collect(Collectors.toList());
	}

	@Test
	void historiqueDUneEmissionEtDUnEvenementRecu() {
		Fournisseur fournisseur = fournisseur("E4FOURN", "E4ACC");
		Date evenement = new Date(1_800_000_000_000L);
		// Current time truncated to the whole second, e.g. 1_712_345_678_901 becomes
		// 1_712_345_678_000. A completion date stored without milliseconds still compares as not
		// earlier.
		long avant = System.currentTimeMillis() / 1000 * 1000;

		// A successful send is dated with the current time, whereas the received event below is
		// dated with the date it is given.
		service.majGestionOTEmissionOk(4000401L, fournisseur);
		service.majGestionOTRetourErreur(4000402L, fournisseur, "ARRIVED", evenement);

		assertEquals(List.of("E4FOURN/E4ACC/EMI_CR/OK"), historique(4000401L));
		// Only a lower bound is checked because the service picks the timestamp itself.
		assertTrue(jdbc.queryForObject("SELECT DATE_REALISATION FROM IEC_MW.T_IEC_HISTORIQUE_ECHANGE WHERE ID_IEC = 4000401",
				Timestamp.class).getTime() >= avant);
		assertEquals(List.of("E4FOURN/E4ACC/REC_ARR/ERR"), historique(4000402L));
		// Exact equality works because the fixed event date has no milliseconds to lose in
		// storage.
		assertEquals(evenement, new Date(jdbc.queryForObject(
				"SELECT DATE_REALISATION FROM IEC_MW.T_IEC_HISTORIQUE_ECHANGE WHERE ID_IEC = 4000402", Timestamp.class).getTime()));
	}

	@Test
	void chaqueEtatDEmissionEtChaqueEvenementConnuDonneSonCode() throws Exception {
		Fournisseur fournisseur = fournisseur("E4FOURN", "E4ACC");
		// All three calls share one message id, and each adds its own EMI_CR row with state NIEC,
		// ERR or PER in call order.
		service.majGestionOTEmissionNonIEC(4000410L, fournisseur);
		service.majGestionOTEmissionInError(4000410L, fournisseur);
		service.majGestionOTEmissionPerimee(4000410L, fournisseur);
		assertEquals(List.of("E4FOURN/E4ACC/EMI_CR/NIEC", "E4FOURN/E4ACC/EMI_CR/ERR", "E4FOURN/E4ACC/EMI_CR/PER"), historique(4000410L));

		// Pairs of received event name and the action code the service must record, covering every
		// event name the service maps.
		String[][] codes = { { "ARRIVED", "REC_ARR" }, { "STATE", "REC_CONF" }, { "STARTED", "REC_DEB" }, { "DEPARTURE", "REC_DEP" },
				{ "PACKAGE_STATE", "REC_EMB" }, { "PACKAGE_DROP", "REC_EMB_RES" }, { "FINISHED", "REC_FIN" }, { "KILOMETER", "REC_KM" },
				{ "READ", "REC_LU" }, { "DEVICE", "REC_REC" }, { "CLOSED", "REC_CLO" } };
		List<String> attendu = new ArrayList<>();
		for (String[] code : codes) {
			// Each call appends a row for the same message, so the expected list grows in the same
			// order.
			service.majGestionOTRetourOk(4000411L, fournisseur, code[0], new Date());
			attendu.add("E4FOURN/E4ACC/" + code[1] + "/OK");
		}
		assertEquals(attendu, historique(4000411L));

		// Les autres codes de ConstantGestionOt ont aussi leur ligne de reference
		String[] actions = { ConstantGestionOt.ACTION_EMISSION_MODIFICATION, ConstantGestionOt.ACTION_EMISSION_SUPPRESSION,
				ConstantGestionOt.ACTION_EMISSION_CREATION_MIDDLEWARE, ConstantGestionOt.ACTION_EMISSION_SUPPRESION_MIDDLEWARE,
				ConstantGestionOt.ACTION_EMISSION_SUPPRESSION_BACKOFFICE };
		attendu.clear();
		for (String action : actions) {
			// The expected string uses each constant itself as the action code, so the constant's
			// value must equal the ACTION_CODE of its reference row.
			dao.insertHistoriqueEchange(4000412L, "E4FOURN", "E4ACC", action, ConstantGestionOt.ETAT_ATTENTE, new Date());
			attendu.add("E4FOURN/E4ACC/" + action + "/ATT");
		}
		assertEquals(attendu, historique(4000412L));
	}

	/**
	 * Each call lacks something the service needs: a known event, an event name, a date, a
	 * supplier, a supplier name or an account. The last call passes a name of 62 characters.
	 */
	@Test
	void evenementInconnuFournisseurIncompletOuErreurDeBaseNEcriventRien() {
		Fournisseur fournisseur = fournisseur("E4FOURN", "E4ACC");
		Date date = new Date();
		service.majGestionOTRetourOk(4000420L, fournisseur, "INCONNU", date);
		service.majGestionOTRetourOk(4000420L, fournisseur, null, date);
		service.majGestionOTRetourOk(4000420L, fournisseur, "ARRIVED", null);
		service.majGestionOTEmissionOk(4000420L, null);
		service.majGestionOTEmissionOk(4000420L, fournisseur("", "E4ACC"));
		service.majGestionOTEmissionOk(4000420L, fournisseur("E4FOURN", null));
		// Un fournisseur trop long pour la colonne PROVIDER : l'erreur est tracee, pas levee
		service.majGestionOTEmissionOk(4000420L, fournisseur("E4" + StringUtils.repeat('X', 60), "E4ACC"));

		// The message id is in the cleanup range, so a stray row would still be removed, but here
		// none may exist.
		assertEquals(List.of(), historique(4000420L));
	}
}
