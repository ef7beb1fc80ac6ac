/*
 * Checks the service that reads and recycles Generic Worker modules over HTTP, against a server
 * that GW starts once for the whole class. Two modules are registered before the start: one with 4
 * threads and 12 dead messages, and one without a thread count. Both tests use the address held in
 * serveur. The recycle test changes the dead-message count, so its numbers rely on the state set
 * in demarrer.
 */
package com.zentanix.iec.business.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zentanix.iec.business.IGenericWorkerService;
import com.zentanix.iec.pojo.gw.GenericWorkerModule;
import com.zentanix.iec.stubs.genericworker.GenericWorkerAdminStandIn;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Administration des modules du Generic Worker (stand-in local sur un port libre).
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class GenericWorkerServiceImplTest {

    private static final GenericWorkerAdminStandIn GW = new GenericWorkerAdminStandIn();
    private static String serveur;

    @Autowired
    private IGenericWorkerService genericWorkerService;

    @BeforeAll
    static void demarrer() throws Exception {
        GW.ajouterModule("G10-EMISSION", 4, 12);
        // The null thread count yields a 200 response that lacks the thread field, which is used
        // below for the incomplete-JSON case.
        GW.ajouterModule("G10-SANS-THREADS", null, 3);
        // start returns the address that is passed to the service as its server argument.
        serveur = GW.start();
    }

    @AfterAll
    static void arreter() {
        GW.stop();
    }

    @Test
    void infosModuleEtRecyclage() throws Exception {
        GenericWorkerModule module = genericWorkerService.getModuleInfos(serveur, "G10-EMISSION");
        assertEquals("G10-EMISSION", module.getNom());
        assertEquals(4, module.getNombreThreads());
        assertEquals(12, module.getNombreMessagesInDMQ());

        // Recycling 5 of the 12 dead messages leaves 12 - 5 = 7, which a second call reads back.
        genericWorkerService.recycleDeadMessages(serveur, "G10-EMISSION", 5);

        assertEquals(7, genericWorkerService.getModuleInfos(serveur, "G10-EMISSION").getNombreMessagesInDMQ());
    }

    @Test
    void reponseEnErreurOuIllisible() {
        // Module inconnu : 404 sur la lecture et sur le recyclage.
        assertThrows(TechnicalException.class, () -> genericWorkerService.getModuleInfos(serveur, "G10-INCONNU"));
        assertThrows(TechnicalException.class, () -> genericWorkerService.recycleDeadMessages(serveur, "G10-INCONNU", 1));
        // Reponse 200 sans nbThread : JSON incomplet, erreur technique.
        assertThrows(TechnicalException.class, () -> genericWorkerService.getModuleInfos(serveur, "G10-SANS-THREADS"));
        // Serveur injoignable.
        assertThrows(TechnicalException.class, () -> genericWorkerService.getModuleInfos("localhost:1", "G10-EMISSION"));
    }
}
