/*
 * Holds an int idTMS, defaulting to 0, and two strings, libTMS and driveXPORef, defaulting to
 * null, each with a plain getter and setter.
 */
package com.zentanix.iec.pojo;

/**
 * Classe représentation d'un TMS référencé
 */
public class ReferentialTMS {

	private int idTMS;
	private String libTMS;
	private String driveXPORef;

	public int getIdTMS() {
		return idTMS;
	}

	public void setIdTMS(int idTMS) {
		this.idTMS = idTMS;
	}

	public String getLibTMS() {
		return libTMS;
	}

	public void setLibTMS(String libTMS) {
		this.libTMS = libTMS;
	}

	public String getDriveXPORef() {
		return driveXPORef;
	}

	public void setDriveXPORef(String driveXPORef) {
		this.driveXPORef = driveXPORef;
	}
	
}
