package com.zentanix.iec.dao.ws.parc.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field-bound JAXB type; every name listed in propOrder must match a field exactly, including
 * idvehicule and the lower-case ptac and ptra.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infoVehicule", propOrder = {
    "categorieVehicule",
    "categorieVehiculeLib",
    "codeConfigEssieux",
    "dateCession",
    "dateRenouvPrevu",
    "familleVehicule",
    "familleVehiculeLib",
    "idvehicule",
    "immatVehicule",
    "marque",
    "marqueLib",
    "numeroSerie",
    "ptac",
    "ptra",
    "paysImmat",
    "poidsVide",
    "sousFamilleVehicule",
    "sousFamilleVehiculeLib"
})
public class InfoVehicule {

    protected String categorieVehicule;
    protected String categorieVehiculeLib;
    protected String codeConfigEssieux;
    // Kept as raw text, unlike dateRenouvPrevu, so no date parsing or validation happens on
    // binding.
    protected String dateCession;
    // Mapped to xs:dateTime; XMLGregorianCalendar keeps any time zone sent by the service.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateRenouvPrevu;
    protected String familleVehicule;
    protected String familleVehiculeLib;
    // Primitive int, so a missing element binds as 0 and cannot be told apart from an explicit 0.
    protected int idvehicule;
    protected String immatVehicule;
    protected String marque;
    protected String marqueLib;
    protected String numeroSerie;
    // The XML element is upper-case PTAC while the field stays lower-case; renaming the annotation
    // breaks the exchange.
    @XmlElement(name = "PTAC")
    protected float ptac;
    // Same upper-case element mapping as PTAC.
    @XmlElement(name = "PTRA")
    protected float ptra;
    protected String paysImmat;
    // Primitive float with no name override, so the element is poidsVide and absence yields 0.0.
    protected float poidsVide;
    protected String sousFamilleVehicule;
    protected String sousFamilleVehiculeLib;

    /**
     * Gets the value of the categorieVehicule property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCategorieVehicule() {
        return categorieVehicule;
    }

    /**
     * Sets the value of the categorieVehicule property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCategorieVehicule(String value) {
        this.categorieVehicule = value;
    }

    /**
     * Gets the value of the categorieVehiculeLib property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCategorieVehiculeLib() {
        return categorieVehiculeLib;
    }

    /**
     * Sets the value of the categorieVehiculeLib property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCategorieVehiculeLib(String value) {
        this.categorieVehiculeLib = value;
    }

    /**
     * Gets the value of the codeConfigEssieux property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeConfigEssieux() {
        return codeConfigEssieux;
    }

    /**
     * Sets the value of the codeConfigEssieux property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeConfigEssieux(String value) {
        this.codeConfigEssieux = value;
    }

    /**
     * Gets the value of the dateCession property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateCession() {
        return dateCession;
    }

    /**
     * Sets the value of the dateCession property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateCession(String value) {
        this.dateCession = value;
    }

    /**
     * Gets the value of the dateRenouvPrevu property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateRenouvPrevu() {
        return dateRenouvPrevu;
    }

    /**
     * Sets the value of the dateRenouvPrevu property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateRenouvPrevu(XMLGregorianCalendar value) {
        this.dateRenouvPrevu = value;
    }

    /**
     * Gets the value of the familleVehicule property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFamilleVehicule() {
        return familleVehicule;
    }

    /**
     * Sets the value of the familleVehicule property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFamilleVehicule(String value) {
        this.familleVehicule = value;
    }

    /**
     * Gets the value of the familleVehiculeLib property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFamilleVehiculeLib() {
        return familleVehiculeLib;
    }

    /**
     * Sets the value of the familleVehiculeLib property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFamilleVehiculeLib(String value) {
        this.familleVehiculeLib = value;
    }

    /**
     * Gets the value of the idvehicule property.
     * 
     */
    public int getIdvehicule() {
        return idvehicule;
    }

    /**
     * Sets the value of the idvehicule property.
     * 
     */
    public void setIdvehicule(int value) {
        this.idvehicule = value;
    }

    /**
     * Gets the value of the immatVehicule property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImmatVehicule() {
        return immatVehicule;
    }

    /**
     * Sets the value of the immatVehicule property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImmatVehicule(String value) {
        this.immatVehicule = value;
    }

    /**
     * Gets the value of the marque property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMarque() {
        return marque;
    }

    /**
     * Sets the value of the marque property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMarque(String value) {
        this.marque = value;
    }

    /**
     * Gets the value of the marqueLib property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMarqueLib() {
        return marqueLib;
    }

    /**
     * Sets the value of the marqueLib property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMarqueLib(String value) {
        this.marqueLib = value;
    }

    /**
     * Gets the value of the numeroSerie property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroSerie() {
        return numeroSerie;
    }

    /**
     * Sets the value of the numeroSerie property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroSerie(String value) {
        this.numeroSerie = value;
    }

    /**
     * Gets the value of the ptac property.
     * 
     */
    public float getPTAC() {
        return ptac;
    }

    /**
     * Sets the value of the ptac property.
     * 
     */
    public void setPTAC(float value) {
        this.ptac = value;
    }

    /**
     * Gets the value of the ptra property.
     * 
     */
    public float getPTRA() {
        return ptra;
    }

    /**
     * Sets the value of the ptra property.
     * 
     */
    public void setPTRA(float value) {
        this.ptra = value;
    }

    /**
     * Gets the value of the paysImmat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPaysImmat() {
        return paysImmat;
    }

    /**
     * Sets the value of the paysImmat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPaysImmat(String value) {
        this.paysImmat = value;
    }

    /**
     * Gets the value of the poidsVide property.
     * 
     */
    public float getPoidsVide() {
        return poidsVide;
    }

    /**
     * Sets the value of the poidsVide property.
     * 
     */
    public void setPoidsVide(float value) {
        this.poidsVide = value;
    }

    /**
     * Gets the value of the sousFamilleVehicule property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSousFamilleVehicule() {
        return sousFamilleVehicule;
    }

    /**
     * Sets the value of the sousFamilleVehicule property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSousFamilleVehicule(String value) {
        this.sousFamilleVehicule = value;
    }

    /**
     * Gets the value of the sousFamilleVehiculeLib property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSousFamilleVehiculeLib() {
        return sousFamilleVehiculeLib;
    }

    /**
     * Sets the value of the sousFamilleVehiculeLib property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSousFamilleVehiculeLib(String value) {
        this.sousFamilleVehiculeLib = value;
    }

}
