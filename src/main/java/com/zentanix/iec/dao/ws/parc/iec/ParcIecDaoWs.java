/*
 * Asks a remote REST service whether an accessory may be activated or deactivated for a vehicle.
 * Each method gets a fresh WebResource from WebServiceParcIecFactory, which builds a new Jersey
 * client per call with the configured timeouts and the base URL plus the operation name. The
 * method then adds the accessory origin, the vehicle serial, the accessory serial, the model and a
 * date as query parameters, and sends a JSON GET. A non-200 status, or any exception while
 * building, sending or reading the call, ends in a TechnicalException. A 200 reply gives true only
 * when its return code is exactly "T".
 */
package com.zentanix.iec.dao.ws.parc.iec;

import com.zentanix.iec.dao.ws.parc.dto.GenericServiceResponseMsg;
import com.zentanix.iec.utils.exceptions.TechnicalException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.zentanix.iec.utils.rest.RestUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * Data access object pour IEC Parc
 * 
 */
@Repository
@Scope("singleton")
public class ParcIecDaoWs {
    
    private static final Logger log = LoggerFactory
            .getLogger(ParcIecDaoWs.class);
    
    
    /** Factory des webservices eparc iec. */
    @Autowired
    private WebServiceParcIecFactory wsParcFactory;
    
    
    
    /**
     * Activation d'un accessoire
     * 
     * @param origineAccessoire
     * @param numSerieVehicule
     * @param numSerieAccessoire
     * @param modeleAccessoire
     * @return true si le partenaire permet d'activer l'accessoire, false
     *         sinon
     * @throws TechnicalException
     *             Levee si une erreur technique survient
     */
    public boolean activationAccessoire(String origineAccessoire,
            String numSerieVehicule, String numSerieAccessoire,
            String modeleAccessoire) throws TechnicalException {
        
        // Stays false unless the reply carries return code "T", so a 200 with no body or with any
        // other code, "t" included, means activation is refused.
        boolean activer = false;
        try {
            GenericServiceResponseMsg msgResponse = null;
            
            // queryParam returns a new WebResource instead of changing this one, which is why each
            // result below is reassigned to webResource.
            WebResource webResource = wsParcFactory
                    .getRestClientActivationAccessoire();
            
            // Parametres
            // origineAccessoire
            webResource = webResource.queryParam("origineAccessoire",
                    origineAccessoire);
            
            // numSerieVehicule
            webResource = webResource.queryParam("numSerieVehicule",
                    numSerieVehicule);
            
            // numSerieAccessoire
            webResource = webResource.queryParam("numSerieAccessoire",
                    numSerieAccessoire);
            
            // modeleAccessoire
            webResource = webResource.queryParam("modeleAccessoire",
                    modeleAccessoire);
            
            // dateActivation
            SimpleDateFormat sdf = new SimpleDateFormat(RestUtils.SDF_PATTERN_ISO8601_DATE);
            // The activation date is the current date formatted with the pattern from RestUtils in
            // the JVM default time zone. A new formatter is made on each call because
            // SimpleDateFormat is not thread-safe and this bean is a singleton.
            webResource = webResource.queryParam("dateActivation",
                    sdf.format(new Date()));
            
            // Appel
            log.debug("Appel WSParc - activationAccessoire : "
                    + webResource.getURI().toString());
            // This is a blocking call bounded by the connect and read timeouts set in the factory.
            // A connection failure or timeout raises a runtime exception that the generic catch
            // below wraps.
            ClientResponse clientResponse = webResource.accept(
                    "application/json").type("application/json")
                    .get(ClientResponse.class);
            log.debug("Reponse WSParc - activationAccessoire => "
                    + clientResponse);
            
            // Erreur entre la reponse du WS et l'appel
            if (clientResponse.getStatus() != Response.Status.OK.getStatusCode()) {
                // The body is read as text only for the log. If reading it fails, the generic
                // catch wraps that failure instead of this one.
                String response = clientResponse.getEntity(String.class);
                log.error("Erreur appel WSParc - activationAccessoire => statut : "
                        + clientResponse.getStatus() + ", body : " + response);
                // Because this is thrown inside the try, the first catch rethrows it unchanged
                // rather than wrapping it a second time.
                throw new TechnicalException("Erreur activation accessoire");
            }
            
            // The body is mapped only after a 200. If it cannot be mapped to
            // GenericServiceResponseMsg, the resulting exception becomes a TechnicalException
            // below.
            msgResponse = clientResponse
                    .getEntity(GenericServiceResponseMsg.class);
            
            // Si le code retour est a T (true) alors on peut activer
            if (msgResponse != null && "T".equals(msgResponse.getReturnCode())) {
                activer = true;
            }
            
            return activer;
        } catch (TechnicalException e) {
            // Lets the status-check exception through with its own message instead of wrapping it
            // in the generic catch.
            throw e;
        } catch (Exception e) {
            log.error("Erreur activation accessoire", e);
            // Wraps every other failure, such as timeouts or mapping errors, and keeps the
            // original exception as the cause.
            throw new TechnicalException("Erreur activation accessoire", e);
        }
        
    }
    
    
    /**
     * Desactivation d'un accessoire
     * 
     * @param origineAccessoire
     * @param numSerieVehicule
     * @param numSerieAccessoire
     * @param modeleAccessoire
     * @return true si le partenaire permet de desactiver l'accessoire, false
     *         sinon
     * @throws TechnicalException
     *             Levee si une erreur technique survient
     */
    public boolean desactivationAccessoire(String origineAccessoire,
            String numSerieVehicule, String numSerieAccessoire,
            String modeleAccessoire) throws TechnicalException {
        
        // Same rule as activation: only a reply code of exactly "T" makes this true.
        boolean desactiver = false;
        try {
            GenericServiceResponseMsg msgResponse = null;
            
            WebResource webResource = wsParcFactory
                    .getRestClientDesactivationAccessoire();
            
            // Parametres
            // origineAccessoire
            webResource = webResource.queryParam("origineAccessoire",
                    origineAccessoire);
            
            // numSerieVehicule
            webResource = webResource.queryParam("numSerieVehicule",
                    numSerieVehicule);
            
            // numSerieAccessoire
            webResource = webResource.queryParam("numSerieAccessoire",
                    numSerieAccessoire);
            
            // modeleAccessoire
            webResource = webResource.queryParam("modeleAccessoire",
                    modeleAccessoire);
            
            // dateDesactivation
            SimpleDateFormat sdf = new SimpleDateFormat(RestUtils.SDF_PATTERN_ISO8601_DATE);
            
            // On indique la date actuelle moins un jour
            Calendar date = GregorianCalendar.getInstance();
            // The deactivation date is the day before the call. Calendar.add carries into the
            // month and year fields, so a call on the first day of a month sends the last day of
            // the previous month.
            date.add(Calendar.DAY_OF_MONTH, -1);
            webResource = webResource.queryParam("dateDesactivation",
                    sdf.format(date.getTime()));
            
            // Appel
            log.debug("Appel WSParc - desactivationAccessoire : "
                    + webResource.getURI().toString());
            // Same blocking JSON GET as activation, bounded by the same configured timeouts.
            ClientResponse clientResponse = webResource.accept(
                    "application/json").type("application/json")
                    .get(ClientResponse.class);
            log.debug("Reponse WSParc - desactivationAccessoire => "
                    + clientResponse);
            
            // Erreur entre la reponse du WS et l'appel
            if (clientResponse.getStatus() != Response.Status.OK.getStatusCode()) {
                // The error body is read only for logging; a failure here is wrapped by the
                // generic catch.
                String response = clientResponse.getEntity(String.class);
                log.error("Erreur appel WSParc - desactivationAccessoire => statut : "
                        + clientResponse.getStatus() + ", body : " + response);
                throw new TechnicalException("Erreur desactivation accessoire");
            }
            
            // Mapped only on a 200 status; a mapping failure ends in the wrapped
            // TechnicalException.
            msgResponse = clientResponse
                    .getEntity(GenericServiceResponseMsg.class);
            
            // Si le code retour est a T (true) alors la desactivation est acceptee
            if (msgResponse != null && "T".equals(msgResponse.getReturnCode())) {
                desactiver = true;
            }
            
            return desactiver;
        } catch (TechnicalException e) {
            // Keeps the status-check exception and its message as they are.
            throw e;
        } catch (Exception e) {
            log.error("Erreur recuperation des infos accessoire", e);
            // Wraps any other failure with its cause, under the deactivation message.
            throw new TechnicalException("Erreur desactivation accessoire", e);
        }
        
    }
    
}
