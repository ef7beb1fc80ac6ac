/*
 * Exercises the TrackXPO service against the database of the shared Spring context. It covers
 * looking up an order by its command and tractor, checking whether tractor, trailer or driver
 * numbers are known devices, and reading the position stored for an operation code. Each test
 * inserts its own rows through the JdbcTemplate, using the O7TX prefix or TMS id 702, and nettoyer
 * deletes them after every test so one test never sees another's data.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.pojo.Order;
import com.zentanix.iec.utils.DeviceType;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Façade TrackXPO : commandes, transcodage des opérations et boîtiers, sur les beans du contexte.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class TrackXPOServiceTest {

	@Autowired
	private TrackXPOService trackXPOService;

	/**
	 * Template for the bean named in the qualifier, used only to insert fixtures and remove them.
	 */
	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		// Each delete targets one kind of fixture: orders by external-key prefix, the TMS row by
		// id 702, transcoding rows by code prefix, and the two device referentials by company
		// code.
		jdbc.update("DELETE FROM T_IEC_ORDER WHERE EXTERNAL_KEY LIKE ?", "O7TX%");
		jdbc.update("DELETE FROM T_IEC_TMS WHERE ID = ?", 702);
		jdbc.update("DELETE FROM T_IEC_TRANSCO_OPERATION WHERE CODE LIKE ?", "O7TX%");
		jdbc.update("DELETE FROM T_IEC_REFERENTIEL_VEHICULE WHERE SOCIETE = ?", "O7TX");
		jdbc.update("DELETE FROM T_IEC_REFERENTIEL_NOMADE WHERE SOCIETE = ?", "O7TX");
	}

	@Test
	void commandeRetrouveeParSonTracteur() throws Exception {
		Order o = new Order();
		o.setExternalKey("O7TX-C");
		o.setTractorId(700101L);
		// TMS row 702 is created before the orders point at it through setTmsId.
		jdbc.update("INSERT INTO T_IEC_TMS (ID, TMS) VALUES (?, ?)", 702, "O7TMS");
		o.setTmsId(702L);
		Long premiere = trackXPOService.createOrder(o).getId();
		// The second order is built from o with the Order(Order) constructor, and the assertion
		// below accepts either id because the lookup may return whichever matching row comes
		// first.
		Long seconde = trackXPOService.createOrder(new Order(o)).getId();

		// deux commandes correspondent : la premiere rendue est prise
		assertTrue(List.of(premiere, seconde).contains(trackXPOService.findOrderByCommandeAndVehicule(o).getId()));
		// Changing only the tractor id makes the lookup return null, so the tractor is part of the
		// match, and a null order also gives null instead of throwing.
		o.setTractorId(700102L);
		assertNull(trackXPOService.findOrderByCommandeAndVehicule(o));
		assertNull(trackXPOService.findOrderByCommandeAndVehicule(null));
	}

	@Test
	void disponibiliteDesBoitiers() throws Exception {
		// Two vehicle rows for one company differ only by ACTIF, Y or N, and one driver row in the
		// nomad referential supplies the driver case.
		String sql = "INSERT INTO T_IEC_REFERENTIEL_VEHICULE (SOCIETE, MATRICULEVEHICULE, ACTIF) VALUES (?, ?, ?)";
		jdbc.update(sql, "O7TX", "700200", "Y");
		jdbc.update(sql, "O7TX", "700201", "N");
		jdbc.update("INSERT INTO T_IEC_REFERENTIEL_NOMADE (SOCIETE, MATRICULE) VALUES (?, ?)", "O7TX", "700300");

		// A vehicle number answers for both TRACTOR and TRAILER, so 700200 is found either way,
		// while 700201, whose row has ACTIF N, is refused.
		assertTrue(trackXPOService.getAvailableDevice("700200", DeviceType.TRACTOR));
		assertTrue(trackXPOService.getAvailableDevice("700200", DeviceType.TRAILER));
		assertFalse(trackXPOService.getAvailableDevice("700201", DeviceType.TRACTOR));
		// DRIVER is checked against the nomad table: 700300 is found there and vehicle 700200 is
		// not. A null number gives false, and a null type throws NullPointerException.
		assertTrue(trackXPOService.getAvailableDevice("700300", DeviceType.DRIVER));
		assertFalse(trackXPOService.getAvailableDevice("700200", DeviceType.DRIVER));
		assertFalse(trackXPOService.getAvailableDevice(null, DeviceType.DRIVER));
		assertThrows(NullPointerException.class, () -> trackXPOService.getAvailableDevice("700200", null));

		// tracteur, conducteur, remorque : un seul boîtier suffit
		assertTrue(trackXPOService.avaliableDevice(null, "700300", null));
		assertTrue(trackXPOService.avaliableDevice("700201", null, "700200"));
		// Tractor 700201 is inactive, 700200 is passed as a driver and 700999 is unknown, so none
		// of the three matches and the result is false.
		assertFalse(trackXPOService.avaliableDevice("700201", "700200", "700999"));
	}

	@Test
	void positionDeTraductionDUnCodeOperation() throws Exception {
		// Positions 3 and 5 come back as stored, and an unknown code gives null rather than zero.
		String sql = "INSERT INTO T_IEC_TRANSCO_OPERATION (CODE, POSITION) VALUES (?, ?)";
		jdbc.update(sql, "O7TX-CHG", 3);
		jdbc.update(sql, "O7TX-LIV", 5);
		assertEquals(3, trackXPOService.getTranslation("O7TX-CHG"));
		assertEquals(5, trackXPOService.getTranslation("O7TX-LIV"));
		assertNull(trackXPOService.getTranslation("O7TX-INCONNU"));
	}

}
