/*
 * Tests ReferentialTMSService's lookup by TMS id: two rows inserted with SQL, one read back field
 * by field, and an unknown id in the cleaned range must give null.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentanix.iec.pojo.ReferentialTMS;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Referentiel TMS par identifiant.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class ReferentialTMSServiceTest {

	@Autowired
	private ReferentialTMSService referentialTMSService;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		// Ids 500 to 599 are kept for this test so cleanup cannot touch other rows.
		jdbc.update("DELETE FROM T_IEC_REFERENTIEL_TMS WHERE ID_TMS BETWEEN 500 AND 599");
	}

	@Test
	void referentielTmsParIdentifiant() throws Exception {
		jdbc.update("INSERT INTO T_IEC_REFERENTIEL_TMS (ID_TMS, LIB_TMS, DRIVEXPO_REF) VALUES (?, ?, ?)", 505, "TMS_R5", "DXR5");
		// A neighbouring id that must not be returned for 505.
		jdbc.update("INSERT INTO T_IEC_REFERENTIEL_TMS (ID_TMS, LIB_TMS, DRIVEXPO_REF) VALUES (?, ?, ?)", 506, "TMS_R5_BIS", "DXR5B");

		ReferentialTMS tms = referentialTMSService.getReferentialTMSByIdTMS(505);

		assertEquals(505, tms.getIdTMS());
		assertEquals("TMS_R5", tms.getLibTMS());
		assertEquals("DXR5", tms.getDriveXPORef());
		// identifiant inconnu : null
		assertNull(referentialTMSService.getReferentialTMSByIdTMS(599));
	}
}
