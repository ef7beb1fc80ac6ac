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
 *         &lt;element name="R_KTOKD" type="{urn:sap-com:document:sap:rfc:functions}SMB_UIE_KTOKD_RANGE_TT" minOccurs="0"/>
 *         &lt;element name="R_KUNNR" type="{urn:sap-com:document:sap:rfc:functions}RANGE_KUNNR_TAB" minOccurs="0"/>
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
    "rktokd",
    "rkunnr"
})
@XmlRootElement(name = "Z_03_SD_CUSTOMER_MASTERDATA")
public class Z03SDCUSTOMERMASTERDATA {

    // Optional (minOccurs=0): when this is null the R_KTOKD element is left out of the request.
    @XmlElement(name = "R_KTOKD")
    protected SMBUIEKTOKDRANGETT rktokd;
    // Optional as well; the field order must follow propOrder, with rktokd before rkunnr, to match
    // the schema sequence.
    @XmlElement(name = "R_KUNNR")
    protected RANGEKUNNRTAB rkunnr;

    /**
     * Hentar ut verdien av RKTOKD eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link SMBUIEKTOKDRANGETT }
     *     
     */
    public SMBUIEKTOKDRANGETT getRKTOKD() {
        // Can return null, since no empty wrapper is created here, unlike getItem on the list
        // types.
        return rktokd;
    }

    /**
     * Set the value of the RKTOKD property.
     * 
     * @param value
     *     allowed object is
     *     {@link SMBUIEKTOKDRANGETT }
     *     
     */
    public void setRKTOKD(SMBUIEKTOKDRANGETT value) {
        // Passing null removes R_KTOKD from the request XML.
        this.rktokd = value;
    }

    /**
     * Hentar ut verdien av RKUNNR eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link RANGEKUNNRTAB }
     *     
     */
    public RANGEKUNNRTAB getRKUNNR() {
        // Can return null when R_KUNNR was not given.
        return rkunnr;
    }

    /**
     * Set the value of the RKUNNR property.
     * 
     * @param value
     *     allowed object is
     *     {@link RANGEKUNNRTAB }
     *     
     */
    public void setRKUNNR(RANGEKUNNRTAB value) {
        this.rkunnr = value;
    }

}
