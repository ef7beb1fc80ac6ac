/*
 * Tests ParcAllService's read calls to the fleet REST service against a local ParcStandIn HTTP
 * server. The server is seeded and started once for the whole class on the port of the configured
 * ws.parc.rest.url, so the service's own URL reaches it. The first test checks how JSON fields map
 * onto the returned DTOs. The second checks that null arguments return null with no call made, and
 * that a non-200 reply becomes a TechnicalException.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.dao.ws.parc.dto.AccessoireDto;
import com.zentanix.iec.dao.ws.parc.dto.GetInfoVeh;
import com.zentanix.iec.dao.ws.parc.dto.InfoVehicule;
import com.zentanix.iec.dao.ws.parc.dto.VehiculeDto;
import com.zentanix.iec.stubs.parc.ParcStandIn;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Lectures du Parc (accessoire, vehicule, supplier, infos par immatriculation) contre un stand-in local.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class ParcAllServiceTest {

    private static final ParcStandIn PARC = new ParcStandIn();

    @Autowired
    private ParcAllService parcAllService;

    @BeforeAll
    static void demarrer(@Value("${ws.parc.rest.url}") String url) throws Exception {
        // Both accessories share serial P10-ACC-1 and differ only by brand code, so a lookup must
        // use the brand to pick one.
        PARC.ajouterAccessoire(Map.of("idAccessoire", 1001, "numSerie", "P10-ACC-1", "codeMarque", "TRIMBLE",
                "typeAccessoire", "BOITIER", "idVehicule", 2001, "immatVehicule", "P10-AA-01"));
        PARC.ajouterAccessoire(Map.of("idAccessoire", 1002, "numSerie", "P10-ACC-1", "codeMarque", "MASTERNAUT",
                "typeAccessoire", "TABLETTE"));
        PARC.ajouterVehicule(Map.of("idVehicule", 2001, "immatriculation", "P10-AA-01", "codeAgence", "P10A",
                "priseMouvement", true));
        PARC.ajouterSupplier("P10-SUP-7", Map.of("compteSupplier", "P10-SUP-7", "nom", "Sous-traitant P10"));
        // PTAC is sent as 19000.5, which a float holds exactly, so the float assertion below can
        // use strict equality.
        PARC.ajouterInfoVehicule(Map.of("idvehicule", 2001, "immatVehicule", "P10-AA-01", "marque", "RENAULT",
                "PTAC", 19000.5, "dateRenouvPrevu", "2031-05-20T00:00:00"));
        // Started last, after all seeding, so no request can reach a half-filled server.
        PARC.start(new URL(url).getPort());
    }

    @AfterAll
    static void arreter() {
        PARC.stop();
    }

    @Test
    void lecturesDuParc() throws Exception {
        // The MASTERNAUT lookup returns id 1002, not the TRIMBLE accessory 1001 with the same
        // serial.
        AccessoireDto acc = parcAllService.getAccesoiresInfoIec("P10-ACC-1", "MASTERNAUT");
        assertEquals(1002, acc.getIdAccessoire());
        assertEquals("TRIMBLE", parcAllService.getAccesoiresInfoIec("P10-ACC-1", "TRIMBLE").getCodeMarque());
        // Returns the typeAccessoire field of the accessory found by serial and brand.
        assertEquals("BOITIER", parcAllService.getTypeMaterielIec("P10-ACC-1", "TRIMBLE"));

        // The vehicle id is passed as a string and must match the numeric idVehicule 2001.
        VehiculeDto veh = parcAllService.getVehiculeInfoIec("2001");
        assertEquals("P10-AA-01", veh.getImmatriculation());
        assertEquals("P10A", veh.getCodeAgence());
        assertTrue(veh.isPriseMouvement());

        assertNotNull(parcAllService.getSupplier("P10-SUP-7"));

        GetInfoVeh demande = new GetInfoVeh();
        demande.setImmat("P10-AA-01");
        demande.setDateValidite(new Date());
        demande.setUserLanguage("fr");
        InfoVehicule info = parcAllService.getInfoVehIec(demande);
        assertEquals(2001, info.getIdvehicule());
        assertEquals("RENAULT", info.getMarque());
        assertEquals(19000.5f, info.getPTAC());
        // getYear returning 2031 shows the date is not a java.util.Date, whose getYear counts from
        // 1900 and would give 131.
        assertEquals(2031, info.getDateRenouvPrevu().getYear());
    }

    @Test
    void argumentNulEtReponseEnErreur() {
        // Argument null : null sans appel (le stand-in repondrait 404 a un appel).
        assertNull(assertDoesNotThrow(() -> parcAllService.getAccesoiresInfoIec(null, "TRIMBLE")));
        assertNull(assertDoesNotThrow(() -> parcAllService.getTypeMaterielIec(null, "TRIMBLE")));
        assertNull(assertDoesNotThrow(() -> parcAllService.getVehiculeInfoIec(null)));
        assertNull(assertDoesNotThrow(() -> parcAllService.getSupplier(null)));
        assertNull(assertDoesNotThrow(() -> parcAllService.getInfoVehIec(null)));

        // Reponse non 200 : TechnicalException.
        assertThrows(TechnicalException.class, () -> parcAllService.getAccesoiresInfoIec("P10-ACC-1", "AUTRE"));
        // Ids, supplier accounts and plates that were never seeded.
        assertThrows(TechnicalException.class, () -> parcAllService.getVehiculeInfoIec("2999"));
        assertThrows(TechnicalException.class, () -> parcAllService.getSupplier("P10-SUP-0"));
        GetInfoVeh inconnue = new GetInfoVeh();
        inconnue.setImmat("P10-ZZ-99");
        inconnue.setDateValidite(new Date());
        inconnue.setUserLanguage("fr");
        assertThrows(TechnicalException.class, () -> parcAllService.getInfoVehIec(inconnue));
    }
}
