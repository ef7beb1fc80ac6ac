/*
 * Wraps one REST endpoint described by a RestCallConfiguration and sends GET, POST and PUT
 * requests to it through the Jersey 1 client. createResource builds the WebResource lazily on
 * first use. setConfiguration drops that resource, so the next call rebuilds it from the new
 * settings. Each verb has two forms. The untyped form returns the raw ClientResponse, or null when
 * no configuration is set. The typed form calls the untyped one, accepts only status 200 and
 * converts the body with parseClientResponse. Static helpers test a response's status against one
 * code, a list of codes or a list of families.
 */
package com.zentanix.iec.utils.rest;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.WebResource.Builder;
import com.sun.jersey.api.representation.Form;

import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.Response.Status.Family;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestResource {
  
  private static final Logger log = LoggerFactory.getLogger(RestResource.class);
  
  //--- Rest Call Properties
  
  private RestCallConfiguration configuration;

  /**
   * Null until createResource succeeds, and null again after setConfiguration, so once rebuilt it
   * always matches the current configuration.
   */
  private WebResource webResource; 
  
  //---- Rest Call Methods
 
  public boolean createResource(){
    // Returns true at once when a resource is cached, so repeated calls from the verb methods cost
    // nothing and keep one Jersey client per configuration.
    if(this.webResource!=null){
      return true;
    }

    // With no cached resource and no configuration there is nothing to build, and false makes
    // every verb method return null without contacting the server.
    if(configuration!=null){
      this.webResource = RestUtils.createWebResource(configuration);
      return true;
    }
    
    return false;
  }
  
  /**
   * Sends a JSON GET with the configured headers. It returns null only when no configuration is
   * set. Transport errors from Jersey are not caught here, and any status, including 4xx and 5xx,
   * comes back as a response.
   */
  public ClientResponse get()  {
    if(this.createResource()){
      Builder builder = this.webResource.getRequestBuilder();
      builder = RestUtils.setHeader(builder, this.configuration);
      builder = RestUtils.setJSON(builder);
      
      ClientResponse response = builder.get(ClientResponse.class);
      return response;
    }
    
    return null;
  }
  
  /**
   * Works like get, but Accept and Content-Type are application/pdf, so the server is asked for a
   * PDF body.
   */
  public ClientResponse getAsPDF() {
    if(this.createResource()){
      Builder builder = this.webResource.getRequestBuilder();
      builder = RestUtils.setHeader(builder, this.configuration);
      builder = RestUtils.setPDF(builder);
      
      ClientResponse response = builder.get(ClientResponse.class);
      return response;
    }
    
    return null;
  }
  
  /**
   * Returns the body converted to responseEntityType, or null for any of these: no configuration,
   * any status other than 200 (a 201 or 204 also gives null), a thrown exception, or a failed
   * conversion. Callers cannot tell these cases apart from the return value alone.
   */
  public <T> T get(Class<T> responseEntityType) {
    try {
      if(!this.createResource()){
        return null;
      }
      
      ClientResponse response = this.get();
      // get() returns null only when createResource fails, which the check above already rules
      // out, so in practice this branch handles non-200 statuses. The error body is logged line by
      // line, which consumes it.
      if(response == null || (response.getStatus()!=Status.OK.getStatusCode())){
        log.error("Error while calling get<"+responseEntityType+"> : "+response);
        RestUtils.dumpErrorClientResponse(log, response);
        
        return null;
      }
      
      log.debug("Success on get<"+responseEntityType+"> ["+this.webResource+"] : "+response);
      
      return parseClientResponse(response, responseEntityType);
      
    } catch (Exception e) {
      log.error("Exception while calling get<"+responseEntityType+">", e);
      return null;
    }
    
  }
  
  /**
   * PDF variant of the typed get. responseEntityType must be a type Jersey can read from
   * application/pdf, such as byte[] or InputStream, which it reads for any media type.
   */
  public <T> T getAsPDF(Class<T> responseEntityType) {
    try {
      if(!this.createResource()){
        return null;
      }
      
      ClientResponse response = this.getAsPDF();
      if(response == null || (response.getStatus()!=Status.OK.getStatusCode())){
        log.error("Error while calling get<"+responseEntityType+"> : "+response);
        RestUtils.dumpErrorClientResponse(log, response);
        
        return null;
      }
      
      log.debug("Success on get<"+responseEntityType+"> ["+this.webResource+"] : "+response);
      
      return parseClientResponse(response, responseEntityType);
      
    } catch (Exception e) {
      log.error("Exception while calling get<"+responseEntityType+">", e);
      return null;
    }
    
  }
  
  
  /**
   * Posts the form URL-encoded with the configured headers and asks for JSON back.
   */
  public ClientResponse post(Form postForm)  {
    if(this.createResource()){
      Builder builder = this.webResource.getRequestBuilder();
      builder = RestUtils.setHeader(builder, this.configuration);
      builder = RestUtils.setForm(builder);
      
      ClientResponse response = builder.post(ClientResponse.class, postForm);
      return response;
    }
    
    return null;
  }
  
  /**
   * Posts with no body and declares JSON for both directions.
   */
  public ClientResponse post()  {
    if(this.createResource()){
      Builder builder = this.webResource.getRequestBuilder();
      builder = RestUtils.setHeader(builder, this.configuration);
      builder = RestUtils.setJSON(builder);
      
      ClientResponse response = builder.post(ClientResponse.class);
      return response;
    }
    
    return null;
  }
  
  /**
   * Uses the same status and error handling as the typed get: only 200 yields a parsed body, and
   * everything else gives a logged null.
   */
  public <T> T post(Form postForm, Class<T> responseEntityType) {
    try {
      if(!this.createResource()){
        return null;
      }
      
      ClientResponse response = this.post(postForm);
      if(response == null || (response.getStatus()!=Status.OK.getStatusCode())){
        log.error("Error while calling post(form)<"+responseEntityType+"> : "+response);
        RestUtils.dumpErrorClientResponse(log, response);
        
        return null;
      }
      
      log.debug("Success on post(form)<"+responseEntityType+"> ["+this.webResource+"] : "+response);
      
      return parseClientResponse(response, responseEntityType);
      
    } catch (Exception e) {
      log.error("Exception while calling post(form)<"+responseEntityType+">", e);
      return null;
    }
    
  }
  
  
  /**
   * The Jackson provider registered in RestUtils.createWebResource serializes the object to JSON.
   */
  public ClientResponse post(Object objectToSend)  {
    if(this.createResource()){
      Builder builder = this.webResource.getRequestBuilder();      
      
      builder = RestUtils.setHeader(builder, this.configuration);
      builder = RestUtils.setJSON(builder);
     
      ClientResponse response = builder.post(ClientResponse.class, objectToSend);
      return response;
    }
    
    return null;
  }
  
  /**
   * A 201 Created counts as a failure here, since only 200 passes the status check.
   */
  public <T> T post(Object objectToSend, Class<T> responseEntityType) {
    try {
      if(!this.createResource()){
        return null;
      }
      
      ClientResponse response = this.post(objectToSend);
      if(response == null || (response.getStatus()!=Status.OK.getStatusCode())){
        log.error("Error while calling post(object)<"+responseEntityType+"> : "+response);
        RestUtils.dumpErrorClientResponse(log, response);
        
        return null;
      }
      
      log.debug("Success on post(object)<"+responseEntityType+"> ["+this.webResource+"] : "+response);
      
      return parseClientResponse(response, responseEntityType);
      
    } catch (Exception e) {
      log.error("Exception while calling post(object)<"+responseEntityType+">", e);
      return null;
    }
    
  }
  
  
  /**
   * PUT with no body and a JSON content type.
   */
  public ClientResponse put()  {
    if(this.createResource()){
      Builder builder = this.webResource.getRequestBuilder();
      builder = RestUtils.setHeader(builder, this.configuration);
      builder = RestUtils.setJSON(builder);

      ClientResponse response = builder.put(ClientResponse.class);
      return response;
    }
    
    return null;
  }
  
  public ClientResponse put(Object objectToSend)  {
    if(this.createResource()){
      Builder builder = this.webResource.getRequestBuilder();
      builder = RestUtils.setHeader(builder, this.configuration);
      builder = RestUtils.setJSON(builder);

      ClientResponse response = builder.put(ClientResponse.class, objectToSend);
      return response;
    }
    
    return null;
  }
  
  /**
   * Calls put(Object) and applies the same 200-only check as the other typed methods.
   */
  public <T> T put(Object objectToSend, Class<T> responseEntityType) {
    try {
      if(!this.createResource()){
        return null;
      }
      
      ClientResponse response = this.put(objectToSend);
      if(response == null || (response.getStatus()!=Status.OK.getStatusCode())){
        log.error("Error while calling post(object)<"+responseEntityType+"> : "+response);
        RestUtils.dumpErrorClientResponse(log, response);
        
        return null;
      }
      
      log.debug("Success on post(object)<"+responseEntityType+"> ["+this.webResource+"] : "+response);
      
      return parseClientResponse(response, responseEntityType);
      
    } catch (Exception e) {
      log.error("Exception while calling post(object)<"+responseEntityType+">", e);
      return null;
    }
    
  }
 
  /**
   * Form-encoded PUT that expects a JSON reply.
   */
  public ClientResponse put(Form form)  {
    if(this.createResource()){
      Builder builder = this.webResource.getRequestBuilder();
      builder = RestUtils.setHeader(builder, this.configuration);
      builder = RestUtils.setForm(builder);
      
      ClientResponse response = builder.put(ClientResponse.class, form);
      return response;
    }
    
    return null;
  }
  
  
  public <T> T put(Form form, Class<T> responseEntityType) {
    try {
      if(!this.createResource()){
        return null;
      }
      
      ClientResponse response = this.put(form);
      if(response == null || (response.getStatus()!=Status.OK.getStatusCode())){
        log.error("Error while calling post(form)<"+responseEntityType+"> : "+response);
        RestUtils.dumpErrorClientResponse(log, response);
        
        return null;
      }
      
      log.debug("Success on post(form)<"+responseEntityType+"> ["+this.webResource+"] : "+response);
      
      return parseClientResponse(response, responseEntityType);
      
    } catch (Exception e) {
      log.error("Exception while calling post(form)<"+responseEntityType+">", e);
      return null;
    }
    
  }
  
  
  /**
   * Equivalent to the configuring constructor; the resource is still built lazily on the first
   * request.
   */
  public static RestResource createInstance(RestCallConfiguration configuration){
    return new RestResource(configuration);
  }
  
  
  /**
   * Reads and converts the entity with the client's registered readers. The body must not already
   * have been consumed, for example by dumpClientResponse. A conversion error is logged and gives
   * null.
   */
  public static <T> T parseClientResponse(ClientResponse response, Class<T> responseEntityType){
    try {
      return response.getEntity(responseEntityType);
    } catch (Exception e) {
      log.error("Exception while calling parseClientResponse<"+responseEntityType+">", e);
      return null;
    }
  }
  
  /**
   * Null-safe test for exactly 200, so a 204 gives false.
   */
  public static boolean isClientResponseOK(ClientResponse response){
    return (response != null && (response.getStatus() == Status.OK.getStatusCode()));
  }
  
  
  /**
   * When one Status is passed, Java picks this overload over the varargs one, because fixed-arity
   * matches win.
   */
  public static boolean isClientResponse(ClientResponse response, Status status){
    return (response != null && status!=null && response.getStatus() == status.getStatusCode());
  }
  
  
  /**
   * True when the status matches any listed code; an empty or null list gives false. For example,
   * a 204 checked against (OK, NO_CONTENT) returns true at the second entry.
   */
  public static boolean isClientResponse(ClientResponse response, Status... statusList){
    
    if(response != null && statusList!=null && statusList.length>0){
      for(Status status : statusList){
        if(response.getStatus() == status.getStatusCode()){
          return true;
        }
      }
    }
    
    return false;
  }
  
  /**
   * Matches by status class: 201 and 204 both fall in Family.SUCCESSFUL, and 404 falls in
   * CLIENT_ERROR.
   */
  public static boolean isClientResponse(ClientResponse response, Family... statusFamilyList){
    
    if(response != null && statusFamilyList!=null && statusFamilyList.length>0){
      for(Family statusFamily : statusFamilyList){
        if(response.getStatusInfo().getFamily().equals(statusFamily)){
          return true;
        }
      }
    }
    
    return false;
  }
  

  //---- Getter - Setter Methods
  
  public RestCallConfiguration getConfiguration() {
    return this.configuration;
  }
  
  /**
   * Replacing the configuration discards the cached resource, so the URL and timeouts fixed in the
   * old client give way to the new ones on the next call.
   */
  public void setConfiguration(RestCallConfiguration configuration) {
    this.configuration = configuration;
    
    this.updateConfiguration();
  }
  
  /**
   * Can be called after changing the current configuration object in place, to make the next
   * request build a new client.
   */
  public void updateConfiguration() {
    if(this.webResource!=null){
      webResource = null;
    }
    
  }
  
  public WebResource getWebResource() {
    return this.webResource;
  }
  
  //---- Constructors
  
  public RestResource(RestCallConfiguration configuration) {
    setConfiguration(configuration);
  }
  
  /**
   * Leaves the configuration null, so every request returns null until setConfiguration is called.
   */
  public RestResource() {    
  }

}
