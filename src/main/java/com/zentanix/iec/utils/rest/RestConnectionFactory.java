package com.zentanix.iec.utils.rest;

import com.sun.jersey.client.urlconnection.HttpURLConnectionFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Ouvre les connexions HTTP d'un client Jersey créé par RestUtils.createClient. Les délais et les
 * en-têtes de la configuration sont posés par RestUtils sur le Client et sur chaque requête, que
 * Jersey applique à la connexion ouverte ici.
 */
public class RestConnectionFactory implements HttpURLConnectionFactory {

  public RestConnectionFactory(RestCallConfiguration configuration) {
    // la configuration est appliquée par RestUtils
  }

  @Override
  public HttpURLConnection getHttpURLConnection(URL url) throws IOException {
    return (HttpURLConnection) url.openConnection();
  }

}
