/*
 * Response message that extends GenericServiceResponseMsg with one VehiculeDto. @XmlRootElement
 * lets JAXB marshal it as a document root.
 */
package com.zentanix.iec.dao.ws.parc.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class WSParcVehiculeResponseMsg extends GenericServiceResponseMsg {
	
	private VehiculeDto vehicule;

	public VehiculeDto getVehicule() {
		return vehicule;
	}

	public void setVehicule(VehiculeDto vehicule) {
		this.vehicule = vehicule;
	}
	
}
