package com.zentanix.iec.commons.service.sap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.commons.ws.factory.WebServiceFactoryProperties;
import com.zentanix.iec.commons.ws.sap.customerdata.Z03SDSFDCINTERFACECLIENT;
import com.zentanix.iec.pojo.ws.sap.Client;
import com.zentanix.iec.pojo.ws.sap.OrderDonor;
import com.zentanix.iec.stubs.sap.SapCustomerStandIn;

import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Donnees de base d'un donneur d'ordre lues dans le service SAP (remplace par un stand-in local).
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class SapCustomerServiceTest {

    private static final SapCustomerStandIn SAP = new SapCustomerStandIn();

    @Autowired
    private SapCustomerService sapCustomerService;

    @Autowired
    private WebServiceFactoryProperties proprietes;

    @BeforeAll
    static void demarrer(@Value("${sap.customerservice.url}") String url) {
        SAP.ajouterClient("S10000001", client("Transports S10 Nord", "1 rue du Port", "59140", "Dunkerque", "FR"));
        SAP.ajouterClient("S10000002", client("Transports S10 Sud", "2 quai Ouest", "13002", "Marseille", "FR"));
        SAP.start(url);
    }

    @AfterAll
    static void arreter() {
        SAP.stop();
    }

    /**
     * Builds one SAP record; the VAT is derived from the postal code, so "13002" gives
     * "FR0013002", the value asserted for S10000002.
     */
    private static Z03SDSFDCINTERFACECLIENT client(String nom, String rue, String cp, String ville, String pays) {
        Z03SDSFDCINTERFACECLIENT c = new Z03SDSFDCINTERFACECLIENT();
        c.setNAME(nom);
        c.setSHIPPINGSTREET(rue);
        c.setSHIPPINGPOSTALCODE(cp);
        c.setSHIPPINGCITY(ville);
        c.setSHIPPINGCOUNTRY(pays);
        c.setPHONE("0328000000");
        c.setVAT("FR00" + cp);
        c.setBILLINGCITY("Lille");
        return c;
    }

    @Test
    void donneesClientDuDonneurDOrdre() {
        OrderDonor donneur = new OrderDonor();
        donneur.setOrderDonorCode("S10000002");

        List<Client> clients = sapCustomerService.getCustomerData(donneur);

        // Exactly one of the two registered customers must come back, mapped from its shipping
        // address fields.
        assertEquals(1, clients.size());
        Client c = clients.get(0);
        assertEquals("Transports S10 Sud", c.getName());
        assertEquals("2 quai Ouest", c.getStreet1());
        assertEquals("13002", c.getPostalCode());
        assertEquals("Marseille", c.getCity());
        assertEquals("FR", c.getCountry());
        assertEquals("0328000000", c.getPhone());
        assertEquals("FR0013002", c.getVAT());
    }

    @Test
    void donneurInconnuOuAbsent() {
        OrderDonor inconnu = new OrderDonor();
        inconnu.setOrderDonorCode("S10999999");
        // An unknown code gives an empty list, not null or an exception.
        assertTrue(sapCustomerService.getCustomerData(inconnu).isEmpty());
        // Un donneur null part avec une table de ranges vide, que SAP lit comme "tous les clients".
        assertEquals(2, sapCustomerService.getCustomerData(null).size());
    }

    @Test
    void accoladesVidesLaisseesTellesQuelles() {
        // The value mixes an empty {{}} with a named placeholder; the expected result shows the
        // named one replaced and the empty pair kept verbatim.
        proprietes.getProperties().setProperty("mwiec.test.vide.url", "http://{{}}/{{mwiec.ws-factory.services.sap-customer}}");
        try {
            // The five-second preemptive timeout makes the test fail instead of hanging if
            // resolution kept looping on the empty braces.
            assertEquals("http://{{}}/mwiec.ws-factory.sap.customerservice.", assertTimeoutPreemptively(Duration.ofSeconds(5),
                    () -> proprietes.getPropertyAsString("mwiec.test.vide.", "url")));
        } finally {
            // Removal in finally leaves the shared properties object unchanged for the other tests
            // of the same Spring context.
            proprietes.getProperties().remove("mwiec.test.vide.url");
        }
    }
}
