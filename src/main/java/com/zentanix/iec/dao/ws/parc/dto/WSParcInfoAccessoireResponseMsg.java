/*
 * Response message that adds one AccessoireDto to the fields it inherits from
 * GenericServiceResponseMsg. @XmlRootElement lets JAXB marshal it as a top-level element.
 */
package com.zentanix.iec.dao.ws.parc.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class WSParcInfoAccessoireResponseMsg extends GenericServiceResponseMsg {
	
	private AccessoireDto accessoire;

	public AccessoireDto getAccessoire() {
		return accessoire;
	}

	public void setAccessoire(AccessoireDto accessoire) {
		this.accessoire = accessoire;
	}
	
}
