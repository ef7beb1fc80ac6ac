package com.zentanix.iec.dao.ws.parc.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Réponse commune des services du parc : un code retour ("T" quand le traitement est fait) et
 * un message. Elément racine pour que Jersey puisse la lire seule en JSON.
 */
@XmlRootElement
public class GenericServiceResponseMsg {

	private String returnCode;
	
	private String message;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
