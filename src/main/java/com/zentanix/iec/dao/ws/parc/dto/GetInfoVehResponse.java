package com.zentanix.iec.dao.ws.parc.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper type for the operation response; the payload sits in a single element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getInfoVehResponse", propOrder = {
    "_return"
})
public class GetInfoVehResponse {

    // Java cannot name a field "return", so the underscore field is mapped back to the element
    // name "return" here.
    @XmlElement(name = "return")
    protected WsParcInfoVehResponseMsg _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link WsParcInfoVehResponseMsg }
     *     
     */
    public WsParcInfoVehResponseMsg getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link WsParcInfoVehResponseMsg }
     *     
     */
    public void setReturn(WsParcInfoVehResponseMsg value) {
        this._return = value;
    }

}
