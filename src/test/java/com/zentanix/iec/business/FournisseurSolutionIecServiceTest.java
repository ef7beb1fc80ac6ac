/*
 * Tests for how FournisseurSolutionIecService picks a request's IEC provider. Priority runs from a
 * company row with MULTI_IEC 'O', to an active vehicle with OT 'Y', to the driver, to a company
 * row with 'N'. Helpers seed the company, vehicle and driver reference tables with R5, EXT-R5- and
 * DRV-R5- markers that nettoyer deletes after each test.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.pojo.Fournisseur;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Choix du fournisseur IEC d'une demande : societe/agence MULTI 'O', vehicule, conducteur, societe/agence MULTI 'N'.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class FournisseurSolutionIecServiceTest {

	@Autowired
	private FournisseurSolutionIecService service;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	/**
	 * DIRECTORY is "dir-" plus the provider, so a test can tell which company row was used.
	 */
	private void societe(String soc, String age, String donneur, String multi, String fournisseur) {
		jdbc.update("INSERT INTO T_IEC_REFERENTIEL_SOCIETE (SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEUR_ORDRE, FOURNISSEURIEC,"
				+ " DIRECTORY, MULTI_IEC) VALUES (?, ?, '*', '*', ?, ?, ?, ?)", soc, age, donneur, fournisseur, "dir-" + fournisseur, multi);
	}

	/**
	 * The external id is "EXT-R5-" plus the matricule, with language fr and scan S1, the values
	 * expected back from a vehicle match.
	 */
	private void vehicule(String matricule, String actif, String ot, String fournisseur) {
		jdbc.update("INSERT INTO T_IEC_REFERENTIEL_VEHICULE (MATRICULEVEHICULE, FOURNISSEURIEC, IDVEHICULEEXT, ACTIF, OT, LANGUE_IMMAT, SCANN)"
				+ " VALUES (?, ?, ?, ?, ?, 'fr', 'S1')", matricule, fournisseur, "EXT-R5-" + matricule, actif, ot);
	}

	/**
	 * Matricules are seeded as TMS, then "#", then driver matricule, e.g. "R5T#M1" for a request
	 * with TMS R5T and driver M1.
	 */
	private void conducteur(String matriculeConducteur, String fournisseur) {
		jdbc.update("INSERT INTO T_IEC_REFERENTIEL_NOMADE (MATRICULECONDUCTEUR, FOURNISSEURIEC, IDCONDUCTEUREXT, LANGUE) VALUES (?, ?, ?, 'de')",
				matriculeConducteur, fournisseur, "DRV-R5-" + matriculeConducteur);
	}

	/**
	 * The vehicle number is an int, but 5550501 finds matricule "005550501", so the lookup pads it
	 * with zeros to nine digits.
	 */
	private static DemandeEnvoi demande(String soc, int venum, String matriculeConducteur) {
		DemandeEnvoi dde = new DemandeEnvoi();
		dde.setSociete(soc);
		dde.setAgence("AG1");
		dde.setService("SV1");
		dde.setDonneurOrdre("DO1");
		dde.setVenum(venum);
		dde.setTms("R5T");
		dde.setMatriculeConducteur(matriculeConducteur);
		return dde;
	}

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_IEC_REFERENTIEL_SOCIETE WHERE SOCIETE LIKE 'R5%'");
		jdbc.update("DELETE FROM T_IEC_REFERENTIEL_VEHICULE WHERE IDVEHICULEEXT LIKE 'EXT-R5-%'");
		jdbc.update("DELETE FROM T_IEC_REFERENTIEL_NOMADE WHERE IDCONDUCTEUREXT LIKE 'DRV-R5-%'");
	}

	/**
	 * The vehicle wins over both the driver and the company row 'N'.
	 */
	@Test
	void fournisseurDuVehiculeDeLaDemande() throws Exception {
		societe("R5F", "AG1", "*", "N", "PROV_N");
		vehicule("005550501", "Y", "Y", "PROV_VEH");
		conducteur("R5T#M1", "PROV_COND");

		Fournisseur fournisseur = service.getSolutionIec(demande("R5F", 5550501, "M1"));

		assertEquals("PROV_VEH", fournisseur.getNom());
		assertEquals("EXT-R5-005550501", fournisseur.getIdExt());
		assertEquals("fr", fournisseur.getLangue());
		assertEquals("S1", fournisseur.getScann());
	}

	@Test
	void ordreDePreemption() throws Exception {
		societe("R5G", "AG1", "*", "O", "PROV_O");
		societe("R5G", "AG1", "*", "N", "PROV_N");
		societe("R5H", "*", "DO1", "N", "PROV_N_JOKER");
		vehicule("005550502", "Y", "Y", "PROV_VEH");
		vehicule("005550503", "N", "Y", "PROV_INACTIF");
		vehicule("005550504", "Y", "N", "PROV_SANS_OT");
		conducteur("R5T#M2", "PROV_COND");
		conducteur("R5T#null", "PROV_COND_NULL");

		// R5G has an 'O' row, which wins even over the active vehicle.
		assertEquals("PROV_O", service.getSolutionIec(demande("R5G", 5550502, "M2")).getNom());
		assertEquals("PROV_VEH", service.getSolutionIec(demande("R5H", 5550502, "M2")).getNom());
		// Vehicle 503 is inactive, so the driver R5T#M2 supplies the provider.
		Fournisseur conducteur = service.getSolutionIec(demande("R5H", 5550503, "M2"));
		assertEquals("PROV_COND", conducteur.getNom());
		assertEquals("DRV-R5-R5T#M2", conducteur.getIdExt());
		assertEquals("de", conducteur.getLangue());
		// -1 matches no vehicle, and a null driver gives the key "R5T#null".
		assertEquals("PROV_COND_NULL", service.getSolutionIec(demande("R5H", -1, null)).getNom());
		// Vehicle 504 has OT 'N' and no driver M9 exists, so the '*' agency row for DO1 with 'N'
		// applies.
		Fournisseur societeN = service.getSolutionIec(demande("R5H", 5550504, "M9"));
		assertEquals("PROV_N_JOKER", societeN.getNom());
		assertEquals("dir-PROV_N_JOKER", societeN.getDirectory());
		assertNull(service.getSolutionIec(demande("R5X", 5550504, "M9")));
		assertNull(service.getSolutionIec(null));
	}

	@Test
	void listeDesFournisseurs() throws Exception {
		societe("R5L", "AG1", "*", "O", "PROV_O1");
		societe("R5L", "*", "*", "O", "PROV_O2");
		societe("R5L", "AG1", "*", "N", "PROV_N");
		vehicule("005550505", "Y", "Y", "PROV_VEH");

		// The list holds every 'O' row, agency before '*', then the vehicle, with 'N' only when no
		// vehicle matches. An unknown company gives an empty list.
		assertEquals(List.of("PROV_O1", "PROV_O2", "PROV_VEH"), noms(service.getSolutionsIec(demande("R5L", 5550505, "M1"))));
		assertEquals(List.of("PROV_O1", "PROV_O2", "PROV_N"), noms(service.getSolutionsIec(demande("R5L", -1, "M1"))));
		assertEquals(List.of(), noms(service.getSolutionsIec(demande("R5X", -1, "M1"))));
		// deux lignes MULTI 'O' correspondent : la ligne de l'agence passe avant la ligne '*' et avant le vehicule
		assertEquals("PROV_O1", service.getSolutionIec(demande("R5L", 5550505, "M1")).getNom());
	}

	@Test
	void jokerSurLesCodesAbsents() throws Exception {
		societe("R5K", "*", "*", "N", "PROV_TOUTES_AGENCES");
		societe("R5K", "AG1", "DO1", "N", "PROV_AG1");
		// The request keeps company R5K but loses agency and order giver.
		DemandeEnvoi sansAgence = demande("R5K", -1, "M1");
		sansAgence.setAgence(null);
		sansAgence.setDonneurOrdre(null);
		// un code null devient '*' et ne trouve que les lignes '*'
		assertEquals("PROV_TOUTES_AGENCES", service.getSolutionIecSocieteAgence(sansAgence, "N").getNom());
		// une ligne precise et une ligne '*' : la precise
		assertEquals("PROV_AG1", service.getSolutionIec(demande("R5K", -1, "M1")).getNom());
	}

	private static List<String> noms(List<Fournisseur> fournisseurs) {
		return fournisseurs.stream().map(Fournisseur::getNom).collect(Collectors.toList());
	}
}
