package com.zentanix.iec.commons.ws.sap.customerdata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-klasse for RANGE_KUNNR_WA komplekstype.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RANGE_KUNNR_WA", propOrder = {
    "sign",
    "option",
    "low",
    "high"
})
public class RANGEKUNNRWA {

    // The element names are upper case to match the schema, while the field names are lower case;
    // propOrder lists the field names, not the XML names.
    @XmlElement(name = "SIGN", required = true)
    protected String sign;
    // required=true only describes the schema; JAXB does not check it when marshalling, so a null
    // here just leaves the element out.
    @XmlElement(name = "OPTION", required = true)
    protected String option;
    // LOW and HIGH are plain Strings, so no format or length is checked on the Java side.
    @XmlElement(name = "LOW", required = true)
    protected String low;
    // HIGH is mapped as required even where a single value would do, so callers may need to send
    // it anyway.
    @XmlElement(name = "HIGH", required = true)
    protected String high;

    /**
     * Hentar ut verdien av SIGN eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSIGN() {
        // Returns null until a value is set or unmarshalled.
        return sign;
    }

    /**
     * Set the value of the SIGN property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSIGN(String value) {
        this.sign = value;
    }

    /**
     * Hentar ut verdien av OPTION eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOPTION() {
        return option;
    }

    /**
     * Set the value of the OPTION property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOPTION(String value) {
        this.option = value;
    }

    /**
     * Hentar ut verdien av LOW eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLOW() {
        return low;
    }

    /**
     * Set the value of the LOW property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLOW(String value) {
        this.low = value;
    }

    /**
     * Hentar ut verdien av HIGH eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHIGH() {
        return high;
    }

    /**
     * Set the value of the HIGH property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHIGH(String value) {
        this.high = value;
    }

}
