/*
 * Holds one driver activity: driver and activity codes as Integers, vehicle and supplier as text,
 * timing fields, a position with its date, distance figures and a traiterAggr marker. Every
 * accessor passes values through unchanged, so the units and ranges of duree, kilometre and
 * distance are whatever the writer supplied.
 */
package com.zentanix.iec.pojo.reception;

import java.util.Date;

/**
 * Activité d'un conducteur (table T_IEC_ACTIVITE). Tous les champs sont des objets, null tant
 * qu'ils ne sont pas renseignés.
 */
public class Activity {

	/**
	 * Clé générée (ID), renseignée après insertion.
	 */
	private Integer id;
	
	private String vehicule;
	
	private String fournisseur;
	
	/**
	 * A String rather than a Boolean, so its allowed values are not restricted here.
	 */
	private String traiterAggr;
	
	/**
	 * The driver is held as an Integer reference, while vehicule is text.
	 */
	private Integer conducteur;
	
	private Integer activity;
	
	/**
	 * Activité suivante, lue seulement quand la requête la retourne.
	 */
	private Integer nextActivity;
	
	/**
	 * Stored independently of debut and fin; nothing here recomputes it from them, so the three
	 * can disagree.
	 */
	private Integer duree;
	
	private Date debut;
	
	private Date fin;
	
	private Date reel;
	
	private Date dateCreation;
	
	private Date datePosition;
	
	/**
	 * Float: near 48 degrees the gap between representable values is 2^-18, about 0.0000038, so
	 * only about five decimal places are reliable; null means no position.
	 */
	private Float latitude;
	
	private Float longitude;
	
	/**
	 * Separate from distance; neither is derived from the other or from the coordinates here.
	 */
	private Float kilometre;
	
	private Float distance;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getVehicule() {
		return vehicule;
	}

	public void setVehicule(String vehicule) {
		this.vehicule = vehicule;
	}

	public String getFournisseur() {
		return fournisseur;
	}

	public void setFournisseur(String fournisseur) {
		this.fournisseur = fournisseur;
	}

	public String getTraiterAggr() {
		return traiterAggr;
	}

	public void setTraiterAggr(String traiterAggr) {
		this.traiterAggr = traiterAggr;
	}

	public Integer getConducteur() {
		return conducteur;
	}

	public void setConducteur(Integer conducteur) {
		this.conducteur = conducteur;
	}

	public Integer getActivity() {
		return activity;
	}

	public void setActivity(Integer activity) {
		this.activity = activity;
	}

	public Integer getNextActivity() {
		return nextActivity;
	}

	public void setNextActivity(Integer nextActivity) {
		this.nextActivity = nextActivity;
	}

	public Integer getDuree() {
		return duree;
	}

	public void setDuree(Integer duree) {
		this.duree = duree;
	}

	public Date getDebut() {
		return debut;
	}

	public void setDebut(Date debut) {
		this.debut = debut;
	}

	public Date getFin() {
		return fin;
	}

	public void setFin(Date fin) {
		this.fin = fin;
	}

	public Date getReel() {
		return reel;
	}

	public void setReel(Date reel) {
		this.reel = reel;
	}

	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public Date getDatePosition() {
		return datePosition;
	}

	public void setDatePosition(Date datePosition) {
		this.datePosition = datePosition;
	}

	public Float getLatitude() {
		return latitude;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	public Float getKilometre() {
		return kilometre;
	}

	public void setKilometre(Float kilometre) {
		this.kilometre = kilometre;
	}

	public Float getDistance() {
		return distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}
}
