package com.zentanix.iec.commons.ws.sap.customerdata;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Fabrikk for å konstruera Java-representasjonar av XML-innhald.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Oppretter ein ny instansering av {@link Z03SDCUSTOMERMASTERDATA }
     * 
     */
    public Z03SDCUSTOMERMASTERDATA createZ03SDCUSTOMERMASTERDATA() {
        // Each factory method returns a fresh, empty object whose fields are all null; JAXB finds
        // these through the @XmlRegistry annotation when it builds the context.
        return new Z03SDCUSTOMERMASTERDATA();
    }

    /**
     * Oppretter ein ny instansering av {@link SMBUIEKTOKDRANGETT }
     * 
     */
    public SMBUIEKTOKDRANGETT createSMBUIEKTOKDRANGETT() {
        // The list inside stays null until getItem is first called.
        return new SMBUIEKTOKDRANGETT();
    }

    /**
     * Oppretter ein ny instansering av {@link RANGEKUNNRTAB }
     * 
     */
    public RANGEKUNNRTAB createRANGEKUNNRTAB() {
        // Same lazy list rule as the other wrapper types: no list exists until getItem is called.
        return new RANGEKUNNRTAB();
    }

    /**
     * Oppretter ein ny instansering av {@link Z03SDCUSTOMERMASTERDATAResponse }
     * 
     */
    public Z03SDCUSTOMERMASTERDATAResponse createZ03SDCUSTOMERMASTERDATAResponse() {
        // TBCUSTDATA is marked required, but this new response holds null until it is set.
        return new Z03SDCUSTOMERMASTERDATAResponse();
    }

    /**
     * Oppretter ein ny instansering av {@link Z03SDSFDCINTERFACECLIENTT }
     * 
     */
    public Z03SDSFDCINTERFACECLIENTT createZ03SDSFDCINTERFACECLIENTT() {
        // Holds the rows of the response; an empty wrapper marshals with no item elements.
        return new Z03SDSFDCINTERFACECLIENTT();
    }

    /**
     * Oppretter ein ny instansering av {@link RANGEKUNNRWA }
     * 
     */
    public RANGEKUNNRWA createRANGEKUNNRWA() {
        // Every String field starts null even though the schema marks all four as required.
        return new RANGEKUNNRWA();
    }

    /**
     * Oppretter ein ny instansering av {@link Z03SDSFDCINTERFACECLIENT }
     * 
     */
    public Z03SDSFDCINTERFACECLIENT createZ03SDSFDCINTERFACECLIENT() {
        // All 32 String fields start null; required=true in the mapping does not fill them.
        return new Z03SDSFDCINTERFACECLIENT();
    }

    /**
     * Oppretter ein ny instansering av {@link SMBUIEKTOKDRANGELT }
     * 
     */
    public SMBUIEKTOKDRANGELT createSMBUIEKTOKDRANGELT() {
        // Same four-field shape as RANGEKUNNRWA but mapped to a different schema type, so the two
        // are not interchangeable.
        return new SMBUIEKTOKDRANGELT();
    }

}
