/*
 * Queries the parc web service over REST for accessory, vehicle, supplier and vehicle-info data.
 * Each public method gets a fresh WebResource for one operation from WebServiceParcAllFactory,
 * adds its query parameters, sends a JSON GET and unwraps the payload from the response message.
 * All four share one error contract: a status other than 200 is logged with its body and raised as
 * TechnicalException, any other exception is logged and wrapped in one, and a null response
 * message yields a null result. The class holds no state beyond the injected factory.
 */
package com.zentanix.iec.dao.ws.parc.all;

import com.zentanix.iec.dao.ws.parc.dto.AccessoireDto;
import com.zentanix.iec.dao.ws.parc.dto.GetInfoVeh;
import com.zentanix.iec.dao.ws.parc.dto.InfoVehicule;
import com.zentanix.iec.dao.ws.parc.dto.SupplierDto;
import com.zentanix.iec.dao.ws.parc.dto.VehiculeDto;
import com.zentanix.iec.dao.ws.parc.dto.WSParcInfoAccessoireResponseMsg;
import com.zentanix.iec.dao.ws.parc.dto.WSParcInfoSupplierResponseMsg;
import com.zentanix.iec.dao.ws.parc.dto.WSParcVehiculeResponseMsg;
import com.zentanix.iec.dao.ws.parc.dto.WsParcInfoVehResponseMsg;
import com.zentanix.iec.utils.exceptions.TechnicalException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.zentanix.iec.utils.rest.RestUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * Implementation des méthodes appelant le web service du parc.
 */
@Repository
@Scope("singleton")
public class ParcAllDaoWs {

	private static final Logger log = LoggerFactory.getLogger(ParcAllDaoWs.class);

	@Autowired
	private WebServiceParcAllFactory wsParcFactory;

	/**
	 * Looks up an accessory by serial number and brand as of today; callers must handle both a
	 * null result and TechnicalException.
	 */
	public AccessoireDto getAccesoiresInfoIec(final String numSerieMateriel, final String marqueFournisseur) throws TechnicalException {

		AccessoireDto accessoire = null;
		try {
			WSParcInfoAccessoireResponseMsg infoAccessoireResponse = null;
			WebResource webResource = wsParcFactory.getRestClientAccessoireInfos();
			// Jersey's queryParam returns a new WebResource rather than changing this one, so the
			// result must be reassigned or the parameter is lost.
			webResource = webResource.queryParam("numSerieAccessoire", numSerieMateriel);

			webResource = webResource.queryParam("marque", marqueFournisseur);
			// SimpleDateFormat is not thread-safe, so a new one is built on each call of this
			// singleton; dateValidite is the current date in the RestUtils ISO 8601 date pattern.
			SimpleDateFormat sdf = new SimpleDateFormat(RestUtils.SDF_PATTERN_ISO8601_DATE);
			webResource = webResource.queryParam("dateValidite", sdf.format(new Date()));
			log.debug("Appel WSParc - getAccessoireInfos : " + webResource.getURI().toString());
			ClientResponse clientResponse = webResource.accept(MediaType.APPLICATION_JSON).type(MediaType.APPLICATION_JSON)
					.get(ClientResponse.class);
			log.debug("Reponse WSParc - getAccessoireInfos => " + clientResponse);
			// Only 200 counts as success: a 201 or 204, for instance, also takes this branch and
			// ends in an exception.
			if (clientResponse.getStatus() != Response.Status.OK.getStatusCode()) {
				// The body is read as text only so that it can go into the error log before the
				// exception is thrown.
				String response = clientResponse.getEntity(String.class);
				log.error("Erreur appel WSParc - getAccessoireInfos => statut : " + clientResponse.getStatus() + ", body : " + response);
				throw new TechnicalException("Erreur recuperation des infos accessoire");
			}
			infoAccessoireResponse = clientResponse.getEntity(WSParcInfoAccessoireResponseMsg.class);
			// An absent message leaves the result null instead of throwing.
			if (infoAccessoireResponse != null) {
				accessoire = infoAccessoireResponse.getAccessoire();
			}
		} catch (TechnicalException te) {
			// Rethrown unchanged so that the status error above is not wrapped a second time by
			// the generic handler below.
			throw te;
		} catch (Exception e) {
			log.error("Erreur recuperation des infos accessoire", e);
			// Any other failure, such as a connection or read timeout or a body that cannot be
			// unmarshalled, becomes a TechnicalException that keeps the cause.
			throw new TechnicalException("Erreur recuperation des infos accessoire", e);
		}
		return accessoire;

	}

	/**
	 * Looks up one vehicle by its identifier through getVehiculeInfos, with the same status check,
	 * exception handling and null result as the accessory lookup.
	 */
	public VehiculeDto getVehiculeInfoIec(final String idVehicule) throws TechnicalException {

		VehiculeDto vehicule = null;
		try {
			WSParcVehiculeResponseMsg infoVehiculeResponse = null;
			WebResource webResource = wsParcFactory.getRestClientVehiculeInfos();
			webResource = webResource.queryParam("idVehicule", idVehicule);

			log.debug("Appel WSParc - getVehiculeInfos : " + webResource.getURI().toString());
			ClientResponse clientResponse = webResource.accept(MediaType.APPLICATION_JSON).type(MediaType.APPLICATION_JSON)
					.get(ClientResponse.class);
			log.debug("Reponse WSParc - getVehiculeInfos => " + clientResponse);
			if (clientResponse.getStatus() != Response.Status.OK.getStatusCode()) {
				String response = clientResponse.getEntity(String.class);
				log.error("Erreur appel WSParc - getVehiculeInfos => statut : " + clientResponse.getStatus() + ", body : " + response);
				throw new TechnicalException("Erreur recuperation des infos véhicules");
			}
			infoVehiculeResponse = clientResponse.getEntity(WSParcVehiculeResponseMsg.class);
			if (infoVehiculeResponse != null) {
				vehicule = infoVehiculeResponse.getVehicule();
			}
		} catch (TechnicalException te) {
			throw te;
		} catch (Exception e) {
			log.error("Erreur recuperation des infos accessoire", e);
			throw new TechnicalException("Erreur recuperation des infos véhicules", e);
		}
		return vehicule;

	}

	/**
	 * The matriculeTMS value is sent as the compteSupplier query parameter of getSupplier.
	 */
	public SupplierDto getSupplier(final String matriculeTMS) throws TechnicalException {

		SupplierDto supplier = null;
		try {
			WSParcInfoSupplierResponseMsg infoSupplierResponse = null;
			WebResource webResource = wsParcFactory.getRestClientSupplierInfos();
			webResource = webResource.queryParam("compteSupplier", matriculeTMS);

			log.debug("Appel WSParc - getSupplier : " + webResource.getURI().toString());
			ClientResponse clientResponse = webResource.accept(MediaType.APPLICATION_JSON).type(MediaType.APPLICATION_JSON)
					.get(ClientResponse.class);
			log.debug("Reponse WSParc - getSupplier => " + clientResponse);
			if (clientResponse.getStatus() != Response.Status.OK.getStatusCode()) {
				String response = clientResponse.getEntity(String.class);
				log.error("Erreur appel WSParc - getSupplier => statut : " + clientResponse.getStatus() + ", body : " + response);
				throw new TechnicalException("Erreur recuperation des infos du supplier");
			}
			infoSupplierResponse = clientResponse.getEntity(WSParcInfoSupplierResponseMsg.class);
			if (infoSupplierResponse != null) {
				supplier = infoSupplierResponse.getSupplier();
			}
		} catch (TechnicalException te) {
			throw te;
		} catch (Exception e) {
			log.error("Erreur recuperation des infos du supplier", e);
			throw new TechnicalException("Erreur recuperation des infos du supplier", e);
		}
		return supplier;

	}

	/**
	 * Needs a non-null request whose dateValidite is set: a null request or date throws
	 * NullPointerException while the query is built, which the generic catch turns into
	 * TechnicalException.
	 */
	public InfoVehicule getInfoVehIec(final GetInfoVeh getInfoVeh) throws TechnicalException {

		InfoVehicule vehicule = null;
		try {
			WsParcInfoVehResponseMsg infoVehiculeResponse = null;
			SimpleDateFormat df = new SimpleDateFormat(RestUtils.SDF_PATTERN_ISO8601_DATE);
			WebResource webResource = wsParcFactory.getRestClientInfoVeh();
			webResource = webResource.queryParam("immat", getInfoVeh.getImmat());
			// Unlike the accessory lookup, the validity date comes from the caller rather than the
			// current date, formatted with the same ISO 8601 date pattern.
			webResource = webResource.queryParam("dateValidite", df.format(getInfoVeh.getDateValidite()));
			webResource = webResource.queryParam("userLanguage", getInfoVeh.getUserLanguage());

			log.debug("Appel WSParc - getInfoVeh : " + webResource.getURI().toString());
			ClientResponse clientResponse = webResource.accept(MediaType.APPLICATION_JSON).type(MediaType.APPLICATION_JSON)
					.get(ClientResponse.class);
			log.debug("Reponse WSParc - getInfoVeh => " + clientResponse);
			if (clientResponse.getStatus() != Response.Status.OK.getStatusCode()) {
				String response = clientResponse.getEntity(String.class);
				log.error("Erreur appel WSParc - getInfoVeh => statut : " + clientResponse.getStatus() + ", body : " + response);
				throw new TechnicalException("Erreur recuperation des infos véhicules");
			}
			infoVehiculeResponse = clientResponse.getEntity(WsParcInfoVehResponseMsg.class);
			if (infoVehiculeResponse != null) {
				vehicule = infoVehiculeResponse.getInfoVeh();
			}
		} catch (TechnicalException te) {
			throw te;
		} catch (Exception e) {
			log.error("Erreur recuperation des infos véhicules", e);
			throw new TechnicalException("Erreur recuperation des infos véhicules", e);
		}
		return vehicule;

	}

}
