/*
 * Builds JAX-WS client proxies for the customer-data web service from a WSDL bundled on the
 * classpath. The static initializer looks up the WSDL once, when the class loads, and records a
 * missing resource as an exception instead of failing. Only the constructors without a URL read
 * that lookup through __getWsdlLocation, so they are the only ones that throw when the file is
 * absent. The four getters return proxies of the same interface for two port names, with or
 * without features.
 */
package com.zentanix.iec.commons.ws.sap.customerdata;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ZWEB_SERVICE_CUSTOMER_GET_SAP4", 
                  wsdlLocation = "META-INF/wsdl/sap/customer-data.wsdl",
                  targetNamespace = "urn:sap-com:document:sap:rfc:functions") 
public class ZWEBSERVICECUSTOMERGETSAP4_Service extends Service {

    /**
     * Null when the classpath lookup found nothing; read only through __getWsdlLocation.
     */
    private static final URL ZWEBSERVICECUSTOMERGETSAP4_WSDL_LOCATION;

    /**
     * Non-null exactly when the WSDL location is null, so the constructors can report the missing
     * file later.
     */
    private static final WebServiceException ZWEBSERVICECUSTOMERGETSAP4_EXCEPTION; 

    private static final QName ZWEBSERVICECUSTOMERGETSAP4_QNAME = new QName("urn:sap-com:document:sap:rfc:functions", "ZWEB_SERVICE_CUSTOMER_GET_SAP4");

    static {
        // Resolved by this class's own class loader, relative to the classpath root, so the file
        // must be packaged where that loader can see it.
        ZWEBSERVICECUSTOMERGETSAP4_WSDL_LOCATION = ZWEBSERVICECUSTOMERGETSAP4_Service.class.getClassLoader().getResource("META-INF/wsdl/sap/customer-data.wsdl");
        WebServiceException e = null;
        // Throwing here would make class initialization fail and leave the class unusable. Keeping
        // the exception defers the failure to construction.
        if (ZWEBSERVICECUSTOMERGETSAP4_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'META-INF/wsdl/sap/customer-data.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        ZWEBSERVICECUSTOMERGETSAP4_EXCEPTION = e;
    }

    public ZWEBSERVICECUSTOMERGETSAP4_Service() {
        // Throws the stored WebServiceException when the bundled WSDL was not found.
        super(__getWsdlLocation(), ZWEBSERVICECUSTOMERGETSAP4_QNAME);
    }

    public ZWEBSERVICECUSTOMERGETSAP4_Service(WebServiceFeature ... features) {
        super(__getWsdlLocation(), ZWEBSERVICECUSTOMERGETSAP4_QNAME, features);
    }

    public ZWEBSERVICECUSTOMERGETSAP4_Service(URL wsdlLocation) {
        // A caller-supplied URL bypasses the classpath lookup and the stored exception.
        super(wsdlLocation, ZWEBSERVICECUSTOMERGETSAP4_QNAME);
    }

    public ZWEBSERVICECUSTOMERGETSAP4_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, ZWEBSERVICECUSTOMERGETSAP4_QNAME, features);
    }

    public ZWEBSERVICECUSTOMERGETSAP4_Service(URL wsdlLocation, QName serviceName) {
        // Overrides both the WSDL and the service name, so the default QName above is unused here.
        super(wsdlLocation, serviceName);
    }

    public ZWEBSERVICECUSTOMERGETSAP4_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns ZWEBSERVICECUSTOMERGETSAP4
     */
    @WebEndpoint(name = "ZWEB_SERVICE_CUSTOMER_GET_SAP4")
    public ZWEBSERVICECUSTOMERGETSAP4 getZWEBSERVICECUSTOMERGETSAP4() {
        // The port name must match a port declared in the WSDL's service, or JAX-WS rejects the
        // request.
        return super.getPort(new QName("urn:sap-com:document:sap:rfc:functions", "ZWEB_SERVICE_CUSTOMER_GET_SAP4"), ZWEBSERVICECUSTOMERGETSAP4.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ZWEBSERVICECUSTOMERGETSAP4
     */
    @WebEndpoint(name = "ZWEB_SERVICE_CUSTOMER_GET_SAP4")
    public ZWEBSERVICECUSTOMERGETSAP4 getZWEBSERVICECUSTOMERGETSAP4(WebServiceFeature ... features) {
        return super.getPort(new QName("urn:sap-com:document:sap:rfc:functions", "ZWEB_SERVICE_CUSTOMER_GET_SAP4"), ZWEBSERVICECUSTOMERGETSAP4.class, features);
    }

    /**
     *
     * @return
     *     returns ZWEBSERVICECUSTOMERGETSAP4 (SOAP 1.2 port)
     */
    @WebEndpoint(name = "ZWEB_SERVICE_CUSTOMER_GET_SAP4_SOAP12")
    public ZWEBSERVICECUSTOMERGETSAP4 getZWEBSERVICECUSTOMERGETSAP4SOAP12() {
        // Same proxy interface as above; only the port name differs, with the SOAP12 suffix.
        return super.getPort(new QName("urn:sap-com:document:sap:rfc:functions", "ZWEB_SERVICE_CUSTOMER_GET_SAP4_SOAP12"), ZWEBSERVICECUSTOMERGETSAP4.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ZWEBSERVICECUSTOMERGETSAP4 (SOAP 1.2 port)
     */
    @WebEndpoint(name = "ZWEB_SERVICE_CUSTOMER_GET_SAP4_SOAP12")
    public ZWEBSERVICECUSTOMERGETSAP4 getZWEBSERVICECUSTOMERGETSAP4SOAP12(WebServiceFeature ... features) {
        return super.getPort(new QName("urn:sap-com:document:sap:rfc:functions", "ZWEB_SERVICE_CUSTOMER_GET_SAP4_SOAP12"), ZWEBSERVICECUSTOMERGETSAP4.class, features);
    }

    private static URL __getWsdlLocation() {
        // The same exception instance is rethrown on every failing construction.
        if (ZWEBSERVICECUSTOMERGETSAP4_EXCEPTION!= null) {
            throw ZWEBSERVICECUSTOMERGETSAP4_EXCEPTION;
        }
        return ZWEBSERVICECUSTOMERGETSAP4_WSDL_LOCATION;
    }

}
