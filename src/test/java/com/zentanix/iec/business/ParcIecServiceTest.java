/*
 * Tests ParcIecService's activation and deactivation of an accessory against a local ParcStandIn
 * server. The server is seeded with one accessory and started on the port of ws.parc.iec.rest.url.
 * After each call, the test reads that accessory's state object back from the server to check the
 * active flag, the linked vehicle serial and the dates. The server is started once per class, so a
 * state change made in one test is still there in the other.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.stubs.parc.ParcStandIn;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.net.URL;
import java.time.LocalDate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Activation et desactivation d'un accessoire dans le Parc IEC (stand-in local).
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class ParcIecServiceTest {

    private static final ParcStandIn PARC = new ParcStandIn();

    @Autowired
    private ParcIecService parcIecService;

    @BeforeAll
    static void demarrer(@Value("${ws.parc.iec.rest.url}") String url) throws Exception {
        // Only I10-ACC-1 with tablet TAB-X is known; any other serial is unknown to the server.
        PARC.ajouterAccessoireIec("I10-ACC-1", "TAB-X");
        PARC.start(new URL(url).getPort());
    }

    @AfterAll
    static void arreter() {
        PARC.stop();
    }

    @Test
    void activationPuisDesactivation() throws Exception {
        assertTrue(parcIecService.activationAccessoire("TRIMBLE", "I10-VEH-1", "I10-ACC-1", "TAB-X"));
        // The same state object is read again after deactivation, so the server updates it in
        // place rather than replacing it.
        ParcStandIn.EtatAccessoire etat = PARC.getAccessoireIec("I10-ACC-1", "TAB-X");
        assertTrue(etat.actif);
        assertEquals("I10-VEH-1", etat.numSerieVehicule);
        // Dates are compared as ISO yyyy-MM-dd strings built from the local clock.
        assertEquals(LocalDate.now().toString(), etat.dateActivation);

        assertTrue(parcIecService.desactivationAccessoire("TRIMBLE", "I10-VEH-1", "I10-ACC-1", "TAB-X"));
        assertFalse(etat.actif);
        // La desactivation est datee de la veille.
        assertEquals(LocalDate.now().minusDays(1).toString(), etat.dateDesactivation);
    }

    @Test
    void codeRetourAutreQueTEtErreurHttp() {
        // Reponse 200 avec returnCode "F" (deja inactif) : false.
        assertFalse(assertDoesNotThrow(() -> parcIecService.desactivationAccessoire("TRIMBLE", "I10-VEH-1", "I10-ACC-1", "TAB-X")));
        // Accessoire inconnu du Parc : reponse 404, TechnicalException.
        assertThrows(TechnicalException.class, () -> parcIecService.activationAccessoire("TRIMBLE", "I10-VEH-1", "I10-ACC-9", "TAB-X"));
        // Both operations fail the same way for an unknown accessory.
        assertThrows(TechnicalException.class, () -> parcIecService.desactivationAccessoire("TRIMBLE", "I10-VEH-1", "I10-ACC-9", "TAB-X"));
    }
}
