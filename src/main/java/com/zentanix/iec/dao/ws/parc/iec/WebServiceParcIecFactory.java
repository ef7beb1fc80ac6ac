package com.zentanix.iec.dao.ws.parc.iec;

import com.zentanix.iec.utils.MwIecProperties;
import com.zentanix.iec.utils.exceptions.TechnicalException;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.filter.LoggingFilter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Webservice d'eparc iec
 * 
 */
@Component
@Scope("singleton")
public class WebServiceParcIecFactory {
    
    /** Proprietes de l'application. */
    @Autowired
    private MwIecProperties mwIecProperties;
    
    
    /**
     * Creation du client jersey
     * 
     * @param connectTimeout
     * @param readTimeout
     * @param url
     * @return le client jersey
     */
    private WebResource getRestClient(int connectTimeout, int readTimeout,
            String url) {
        // A new Jersey client is built on every call, so timeouts and the URL are read again from
        // the properties each time and nothing is shared between requests.
        Client client = Client.create();
        client.setConnectTimeout(connectTimeout);
        client.setReadTimeout(readTimeout);
        // Every request and response, including query parameters and bodies, is written to
        // standard output, alongside the slf4j debug traces.
        client.addFilter(new LoggingFilter(System.out));
        WebResource webResource = client.resource(url);
        return webResource;
    }
    
    
    /**
     * Retourne un client jersey pour activationAccessoire
     * 
     * @return le client jersey
     * @throws TechnicalException
     */
    public WebResource getRestClientActivationAccessoire()
            throws TechnicalException {
        int timeout = mwIecProperties.getTimeoutWebServiceParcIec();
        int readTimeout = mwIecProperties.getReadTimeoutWebServiceParcIec();
        String url = mwIecProperties.getUrlWebServiceParcIec()
                + "activationAccessoire";
        return getRestClient(timeout, readTimeout, url);
    }
    
    
    /**
     * Retourne un client jersey pour desactivationAccessoire
     * 
     * @return le client jersey
     * @throws TechnicalException
     */
    public WebResource getRestClientDesactivationAccessoire()
            throws TechnicalException {
        int timeout = mwIecProperties.getTimeoutWebServiceParcIec();
        int readTimeout = mwIecProperties.getReadTimeoutWebServiceParcIec();
        String url = mwIecProperties.getUrlWebServiceParcIec()
                + "desactivationAccessoire";
        return getRestClient(timeout, readTimeout, url);
    }
    
}
