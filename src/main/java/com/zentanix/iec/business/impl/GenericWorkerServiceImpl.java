/*
 * Calls the REST admin service of a generic worker server through a Jersey client, either to
 * recycle error messages of a module or to read its thread count and dead-message count. Both
 * calls build the URL from the same base, log the request and response at trace level, and require
 * status 200. Connection failures, non-200 statuses and unreadable JSON are logged at error level
 * and thrown as TechnicalException.
 */
package com.zentanix.iec.business.impl;

import com.zentanix.iec.business.IGenericWorkerService;
import com.zentanix.iec.pojo.gw.GenericWorkerModule;
import com.zentanix.iec.utils.exceptions.TechnicalException;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope(value = "singleton")
public class GenericWorkerServiceImpl implements IGenericWorkerService {

	private static final Logger LOG = LoggerFactory.getLogger(GenericWorkerServiceImpl.class);

	private String getUrlBaseGW(final String serverName) {
		return "http://" + serverName + "/GenericWorkerAdminWS/admin/modules";
	}

	/**
	 * Service qui recycle un nombre donne de messages en erreur pour un module du generic worker pour un serveur donne
	 * 
	 * @param serverName
	 * @param moduleName
	 * @param nbMessages
	 * @throws TechnicalException
	 */
	@Override
	public void recycleDeadMessages(final String serverName, final String moduleName, final int nbMessages)
			throws TechnicalException {
		// A new client is created on each call. Both timeouts are 2 * 60 * 1000 = 120000 ms, two
		// minutes.
		Client client = Client.create();
		// On specifie le timeout pour la connexion avec le serveur
		client.setConnectTimeout(2 * 60 * 1000);

		// On specifie le timeout pour la lecture de la reponse
		client.setReadTimeout(2 * 60 * 1000);

		// For moduleName "m1" and nbMessages 5, the URL ends in "/modules/m1/recycle/5".
		WebResource webResource = client.resource(this.getUrlBaseGW(serverName)).path(moduleName).path("recycle")
				.path(String.valueOf(nbMessages));
		LOG.trace("Appel WS GW => " + webResource.getURI().toString());

		ClientResponse clientResponse = null;
		try {
			// POST with a JSON content type and no body. ClientHandlerException covers connection
			// and timeout failures, not HTTP error statuses.
			clientResponse = webResource.type("application/json").post(ClientResponse.class);
		} catch (ClientHandlerException clientHandlerException) {
			LOG.error("Erreur recyclage des messages en erreur du module " + moduleName + " sur le serveur "
					+ serverName);
			LOG.error("Erreur appel WS GW " + webResource.getURI().toString(), clientHandlerException);
			throw new TechnicalException("Serveur indisponble", clientHandlerException);
		}

		// The body is read before the status check so that it can be logged on both success and
		// failure.
		String response = clientResponse.getEntity(String.class);
		LOG.trace("Réponse WS GW => status : " + clientResponse.getStatus() + ", body : " + response);

		// Only status 200 counts as success; any other status, including other 2xx codes, throws.
		if (ClientResponse.Status.OK.getStatusCode() != clientResponse.getStatus()) {
			LOG.error("Erreur recyclage des messages en erreur du module " + moduleName + " sur le serveur "
					+ serverName);
			LOG.error("Erreur appel WS GW " + webResource.getURI().toString() + " => statut "
					+ clientResponse.getStatus() + ", body : " + response);
			throw new TechnicalException("Serveur indisponble");
		}
	}

	/**
	 * Process get infos.
	 * 
	 * @param serverName
	 *            name of the server
	 * @param moduleName
	 *            name of the module
	 * @return generic worker module
	 * @throws TechnicalException
	 */
	@Override
	public GenericWorkerModule getModuleInfos(final String serverName, final String moduleName)
			throws TechnicalException {
		GenericWorkerModule module = null;

		// Timeouts here are 30000 ms, 30 seconds each, shorter than for recycling.
		Client client = Client.create();
		// On specifie le timeout pour la connexion avec le serveur
		client.setConnectTimeout(30000);

		// On specifie le timeout pour la lecture de la reponse
		client.setReadTimeout(30000);

		// For moduleName "m1" the GET targets ".../modules/m1".
		WebResource webResource = client.resource(this.getUrlBaseGW(serverName)).path(moduleName);
		LOG.trace("Appel WS GW => " + webResource.getURI().toString());

		ClientResponse clientResponse = null;
		try {
			clientResponse = webResource.type("application/json").get(ClientResponse.class);
		} catch (ClientHandlerException clientHandlerException) {
			LOG.error("Erreur récupération des informations du module " + moduleName);
			LOG.error("Erreur appel WS GW " + webResource.getURI().toString(), clientHandlerException);
			throw new TechnicalException("Serveur indisponble");
		}

		String response = clientResponse.getEntity(String.class);
		LOG.trace("Réponse WS GW => status : " + clientResponse.getStatus() + ", body : " + response);

		if (ClientResponse.Status.OK.getStatusCode() != clientResponse.getStatus()) {
			LOG.error("Erreur récupération des informations du module " + moduleName);
			LOG.error("Erreur appel WS GW " + webResource.getURI().toString() + " => statut "
					+ clientResponse.getStatus() + ", body : " + response);
			throw new TechnicalException("Serveur indisponble");
		}

		try {
			// The body must be a JSON object with integer fields nbThread and nbMessagesInDMQ:
			// {"nbThread":4,"nbMessagesInDMQ":12} yields 4 threads and 12 messages. A missing
			// field or a body that is not an object raises JSONException.
			JSONObject infosModule = new JSONObject(response);
			module = new GenericWorkerModule();
			module.setNom(moduleName);
			module.setNombreThreads(infosModule.getInt("nbThread"));
			module.setNombreMessagesInDMQ(infosModule.getInt("nbMessagesInDMQ"));

			return module;
		} catch (JSONException jsonException) {
			LOG.error("Erreur lecture de la réponse du WS GW " + webResource.getURI().toString() + " => statut "
					+ clientResponse.getStatus() + ", body : " + response, jsonException);
			throw new TechnicalException("Erreur technique", jsonException);
		}
	}

}
