package com.zentanix.iec.dao.ws.parc.dto;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads the protected fields directly, so renaming a field changes the XML
 * element name even if the getters stay.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getInfoVeh", propOrder = {
    "immat",
    "dateValidite",
    "userLanguage"
})
public class GetInfoVeh {

    protected String immat;
    // Bound with the default java.util.Date mapping to xs:dateTime, so time of day and zone travel
    // with the date.
    protected Date dateValidite;
    protected String userLanguage;

    /**
     * Gets the value of the immat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImmat() {
        return immat;
    }

    /**
     * Sets the value of the immat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImmat(String value) {
        this.immat = value;
    }

    /**
     * Gets the value of the dateValidite property.
     * 
     * @return
     *     possible object is
     *     {@link Date }
     *     
     */
    public Date getDateValidite() {
        return dateValidite;
    }

    /**
     * Sets the value of the dateValidite property.
     * 
     * @param value
     *     allowed object is
     *     {@link Date }
     *     
     */
    public void setDateValidite(Date value) {
        this.dateValidite = value;
    }

    /**
     * Gets the value of the userLanguage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserLanguage() {
        return userLanguage;
    }

    /**
     * Sets the value of the userLanguage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserLanguage(String value) {
        this.userLanguage = value;
    }

}
