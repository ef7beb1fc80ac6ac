/*
 * Links an idExterne to a vehicle matricule, a driver matricule and a Float kilometre value, as an
 * ObjectPojo bean with plain accessors.
 */
package com.zentanix.iec.pojo;

public class ReferentielVehiculeConducteur extends ObjectPojo{

	private String idExterne;
	private String matriculeVehicule;
	private String matriculeConducteur;
	/**
	 * Boxed Float, so null means unset, and unboxing it before assignment throws
	 * NullPointerException.
	 */
	private Float kilometre;
	
	public String getIdExterne() {
		return idExterne;
	}
	public void setIdExterne(String idExterne) {
		this.idExterne = idExterne;
	}
	public String getMatriculeVehicule() {
		return matriculeVehicule;
	}
	public void setMatriculeVehicule(String matriculeVehicule) {
		this.matriculeVehicule = matriculeVehicule;
	}
	public String getMatriculeConducteur() {
		return matriculeConducteur;
	}
	public void setMatriculeConducteur(String matriculeConducteur) {
		this.matriculeConducteur = matriculeConducteur;
	}
	public Float getKilometre() {
		return kilometre;
	}
	public void setKilometre(Float kilometre) {
		this.kilometre = kilometre;
	}
	
}
