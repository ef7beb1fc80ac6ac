package com.zentanix.iec.commons.ws.sap.customerdata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-klasse for RANGE_KUNNR_TAB komplekstype.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RANGE_KUNNR_TAB", propOrder = {
    "item"
})
public class RANGEKUNNRTAB {

    // Has no XmlElement annotation, so with FIELD access the element name is taken from the field
    // name, "item".
    protected List<RANGEKUNNRWA> item;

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
     * {@link RANGEKUNNRWA }
     * 
     * 
     */
    public List<RANGEKUNNRWA> getItem() {
        // Creating the list on first access means getItem never returns null, and callers add rows
        // through the returned list.
        if (item == null) {
            item = new ArrayList<RANGEKUNNRWA>();
        }
        // This is the stored list itself, so changes made by the caller go straight into the
        // object and are marshalled.
        return this.item;
    }

}
