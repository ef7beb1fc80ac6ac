package com.zentanix.iec.utils.rest;

import java.util.Map;

/**
 * Settings of a REST call: URL, connect and read timeouts in milliseconds, and headers added to
 * each request. A null timeout keeps the default.
 */
public class RestCallConfiguration {
  
  private String url;
  
  /**
   * Both timeouts are boxed so that null can mean the default. Unboxing null throws.
   */
  private Integer connectTimeout;
  
  private Integer readTimeout;
  
  /**
   * Stored by reference. Later changes to the caller's map show through getHeaderMap.
   */
  private Map<String, String> headerMap;
  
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
