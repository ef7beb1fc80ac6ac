package com.zentanix.iec.commons.ws.sap.customerdata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-klasse for SMB_UIE_KTOKD_RANGE_TT komplekstype.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMB_UIE_KTOKD_RANGE_TT", propOrder = {
    "item"
})
public class SMBUIEKTOKDRANGETT {

    // The element name "item" comes from the field name; renaming this field changes the XML.
    protected List<SMBUIEKTOKDRANGELT> item;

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
     * {@link SMBUIEKTOKDRANGELT }
     * 
     * 
     */
    public List<SMBUIEKTOKDRANGELT> getItem() {
        // The list is created lazily, so a wrapper that was never touched marshals with no item
        // children.
        if (item == null) {
            item = new ArrayList<SMBUIEKTOKDRANGELT>();
        }
        // Returns the stored list rather than a copy, which is why there is no setter.
        return this.item;
    }

}
