/*
 * Builds Jersey WebResource clients for the four operations of the parc web service, one public
 * method per operation. Each method reads the connect timeout, read timeout and base URL from
 * MwIecProperties and passes them to getRestClient, which creates a new Client on every call. The
 * operation name is appended directly to the base URL, so the configured base must end with the
 * path separator.
 */
package com.zentanix.iec.dao.ws.parc.all;

import com.zentanix.iec.utils.MwIecProperties;
import com.zentanix.iec.utils.exceptions.TechnicalException;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.filter.LoggingFilter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * WebServiceFactory Client du webservice du parc.
 * 
 */
@Component
@Scope("singleton")
public class WebServiceParcAllFactory {

	@Autowired
	private MwIecProperties mwIecProperties;

	/**
	 * Timeouts are in milliseconds, as the Jersey client expects them; the LoggingFilter prints
	 * each request and response to standard output.
	 */
	private WebResource getRestClient(final int connectTimeout, final int readTimeout, final String url) {
		WebResource webResource;
		// A new client per request means no settings or filters carry over between calls or
		// between operations.
		Client client = Client.create();

		client.setConnectTimeout(connectTimeout);
		client.setReadTimeout(readTimeout);
		client.addFilter(new LoggingFilter(System.out));
		webResource = client.resource(url);
		return webResource;
	}

	public WebResource getRestClientAccessoireInfos() throws TechnicalException {

		int timeout = mwIecProperties.getTimeoutWebServiceParc();
		int readTimeout = mwIecProperties.getReadTimeoutWebServiceParc();
		// Plain concatenation: a base ending in "/parc/" gives "/parc/getAccessoireInfos", while a
		// base without the trailing slash runs the two segments together.
		String url = mwIecProperties.getUrlWebServiceParc() + "getAccessoireInfos";
		return getRestClient(timeout, readTimeout, url);

	}

	public WebResource getRestClientVehiculeInfos() throws TechnicalException {

		int timeout = mwIecProperties.getTimeoutWebServiceParc();
		int readTimeout = mwIecProperties.getReadTimeoutWebServiceParc();
		// Same timeouts and base as the other operations; only the getVehiculeInfos path differs.
		String url = mwIecProperties.getUrlWebServiceParc() + "getVehiculeInfos";
		return getRestClient(timeout, readTimeout, url);

	}

	public WebResource getRestClientSupplierInfos() throws TechnicalException {

		int timeout = mwIecProperties.getTimeoutWebServiceParc();
		int readTimeout = mwIecProperties.getReadTimeoutWebServiceParc();
		// Same pattern as above, pointing at the getSupplier operation.
		String url = mwIecProperties.getUrlWebServiceParc() + "getSupplier";
		return getRestClient(timeout, readTimeout, url);

	}

	public WebResource getRestClientInfoVeh() throws TechnicalException {

		int timeout = mwIecProperties.getTimeoutWebServiceParc();
		int readTimeout = mwIecProperties.getReadTimeoutWebServiceParc();
		// Same pattern as above, pointing at the getInfoVeh operation.
		String url = mwIecProperties.getUrlWebServiceParc() + "getInfoVeh";
		return getRestClient(timeout, readTimeout, url);

	}

}
