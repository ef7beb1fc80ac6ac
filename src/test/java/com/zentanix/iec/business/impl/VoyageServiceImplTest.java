/*
 * Runs a create, read, update and delete cycle for one trip row through the trip service, removing
 * company O7VS rows after each test. It checks that the insertion date comes back set even though
 * the test never sets it, and that the processing date, segment count and version are updated
 * together.
 */
package com.zentanix.iec.business.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentanix.iec.business.IVoyageService;
import com.zentanix.iec.pojo.emission.Voyage;

import java.sql.Timestamp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Voyages émis (T_IEC_TRIP).
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class VoyageServiceImplTest {

	@Autowired
	private IVoyageService voyageService;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_IEC_TRIP WHERE SOCIETE = ?", "O7VS");
	}

	@Test
	void creerModifierLireSupprimerUnVoyage() throws Exception {
		Voyage v = new Voyage();
		v.setIdExt("O7VS-T1");
		v.setNbSegment(3L);
		v.setSociete("O7VS");
		v.setAgence("O7AG");
		v.setVersion("1");
		// addAutoIncr returns the new id and stores it in v, which get then uses as its key.
		Long id = voyageService.addAutoIncr(v);
		assertEquals(id, v.getId());

		Voyage lu = voyageService.get(v);
		assertEquals("O7VS-T1", lu.getIdExt());
		assertEquals(3L, lu.getNbSegment());
		assertEquals("1", lu.getVersion());
		// date d'insertion posée par la base, date de traitement absente
		assertNotNull(lu.getDateInsertion());
		assertNull(lu.getDateTraitement());

		// The processing time is compared in milliseconds through getTime. The segment count goes
		// from 3 to 4 and the version from 1 to 2 in the same update, which reports one row.
		Timestamp traite = Timestamp.valueOf("2026-12-01 10:15:00");
		lu.setDateTraitement(traite);
		lu.setNbSegment(4L);
		lu.setVersion("2");
		assertEquals(1, voyageService.update(lu));
		Voyage relu = voyageService.get(lu);
		assertEquals(traite.getTime(), relu.getDateTraitement().getTime());
		assertEquals(4L, relu.getNbSegment());
		assertEquals("2", relu.getVersion());

		// remove reports one row, and the trip can no longer be read.
		assertEquals(1, voyageService.remove(relu));
		assertNull(voyageService.get(relu));
	}
}
