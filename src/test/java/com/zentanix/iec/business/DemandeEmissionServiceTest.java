/*
 * Integration tests for DemandeEmissionService against the IEC_MW.T_IEC_EMISSION table, run in the
 * Spring context from mwiec-commons-context.xml. Each test seeds rows through the JdbcTemplate,
 * mostly with the demande helper, then calls the service. It checks either the DemandeEnvoi
 * objects returned or the rows read back, with generees listing the rows the service wrote itself.
 * creerTms ensures TMS 401 to 403 exist before each test. nettoyer removes every E4 company row
 * and every TMS id from 400 to 499 afterwards, so no test sees another's data.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.pojo.CleComposee;
import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Demandes d'emission (T_IEC_EMISSION) : donnees de test en societe "E4..", TMS 401 a 409.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class DemandeEmissionServiceTest {

	/**
	 * Service under test, taken from the Spring context.
	 */
	@Autowired
	private DemandeEmissionService service;

	/**
	 * Direct database access, chosen by bean name, used to seed rows and to read back what the
	 * service wrote.
	 */
	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	/**
	 * Each TMS gets the name "TMS" plus its id, e.g. 401 gives "TMS401", which the tests expect
	 * back from getTms.
	 */
	@BeforeEach
	void creerTms() {
		for (int tms = 401; tms <= 403; tms++) {
			// MERGE with KEY (ID) updates an existing row instead of failing, so a row left over
			// from an earlier run does not break setup.
			jdbc.update("MERGE INTO IEC_MW.T_IEC_TMS (ID, TMS) KEY (ID) VALUES (?, ?)", tms, "TMS" + tms);
		}
	}

	@AfterEach
	void nettoyer() {
		// Emission rows are removed before the TMS rows their TMS_ID points to. Either condition
		// is enough, so rows seeded with company E4S and rows on a test TMS both go.
		jdbc.update("DELETE FROM IEC_MW.T_IEC_EMISSION WHERE SOCIETE LIKE 'E4%' OR TMS_ID BETWEEN 400 AND 499");
		jdbc.update("DELETE FROM IEC_MW.T_IEC_TMS WHERE ID BETWEEN 400 AND 499");
	}

	/** Insere une demande et rend son id. */
	private long demande(int tms, String cle, String action, int traitement, String cleReg, Long idTrip, Date dateMission) {
		// SOCIETE E4S, AGENCE E4A, SERVICE SV, vehicle 77 and driver C4 are fixed, and later
		// assertions rely on them. A null mission date is stored as null rather than converted.
		jdbc.update("INSERT INTO IEC_MW.T_IEC_EMISSION (SOCIETE, AGENCE, SERVICE, TMS_ID, CLE_COMPOSEE, ACTION, REF_VEHICULE,"
				+ " REF_CONDUCTEUR, TRAITEMENT, CLE_REGROUPEMENT, ID_TRIP, DATE_MISSION) VALUES ('E4S', 'E4A', 'SV', ?, ?, ?, 77, 'C4', ?, ?, ?, ?)",
				tms, cle, action, traitement, cleReg, idTrip, dateMission == null ? null : new Timestamp(dateMission.getTime()));
		// Several rows can share a compose key (E4T1-1 is inserted twice), so MAX(ID) returns the
		// row just inserted, as long as ids grow with insertion order.
		return jdbc.queryForObject("SELECT MAX(ID) FROM IEC_MW.T_IEC_EMISSION WHERE CLE_COMPOSEE = ?", Long.class, cle);
	}

	/** Les demandes generees d'une cle : "ACTION/AUTEUR/CLE_REGROUPEMENT/TRAITEMENT", par id croissant. */
	private List<String> generees(String cle) {
		// Seeded rows have a null AUTEUR, which LIKE never matches, so only rows the service
		// generated count. Nulls print as "null", e.g. "SU_MW/Auto MW(MO)/null/0".
		return jdbc.queryForList("SELECT ACTION, AUTEUR, CLE_REGROUPEMENT, TRAITEMENT FROM IEC_MW.T_IEC_EMISSION"
				+ " WHERE CLE_COMPOSEE = ? AND AUTEUR LIKE 'Auto%' ORDER BY ID", cle).stream()
				.map(l -> l.get("ACTION") + "/" + l.get("AUTEUR") + "/" + l.get("CLE_REGROUPEMENT") + "/" + l.get("TRAITEMENT"))
				.collect(Collectors.toList());
	}

	/**
	 * Only TMS 401 rows with TRAITEMENT 0 come back, in id order. The TRAITEMENT 1 creation is
	 * left out but becomes the parent of the MO row on the same key, and the TMS 402 row is
	 * ignored.
	 */
	@Test
	void listeDesDemandesATraiterAvecLeurParentEtLaMesureDeTemps() throws Exception {
		long creation = demande(401, "E4T1-1", "CR", 1, null, null, null);
		long modif = demande(401, "E4T1-1", "MO", 0, null, null, null);
		long autre = demande(401, "E4T2-1", "CR", 0, null, null, null);
		long orpheline = demande(401, "E4T4-1", "SU", 0, null, null, null);
		demande(402, "E4T3-1", "CR", 0, null, null, null);

		// System.err is redirected to capture the timing log line and restored in finally, so a
		// failure does not leave it redirected for later tests.
		PrintStream err = System.err;
		ByteArrayOutputStream journal = new ByteArrayOutputStream();
		List<DemandeEnvoi> demandes;
		try {
			System.setErr(new PrintStream(journal, true));
			demandes = service.getListDemandesEmissionATraiter(401, "TMS401");
			// The log line may appear after the call returns, so the test polls up to 50 times 100
			// ms, about 5 s, before asserting.
			for (int i = 0; i < 50 && !journal.toString().contains("Emission [TMS401] getDemande"); i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setErr(err);
		}

		// The SU row on E4T4-1 has no creation on its key, so like E4T2-1 it gets no parent.
		assertEquals(List.of(modif, autre, orpheline), demandes.stream().map(DemandeEnvoi::getId).collect(Collectors.toList()));
		assertEquals("TMS401", demandes.get(0).getTms());
		assertEquals(creation, demandes.get(0).getDemandeParente().getId());
		assertNull(demandes.get(1).getDemandeParente());
		assertNull(demandes.get(2).getDemandeParente());
		// The captured output is the failure message, so a mismatch shows what was actually
		// logged.
		assertTrue(journal.toString().contains("application=MW-IEC action=Emission [TMS401] getDemande"), journal.toString());
	}

	/**
	 * 1001 pending rows exist, one call returns at most 1000, and reading must delete nothing, not
	 * even while 30 calls run on another thread.
	 */
	@Test
	void auPlusMilleDemandesParAppelSansBrideLesRequetesSuivantes() throws Exception {
		// Keys E4M-0 to E4M-1000 give 1001 rows with TRAITEMENT left to the column default, and
		// the service treats them as pending.
		jdbc.batchUpdate("INSERT INTO IEC_MW.T_IEC_EMISSION (SOCIETE, TMS_ID, CLE_COMPOSEE, ACTION) VALUES ('E4S', 403, ?, 'CR')",
				java.util.stream.IntStream.range(0, 1001).mapToObj(i -> new Object[] { "E4M-" + i }).collect(Collectors.toList()));

		assertEquals(1000, service.getListDemandesEmissionATraiter(403, "TMS403").size());
		assertEquals(1001, jdbc.queryForList("SELECT ID FROM IEC_MW.T_IEC_EMISSION WHERE TMS_ID = 403").size());
		// ni pendant des appels concurrents
		Future<?> appels = Executors.newSingleThreadExecutor().submit(() -> {
			for (int i = 0; i < 30; i++) {
				service.getListDemandesEmissionATraiter(403, "TMS403");
			}
			return null;
		});
		// The main thread counts rows again and again while the worker runs, so any drop below
		// 1001 fails at once.
		while (!appels.isDone()) {
			assertEquals(1001, jdbc.queryForList("SELECT ID FROM IEC_MW.T_IEC_EMISSION WHERE TMS_ID = 403").size());
		}
		// get rethrows, wrapped in an ExecutionException, any failure raised inside the worker's
		// calls.
		appels.get();
	}

	@Test
	void enregistrementPuisStatutEtIdDematRelusEnTable() throws Exception {
		DemandeEnvoi demande = new DemandeEnvoi();
		demande.setSociete("E4S");
		demande.setAgence("E4A");
		demande.setService("SV");
		demande.setTmsId(401);
		demande.setCleCompose("E4E1-2");
		demande.setAction("CR");
		demande.setVenum(4242);
		demande.setIdTrailer(4343);
		demande.setMatriculeConducteur("C401");
		demande.setAuteur("test");
		demande.setInfos("infos E4");
		demande.setDonneurOrdre("DO4");
		demande.setCleComposeRegroupement("E4E1-2");
		demande.setIdTrip(4401L);
		demande.setIdDemat("");
		service.addDemandeEmission(demande);

		Map<String, Object> ligne = jdbc.queryForMap("SELECT * FROM IEC_MW.T_IEC_EMISSION WHERE CLE_COMPOSEE = 'E4E1-2'");
		// Every field is compared as text joined with "|": venum 4242 lands in REF_VEHICULE,
		// idTrailer 4343 in REF_REMORQUE, and TRAITEMENT starts at 0 though no status was set.
		assertEquals("E4S|E4A|SV|401|CR|4242|4343|C401|test|infos E4|DO4|E4E1-2|4401|0", List.of("SOCIETE", "AGENCE", "SERVICE",
				"TMS_ID", "ACTION", "REF_VEHICULE", "REF_REMORQUE", "REF_CONDUCTEUR", "AUTEUR", "INFOS", "DONNEUR_ORDRE",
				"CLE_REGROUPEMENT", "ID_TRIP", "TRAITEMENT").stream().map(c -> String.valueOf(ligne.get(c))).collect(Collectors.joining("|")));
		assertNotNull(ligne.get("DATE_CREATION"));
		assertNull(ligne.get("DATE_TRAITEMENT"));

		// The row id is read back from the table, because the test does not use any value returned
		// by addDemandeEmission.
		demande.setId(((Number) ligne.get("ID")).longValue());
		demande.setStatutTraitement(2);
		service.updateStatutDemandeEmission(demande);
		demande.setIdDemat("DEMAT-E4");
		demande.setStatutTraitement(9);
		// TRAITEMENT stays 2 afterwards, so this call stores ID_DEMAT but not the status 9 set
		// just before it.
		service.updateDemandeEmissionFournisseurDemat(demande);

		Map<String, Object> apres = jdbc.queryForMap("SELECT * FROM IEC_MW.T_IEC_EMISSION WHERE ID = ?", demande.getId());
		assertEquals(2, ((Number) apres.get("TRAITEMENT")).intValue());
		assertEquals("DEMAT-E4", apres.get("ID_DEMAT"));
		assertNotNull(apres.get("DATE_TRAITEMENT"));
	}

	/**
	 * A SOCIETE value too long for its column makes the insert fail. The failure surfaces as
	 * TechnicalException("error call oracle"), and null inputs return without an exception.
	 */
	@Test
	void erreurDeBaseRemonteeTelleQuelleEtDemandeNulleIgnoree() throws Exception {
		DemandeEnvoi demande = new DemandeEnvoi();
		demande.setSociete("E4-TROP-LONGUE");
		demande.setTmsId(401);
		demande.setCleCompose("E4X1-1");

		TechnicalException e = assertThrows(TechnicalException.class, () -> service.addDemandeEmission(demande));
		assertEquals("error call oracle", e.getMessage());
		service.addDemandeEmission(null);
		service.updateStatutDemandeEmission(null);
		// The count of 0 shows the failed insert left no row behind.
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM IEC_MW.T_IEC_EMISSION WHERE CLE_COMPOSEE = 'E4X1-1'", Integer.class));
	}

	@Test
	void rechercheDesDemandesParIdCleVoyageOrdreTransportEtRegroupement() throws Exception {
		// 86_400_000 ms is one day, so c2's mission is tomorrow and c1's the day after.
		Date demain = new Date(System.currentTimeMillis() + 86_400_000L);
		long c1 = demande(401, "E4R1-1", "CR", 1, "E4R1-1", 4402L, new Date(demain.getTime() + 86_400_000L));
		long c2 = demande(401, "E4R2-1", "CR", 1, "E4R1-1", 4402L, demain);
		long m1 = demande(401, "E4R1-1", "MO", 1, null, null, null);
		long m2 = demande(401, "E4R1-1", "MO", 0, null, null, null);

		DemandeEnvoi parId = service.getDemandeMission(c2);
		assertEquals("E4R2-1/TMS401/77/C4", parId.getCleCompose() + "/" + parId.getTms() + "/" + parId.getVenum() + "/" + parId.getMatriculeConducteur());
		assertEquals(c1, service.getDemandeMission("E4R1-1").getId());
		DemandeEnvoi derniere = service.getDemandeMission(m2);
		assertEquals(c1, service.getParentDemandeMission(derniere).getId());
		assertEquals(m1, service.getPreviousDemandeMission(derniere).getId());
		assertEquals("MO", service.getLastActionFromMission("E4R1-1"));
		// c2 comes before c1 although its id is higher, matching its earlier DATE_MISSION.
		assertEquals(List.of(c2, c1), ids(service.getListDemandesEmissionParVoyage(4402L)));
		// The transport order R1 matches c1 and both MO rows on E4R1-1 but not E4R2-1.
		assertEquals(List.of(c1, m1, m2), ids(service.getListEmissionOrdreTransport("E4S", "E4A", "R1")));
		// c1 and c2 share the grouping key E4R1-1, while m1 and m2 have none.
		assertEquals(List.of(c1, c2), ids(service.getListDemandesRegroupement(service.getDemandeMission(c1))));
	}

	private static List<Long> ids(List<DemandeEnvoi> demandes) {
		return demandes.stream().map(DemandeEnvoi::getId).collect(Collectors.toList());
	}

	/**
	 * The test assumes consecutive ids: a+1 is the second E4O1-1 creation, a+2 the E4O1-2 creation
	 * and a+3 the MO. With the MO as reference the call returns a.
	 */
	@Test
	void rechercheParOrdreRendLAvantDerniereCreationAnterieure() throws Exception {
		long a = demande(401, "E4O1-1", "CR", 1, null, null, null);
		demande(401, "E4O1-1", "CR", 1, null, null, null);
		demande(401, "E4O1-2", "CR", 1, null, null, null);
		DemandeEnvoi envoi = service.getDemandeMission(demande(401, "E4O1-1", "MO", 0, null, null, null));
		CleComposee cle = new CleComposee();
		cle.setNumeroCommande("O1");

		assertEquals(a, service.getDemandeEmissionByOrder(cle, envoi).getId());
		// With id a+1 as reference, a is the only earlier creation, and the call returns null.
		envoi.setId(a + 1);
		assertNull(service.getDemandeEmissionByOrder(cle, envoi));
		assertNull(service.getDemandeEmissionByOrder(null, envoi));
		envoi.setCleCompose("");
		TechnicalException e = assertThrows(TechnicalException.class, () -> service.getDemandeEmissionByOrder(cle, envoi));
		// The cause is a StringIndexOutOfBoundsException, so the service cuts into the compose key
		// and wraps the failure.
		assertTrue(e.getCause() instanceof StringIndexOutOfBoundsException);
	}

	/**
	 * E4G2 (then SU), E4G3 (then SU_MW), the MO-only E4G5 and E4G6 on TMS 402 all share the group
	 * key but drop out. Only origine, the CR_MW segment g4 and the request itself remain.
	 */
	@Test
	void regroupementSansSegmentsSupprimesNiModifiesEtAvecSonOrigine() throws Exception {
		long origine = demande(401, "E4G1-1", "CR", 1, "E4G1-1", null, null);
		demande(401, "E4G2-1", "CR", 1, "E4G1-1", null, null);
		demande(401, "E4G2-1", "SU", 1, "E4G1-1", null, null);
		demande(401, "E4G3-1", "CR", 1, "E4G1-1", null, null);
		demande(401, "E4G3-1", "SU_MW", 1, "E4G1-1", null, null);
		long g4 = demande(401, "E4G4-1", "CR_MW", 1, "E4G1-1", null, null);
		demande(401, "E4G5-1", "MO", 1, "E4G1-1", null, null);
		demande(402, "E4G6-1", "CR", 1, "E4G1-1", null, null);
		long modif = demande(401, "E4G1-1", "MO", 0, "E4G1-1", null, null);

		assertEquals(List.of(origine, g4, modif), ids(service.getListDemandesRegroupement(service.getDemandeMission(modif))));
		// A null request raises IllegalArgumentException directly, not wrapped in a
		// TechnicalException.
		assertThrows(IllegalArgumentException.class, () -> service.getListDemandesRegroupement(null));
	}

	@Test
	void generationDesDemandesMwDeModificationEtDeSuppressionDuPremierSegment() throws Exception {
		DemandeEnvoi precedente = service.getDemandeMission(demande(401, "E4P1-1", "CR", 1, null, null, null));
		DemandeEnvoi courante = service.getDemandeMission(demande(401, "E4P1-1", "MO", 1, null, null, null));
		courante.setVenum(88);
		service.createAndSaveDemandeMwModification(courante, precedente);
		assertEquals(List.of("SU_MW/Auto MW(MO)/null/0", "CR_MW/Auto MW(MO)/null/0"), generees("E4P1-1"));
		// The SU_MW row carries the previous vehicle, 77, and the CR_MW row the new one, 88.
		assertEquals(List.of(77, 88), jdbc.queryForList("SELECT REF_VEHICULE FROM IEC_MW.T_IEC_EMISSION WHERE CLE_COMPOSEE = 'E4P1-1'"
				+ " AND AUTEUR LIKE 'Auto%' ORDER BY ID", Integer.class));

		// Group E4F1-1 has segments E4F2-1, which already has a seeded CR_MW with null author, and
		// E4F3-1. The SU on the first segment is TRAITEMENT 0 so that the pending list returns it.
		demande(401, "E4F1-1", "CR", 1, "E4F1-1", null, null);
		demande(401, "E4F2-1", "CR", 1, "E4F1-1", null, null);
		demande(401, "E4F2-1", "CR_MW", 1, "E4F1-1", null, null);
		demande(401, "E4F3-1", "CR", 1, "E4F1-1", null, null);
		long idSuppression = demande(401, "E4F1-1", "SU", 0, null, null, null);
		DemandeEnvoi suppression = service.getListDemandesEmissionATraiter(401, "TMS401").stream()
				.filter(d -> d.getId() == idSuppression).findFirst().get();
		service.deleteDemandeRegroupementPremierSegment(suppression);
		// Nothing is generated for the removed first segment, and each remaining segment gets one
		// CR_MW regrouped under E4F2-1.
		assertEquals(List.of(), generees("E4F1-1"));
		assertEquals(List.of("CR_MW/Auto MW(REG)/E4F2-1/0"), generees("E4F2-1"));
		assertEquals(List.of("CR_MW/Auto MW(REG)/E4F2-1/0"), generees("E4F3-1"));
	}

	@Test
	void demandesMwDuRegroupementEtDuSegment() throws Exception {
		demande(401, "E4H1-1", "CR", 1, "E4H1-1", null, null);
		DemandeEnvoi segment = service.getDemandeMission(demande(401, "E4H2-1", "MO", 1, "E4H1-1", null, null));

		service.createDemandeRegroupementAutreSegment(segment);
		// The repeated call adds no second row, as the single MO_MW checked next shows.
		service.createDemandeRegroupementAutreSegment(segment);
		assertEquals(List.of("MO_MW/Auto MW(REG)/E4H1-1/0"), generees("E4H1-1"));
		service.updateDemandeRegroupementAutreSegment(segment);
		service.deleteDemandeRegroupementAutreSegment(segment);
		// The update and delete calls each add one more generated row on the group key.
		assertEquals(3, generees("E4H1-1").size());
		service.deleteDemandeSegment(segment);
		assertEquals(List.of("SU_MW/Auto MW(REG)/E4H1-1/0"), generees("E4H2-1"));

		segment.setAction("SU");
		// With action SU this segment is refused. The IllegalArgumentException reaches the caller
		// wrapped in a TechnicalException.
		TechnicalException e = assertThrows(TechnicalException.class, () -> service.deleteDemandeRegroupementPremierSegment(segment));
		assertTrue(e.getCause() instanceof IllegalArgumentException);
	}
}
