package com.zentanix.iec.pojo.reception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Photo jointe à un événement IEC. Aucun champ n'est lu ici.
 */
public class Photo implements Cloneable {

	private static final Logger LOG = LoggerFactory.getLogger(Photo.class);

	/**
	 * Retourne null si le clonage échoue, après avoir tracé l'erreur.
	 */
	@Override
	public Photo clone() {
		Photo copie = null;
		try {
			// Implements Cloneable, so this does not throw. The catch meets the checked
			// declaration.
			copie = (Photo) super.clone();
		} catch (CloneNotSupportedException e) {
			LOG.error(e.getMessage(), e);
		}
		return copie;
	}
}
