/*
 * Integration tests for ReferentielIecService over the vehicle, driver, GPS and temporary vehicle
 * tables, seeded with plain SQL under company R5 and supplier R5PROV. They check lookups by
 * external id and by plate, the choice between vehicle and driver for a shared external id
 * (including the kilometre taken from GPS history), updates of the OT flag and of the last
 * activity, and the create, read and update paths of temporary vehicles. The jour helper places
 * events and GPS points on whole-day offsets, so ordering by date is easy to follow.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentanix.iec.pojo.ReferentielVehicule;
import com.zentanix.iec.pojo.ReferentielVehiculeConducteur;
import com.zentanix.iec.pojo.VehiculeTemporaire;
import com.zentanix.iec.pojo.administration.Driver;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Referentiel IEC : vehicules, conducteurs, vehicules temporaires et boitiers.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class ReferentielIecServiceTest {

	/**
	 * Supplier and origin shared by all seeded rows; cleanup removes temporary vehicles by this
	 * origin.
	 */
	private static final String PROV = "R5PROV";

	@Autowired
	private ReferentielIecService service;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	/**
	 * Company R5 and OT 'Y' are fixed; ACTIF 'Y' or 'N' decides whether lookups may return the
	 * vehicle.
	 */
	private void vehicule(String matricule, String immat, String idExt, String actif, String fournisseur) {
		jdbc.update("INSERT INTO T_IEC_REFERENTIEL_VEHICULE (SOCIETE, IMMATRICULATION, MATRICULEVEHICULE, FOURNISSEURIEC, IDVEHICULEEXT, ACTIF, OT)"
				+ " VALUES ('R5', ?, ?, ?, ?, ?, 'Y')", immat, matricule, fournisseur, idExt, actif);
	}

	private void conducteur(String matricule, String idExt) {
		jdbc.update("INSERT INTO T_IEC_REFERENTIEL_NOMADE (SOCIETE, MATRICULE, FOURNISSEURIEC, IDCONDUCTEUREXT) VALUES ('R5', ?, ?, ?)",
				matricule, PROV, idExt);
	}

	private void gps(String matricule, Date date, double km) {
		jdbc.update("INSERT INTO T_IEC_GPS (ID_VEHICULE, DATE_POSITION, KILOMETRE) VALUES (?, ?, ?)", matricule, new Timestamp(date.getTime()), km);
	}

	private static Date jour(int j) {
		// Base time plus j whole days in milliseconds. The long literal makes the product long,
		// e.g. jour(3) adds 259_200_000.
		return new Date(Timestamp.valueOf("2026-03-01 08:00:00").getTime() + j * 86_400_000L);
	}

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_IEC_REFERENTIEL_VEHICULE WHERE SOCIETE = 'R5'");
		jdbc.update("DELETE FROM T_IEC_REFERENTIEL_NOMADE WHERE SOCIETE = 'R5'");
		jdbc.update("DELETE FROM T_IEC_GPS WHERE ID_VEHICULE LIKE 'R5%'");
		jdbc.update("DELETE FROM T_VEHICULE_TEMPORAIRE WHERE ORIGINE = ?", PROV);
	}

	@Test
	void vehiculeActifParIdExterneOuImmatriculation() throws Exception {
		vehicule("R5V000001", "AB-123 R5", "EXT-R5-1", "Y", PROV);
		vehicule("R5V000002", "AB-124 R5", "EXT-R5-2", "N", PROV);
		vehicule("R5V000003", "AB-125 R5", "EXT-R5-3", "Y", "R5AUTRE");

		// Only the active vehicle of the given supplier is returned for its external id.
		assertEquals("R5V000001", service.getVehiculeByIdVehiculeExt("EXT-R5-1", PROV).getMatriculeVehicule());
		// "AB123R5" finds the stored "AB-123 R5", so separators are removed from the stored plate
		// before comparison.
		assertEquals("EXT-R5-1", service.getVehiculeByImmat("AB123R5", PROV).getIdVehiculeExt());
		// inactif, autre fournisseur, immatriculation avec separateur : pas de vehicule
		assertNull(service.getVehiculeByIdVehiculeExt("EXT-R5-2", PROV));
		assertNull(service.getVehiculeByImmat("AB125R5", PROV));
		// The argument keeps its hyphen, so it matches nothing: only the stored side loses its
		// separators.
		assertNull(service.getVehiculeByImmat("AB-123R5", PROV));
	}

	@Test
	void idExterneVersVehiculeOuConducteur() throws Exception {
		vehicule("R5V000011", "R5-11", "EXT-R5-11", "Y", PROV);
		// GPS points on days 1, 3 and 5; an event on day 4 should use the latest point not after
		// it.
		gps("R5V000011", jour(1), 1000);
		gps("R5V000011", jour(3), 1300);
		gps("R5V000011", jour(5), 1500);
		vehicule("R5V000012", "R5-12", "EXT-R5-12", "Y", PROV);
		conducteur("drv-r5-1", "ext-r5-drv");

		ReferentielVehiculeConducteur veh = service.getVehiculeOrConducteurByIdExt("EXT-R5-11", jour(4), PROV);
		assertEquals("R5V000011", veh.getMatriculeVehicule());
		// A vehicle result carries "-1" as driver number.
		assertEquals("-1", veh.getMatriculeConducteur());
		// Day 3's 1300 is chosen over day 1's 1000 and over day 5, which is after the event.
		assertEquals(1300f, veh.getKilometre());
		// meme identifiant externe qu'un conducteur : le vehicule sans point GPS avant l'evenement passe devant
		// (NULL en tete du tri descendant), celui qui en a passe apres le conducteur date de l'evenement
		conducteur("drv-r5-12", "EXT-R5-12");
		ReferentielVehiculeConducteur sansGps = service.getVehiculeOrConducteurByIdExt("EXT-R5-12", jour(4), PROV);
		assertEquals("R5V000012", sansGps.getMatriculeVehicule());
		assertNull(sansGps.getKilometre());
		vehicule("R5V000013", "R5-13", "EXT-R5-13", "Y", PROV);
		gps("R5V000013", jour(1), 100);
		conducteur("drv-r5-13", "EXT-R5-13");
		// The driver sorts under the event date, day 4, while the vehicle's latest point is day 1.
		// The descending order puts the driver first, and its number comes back in upper case.
		assertEquals("DRV-R5-13", service.getVehiculeOrConducteurByIdExt("EXT-R5-13", jour(4), PROV).getMatriculeConducteur());

		// Lookup with a lower-case external id still finds the driver, whose id and number are
		// returned in upper case.
		ReferentielVehiculeConducteur cond = service.getVehiculeOrConducteurByIdExt("ext-r5-drv", jour(4), PROV);
		assertEquals("EXT-R5-DRV", cond.getIdExterne());
		// A driver result carries "0" as vehicle number.
		assertEquals("0", cond.getMatriculeVehicule());
		assertEquals("DRV-R5-1", cond.getMatriculeConducteur());
		// The same external id under another supplier returns nothing.
		assertNull(service.getVehiculeOrConducteurByIdExt("EXT-R5-11", jour(4), "R5AUTRE"));
	}

	@Test
	void flagOtEtDerniereActivite() throws Exception {
		vehicule("R5V000021", "R5-21", "EXT-R5-21", "Y", PROV);
		ReferentielVehicule veh = service.getVehiculeByIdVehiculeExt("EXT-R5-21", PROV);
		veh.setOt("N");
		// The update is keyed by the row ID read back from the lookup.
		service.updateReferentielVehiculeStatutOT(veh);
		assertEquals("N", jdbc.queryForObject("SELECT OT FROM T_IEC_REFERENTIEL_VEHICULE WHERE ID = ?", String.class, veh.getId()));

		// premiere activite enregistree, puis seulement une activite plus recente et differente
		activite(veh, 3L, jour(2));
		assertActivite(3L, jour(2));
		// Same code 3 with a later date is ignored, so day 2 stays.
		activite(veh, 3L, jour(3));
		assertActivite(3L, jour(2));
		// A new code 4 dated day 1 is older than day 2, so it is ignored.
		activite(veh, 4L, jour(1));
		assertActivite(3L, jour(2));
		// A new code with a later date, day 3, replaces both code and date.
		activite(veh, 4L, jour(3));
		assertActivite(4L, jour(3));
	}

	/**
	 * Mutates the same referential object each time, so each call sends only the code and date set
	 * here.
	 */
	private void activite(ReferentielVehicule veh, Long code, Date date) throws Exception {
		veh.setLastActivite(code);
		veh.setLastActiviteDate(date);
		service.updateActivityReferentielVehicule(veh);
	}

	private void assertActivite(Long code, Date date) {
		Map<String, Object> ligne = jdbc.queryForMap(
				"SELECT LAST_ACTIVITE, LAST_ACTIVITE_DATE FROM T_IEC_REFERENTIEL_VEHICULE WHERE MATRICULEVEHICULE = 'R5V000021'");
		assertEquals(code, ((Number) ligne.get("LAST_ACTIVITE")).longValue());
		// Millisecond values are compared so a Timestamp read from the database can be checked
		// against a plain Date.
		assertEquals(date.getTime(), ((Date) ligne.get("LAST_ACTIVITE_DATE")).getTime());
	}

	@Test
	void vehiculesTemporaires() throws Exception {
		VehiculeTemporaire nouveau = new VehiculeTemporaire();
		nouveau.setVin("VIN-R5-1");
		nouveau.setConstructeurId("CST-R5-1");
		nouveau.setOrigine(PROV);
		nouveau.setModele("MOD-R5");
		nouveau.setStatut("N");
		nouveau.setFlagDeleted(false);
		nouveau.setDateInsertion(jour(0));
		// The origin is PROV so that cleanup removes this row.
		service.createVehiculeTemporaire(nouveau);

		VehiculeTemporaire lu = service.getVehiculeTemporaireByConstructeurId("CST-R5-1");
		assertEquals("VIN-R5-1", lu.getVin());
		assertEquals("MOD-R5", lu.getModele());
		assertFalse(lu.getFlagDeleted());
		// Reading by VIN and by constructor id reaches the same row.
		assertEquals(lu.getId(), service.getVehiculeTemporaireByVin("VIN-R5-1").getId());

		// tablette : VIN mis a jour pour constructeur + origine + modele, ligne non supprimee
		assertEquals(1, service.updateVehiculeTemporaire("VIN-R5-2", "CST-R5-1", PROV, "MOD-R5"));
		// The model does not match, so no row is updated and 0 is returned.
		assertEquals(0, service.updateVehiculeTemporaire("VIN-R5-X", "CST-R5-1", PROV, "AUTRE"));
		// The successful update also set the status from N to A.
		assertEquals("A", service.getVehiculeTemporaireByVin("VIN-R5-2").getStatut());

		// referentiel vehicule : immatriculation, VIN = materiel1, constructeur = materiel2
		ReferentielVehicule veh = new ReferentielVehicule();
		veh.setImmatriculation("R5-IMMAT");
		// Matched by constructor id and origin, this sets the plate and VIN from the referential
		// vehicle and the given values, updating one row.
		assertEquals(1, service.updateVehiculeTemporaire(veh, "VIN-R5-3", "CST-R5-1", PROV));
		assertEquals("R5-IMMAT", service.getVehiculeTemporaireByVin("VIN-R5-3").getImmatriculation());

		// conducteur : VIN = C + societe + agence + service
		Driver driver = new Driver();
		driver.setSociete("R5");
		driver.setAgence("A1");
		driver.setService("S1");
		service.updateVehiculeTemporaire(lu, driver);
		// For R5, A1 and S1 the VIN becomes "C" + "R5" + "A1" + "S1" = "CR5A1S1", read back by the
		// unchanged constructor id.
		assertEquals("CR5A1S1", service.getVehiculeTemporaireByConstructeurId("CST-R5-1").getVin());
	}
}
