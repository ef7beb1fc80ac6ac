/*
 * Holds a name, an external id, the langue, directory and scann strings and the fournisseurIec
 * flag, as a plain bean with unchecked accessors.
 */
package com.zentanix.iec.pojo;

public class Fournisseur {

	/**
	 * nom and idExt start as empty strings and fournisseurIec starts as true. langue, directory
	 * and scann stay null until their setters run.
	 */
	private String nom = "";
	
	private boolean fournisseurIec = true;
	
	private String idExt = "";
	
	private String langue;
	
	private String directory;
	
	private String scann;

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getIdExt() {
		return idExt;
	}

	public void setIdExt(String idExt) {
		this.idExt = idExt;
	}

	public boolean isFournisseurIec() {
		return fournisseurIec;
	}

	public void setFournisseurIec(boolean fournisseurIec) {
		this.fournisseurIec = fournisseurIec;
	}

	public String getLangue() {
		return langue;
	}

	public void setLangue(String langue) {
		this.langue = langue;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getScann() {
		return scann;
	}

	public void setScann(String scann) {
		this.scann = scann;
	}

}
