/*
 * Holds six string parts of a composite key, from societe and agence to idTrip and idExternal, as
 * a bean extending ObjectPojo, with one plain getter and one plain setter per field.
 */
package com.zentanix.iec.pojo;

public class CleComposee extends ObjectPojo {

	/**
	 * These fields have package access, so classes in this package can read or write them directly
	 * without going through the setters.
	 */
	String societe;
	
	String agence;
	
	String numeroTransport;
	
	String numeroCommande;
	
	String idTrip;
	
	String idExternal;

	public String getSociete() {
		return societe;
	}

	public void setSociete(String societe) {
		this.societe = societe;
	}

	public String getAgence() {
		return agence;
	}

	public void setAgence(String agence) {
		this.agence = agence;
	}

	public String getNumeroTransport() {
		return numeroTransport;
	}

	public void setNumeroTransport(String numeroTransport) {
		this.numeroTransport = numeroTransport;
	}

	public String getNumeroCommande() {
		return numeroCommande;
	}

	public void setNumeroCommande(String numeroCommande) {
		this.numeroCommande = numeroCommande;
	}

	public String getIdTrip() {
		return idTrip;
	}

	public void setIdTrip(String idTrip) {
		this.idTrip = idTrip;
	}

	public String getIdExternal() {
		return idExternal;
	}

	public void setIdExternal(String idExternal) {
		this.idExternal = idExternal;
	}
	
}
