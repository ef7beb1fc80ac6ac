package com.zentanix.iec.commons.ws.sap.customerdata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-klasse for Z03_SD_SFDC_INTERFACE_CLIENT_T komplekstype.
 * 
 * <pre>
 * &lt;complexType name="Z03_SD_SFDC_INTERFACE_CLIENT_T">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="item" type="{urn:sap-com:document:sap:rfc:functions}Z03_SD_SFDC_INTERFACE_CLIENT" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Z03_SD_SFDC_INTERFACE_CLIENT_T", propOrder = {
    "item"
})
public class Z03SDSFDCINTERFACECLIENTT {

    // Filled from the repeated item elements (minOccurs 0, maxOccurs unbounded) in the order they
    // arrive.
    protected List<Z03SDSFDCINTERFACECLIENT> item;

    /**
     * Gets the value of the item property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the item property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Z03SDSFDCINTERFACECLIENT }
     * 
     * 
     */
    public List<Z03SDSFDCINTERFACECLIENT> getItem() {
        // A response with no item elements leaves this field null; getItem then returns an empty
        // list instead.
        if (item == null) {
            item = new ArrayList<Z03SDSFDCINTERFACECLIENT>();
        }
        // Returns the stored list itself, so changes made by the caller change this object.
        return this.item;
    }

}
