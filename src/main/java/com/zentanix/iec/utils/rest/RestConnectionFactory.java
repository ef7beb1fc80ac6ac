package com.zentanix.iec.utils.rest;

import com.sun.jersey.client.urlconnection.HttpURLConnectionFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Ouvre les connexions HTTP d'un client Jersey créé par RestUtils.createClient avec la
 * configuration donnée : les délais et les en-têtes renseignés y sont appliqués, les valeurs
 * null sont ignorées. Les types de contenu, le filtre de log et les délais du Client restent
 * l'affaire de RestUtils ; Jersey applique ces derniers et les en-têtes de la requête après
 * cette méthode, ils l'emportent donc sur les valeurs posées ici.
 */
public class RestConnectionFactory implements HttpURLConnectionFactory {
  
  private final RestCallConfiguration configuration;
  
  public RestConnectionFactory(RestCallConfiguration configuration) {
    this.configuration = configuration;
  }

  @Override
  public HttpURLConnection getHttpURLConnection(URL url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    
    if (configuration != null) {
      if (configuration.getConnectTimeout() != null) {
        connection.setConnectTimeout(configuration.getConnectTimeout());
      }
      if (configuration.getReadTimeout() != null) {
        connection.setReadTimeout(configuration.getReadTimeout());
      }
      // setRequestProperty remplace la valeur : un en-tête repris par la requête n'est pas envoyé
      // deux fois.
      if (configuration.getHeaderMap() != null) {
        for (Map.Entry<String, String> entry : configuration.getHeaderMap().entrySet()) {
          connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
      }
    }
    
    return connection;
  }

}
