/*
 * Integration tests drive ActiviteService against the database from mwiec-commons-context.xml and
 * check its effects two ways: through the service's own readers, or directly with the shared
 * JdbcTemplate reading TRAITER_AGGR and ACTIVITE by id. Times are minute and second offsets from a
 * recent base, so queries limited to recent rows see the test data. Each test uses its own drivers
 * and vehicles. The cleanup after each test deletes that range from T_IEC_ACTIVITE and the vehicle
 * referential, including referential rows inserted by the batch tests.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.pojo.reception.Activity;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Activites brutes des conducteurs (T_IEC_ACTIVITE) : stockage, voisines, lot d'agregation, reprise, nettoyage
 * et controle. Conducteurs 6000xx, vehicules VA6xx.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class ActiviteServiceTest {

	/** Base a la minute, six heures avant maintenant : dans le dernier jour que lisent reprise et doublons. */
	private static final long BASE = (System.currentTimeMillis() / 60000 - 360) * 60000;

	@Autowired
	private ActiviteService service;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM IEC_MW.T_IEC_ACTIVITE WHERE ID_CONDUCTEUR BETWEEN ? AND ?", 600000, 699999);
		jdbc.update("DELETE FROM IEC_MW.T_IEC_REFERENTIEL_VEHICULE WHERE MATRICULEVEHICULE LIKE ?", "VA6%");
	}

	/** Date a BASE + minutes (+ secondes). */
	private static Date t(int minutes, int secondes) {
		// Example: t(45, 10) = BASE + 2,700,000 + 10,000 ms. Seconds matter only where a test
		// checks truncation to the minute.
		return new Date(BASE + minutes * 60000L + secondes * 1000L);
	}

	private static Date t(int m) {
		return t(m, 0);
	}

	/**
	 * Builds without inserting. etat is the TRAITER_AGGR value, with "N", "C" and "O" used across
	 * the tests.
	 */
	private static Activity act(int conducteur, String vehicule, int code, Date debut, Float km, String etat) {
		Activity a = new Activity();
		a.setConducteur(conducteur);
		a.setVehicule(vehicule);
		a.setActivity(code);
		a.setDebut(debut);
		a.setKilometre(km);
		a.setTraiterAggr(etat);
		return a;
	}

	/** Activite de recherche : conducteur et debut. */
	private static Activity recherche(int conducteur, Date debut) {
		// Code 0 and a null vehicle: only driver and start feed lookups such as getSameActivity or
		// getNextActivity.
		return act(conducteur, null, 0, debut, null, null);
	}

	/** Insere par le service ; dateCreation null laisse le defaut de la table. */
	private Activity inserer(int conducteur, String vehicule, int code, Date debut, Float km, String etat, Date creation)
			throws TechnicalException {
		Activity a = act(conducteur, vehicule, code, debut, km, etat);
		// insertActivite is expected to fill the id, which later reads, updates and deletes use.
		a.setDateCreation(creation);
		service.insertActivite(a);
		return a;
	}

	private Activity conducteur(int id) {
		Activity a = new Activity();
		a.setConducteur(id);
		return a;
	}

	/**
	 * Reads straight from the table by id, so states changed by the bulk update methods are seen
	 * without a service reader.
	 */
	private String etat(Activity a) {
		return jdbc.queryForObject("SELECT TRAITER_AGGR FROM IEC_MW.T_IEC_ACTIVITE WHERE ID = ?", String.class, a.getId());
	}

	private Integer code(Activity a) {
		return jdbc.queryForObject("SELECT ACTIVITE FROM IEC_MW.T_IEC_ACTIVITE WHERE ID = ?", Integer.class, a.getId());
	}

	private List<Integer> ids(List<Activity> activites) {
		return activites.stream().map(Activity::getId).collect(Collectors.toList());
	}

	@Test
	void stockerModifierEtMarquerAgregee() throws Exception {
		// One row leaves DATE_CREATION to the table default; the other sets it an hour before
		// BASE.
		Activity sansDate = inserer(600001, "VA6001", 3, t(0), 100f, "N", null);
		Activity avecDate = inserer(600001, "VA6001", 4, t(30), 120f, "N", t(-60));
		assertNotNull(sansDate.getId());
		assertNotNull(avecDate.getId());

		sansDate.setActivity(5);
		sansDate.setFin(t(30));
		sansDate.setLatitude(45.5f);
		// updateActivite changes code, end and latitude but is expected to leave TRAITER_AGGR at
		// "N".
		service.updateActivite(sansDate);
		// updateActiviteTraitee is expected to set TRAITER_AGGR to "O".
		service.updateActiviteTraitee(avecDate);

		List<Activity> lues = service.getActivitiesByConducteur(conducteur(600001));
		// Rows come back in start order: t(0) before t(30).
		assertEquals(List.of(sansDate.getId(), avecDate.getId()), ids(lues));
		Activity premiere = lues.get(0);
		assertEquals(5, premiere.getActivity());
		assertEquals(t(30), premiere.getFin());
		assertEquals(45.5f, premiere.getLatitude());
		assertEquals("N", premiere.getTraiterAggr());
		// Sans date de creation, la table met l'heure courante
		assertTrue(Math.abs(premiere.getDateCreation().getTime() - System.currentTimeMillis()) < 60000);
		// An explicit creation date is stored as given.
		assertEquals(t(-60), lues.get(1).getDateCreation());
		assertEquals("O", lues.get(1).getTraiterAggr());
	}

	@Test
	void voisinesDuConducteurEtDuVehicule() throws Exception {
		// Only rows whose end is set through updateActivite cover a span: t(0) to t(20) for
		// conduite, t(40) to t(60) for travail.
		Activity conduite = inserer(600002, "VA6002", 3, t(0), 0f, "C", null);
		conduite.setFin(t(20));
		service.updateActivite(conduite);
		Activity carteIn = inserer(600002, "VA6002", 7, t(20), 0f, "C", null);
		Activity carteOut = inserer(600002, "VA6002", 8, t(20), 0f, "C", null);
		Activity travail = inserer(600002, "VA6002", 4, t(40), 0f, "C", null);
		travail.setFin(t(60));
		service.updateActivite(travail);
		Activity aDefinir = inserer(600002, "VA6002", 10, t(60), 0f, "C", null);
		// Another driver on the same vehicle, starting at t(30), between conduite and travail.
		Activity autreConducteur = inserer(600003, "VA6002", 5, t(30), 0f, "C", null);

		Activity a40 = act(600002, "VA6002", 0, t(40), null, null);
		// By vehicle, the driver is ignored and the start must be strictly earlier. travail, also
		// at t(40), is skipped, and the other driver's t(30) row beats the cards at t(20).
		assertEquals(autreConducteur.getId(), service.getPreviousActivityByVehicule(a40).getId());
		// A debut egal, le poids le plus fort (8 sur 7) l'emporte
		assertEquals(carteOut.getId(), service.getPreviousActivity(a40).getId());
		// The next start after t(0) is the t(20) pair, and the 8 wins there too.
		assertEquals(carteOut.getId(), service.getNextActivity(recherche(600002, t(0))).getId());
		assertEquals(conduite.getId(), service.getSameActivity(recherche(600002, t(0))).getId());
		// t(10) falls inside conduite's t(0) to t(20) span.
		assertEquals(conduite.getId(), service.getMiddleActivity(recherche(600002, t(10))).getId());
		// aDefinir (code 10) starts later but is not returned as the last activity.
		assertEquals(travail.getId(), service.getLastActivity(conducteur(600002)).getId());
		// At t(40) later rows still exist. At t(60), this driver's latest start, isLastActivity is
		// true.
		assertFalse(service.isLastActivity(a40));
		assertTrue(service.isLastActivity(recherche(600002, t(60))));
		// Full list in start order. At t(20) the 7 comes before the 8 here, unlike the
		// previous-activity lookups, where the 8 wins.
		assertEquals(List.of(conduite.getId(), carteIn.getId(), carteOut.getId(), travail.getId(), aDefinir.getId()),
				ids(service.getActivitiesByConducteur(conducteur(600002))));
	}

	@Test
	void voisinesRegles() throws Exception {
		// Deux activites au meme debut : pas de "meme activite" ; aucune ne couvre t(50)
		inserer(600004, "VA6004", 7, t(0), 0f, "C", null);
		// Codes 7 and 8 at t(0), then 2 and 8 at t(10): every start is shared by two rows.
		Activity carteOut = inserer(600004, "VA6004", 8, t(0), 0f, "C", null);
		Activity cle = inserer(600004, "VA6004", 2, t(10), 0f, "C", null);
		Activity suivante = inserer(600004, "VA6004", 8, t(10), 0f, "C", null);
		assertNull(service.getSameActivity(recherche(600004, t(0))));
		assertNull(service.getMiddleActivity(recherche(600004, t(50))));
		// Un code sans poids (2) passe derriere 8 : le poids le plus fort l'emporte
		assertEquals(suivante.getId(), service.getPreviousActivity(recherche(600004, t(20))).getId());
		// A vehicle lookup with driver 0 still finds the t(0) pair and returns the 8.
		assertEquals(carteOut.getId(), service.getPreviousActivityByVehicule(act(0, "VA6004", 0, t(10), null, null)).getId());
		// ... et derriere 8 dans l'ordre croissant de la liste
		List<Integer> liste = ids(service.getActivitiesByConducteur(conducteur(600004)));
		// Positions 0 and 1 hold the t(0) pair.
		assertEquals(List.of(suivante.getId(), cle.getId()), liste.subList(2, 4));
		// Codes 1, 2, 7, 8, 10 seulement : pas de derniere activite ; rien avant le premier debut
		assertNull(service.getLastActivity(conducteur(600004)));
		// t(0) is the driver's earliest start.
		assertNull(service.getPreviousActivity(recherche(600004, t(0))));
		// t(10) is the driver's latest start, so there is no next.
		assertNull(service.getNextActivity(recherche(600004, t(10))));
		// Une activite finissant apres le debut demande n'est pas la derniere
		Activity longue = inserer(600004, "VA6004", 3, t(5), 0f, "C", null);
		// longue runs from t(5) to t(30), past the asked t(20).
		longue.setFin(t(30));
		service.updateActivite(longue);
		assertFalse(service.isLastActivity(recherche(600004, t(20))));
		// Erreur base enveloppee
		assertThrows(TechnicalException.class,
				() -> service.insertActivite(act(600004, "VA6004-TROP-LONG-POUR-LA-COLONNE", 3, t(0), 0f, "N")));
	}

	@Test
	void lotAgregation() throws Exception {
		// The provider value in the vehicle referential decides which vehicles feed the batch.
		// VA6011 gets a value the batch leaves out.
		jdbc.update("INSERT INTO IEC_MW.T_IEC_REFERENTIEL_VEHICULE (MATRICULEVEHICULE, FOURNISSEURIEC) VALUES (?, ?)", "VA6010", "MASTERNAUT");
		jdbc.update("INSERT INTO IEC_MW.T_IEC_REFERENTIEL_VEHICULE (MATRICULEVEHICULE, FOURNISSEURIEC) VALUES (?, ?)", "VA6011", "TRIMBLE");
		// Seconds on these starts show the batch truncating to the minute while keeping the raw
		// start in reel.
		Activity conduite = inserer(600010, "VA6010", 3, t(0, 25), 100f, "N", null);
		Activity travail = inserer(600010, "VA6010", 4, t(45, 10), 130f, "N", null);
		// Already in "C": it serves as travail's following activity but is not itself in the
		// batch.
		inserer(600010, "VA6010", 6, t(90), 150f, "C", null);
		inserer(600011, "VA6011", 3, t(0), 10f, "N", null);
		inserer(600011, "VA6011", 4, t(10), 20f, "N", null);
		inserer(600012, "VA6010", 3, t(0), 5f, "N", null);
		// A lone code 8 row with no follower.
		Activity seule = inserer(600013, "VA6010", 8, t(5), 7f, "N", null);

		// Keyed by driver id; each list holds that driver's rows in start order.
		Map<Integer, List<Activity>> lot = service.getActivitiesToAggr();

		List<Activity> a10 = lot.get(600010);
		assertEquals(List.of(conduite.getId(), travail.getId()), ids(a10));
		Activity a = a10.get(0);
		// Worked: start t(0,25) gives debut t(0). fin is the next start t(45,10) truncated to
		// t(45), duree is 45 minutes, and distance is 130 - 100 = 30.
		assertEquals(t(0), a.getDebut());
		assertEquals(t(0, 25), a.getReel());
		assertEquals(t(45), a.getFin());
		assertEquals(45, a.getDuree());
		assertEquals(4, a.getNextActivity());
		assertEquals(30f, a.getDistance());
		assertEquals("MASTERNAUT", a.getFournisseur());
		Activity b = a10.get(1);
		// The second row ends at the "C" row's t(90): 90 - 45 = 45 minutes, and 150 - 130 = 20.
		assertEquals(t(90), b.getFin());
		assertEquals(45, b.getDuree());
		assertEquals(6, b.getNextActivity());
		assertEquals(20f, b.getDistance());
		// TRIMBLE ecarte ; une derniere activite n'est gardee que pour les codes 7 et 8
		assertFalse(lot.containsKey(600011));
		// A code 3 with no follower is left out.
		assertFalse(lot.containsKey(600012));
		assertEquals(List.of(seule.getId()), ids(lot.get(600013)));
		// Kept, but with no next code.
		assertNull(lot.get(600013).get(0).getNextActivity());
	}

	@Test
	void compterActivitesAAgreger() throws Exception {
		// Une seule ligne comptee
		jdbc.update("INSERT INTO IEC_MW.T_IEC_REFERENTIEL_VEHICULE (MATRICULEVEHICULE, FOURNISSEURIEC) VALUES (?, ?)", "VA6020", "MASTERNAUT");
		// A code 7 row on a vehicle whose provider the batch accepts.
		inserer(600020, "VA6020", 7, t(0), 1f, "N", null);
		// Other pending rows may exist in the database, so the count is compared with the batch
		// size summed over all drivers, not with 1.
		int total = service.getActivitiesToAggr().values().stream().mapToInt(List::size).sum();
		assertEquals(total, service.countActivitiesToAggr());
	}

	@Test
	void repriseDesActivites() throws Exception {
		// Reference date that splits the rows by DATE_CREATION.
		Date maintenant = new Date();
		Activity premiereC = inserer(600030, "VA6030", 3, t(60), 0f, "C", t(0));
		Activity avant = inserer(600030, "VA6030", 3, t(30), 0f, "N", t(0));
		Activity apresN = inserer(600030, "VA6030", 4, t(90), 0f, "N", t(0));
		Activity apresO = inserer(600030, "VA6030", 5, t(120), 0f, "O", t(0));
		Activity creeeApres = inserer(600030, "VA6030", 5, t(150), 0f, "N", new Date(maintenant.getTime() + 3600000));
		// Expected effect: rows starting after the first "C" row (t(60)) and created before
		// maintenant return to "C", whatever their state.
		service.updateActiviteToReload(600030, maintenant);
		assertEquals("C", etat(premiereC));
		// The row at t(30) starts before the first "C" row, so it keeps "N".
		assertEquals("N", etat(avant));
		assertEquals("C", etat(apresN));
		assertEquals("C", etat(apresO));
		// Created an hour after maintenant, so left alone.
		assertEquals("N", etat(creeeApres));

		Activity n1 = inserer(600031, "VA6031", 3, t(0), 0f, "N", null);
		Activity n2 = inserer(600031, "VA6031", 4, t(10, 30), 0f, "N", null);
		Activity c1 = inserer(600031, "VA6031", 4, t(5), 0f, "C", null);
		// Reference start t(10) with a real start of t(10,30).
		Activity reference = recherche(600031, t(10));
		reference.setReel(t(10, 30));
		service.updateActiviteDureeAZero(reference);
		// The "N" row at t(0) becomes "O". The "N" row exactly at t(10,30) keeps "N", and the "C"
		// row is untouched.
		assertEquals("O", etat(n1));
		assertEquals("N", etat(n2));
		assertEquals("C", etat(c1));

		Activity dix = inserer(600032, "VA6032", 10, t(0), 0f, "C", t(-10));
		Activity dixN = inserer(600032, "VA6032", 10, t(5), 0f, "N", t(-10));
		Activity dixRecent = inserer(600032, "VA6032", 10, t(10), 0f, "C", t(10));
		// Only the code 10 row that is in "C" and created before t(0) becomes 6. The "N" one and
		// the one created after t(0) stay 10.
		service.updateActiviteCode10(t(0));
		assertEquals(6, code(dix));
		assertEquals(10, code(dixN));
		assertEquals(10, code(dixRecent));
	}

	@Test
	void nettoyageDesActivites() throws Exception {
		// Three identical rows (driver, vehicle, code, start, state "C"); only the third is
		// expected to go.
		Activity d1 = inserer(600040, "VA6040", 3, t(0), 0f, "C", null);
		Activity d2 = inserer(600040, "VA6040", 3, t(0), 0f, "C", null);
		inserer(600040, "VA6040", 3, t(0), 0f, "C", null);
		// An identical pair in "N", which is not touched.
		Activity n1 = inserer(600040, "VA6040", 4, t(10), 0f, "N", null);
		Activity n2 = inserer(600040, "VA6040", 4, t(10), 0f, "N", null);
		// An identical pair two days before BASE, outside the last day, which is not touched.
		Activity v1 = inserer(600040, "VA6040", 5, new Date(BASE - 2 * 86400000L), 0f, "C", null);
		Activity v2 = inserer(600040, "VA6040", 5, new Date(BASE - 2 * 86400000L), 0f, "C", null);
		service.deleteActiviteDoublon(600040);
		// Un seul doublon retire par groupe (le plus grand rowid), seulement en 'C' du dernier jour
		assertEquals(List.of(d1.getId(), d2.getId(), n1.getId(), n2.getId(), v1.getId(), v2.getId()),
				jdbc.queryForList("SELECT ID FROM IEC_MW.T_IEC_ACTIVITE WHERE ID_CONDUCTEUR = 600040 ORDER BY ID", Integer.class));

		// deleteActivite removes by id, so only one of the remaining pair goes.
		service.deleteActivite(d1);
		// Another driver on the same vehicle and start, to show deleteActiviteByConducteur keys on
		// the driver alone.
		inserer(600041, "VA6040", 3, t(0), 0f, "C", null);
		assertEquals(List.of(d2.getId(), n1.getId(), n2.getId(), v1.getId(), v2.getId()),
				ids(service.getActivitiesByConducteur(conducteur(600040))).stream().sorted().collect(Collectors.toList()));
		service.deleteActiviteByConducteur(conducteur(600040));
		assertTrue(service.getActivitiesByConducteur(conducteur(600040)).isEmpty());
		assertEquals(1, service.getActivitiesByConducteur(conducteur(600041)).size());
	}

	@Test
	void controleDesActivites() throws Exception {
		// Rows created at t(-5) fall before this bound; driver 600052's rows, created at t(5),
		// fall after it.
		Date from = t(0);
		inserer(600050, "VA6050", 3, t(0), 0f, "C", t(-5));
		inserer(600050, "VA6050", 4, t(10), 0f, "C", t(-5));
		inserer(600050, "VA6050", 6, t(20), 0f, "C", t(-5));
		inserer(600050, "VA6050", 5, t(5), 0f, "N", t(-5));
		inserer(600051, "VA6051", 8, t(0), 0f, "C", t(-5));
		inserer(600052, "VA6052", 3, t(0), 0f, "C", t(5));
		inserer(600052, "VA6052", 4, t(1), 0f, "C", t(5));

		// Other drivers in the database may qualify, so only this class's range is kept. The
		// expected ids are in ascending order.
		List<Integer> conducteurs = service.countActivitiesToControl(from).stream()
				.filter(c -> c >= 600000 && c <= 699999).collect(Collectors.toList());
		assertEquals(List.of(600050, 600051), conducteurs);

		List<Activity> aControler = service.getActivitiesToControl(from, 600050);
		// The "C" rows 3 and 4 come back with next codes 4 and 6. The "N" row at t(5) is neither
		// returned nor used as a next. The final code 6 has no follower and is not returned.
		assertEquals(List.of(3, 4), aControler.stream().map(Activity::getActivity).collect(Collectors.toList()));
		assertEquals(List.of(4, 6), aControler.stream().map(Activity::getNextActivity).collect(Collectors.toList()));
		// A lone code 8 is still returned.
		assertEquals(List.of(8), service.getActivitiesToControl(from, 600051).stream().map(Activity::getActivity)
				.collect(Collectors.toList()));
		// All of driver 600052's rows were created after from.
		assertTrue(service.getActivitiesToControl(from, 600052).isEmpty());
	}
}
