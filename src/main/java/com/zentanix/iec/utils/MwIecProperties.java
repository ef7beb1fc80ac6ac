/*
 * Holds externally configured settings in one Spring bean. These are two REST endpoints with their
 * timeout and read-timeout values, a ds.ged.url address, a RabbitMQ server and queue, an SMTP
 * server and port, and a file share domain, user name, password and directory. Each field is
 * filled by @Value from a property key with a fallback default, and plain getters and setters
 * expose the fields unchanged.
 */
package com.zentanix.iec.utils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Singleton scope means the context holds one instance, so every bean that injects it reads the
 * same values.
 */
@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_SINGLETON)
public final class MwIecProperties {

    @Value("${ws.parc.rest.url:@null}")
    private String urlWebServiceParc;	

    /**
     * Both this value and the read timeout below fall back to 60000 when their keys are unset. The
     * other timeout pair below follows the same rule.
     */
    @Value("${ws.parc.rest.timeout:60000}")
    private int timeoutWebServiceParc;
	
    @Value("${ws.parc.rest.readtimeout:60000}")
   	private int readTimeoutWebServiceParc;	

    @Value("${ws.parc.iec.rest.url:@null}")
    private String urlWebServiceParcIec;

    @Value("${ws.parc.iec.rest.timeout:60000}")
    private int timeoutWebServiceParcIec;
    
    @Value("${ws.parc.iec.rest.readtimeout:60000}")
    private int readTimeoutWebServiceParcIec;
    
    @Value("${ds.ged.url:@null}")
    private String urlGed;
    
    @Value("${genericWorker.rabbitmq.serveur:null}")
    private String serveurRabbitMQ;	

    @Value("${genericWorker.rabbitmq.queue:null}")
    private String queueRabbitMQ;

    @Value("${mail.smtp.serveur:null}")
    private String mailSmtpServeur;	

    /**
     * Declared as Integer rather than int, so setMailSmtpPort can store null, and callers that
     * unbox it must allow for that.
     */
    @Value("${mail.smtp.port:null}")
    private Integer mailSmtpPort;	
    
    @Value("${mwiec.file.share.domain:null}")
    private String fileShareDomain;
    
    @Value("${mwiec.file.share.username:null}")
    private String fileShareUsername;
    
    @Value("${mwiec.file.share.password:null}")
    private String fileSharePassword;
    
    @Value("${mwiec.file.share.directory:null}")
    private String fileShareDirectory;

	public String getUrlWebServiceParc() {
		return urlWebServiceParc;
	}

	/**
	 * Setters overwrite the injected value for the whole context, because the bean is a singleton.
	 */
	public void setUrlWebServiceParc(String urlWebServiceParc) {
		this.urlWebServiceParc = urlWebServiceParc;
	}

	public int getTimeoutWebServiceParc() {
		return timeoutWebServiceParc;
	}

	public void setTimeoutWebServiceParc(int timeoutWebServiceParc) {
		this.timeoutWebServiceParc = timeoutWebServiceParc;
	}

	public int getReadTimeoutWebServiceParc() {
		return readTimeoutWebServiceParc;
	}

	public void setReadTimeoutWebServiceParc(int readTimeoutWebServiceParc) {
		this.readTimeoutWebServiceParc = readTimeoutWebServiceParc;
	}

	public String getUrlWebServiceParcIec() {
		return urlWebServiceParcIec;
	}

	public void setUrlWebServiceParcIec(String urlWebServiceParcIec) {
		this.urlWebServiceParcIec = urlWebServiceParcIec;
	}

	public int getTimeoutWebServiceParcIec() {
		return timeoutWebServiceParcIec;
	}

	public void setTimeoutWebServiceParcIec(int timeoutWebServiceParcIec) {
		this.timeoutWebServiceParcIec = timeoutWebServiceParcIec;
	}
	
	public int getReadTimeoutWebServiceParcIec() {
		return readTimeoutWebServiceParcIec;
	}

	public void setReadTimeoutWebServiceParcIec(int readTimeoutWebServiceParcIec) {
		this.readTimeoutWebServiceParcIec = readTimeoutWebServiceParcIec;
	}

	public String getUrlGed() {
		return urlGed;
	}

	public void setUrlGed(String urlGed) {
		this.urlGed = urlGed;
	}

	
	public String getServeurRabbitMQ() {
		return serveurRabbitMQ;
	}

	public void setServeurRabbitMQ(String serveurRabbitMQ) {
		this.serveurRabbitMQ = serveurRabbitMQ;
	}

	public String getQueueRabbitMQ() {
		return queueRabbitMQ;
	}

	public void setQueueRabbitMQ(String queueRabbitMQ) {
		this.queueRabbitMQ = queueRabbitMQ;
	}

	public String getMailSmtpServeur() {
		return mailSmtpServeur;
	}

	public void setMailSmtpServeur(String mailSmtpServeur) {
		this.mailSmtpServeur = mailSmtpServeur;
	}

	public Integer getMailSmtpPort() {
		return mailSmtpPort;
	}

	public void setMailSmtpPort(Integer mailSmtpPort) {
		this.mailSmtpPort = mailSmtpPort;
	}

	public String getFileShareDomain() {
		return fileShareDomain;
	}

	public void setFileShareDomain(String fileShareDomain) {
		this.fileShareDomain = fileShareDomain;
	}

	public String getFileShareUsername() {
		return fileShareUsername;
	}

	public void setFileShareUsername(String fileShareUsername) {
		this.fileShareUsername = fileShareUsername;
	}

	public String getFileSharePassword() {
		return fileSharePassword;
	}

	public void setFileSharePassword(String fileSharePassword) {
		this.fileSharePassword = fileSharePassword;
	}

	public String getFileShareDirectory() {
		return fileShareDirectory;
	}

	public void setFileShareDirectory(String fileShareDirectory) {
		this.fileShareDirectory = fileShareDirectory;
	}
}
