package com.zentanix.iec.commons.ws.sap.customerdata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-klasse for anonym komplekstype.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TB_CUST_DATA" type="{urn:sap-com:document:sap:rfc:functions}Z03_SD_SFDC_INTERFACE_CLIENT_T"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tbcustdata"
})
@XmlRootElement(name = "Z_03_SD_CUSTOMER_MASTERDATAResponse")
public class Z03SDCUSTOMERMASTERDATAResponse {

    // Required by the schema, but it may still be null after unmarshalling, so callers should
    // check for that before calling getItem.
    @XmlElement(name = "TB_CUST_DATA", required = true)
    protected Z03SDSFDCINTERFACECLIENTT tbcustdata;

    /**
     * Hentar ut verdien av TBCUSTDATA eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link Z03SDSFDCINTERFACECLIENTT }
     *     
     */
    public Z03SDSFDCINTERFACECLIENTT getTBCUSTDATA() {
        // Returns null until the value is set or read from the response.
        return tbcustdata;
    }

    /**
     * Set the value of the TBCUSTDATA property.
     * 
     * @param value
     *     allowed object is
     *     {@link Z03SDSFDCINTERFACECLIENTT }
     *     
     */
    public void setTBCUSTDATA(Z03SDSFDCINTERFACECLIENTT value) {
        this.tbcustdata = value;
    }

}
