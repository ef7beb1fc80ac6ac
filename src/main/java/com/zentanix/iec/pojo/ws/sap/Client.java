/*
 * Stores a customer's name, four street lines, postal code, city, phone, country and VAT number as
 * Strings with pass-through accessors. ObjectPojo adds no fields, so each instance carries only
 * these ten values.
 */
package com.zentanix.iec.pojo.ws.sap;

import com.zentanix.iec.pojo.ObjectPojo;

/**
 * Client lu dans les données de base SAP : nom, adresse de livraison, téléphone, pays et numéro
 * de TVA, recopiés tels quels depuis la réponse du web service.
 */
public class Client extends ObjectPojo {

    private String name;
    
    /**
     * The four street lines are independent; a null or empty line is kept as given, so display
     * code must skip it itself.
     */
    private String street1;
    
    private String street2;
    
    private String street3;
    
    private String street4;
    
    /**
     * A String, so a leading zero as in 01000 is preserved.
     */
    private String postalCode;
    
    private String city;
    
    /**
     * A String, so a leading plus sign or zero survives unchanged.
     */
    private String phone;
    
    private String country;
    
    private String vat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getStreet3() {
        return street3;
    }

    public void setStreet3(String street3) {
        this.street3 = street3;
    }

    public String getStreet4() {
        return street4;
    }

    public void setStreet4(String street4) {
        this.street4 = street4;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Named getVAT/setVAT, so JavaBeans introspection derives the property name VAT, not vat.
     */
    public String getVAT() {
        return vat;
    }

    public void setVAT(String vat) {
        this.vat = vat;
    }
}
