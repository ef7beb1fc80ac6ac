/*
 * Integration tests that run GpsService against the Oracle database behind the
 * jdbcTemplateMwIecOracle JdbcTemplate. Each test seeds live, archived and fleet reference rows
 * with plain SQL, calls the service, then reads the tables back with SQL to check the result.
 * Every seeded row uses a VA6G vehicle id, an A6- plate or an A6 ACNUM, so the cleanup after each
 * test can remove it by prefix. The jour and position helpers fix the month and store each row's
 * event number in its kilometre, so assertions can tell rows apart.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentanix.iec.pojo.VehiculePU;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Positions GPS (T_IEC_GPS, archive IEC_HISTO.T_IEC_GPS_ARCH) et vehicules temporaires venus du Parc Unique.
 * Vehicules VA6Gxx, immatriculations A6-xxx.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class GpsServiceTest {

	/**
	 * Service under test, wired from the shared commons context that the class-level annotation
	 * loads.
	 */
	@Autowired
	private GpsService service;

	/**
	 * Qualified by bean name so the test writes to and reads from the database under test.
	 */
	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		// Runs after every test, pass or fail, so rows left by one test cannot change the counts
		// seen by the next.
		jdbc.update("DELETE FROM IEC_MW.T_IEC_GPS WHERE ID_VEHICULE LIKE 'VA6G%'");
		jdbc.update("DELETE FROM IEC_HISTO.T_IEC_GPS_ARCH WHERE ID_VEHICULE LIKE 'VA6G%'");
		jdbc.update("DELETE FROM IEC_MW.T_VEHICULE_TEMPORAIRE WHERE IMMATRICULATION LIKE 'A6-%'");
		jdbc.update("DELETE FROM PROTO.AFACVIP WHERE ACNUM LIKE 'A6%'");
		jdbc.update("DELETE FROM PROTO.PARCACP WHERE ACNUM LIKE 'A6%'");
	}

	/**
	 * Builds a local-time Date in a fixed year and month. Calendar.MARCH is the zero-based month
	 * constant, so no offset is needed.
	 */
	private static Date jour(int jour, int heure, int minute, int seconde) {
		return new GregorianCalendar(2026, Calendar.MARCH, jour, heure, minute, seconde).getTime();
	}

	/**
	 * The table name is concatenated rather than bound because SQL placeholders can only carry
	 * values, not identifiers.
	 */
	private void position(String table, String vehicule, Date date, int evenement) {
		// Kilometre is 1000 plus the event number, so event 2 is stored with 1002 and a restored
		// row can be traced back to its source.
		jdbc.update("INSERT INTO " + table + " (ID_VEHICULE, DATE_POSITION, EVENEMENT, KILOMETRE) VALUES (?, ?, ?, ?)", vehicule,
				new java.sql.Timestamp(date.getTime()), evenement, 1000 + evenement);
	}

	/**
	 * Checks that updateGps marks only the row whose vehicle, timestamp and event all match.
	 */
	@Test
	void marquerUnePositionTraitee() throws Exception {
		position("IEC_MW.T_IEC_GPS", "VA6G01", jour(10, 8, 0, 0), 1);
		// Second row at the same instant but with another event, so a match on date alone would
		// wrongly mark it too.
		position("IEC_MW.T_IEC_GPS", "VA6G01", jour(10, 8, 0, 0), 2);
		position("IEC_MW.T_IEC_GPS", "VA6G01", jour(10, 8, 5, 0), 1);
		// Resets every row of the vehicle to 'N' so that the only 'O' seen afterwards comes from
		// the service.
		jdbc.update("UPDATE IEC_MW.T_IEC_GPS SET TRAITER_TRIMBLE = 'N' WHERE ID_VEHICULE = 'VA6G01'");
		service.updateGps("VA6G01", jour(10, 8, 0, 0), 1);
		// A null event leaves the 8:05 row at 'N' even though its timestamp matches.
		service.updateGps("VA6G01", jour(10, 8, 5, 0), null);
		// Ordered by date then event, the rows read (8:00,1)=O, (8:00,2)=N, (8:05,1)=N.
		assertEquals(List.of("O", "N", "N"), jdbc.queryForList("SELECT TRAITER_TRIMBLE FROM IEC_MW.T_IEC_GPS"
				+ " WHERE ID_VEHICULE = 'VA6G01' ORDER BY DATE_POSITION, EVENEMENT", String.class));
	}

	/**
	 * Checks that restaurerGps copies one calendar day of one vehicle's archive back into the live
	 * table.
	 */
	@Test
	void restaurerUneJourneeArchivee() throws Exception {
		String arch = "IEC_HISTO.T_IEC_GPS_ARCH";
		// The rows at 23:59:59 on the 9th and 00:00:00 on the 11th sit just outside the 10th. They
		// show the day's bounds include midnight and the last second and exclude the neighbouring
		// days.
		position(arch, "VA6G02", jour(9, 23, 59, 59), 1);
		position(arch, "VA6G02", jour(10, 0, 0, 0), 2);
		position(arch, "VA6G02", jour(10, 23, 59, 59), 3);
		position(arch, "VA6G02", jour(11, 0, 0, 0), 4);
		// Another vehicle on the same day, which must not be restored.
		position(arch, "VA6G03", jour(10, 12, 0, 0), 5);

		// Passing 14:30:00.250 on the 10th still selects the whole day, so the time and
		// milliseconds of the argument do not move the window. The count is 2, for events 2 and 3.
		assertEquals(2, service.restaurerGps("VA6G02", new Date(jour(10, 14, 30, 0).getTime() + 250)));
		List<Map<String, Object>> restaurees = jdbc.queryForList("SELECT EVENEMENT, KILOMETRE, TRAITER_TRIMBLE FROM IEC_MW.T_IEC_GPS"
				+ " WHERE ID_VEHICULE LIKE 'VA6G%' ORDER BY EVENEMENT");
		assertEquals(2, restaurees.size());
		assertEquals(2, ((Number) restaurees.get(0).get("EVENEMENT")).intValue());
		assertEquals(1002, ((Number) restaurees.get(0).get("KILOMETRE")).intValue());
		// Restored rows come back unprocessed with 'N', while event and kilometre keep their
		// archived values.
		assertEquals("N", restaurees.get(0).get("TRAITER_TRIMBLE"));
		assertEquals(3, ((Number) restaurees.get(1).get("EVENEMENT")).intValue());
		// A null date returns null instead of a count.
		assertNull(service.restaurerGps("VA6G02", null));
	}

	/**
	 * Builds a fleet vehicle whose venser is "VIN" plus its venum, so "A6VN1" gives "VINA6VN1".
	 */
	private VehiculePU vehicule(String immat, String venum) {
		VehiculePU v = new VehiculePU();
		v.setImmat(immat);
		v.setVenum(venum);
		v.setVenser("VIN" + venum);
		return v;
	}

	private List<Map<String, Object>> temporaires(String immat) {
		// TYPE is quoted so the column is read under exactly that name.
		return jdbc.queryForList("SELECT VIN, CONSTRUCTEURID, ORIGINE, DESCRIPTION, MODELE, \"TYPE\", IMMATPAYS, STATUT, FLAGDELETED"
				+ " FROM IEC_MW.T_VEHICULE_TEMPORAIRE WHERE IMMATRICULATION = ?", immat);
	}

	@Test
	void enregistrerUnVehiculeTemporaire() throws Exception {
		// Called twice with the same vehicle; the single resulting row shows a repeat call does
		// not insert a duplicate.
		service.verifImmatDansIEC(vehicule("A6-001-GP", "A6VN1"), "PU", "Parc Unique");
		service.verifImmatDansIEC(vehicule("A6-001-GP", "A6VN1"), "PU", "Parc Unique");
		List<Map<String, Object>> lignes = temporaires("A6-001-GP");
		assertEquals(1, lignes.size());
		Map<String, Object> ligne = lignes.get(0);
		// The venser value fills VIN, CONSTRUCTEURID and DESCRIPTION. The third argument goes to
		// ORIGINE and the fourth to MODELE, and the country and status are fixed to FR and A.
		assertEquals(List.of("VINA6VN1", "VINA6VN1", "PU", "VINA6VN1", "Parc Unique", "FR", "A"),
				List.of(ligne.get("VIN"), ligne.get("CONSTRUCTEURID"), ligne.get("ORIGINE"), ligne.get("DESCRIPTION"), ligne.get("MODELE"),
						ligne.get("IMMATPAYS"), ligne.get("STATUT")));
		assertNull(ligne.get("TYPE"));
	}

	@Test
	void vehiculeEmbarqueRegles() throws Exception {
		// AFACVIP links each accessory ACNUM to a vehicle venum, and PARCACP gives the accessory's
		// type code. A6VN2 is thus fitted with an IEC unit and A6VN3 with a GPS unit.
		jdbc.update("INSERT INTO PROTO.AFACVIP (ACNUM, VENUM) VALUES ('A6AC1', 'A6VN2'), ('A6AC2', 'A6VN3')");
		jdbc.update("INSERT INTO PROTO.PARCACP (ACNUM, TACOD) VALUES ('A6AC1', 'IEC'), ('A6AC2', 'GPS')");
		service.verifImmatDansIEC(vehicule("A6-002-GP", "A6VN2"), "PU", "Parc Unique");
		service.verifImmatDansIEC(vehicule("A6-003-GP", "A6VN3"), "PU", "Parc Unique");
		// Embarque (boitier IEC) : rien ; autre boitier : non embarque, donc enregistre
		assertEquals(0, temporaires("A6-002-GP").size());
		assertEquals(1, temporaires("A6-003-GP").size());
	}
}
