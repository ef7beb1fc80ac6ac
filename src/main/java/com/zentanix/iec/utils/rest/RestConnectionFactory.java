package com.zentanix.iec.utils.rest;

import com.sun.jersey.client.urlconnection.HttpURLConnectionFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connections of a Jersey client built by RestUtils.createClient; RestUtils sets
 * the configuration's timeouts and headers, which Jersey applies to the connection.
 */
public class RestConnectionFactory implements HttpURLConnectionFactory {

  public RestConnectionFactory(RestCallConfiguration configuration) {
    // the configuration is applied by RestUtils
  }

  /**
   * Only http and https URLs give an HttpURLConnection; any other scheme fails this cast with a
   * ClassCastException.
   */
  @Override
  public HttpURLConnection getHttpURLConnection(URL url) throws IOException {
    return (HttpURLConnection) url.openConnection();
  }

}
