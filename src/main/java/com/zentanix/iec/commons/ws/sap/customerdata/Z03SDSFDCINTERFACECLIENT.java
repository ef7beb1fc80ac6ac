package com.zentanix.iec.commons.ws.sap.customerdata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-klasse for Z03_SD_SFDC_INTERFACE_CLIENT komplekstype.
 * 
 * <pre>
 * &lt;complexType name="Z03_SD_SFDC_INTERFACE_CLIENT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SYSTEM" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SYSTEM_ID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SAP_ID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SAP_PARENT_ID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SAP_TOP_LEVEL_PARENT_ID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="HEAD_OFFICE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="VAT" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="NAME" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SHIPPINGSTREET" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SHIPPINGSTREET2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SHIPPINGSTREET3" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SHIPPINGSTREET4" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SHIPPINGCITY" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SHIPPINGSTATE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SHIPPINGPOSTALCODE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SHIPPINGCOUNTRY" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BILLINGSTREET" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BILLINGSTREET2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BILLINGSTREET3" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BILLINGSTREET4" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BILLINGCITY" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BILLINGSTATE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BILLINGPOSTALCODE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BILLINGCOUNTRY" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PHONE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="STATUS" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="OWNER_NAME" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CLASSIFICATION" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BLOCKING_REASON" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CREATION_DATE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="INACTIVATION_DATE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ACCOUNT_ZGROUP" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Z03_SD_SFDC_INTERFACE_CLIENT", propOrder = {
    "system",
    "systemid",
    "sapid",
    "sapparentid",
    "saptoplevelparentid",
    "headoffice",
    "vat",
    "name",
    "shippingstreet",
    "shippingstreet2",
    "shippingstreet3",
    "shippingstreet4",
    "shippingcity",
    "shippingstate",
    "shippingpostalcode",
    "shippingcountry",
    "billingstreet",
    "billingstreet2",
    "billingstreet3",
    "billingstreet4",
    "billingcity",
    "billingstate",
    "billingpostalcode",
    "billingcountry",
    "phone",
    "status",
    "ownername",
    "classification",
    "blockingreason",
    "creationdate",
    "inactivationdate",
    "accountzgroup"
})
public class Z03SDSFDCINTERFACECLIENT {

    // All 32 fields are required Strings in schema order; propOrder must keep this order, or the
    // XML will not match the sequence.
    @XmlElement(name = "SYSTEM", required = true)
    protected String system;
    // Dates, IDs and codes in this class are all plain Strings; none of them is parsed or checked
    // here.
    @XmlElement(name = "SYSTEM_ID", required = true)
    protected String systemid;
    // SAP_ID, SAP_PARENT_ID and SAP_TOP_LEVEL_PARENT_ID are kept as separate strings with no link
    // between them enforced here.
    @XmlElement(name = "SAP_ID", required = true)
    protected String sapid;
    @XmlElement(name = "SAP_PARENT_ID", required = true)
    protected String sapparentid;
    @XmlElement(name = "SAP_TOP_LEVEL_PARENT_ID", required = true)
    protected String saptoplevelparentid;
    @XmlElement(name = "HEAD_OFFICE", required = true)
    protected String headoffice;
    @XmlElement(name = "VAT", required = true)
    protected String vat;
    @XmlElement(name = "NAME", required = true)
    protected String name;
    // The shipping address is split into four street lines plus city, state, postal code and
    // country, and the billing address uses the same layout.
    @XmlElement(name = "SHIPPINGSTREET", required = true)
    protected String shippingstreet;
    @XmlElement(name = "SHIPPINGSTREET2", required = true)
    protected String shippingstreet2;
    @XmlElement(name = "SHIPPINGSTREET3", required = true)
    protected String shippingstreet3;
    @XmlElement(name = "SHIPPINGSTREET4", required = true)
    protected String shippingstreet4;
    @XmlElement(name = "SHIPPINGCITY", required = true)
    protected String shippingcity;
    @XmlElement(name = "SHIPPINGSTATE", required = true)
    protected String shippingstate;
    @XmlElement(name = "SHIPPINGPOSTALCODE", required = true)
    protected String shippingpostalcode;
    @XmlElement(name = "SHIPPINGCOUNTRY", required = true)
    protected String shippingcountry;
    // The billing fields mirror the shipping fields one for one; keep both groups in step if
    // either changes.
    @XmlElement(name = "BILLINGSTREET", required = true)
    protected String billingstreet;
    @XmlElement(name = "BILLINGSTREET2", required = true)
    protected String billingstreet2;
    @XmlElement(name = "BILLINGSTREET3", required = true)
    protected String billingstreet3;
    @XmlElement(name = "BILLINGSTREET4", required = true)
    protected String billingstreet4;
    @XmlElement(name = "BILLINGCITY", required = true)
    protected String billingcity;
    @XmlElement(name = "BILLINGSTATE", required = true)
    protected String billingstate;
    @XmlElement(name = "BILLINGPOSTALCODE", required = true)
    protected String billingpostalcode;
    @XmlElement(name = "BILLINGCOUNTRY", required = true)
    protected String billingcountry;
    @XmlElement(name = "PHONE", required = true)
    protected String phone;
    @XmlElement(name = "STATUS", required = true)
    protected String status;
    @XmlElement(name = "OWNER_NAME", required = true)
    protected String ownername;
    @XmlElement(name = "CLASSIFICATION", required = true)
    protected String classification;
    @XmlElement(name = "BLOCKING_REASON", required = true)
    protected String blockingreason;
    // CREATION_DATE and INACTIVATION_DATE are xs:string, so their format depends on what the
    // service sends and is never parsed here.
    @XmlElement(name = "CREATION_DATE", required = true)
    protected String creationdate;
    @XmlElement(name = "INACTIVATION_DATE", required = true)
    protected String inactivationdate;
    // Last element in the sequence; any new field must also be added to propOrder in its schema
    // position.
    @XmlElement(name = "ACCOUNT_ZGROUP", required = true)
    protected String accountzgroup;

    /**
     * Hentar ut verdien av SYSTEM eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSYSTEM() {
        // Each getter returns null if the element was missing from the response, even though every
        // element is marked required.
        return system;
    }

    /**
     * Set the value of the SYSTEM property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSYSTEM(String value) {
        // Setters store the reference as given; null and empty strings are accepted.
        this.system = value;
    }

    /**
     * Hentar ut verdien av SYSTEMID eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSYSTEMID() {
        return systemid;
    }

    /**
     * Set the value of the SYSTEMID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSYSTEMID(String value) {
        this.systemid = value;
    }

    /**
     * Hentar ut verdien av SAPID eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSAPID() {
        return sapid;
    }

    /**
     * Set the value of the SAPID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSAPID(String value) {
        this.sapid = value;
    }

    /**
     * Hentar ut verdien av SAPPARENTID eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSAPPARENTID() {
        return sapparentid;
    }

    /**
     * Set the value of the SAPPARENTID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSAPPARENTID(String value) {
        this.sapparentid = value;
    }

    /**
     * Hentar ut verdien av SAPTOPLEVELPARENTID eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSAPTOPLEVELPARENTID() {
        return saptoplevelparentid;
    }

    /**
     * Set the value of the SAPTOPLEVELPARENTID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSAPTOPLEVELPARENTID(String value) {
        this.saptoplevelparentid = value;
    }

    /**
     * Hentar ut verdien av HEADOFFICE eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHEADOFFICE() {
        return headoffice;
    }

    /**
     * Set the value of the HEADOFFICE property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHEADOFFICE(String value) {
        this.headoffice = value;
    }

    /**
     * Hentar ut verdien av VAT eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVAT() {
        return vat;
    }

    /**
     * Set the value of the VAT property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVAT(String value) {
        this.vat = value;
    }

    /**
     * Hentar ut verdien av NAME eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNAME() {
        return name;
    }

    /**
     * Set the value of the NAME property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNAME(String value) {
        this.name = value;
    }

    /**
     * Hentar ut verdien av SHIPPINGSTREET eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHIPPINGSTREET() {
        return shippingstreet;
    }

    /**
     * Set the value of the SHIPPINGSTREET property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHIPPINGSTREET(String value) {
        this.shippingstreet = value;
    }

    /**
     * Hentar ut verdien av SHIPPINGSTREET2 eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHIPPINGSTREET2() {
        return shippingstreet2;
    }

    /**
     * Set the value of the SHIPPINGSTREET2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHIPPINGSTREET2(String value) {
        this.shippingstreet2 = value;
    }

    /**
     * Hentar ut verdien av SHIPPINGSTREET3 eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHIPPINGSTREET3() {
        return shippingstreet3;
    }

    /**
     * Set the value of the SHIPPINGSTREET3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHIPPINGSTREET3(String value) {
        this.shippingstreet3 = value;
    }

    /**
     * Hentar ut verdien av SHIPPINGSTREET4 eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHIPPINGSTREET4() {
        return shippingstreet4;
    }

    /**
     * Set the value of the SHIPPINGSTREET4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHIPPINGSTREET4(String value) {
        this.shippingstreet4 = value;
    }

    /**
     * Hentar ut verdien av SHIPPINGCITY eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHIPPINGCITY() {
        return shippingcity;
    }

    /**
     * Set the value of the SHIPPINGCITY property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHIPPINGCITY(String value) {
        this.shippingcity = value;
    }

    /**
     * Hentar ut verdien av SHIPPINGSTATE eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHIPPINGSTATE() {
        return shippingstate;
    }

    /**
     * Set the value of the SHIPPINGSTATE property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHIPPINGSTATE(String value) {
        this.shippingstate = value;
    }

    /**
     * Hentar ut verdien av SHIPPINGPOSTALCODE eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHIPPINGPOSTALCODE() {
        return shippingpostalcode;
    }

    /**
     * Set the value of the SHIPPINGPOSTALCODE property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHIPPINGPOSTALCODE(String value) {
        this.shippingpostalcode = value;
    }

    /**
     * Hentar ut verdien av SHIPPINGCOUNTRY eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHIPPINGCOUNTRY() {
        return shippingcountry;
    }

    /**
     * Set the value of the SHIPPINGCOUNTRY property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHIPPINGCOUNTRY(String value) {
        this.shippingcountry = value;
    }

    /**
     * Hentar ut verdien av BILLINGSTREET eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBILLINGSTREET() {
        return billingstreet;
    }

    /**
     * Set the value of the BILLINGSTREET property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBILLINGSTREET(String value) {
        this.billingstreet = value;
    }

    /**
     * Hentar ut verdien av BILLINGSTREET2 eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBILLINGSTREET2() {
        return billingstreet2;
    }

    /**
     * Set the value of the BILLINGSTREET2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBILLINGSTREET2(String value) {
        this.billingstreet2 = value;
    }

    /**
     * Hentar ut verdien av BILLINGSTREET3 eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBILLINGSTREET3() {
        return billingstreet3;
    }

    /**
     * Set the value of the BILLINGSTREET3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBILLINGSTREET3(String value) {
        this.billingstreet3 = value;
    }

    /**
     * Hentar ut verdien av BILLINGSTREET4 eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBILLINGSTREET4() {
        return billingstreet4;
    }

    /**
     * Set the value of the BILLINGSTREET4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBILLINGSTREET4(String value) {
        this.billingstreet4 = value;
    }

    /**
     * Hentar ut verdien av BILLINGCITY eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBILLINGCITY() {
        return billingcity;
    }

    /**
     * Set the value of the BILLINGCITY property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBILLINGCITY(String value) {
        this.billingcity = value;
    }

    /**
     * Hentar ut verdien av BILLINGSTATE eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBILLINGSTATE() {
        return billingstate;
    }

    /**
     * Set the value of the BILLINGSTATE property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBILLINGSTATE(String value) {
        this.billingstate = value;
    }

    /**
     * Hentar ut verdien av BILLINGPOSTALCODE eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBILLINGPOSTALCODE() {
        return billingpostalcode;
    }

    /**
     * Set the value of the BILLINGPOSTALCODE property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBILLINGPOSTALCODE(String value) {
        this.billingpostalcode = value;
    }

    /**
     * Hentar ut verdien av BILLINGCOUNTRY eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBILLINGCOUNTRY() {
        return billingcountry;
    }

    /**
     * Set the value of the BILLINGCOUNTRY property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBILLINGCOUNTRY(String value) {
        this.billingcountry = value;
    }

    /**
     * Hentar ut verdien av PHONE eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPHONE() {
        return phone;
    }

    /**
     * Set the value of the PHONE property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPHONE(String value) {
        this.phone = value;
    }

    /**
     * Hentar ut verdien av STATUS eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSTATUS() {
        return status;
    }

    /**
     * Set the value of the STATUS property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSTATUS(String value) {
        this.status = value;
    }

    /**
     * Hentar ut verdien av OWNERNAME eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOWNERNAME() {
        return ownername;
    }

    /**
     * Set the value of the OWNERNAME property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOWNERNAME(String value) {
        this.ownername = value;
    }

    /**
     * Hentar ut verdien av CLASSIFICATION eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCLASSIFICATION() {
        return classification;
    }

    /**
     * Set the value of the CLASSIFICATION property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCLASSIFICATION(String value) {
        this.classification = value;
    }

    /**
     * Hentar ut verdien av BLOCKINGREASON eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBLOCKINGREASON() {
        return blockingreason;
    }

    /**
     * Set the value of the BLOCKINGREASON property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBLOCKINGREASON(String value) {
        this.blockingreason = value;
    }

    /**
     * Hentar ut verdien av CREATIONDATE eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCREATIONDATE() {
        return creationdate;
    }

    /**
     * Set the value of the CREATIONDATE property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCREATIONDATE(String value) {
        this.creationdate = value;
    }

    /**
     * Hentar ut verdien av INACTIVATIONDATE eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getINACTIVATIONDATE() {
        return inactivationdate;
    }

    /**
     * Set the value of the INACTIVATIONDATE property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setINACTIVATIONDATE(String value) {
        this.inactivationdate = value;
    }

    /**
     * Hentar ut verdien av ACCOUNTZGROUP eigenskapen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getACCOUNTZGROUP() {
        return accountzgroup;
    }

    /**
     * Set the value of the ACCOUNTZGROUP property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setACCOUNTZGROUP(String value) {
        this.accountzgroup = value;
    }

}
