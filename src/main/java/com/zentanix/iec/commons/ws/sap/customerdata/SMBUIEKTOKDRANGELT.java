package com.zentanix.iec.commons.ws.sap.customerdata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-klasse for SMB_UIE_KTOKD_RANGE_LT komplekstype.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMB_UIE_KTOKD_RANGE_LT", propOrder = {
    "sign",
    "option",
    "low",
    "high"
})
public class SMBUIEKTOKDRANGELT {

    // This class has the same element layout as RANGEKUNNRWA, but the XmlType name ties it to
    // SMB_UIE_KTOKD_RANGE_LT, and only SMBUIEKTOKDRANGETT holds it.
    @XmlElement(name = "SIGN", required = true)
    protected String sign;
    // required=true is written into the schema only; a null field is not rejected when
    // marshalling.
    @XmlElement(name = "OPTION", required = true)
    protected String option;
    // LOW is an untyped String, so any value passes on the Java side.
    @XmlElement(name = "LOW", required = true)
    protected String low;
    // HIGH is required in the mapping, just like LOW.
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
        // Returns null until the value is set.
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
