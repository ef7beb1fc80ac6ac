package com.zentanix.iec.dao.ws.parc.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Common response of the Parc services; the return code is "T" when the call was processed.
 */
@XmlRootElement
public class GenericServiceResponseMsg {

	/**
	 * Null until a caller or JAXB unmarshalling sets it.
	 */
	private String returnCode;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
}
