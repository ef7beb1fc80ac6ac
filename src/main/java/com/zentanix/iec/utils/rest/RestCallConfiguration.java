package com.zentanix.iec.utils.rest;

import java.util.Map;

/**
 * Paramètres d'un appel REST : URL, délais de connexion et de lecture en millisecondes, et
 * en-têtes à ajouter à chaque requête. Tout est null tant que ce n'est pas renseigné ; un délai
 * null laisse la valeur par défaut.
 */
public class RestCallConfiguration {
  
  private String url;
  
  private Integer connectTimeout;
  
  private Integer readTimeout;
  
  private Map<String, String> headerMap;
  
  public RestCallConfiguration() {
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public Integer getConnectTimeout() {
    return connectTimeout;
  }

  public void setConnectTimeout(Integer connectTimeout) {
    this.connectTimeout = connectTimeout;
  }

  public Integer getReadTimeout() {
    return readTimeout;
  }

  public void setReadTimeout(Integer readTimeout) {
    this.readTimeout = readTimeout;
  }

  public Map<String, String> getHeaderMap() {
    return headerMap;
  }

  public void setHeaderMap(Map<String, String> headerMap) {
    this.headerMap = headerMap;
  }

}
