/*
 * Stand-in, written for this project: replaces the SAP SOAP service of customer master data
 * (ZWEB_SERVICE_CUSTOMER_GET_SAP4, operation Z_03_SD_CUSTOMER_MASTERDATA). It holds the customers
 * that a test registers and answers each request with those whose KUNNR is in the R_KUNNR range
 * table (OPTION EQ, the only one the library sends); as in SAP, an empty range table selects every
 * customer.
 */
package com.zentanix.iec.stubs.sap;

import com.zentanix.iec.commons.ws.sap.customerdata.RANGEKUNNRTAB;
import com.zentanix.iec.commons.ws.sap.customerdata.RANGEKUNNRWA;
import com.zentanix.iec.commons.ws.sap.customerdata.SMBUIEKTOKDRANGETT;
import com.zentanix.iec.commons.ws.sap.customerdata.Z03SDSFDCINTERFACECLIENT;
import com.zentanix.iec.commons.ws.sap.customerdata.Z03SDSFDCINTERFACECLIENTT;
import com.zentanix.iec.commons.ws.sap.customerdata.ZWEBSERVICECUSTOMERGETSAP4;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * Service SAP des donnees client, publie sur une adresse locale.
 */
@WebService(endpointInterface = "com.zentanix.iec.commons.ws.sap.customerdata.ZWEBSERVICECUSTOMERGETSAP4",
        serviceName = "ZWEB_SERVICE_CUSTOMER_GET_SAP4", portName = "ZWEB_SERVICE_CUSTOMER_GET_SAP4",
        targetNamespace = "urn:sap-com:document:sap:rfc:functions")
public class SapCustomerStandIn implements ZWEBSERVICECUSTOMERGETSAP4 {

    /** Clients connus, par numero client (KUNNR). */
    private final Map<String, Z03SDSFDCINTERFACECLIENT> clients = new ConcurrentSkipListMap<>();

    private Endpoint endpoint;

    /** Publie le service a l'adresse donnee (ex. http://localhost:18083/sap/customer). */
    public void start(String url) {
        endpoint = Endpoint.publish(url, this);
    }

    public void stop() {
        if (endpoint != null) {
            endpoint.stop();
        }
    }

    /** Enregistre un client sous son numero. */
    public void ajouterClient(String kunnr, Z03SDSFDCINTERFACECLIENT client) {
        clients.put(kunnr, client);
    }

    @Override
    public Z03SDSFDCINTERFACECLIENTT z03SDCUSTOMERMASTERDATA(SMBUIEKTOKDRANGETT rktokd, RANGEKUNNRTAB rkunnr) {
        Z03SDSFDCINTERFACECLIENTT result = new Z03SDSFDCINTERFACECLIENTT();
        for (Map.Entry<String, Z03SDSFDCINTERFACECLIENT> entry : clients.entrySet()) {
            if (retenu(entry.getKey(), rkunnr)) {
                result.getItem().add(entry.getValue());
            }
        }
        return result;
    }

    /**
     * Regle des ranges SAP : une table vide retient tout ; sinon une ligne EQ qui porte la valeur.
     */
    private static boolean retenu(String kunnr, RANGEKUNNRTAB range) {
        if (range.getItem().isEmpty()) {
            return true;
        }
        for (RANGEKUNNRWA item : range.getItem()) {
            // SIGN is ignored here and only EQ is matched, unlike SAP, where an E line excludes
            // and BT or CP lines select ranges or patterns.
            if ("EQ".equals(item.getOPTION()) && kunnr.equals(item.getLOW())) {
                return true;
            }
        }
        return false;
    }
}
