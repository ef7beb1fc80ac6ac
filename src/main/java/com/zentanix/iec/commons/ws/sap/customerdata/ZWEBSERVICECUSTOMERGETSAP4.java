/*
 * Declares a JAX-WS service interface for one SAP RFC call: a proxy built from it wraps the two
 * range-table arguments in a Z03SDCUSTOMERMASTERDATA request element and returns the TB_CUST_DATA
 * child of the response wrapper.
 */
package com.zentanix.iec.commons.ws.sap.customerdata;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * XmlSeeAlso registers ObjectFactory, so JAXB knows every request and response class when the
 * proxy is built.
 */
@WebService(targetNamespace = "urn:sap-com:document:sap:rfc:functions", name = "ZWEB_SERVICE_CUSTOMER_GET_SAP4")
@XmlSeeAlso({ObjectFactory.class})
public interface ZWEBSERVICECUSTOMERGETSAP4 {

    // Both arguments map to optional wrapper elements, so either may be null; the returned
    // object's live item list holds the customer rows.
    @WebMethod(operationName = "Z_03_SD_CUSTOMER_MASTERDATA", action = "urn:sap-com:document:sap:rfc:functions:ZWEB_SERVICE_CUSTOMER_GET_SAP4:Z_03_SD_CUSTOMER_MASTERDATARequest")
    @WebResult(name = "TB_CUST_DATA", targetNamespace = "")
    @RequestWrapper(localName = "Z_03_SD_CUSTOMER_MASTERDATA", targetNamespace = "urn:sap-com:document:sap:rfc:functions", className = "com.zentanix.iec.commons.ws.sap.customerdata.Z03SDCUSTOMERMASTERDATA")
    @ResponseWrapper(localName = "Z_03_SD_CUSTOMER_MASTERDATAResponse", targetNamespace = "urn:sap-com:document:sap:rfc:functions", className = "com.zentanix.iec.commons.ws.sap.customerdata.Z03SDCUSTOMERMASTERDATAResponse")
    public Z03SDSFDCINTERFACECLIENTT z03SDCUSTOMERMASTERDATA(
        @WebParam(name = "R_KTOKD", targetNamespace = "")
        SMBUIEKTOKDRANGETT rktokd,
        @WebParam(name = "R_KUNNR", targetNamespace = "")
        RANGEKUNNRTAB rkunnr
    );
}
