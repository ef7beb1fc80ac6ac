package com.zentanix.iec.message;

/**
 * Message IEC reçu via SOAP. Seul le type de l'événement est utilisé ici, comme paramètre des
 * fournisseurs de réception ; son contenu est propre à chaque fournisseur.
 */
public class IECMessage {

	/**
	 * Evénement reçu, transmis tel quel au mapping du fournisseur.
	 */
	public static class EventMessage {

	}

}
