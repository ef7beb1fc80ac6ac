/*
 * Holds a vehicle's numeric identifier and registration text, with accessors that store and return
 * values unchanged.
 */
package com.zentanix.iec.pojo.emission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Vehicle (tractor or trailer) of an operation; JAXB binds the fields directly.
 */
@XmlRootElement(name = "Vehicule")
@XmlAccessorType(XmlAccessType.FIELD)
public class Vehicule {

	/**
	 * Integer object, so an unknown identifier stays null rather than 0.
	 */
	private Integer idVehicule;
	
	/**
	 * Registration as free text; no format check is made.
	 */
	private String immatriculation;

	public Integer getIdVehicule() {
		return idVehicule;
	}

	public void setIdVehicule(Integer idVehicule) {
		this.idVehicule = idVehicule;
	}

	public String getImmatriculation() {
		return immatriculation;
	}

	public void setImmatriculation(String immatriculation) {
		this.immatriculation = immatriculation;
	}
}
