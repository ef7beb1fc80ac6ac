/*
 * Tests for getSolutionDemat, which resolves the dematerialisation provider of a company, agency,
 * service and order giver. It reads T_IEC_REFERENTIEL_SOCIETE and T_IEC_FOURNISSEUR_DEMAT,
 * matching FOURNISSEURIEC against FOURNISSEURDEMAT. Rows use R5 prefixes and are deleted after
 * each test.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentanix.iec.pojo.FournisseurDemat;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Fournisseur de dematerialisation d'une societe / agence / service / donneur d'ordre.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class FournisseurSolutionDematServiceTest {

	@Autowired
	private FournisseurSolutionDematService service;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	/**
	 * Agency AG1 and service SV1 are fixed, and partner and order giver are '*', so a request for
	 * order giver DO1 matches. DIRECTORY is the value expected back as the client e-mail.
	 */
	private void societe(String soc, String multi, String fournisseur, String directory) {
		jdbc.update("INSERT INTO T_IEC_REFERENTIEL_SOCIETE (SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEUR_ORDRE, FOURNISSEURIEC,"
				+ " DIRECTORY, MULTI_IEC) VALUES (?, 'AG1', 'SV1', '*', '*', ?, ?, ?)", soc, fournisseur, directory, multi);
	}

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_IEC_REFERENTIEL_SOCIETE WHERE SOCIETE LIKE 'R5%'");
		jdbc.update("DELETE FROM T_IEC_FOURNISSEUR_DEMAT WHERE FOURNISSEURDEMAT LIKE 'R5%'");
	}

	/**
	 * The provider row is reached by matching FOURNISSEURIEC R5DEMAT to FOURNISSEURDEMAT, and
	 * DIRECTORY becomes eMailClient.
	 */
	@Test
	void fournisseurDematAvecMailDuDirectory() throws Exception {
		societe("R5D", "E", "R5DEMAT", "client@r5.test");
		jdbc.update("INSERT INTO T_IEC_FOURNISSEUR_DEMAT (ID, FOURNISSEURDEMAT, FOURNISSEURNOM) VALUES (?, ?, ?)", 905501L, "R5DEMAT",
				"Demat R5");

		FournisseurDemat demat = service.getSolutionDemat("R5D", "AG1", "SV1", "DO1");

		assertEquals(905501L, demat.getId());
		assertEquals("R5DEMAT", demat.getNom());
		assertEquals("Demat R5", demat.getNomFournisseur());
		assertEquals("client@r5.test", demat.getEMailClient());
	}

	@Test
	void pasDeFournisseurDemat() throws Exception {
		// fournisseur IEC sans MULTI_IEC 'E', ou sans ligne demat : null
		societe("R5N", "N", "R5DEMAT_N", "n@r5.test");
		jdbc.update("INSERT INTO T_IEC_FOURNISSEUR_DEMAT (ID, FOURNISSEURDEMAT, FOURNISSEURNOM) VALUES (?, ?, ?)", 905502L, "R5DEMAT_N", "N");
		societe("R5M", "E", "R5SANS_DEMAT", "m@r5.test");
		// R5N has MULTI_IEC 'N' and R5M has no demat row, and both give null.
		assertNull(service.getSolutionDemat("R5N", "AG1", "SV1", "DO1"));
		assertNull(service.getSolutionDemat("R5M", "AG1", "SV1", "DO1"));
		// une entree vide ou nulle : null sans recherche, meme si la ligne '*' du donneur d'ordre conviendrait
		societe("R5B", "E", "R5DEMAT_B", "b@r5.test");
		jdbc.update("INSERT INTO T_IEC_FOURNISSEUR_DEMAT (ID, FOURNISSEURDEMAT, FOURNISSEURNOM) VALUES (?, ?, ?)", 905503L, "R5DEMAT_B", "B");
		// The same data with DO1 does find a provider, so the nulls below come from the input
		// check alone.
		assertEquals("R5DEMAT_B", service.getSolutionDemat("R5B", "AG1", "SV1", "DO1").getNom());
		assertNull(service.getSolutionDemat("R5B", "AG1", "SV1", " "));
		assertNull(service.getSolutionDemat("R5B", "AG1", "SV1", null));
	}
}
