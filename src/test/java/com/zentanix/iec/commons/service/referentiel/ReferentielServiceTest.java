/*
 * Tests the company referential lookup, which matches rows by company, agency, service and
 * ordering party and returns either all the matches or the first one. Fixtures are inserted
 * directly by ligne. Cleanup removes companies starting with R5, plus the row whose company is
 * '*', found by its supplier name since that company code cannot carry the prefix.
 */
package com.zentanix.iec.commons.service.referentiel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentanix.iec.pojo.ReferentielSociete;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Referentiel societe : lignes correspondant a une societe / agence / service / donneur d'ordre.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class ReferentielServiceTest {

	@Autowired
	private ReferentielService referentielService;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	/**
	 * Inserts one row with partner '*' and MULTI_IEC N. Directory and reference are derived from
	 * the supplier name, so each value read back traces to its row; supplier PROV_R5S, for
	 * example, gives dir-PROV_R5S and ref-PROV_R5S.
	 */
	private void ligne(String soc, String age, String srv, String donneur, String fournisseur) {
		jdbc.update("INSERT INTO T_IEC_REFERENTIEL_SOCIETE (SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEUR_ORDRE, FOURNISSEURIEC,"
				+ " DIRECTORY, MULTI_IEC, DRIVEXPO_REF) VALUES (?, ?, ?, '*', ?, ?, ?, 'N', ?)", soc, age, srv, donneur, fournisseur,
				"dir-" + fournisseur, "ref-" + fournisseur);
	}

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_IEC_REFERENTIEL_SOCIETE WHERE SOCIETE LIKE 'R5%' OR FOURNISSEURIEC = 'SOCIETE_JOKER_R5'");
	}

	@Test
	void referentielSocieteEnListeEtPremiereLigne() throws Exception {
		ligne("R5S", "AG1", "SV1", "DO1", "PROV_R5S");

		// Both methods take the same four keys, and the single-row form is checked against the
		// only match.
		List<ReferentielSociete> liste = referentielService.getListReferentielSociete("R5S", "AG1", "SV1", "DO1");
		ReferentielSociete premier = referentielService.getReferentielSociete("R5S", "AG1", "SV1", "DO1");

		assertEquals(1, liste.size());
		assertEquals("PROV_R5S", premier.getFournisseurIec());
		assertEquals("dir-PROV_R5S", premier.getDirectory());
		assertEquals("ref-PROV_R5S", premier.getDriveXpoRef());
		assertEquals("N", premier.getMultiIec());
		assertEquals("DO1", premier.getDonneurOrdre());
	}

	@Test
	void jokerSurAgenceServiceDonneurMaisPasSurSociete() throws Exception {
		// The first three rows each put '*' in one of agency, service or ordering party. The
		// fourth has the wrong agency, and the fifth puts '*' in the company.
		ligne("R5J", "*", "SV1", "DO1", "AGENCE_JOKER");
		ligne("R5J", "AG1", "*", "DO1", "SERVICE_JOKER");
		ligne("R5J", "AG1", "SV1", "*", "DONNEUR_JOKER");
		ligne("R5J", "AG2", "SV1", "DO1", "AUTRE_AGENCE");
		ligne("*", "AG1", "SV1", "DO1", "SOCIETE_JOKER_R5");

		// Suppliers are sorted because the method's order is not asserted. The three wildcard rows
		// match, while the wrong agency and the company wildcard do not.
		List<String> fournisseurs = referentielService.getListReferentielSociete("R5J", "AG1", "SV1", "DO1").stream()
				.map(ReferentielSociete::getFournisseurIec).sorted().collect(Collectors.toList());
		assertEquals(List.of("AGENCE_JOKER", "DONNEUR_JOKER", "SERVICE_JOKER"), fournisseurs);

		// aucune ligne : liste vide et premiere ligne nulle
		assertEquals(0, referentielService.getListReferentielSociete("R5X", "AG1", "SV1", "DO1").size());
		assertNull(referentielService.getReferentielSociete("R5X", "AG1", "SV1", "DO1"));
	}
}
