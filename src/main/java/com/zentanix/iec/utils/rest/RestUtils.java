/*
 * Builds Jersey 1 clients and web resources from a RestCallConfiguration and decorates request
 * builders with headers and media types. RestResource calls createWebResource once per
 * configuration. For each request it then calls setHeader plus one of setJSON, setPDF or setForm.
 * The class also has helpers that read a response body line by line into a string or a logger.
 * Others convert ISO 8601 dates and date-times in the JVM's default time zone, and serialize any
 * object to JSON with Jackson 2.
 */
package com.zentanix.iec.utils.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.LoggingFilter;
import com.sun.jersey.client.urlconnection.URLConnectionClientHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.codehaus.jackson.map.SerializationConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestUtils {
  
  private static final String APPLICATION_PDF = "application/pdf";
  
  protected static final Logger log = LoggerFactory.getLogger(RestUtils.class);
	
  
  /**
   * With useDefaultBuilder true, the standard Jersey connection handler is used and configuration
   * is ignored. Otherwise connections are opened through a RestConnectionFactory built from
   * configuration. In either branch a null clientConfig falls back to Jersey's default
   * configuration.
   */
  public static Client createClient(RestCallConfiguration configuration, ClientConfig clientConfig, boolean useDefaultBuilder){
    Client client = null;
    if(useDefaultBuilder){
      if(clientConfig!=null){
        client = Client.create(clientConfig);
      }
      else{
        client = Client.create();
      }  
    }
    else{
      RestConnectionFactory rcf = new RestConnectionFactory(configuration);
      URLConnectionClientHandler ucch = new URLConnectionClientHandler(rcf);
      
      if(clientConfig!=null){
        client = new Client(ucch, clientConfig);
      }
      else{
        client = new Client(ucch);
      }    
    }
    
    return client;
  }
  
  public static WebResource createWebResource(RestCallConfiguration configuration){
    // False here selects the custom path, so resources made here open their connections through
    // RestConnectionFactory.
    boolean useDefaultBuilder = false;
	  
    // Each call makes a new client and a new configuration, so resources never share connection
    // settings or filters.
    ClientConfig cc = new DefaultClientConfig();        
    // Turns off the failure on beans with no serializable properties, so such objects go out as
    // empty JSON objects: the setting is made on the provider, which reads no client feature.
    cc.getSingletons().add(new JacksonJaxbJsonProvider().configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false));
    
    // configuration must not be null, because its timeout getters are called without a check;
    // Jersey reads both timeouts in milliseconds.
    Client client=createClient(configuration, cc, useDefaultBuilder);    
    client.setConnectTimeout(configuration.getConnectTimeout());
    client.setReadTimeout(configuration.getReadTimeout());
    
    // This filter prints every request and response, headers and bodies included, to standard
    // output.
    client.addFilter(new LoggingFilter(System.out));
    
    log.trace("RestUtils.createWebResource : url = '{}', timeout = {}, readTimeout = {}", configuration.getUrl(), configuration.getConnectTimeout(), configuration.getReadTimeout() );
    
    return client.resource(configuration.getUrl());
  }
 
  
  /**
   * Adds each entry of the header map as a request header; a null builder, a null configuration or
   * an empty map returns the builder unchanged. Headers are read from the configuration on every
   * call, so changes to the map apply to the next request without rebuilding the resource.
   */
  public static WebResource.Builder setHeader(WebResource.Builder builder, RestCallConfiguration configuration){
    WebResource.Builder result = builder;
    
    if(builder!=null && configuration!=null){
      
      if(configuration.getHeaderMap()!=null && !configuration.getHeaderMap().isEmpty()){
        for(Map.Entry<String, String> entry : configuration.getHeaderMap().entrySet()){
          result = result.header(entry.getKey(), entry.getValue());
          log.trace("RestUtils.setHeader({}) = '{}'", entry.getKey(), entry.getValue());
        }
      }
      
    }
    return result;
  }
  
  /**
   * Sets both Accept and Content-Type to application/json.
   */
  public static WebResource.Builder setJSON(WebResource.Builder builder){
    WebResource.Builder result = builder;
    
    if(builder!=null){
      result = result.accept(MediaType.APPLICATION_JSON).type(MediaType.APPLICATION_JSON);
      log.trace("RestUtils.setJSON : Builder : accept : '{}', type : '{}'", MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON);
    }
    
    return result;
  }
  
  public static WebResource.Builder setPDF(WebResource.Builder builder){
    WebResource.Builder result = builder;
    
    if(builder!=null){
      result = result.accept(APPLICATION_PDF).type(APPLICATION_PDF);
      log.trace("RestUtils.setPDF : Builder : accept : '{}', type : '{}'", APPLICATION_PDF, APPLICATION_PDF);
    }
    
    return result;
  }
  
  
  /**
   * The body goes out URL-encoded, while the reply is expected as JSON.
   */
  public static WebResource.Builder setForm(WebResource.Builder builder){
    WebResource.Builder result = builder;
    
    if(builder!=null){
      result = result.accept(MediaType.APPLICATION_JSON).type(MediaType.APPLICATION_FORM_URLENCODED);  
      log.trace("RestUtils.setForm : Builder : accept : '{}', type : '{}'", MediaType.APPLICATION_JSON, MediaType.APPLICATION_FORM_URLENCODED);
    }
    
    return result;
  }
  
  
  /**
   * Reads the whole body in the platform default charset and ends every line with \n, so a body
   * "a\r\nb" comes back as "a\nb\n". The body is consumed and is no longer available to
   * parseClientResponse. A null response or a read error gives null.
   */
  public static String dumpClientResponse(ClientResponse response){
    
    if(response ==null){
      return null;
    }

    try {
      StringBuffer sb = new StringBuffer();
      
      BufferedReader br =
              new BufferedReader(new InputStreamReader(response.getEntityInputStream()));
      String line;

      do {
        line = br.readLine();
        if(line!=null){
          sb.append(line).append("\n");
        }        
      }while (line != null);
      
      return sb.toString();
      
    } catch (Exception e) {
      log.error("Error while calling dumpClientResponse", e);
      return null;
    }
  }
  
  /**
   * Logs each body line as its own error entry and consumes the body. Read failures propagate as
   * IOException, which the typed RestResource methods catch.
   */
  public static void dumpErrorClientResponse(Logger logger, ClientResponse response) throws IOException{
    if(logger!=null && response!=null){
      BufferedReader br =
              new BufferedReader(new InputStreamReader(response.getEntityInputStream()));
      String line = null;

      do {
        line = br.readLine();
        if(line!=null){
          logger.error(line);
        }        
      }while (line != null);
    }
  }
  
  /**
   * Debug-level twin of dumpErrorClientResponse; it also consumes the body.
   */
  public static void dumpDebugClientResponse(Logger logger, ClientResponse response) throws IOException{
    if(logger!=null && response!=null){
      BufferedReader br =
              new BufferedReader(new InputStreamReader(response.getEntityInputStream()));
      String line = null;

      do {
        line = br.readLine();
        if(line!=null){
          logger.debug(line);
        }        
      }while (line != null);
    }
  }
  
  /**
   * Each char holds the low 16 bits of the value shifted right by 24, 16, 8 and 0 bits, so 0x41
   * gives three zero chars followed by 0x41.
   */
  private static char[] toCharArray(int i)
  {
      return new char[]{(char)(i>>>24), (char)(i>>>16), (char)(i>>>8), (char)i };
  }
  
 
  // Stream that buffers written bytes and logs them at debug level on flush
  private static OutputStream OUT = new OutputStream()
  {
    // Accumulates the four chars that toCharArray makes for each written byte until flush.
    private StringBuffer sb = new StringBuffer();
    @Override
    public void write(int b) throws IOException {
        sb.append( toCharArray( b));
    }
      
    @Override
    public void flush()
    {
      // After logging, a fresh buffer starts, so each flush logs only what was written since the
      // previous one.
      log.debug(sb.toString());
      sb=null;
      sb=new StringBuffer();
    }
      
  };
  
  
  
  public static final String SDF_PATTERN_ISO8601_DATE = "yyyy-MM-dd";
  public static final SimpleDateFormat ISO8601_DATE = new SimpleDateFormat(SDF_PATTERN_ISO8601_DATE);
  
  /**
   * Formats as year-month-day in the JVM's default time zone. A fresh formatter per call keeps
   * calls from sharing SimpleDateFormat state. A null date throws inside format, is logged and
   * gives null.
   */
  public static String toISO8601Date(Date date){
    String result = null;
    
    try {
      final SimpleDateFormat sdf = new SimpleDateFormat(SDF_PATTERN_ISO8601_DATE);
      
      result = sdf.format(date);
    
    } catch (Exception e) {
      log.error("Error on converting date "+date+
          " to ISO8601 Date ("+SDF_PATTERN_ISO8601_DATE+")", e);
    }
    
    return result;
    
  }
  
  /**
   * Parses from the start of the string with the default lenient formatter, so a month of 13 rolls
   * into the next year instead of failing. Unparseable input is logged and gives null.
   */
  public static Date fromISO8601Date(String strDate){
    Date result = null;
    
    try {
      final SimpleDateFormat sdf = new SimpleDateFormat(SDF_PATTERN_ISO8601_DATE);
      result = sdf.parse(strDate);
    } catch (Exception e) {
      log.error("Error on converting string ISO8601 Date ("+SDF_PATTERN_ISO8601_DATE+") : "+strDate+" to Date", e);
    }
    
    return result;
    
  }
  
  /**
   * XXX writes the zone offset with a colon, or Z when the offset is zero.
   */
  public static final String SDF_PATTERN_ISO8601_DATETIME = "yyyy-MM-dd'T'HH:mm:ssXXX";
  public static final SimpleDateFormat ISO8601_DATETIME = new SimpleDateFormat (SDF_PATTERN_ISO8601_DATETIME);
  
  public static String toISO8601DateTime(Date date){
    String result = null;
    
    try {
      final SimpleDateFormat sdf = new SimpleDateFormat(SDF_PATTERN_ISO8601_DATETIME);
      result = sdf.format(date);
    } catch (Exception e) {
      log.error("Error on converting date "+date+
          " to ISO8601 DateTime ("+SDF_PATTERN_ISO8601_DATETIME+")", e);
    }
    
    return result;
    
  }
  
  /**
   * Accepts an offset such as +02:00 or Z; input without the offset fails to parse and gives null.
   */
  public static Date fromISO8601DateTime(String strDate){
    Date result = null;
    
    try {
      final SimpleDateFormat sdf = new SimpleDateFormat (SDF_PATTERN_ISO8601_DATETIME);
      result = sdf.parse(strDate);
    } catch (Exception e) {
      log.error("Error on converting string ISO8601 DateTime ("+SDF_PATTERN_ISO8601_DATETIME+") : "+strDate+" to Date", e);
    }
    
    return result;
    
  }
  
  /**
   * Uses Jackson 2 with its default settings, unlike the Jackson 1 provider in createWebResource,
   * so a bean with no properties fails here, is logged and gives null. prettyPrint adds line
   * breaks and indentation.
   */
  public static String toJSONString(Object o, boolean prettyPrint) {
    if (o == null) {
        return null;
    }
    
    ObjectMapper mapper = new ObjectMapper();
    try {
        if (prettyPrint) {
            mapper = mapper.enable(SerializationFeature.INDENT_OUTPUT);
        }
        return mapper.writeValueAsString(o);
    } catch (Exception e) {
        log.error("Error while converting to JSON " + o, e);
    }
    return null;

}
  
  
  
}
