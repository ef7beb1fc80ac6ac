package com.zentanix.iec.dao.ws.parc.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field-bound type; propOrder lists only infoVeh, so inherited fields are ordered by the
 * superclass mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsParcInfoVehResponseMsg", propOrder = {
    "infoVeh"
})
public class WsParcInfoVehResponseMsg extends GenericServiceResponseMsg {

    // Null when the service returns no vehicle data; callers must check before reading it.
    protected InfoVehicule infoVeh;

    /**
     * Gets the value of the infoVeh property.
     * 
     * @return
     *     possible object is
     *     {@link InfoVehicule }
     *     
     */
    public InfoVehicule getInfoVeh() {
        return infoVeh;
    }

    /**
     * Sets the value of the infoVeh property.
     * 
     * @param value
     *     allowed object is
     *     {@link InfoVehicule }
     *     
     */
    public void setInfoVeh(InfoVehicule value) {
        this.infoVeh = value;
    }

}
