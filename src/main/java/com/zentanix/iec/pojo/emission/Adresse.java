package com.zentanix.iec.pojo.emission;

import com.zentanix.iec.utils.Utils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds the fields directly, so the setters below are skipped during unmarshalling and
 * Utils.cleanValue only runs when code calls a setter.
 */
@XmlRootElement(name = "Adresse")
@XmlAccessorType(XmlAccessType.FIELD)
public class Adresse {

	/**
	 * Strings start empty rather than null, so an address that is never filled in still has a
	 * value in every text field.
	 */
	private String idAdresse = "";
	private String numeroRue = "";
	private String rue1 = "";
	private String rue2 = "";
	private String rue3 = "";
	private String rue4 = "";
	private String rue5 = "";
	private String codePostal = "";
	private String ville = "";
	private String boitePostale = "";
	private String codePays = "";
	/**
	 * Coordinates default to 0.0 rather than null; an unset address therefore reads as the point
	 * 0,0, not as missing.
	 */
	private Double latitude = 0.0D;
	private Double longitude = 0.0D;
	/**
	 * @return the idAdresse
	 */
	public String getIdAdresse() {
		return idAdresse;
	}
	/**
	 * @param idAdresse the idAdresse to set
	 */
	public void setIdAdresse(String idAdresse) {
		// All text setters run the value through Utils.cleanValue; code that assigns these fields
		// without the setter bypasses it.
		this.idAdresse = Utils.cleanValue(idAdresse);
	}
	/**
	 * @return the numeroRue
	 */
	public String getNumeroRue() {
		return numeroRue;
	}
	/**
	 * @param numeroRue the numeroRue to set
	 */
	public void setNumeroRue(String numeroRue) {
		this.numeroRue = Utils.cleanValue(numeroRue);
	}
	/**
	 * @return the rue1
	 */
	public String getRue1() {
		return rue1;
	}
	/**
	 * @param rue1 the rue1 to set
	 */
	public void setRue1(String rue1) {
		this.rue1 = Utils.cleanValue(rue1);
	}
	/**
	 * @return the rue2
	 */
	public String getRue2() {
		return rue2;
	}
	/**
	 * @param rue2 the rue2 to set
	 */
	public void setRue2(String rue2) {
		this.rue2 = Utils.cleanValue(rue2);
	}
	/**
	 * @return the rue3
	 */
	public String getRue3() {
		return rue3;
	}
	/**
	 * @param rue3 the rue3 to set
	 */
	public void setRue3(String rue3) {
		this.rue3 = Utils.cleanValue(rue3);
	}
	/**
	 * @return the rue4
	 */
	public String getRue4() {
		return rue4;
	}
	/**
	 * @param rue4 the rue4 to set
	 */
	public void setRue4(String rue4) {
		this.rue4 = Utils.cleanValue(rue4);
	}
	/**
	 * @return the rue5
	 */
	public String getRue5() {
		return rue5;
	}
	/**
	 * @param rue5 the rue5 to set
	 */
	public void setRue5(String rue5) {
		this.rue5 = Utils.cleanValue(rue5);
	}
	/**
	 * @return the codePostal
	 */
	public String getCodePostal() {
		return codePostal;
	}
	/**
	 * @param codePostal the codePostal to set
	 */
	public void setCodePostal(String codePostal) {
		this.codePostal = Utils.cleanValue(codePostal);
	}
	/**
	 * @return the ville
	 */
	public String getVille() {
		return ville;
	}
	/**
	 * @param ville the ville to set
	 */
	public void setVille(String ville) {
		this.ville = Utils.cleanValue(ville);
	}
	/**
	 * @return the boitePostale
	 */
	public String getBoitePostale() {
		return boitePostale;
	}
	/**
	 * @param boitePostale the boitePostale to set
	 */
	public void setBoitePostale(String boitePostale) {
		this.boitePostale = Utils.cleanValue(boitePostale);
	}
	/**
	 * @return the codePays
	 */
	public String getCodePays() {
		return codePays;
	}
	/**
	 * @param codePays the codePays to set
	 */
	public void setCodePays(String codePays) {
		this.codePays = Utils.cleanValue(codePays);
	}
	/**
	 * @return the latitude
	 */
	public Double getLatitude() {
		return latitude;
	}
	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(Double latitude) {
		// Coordinates are stored as given, with no range check, and a null passed here replaces
		// the 0.0 default.
		this.latitude = latitude;
	}
	/**
	 * @return the longitude
	 */
	public Double getLongitude() {
		return longitude;
	}
	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	
}
