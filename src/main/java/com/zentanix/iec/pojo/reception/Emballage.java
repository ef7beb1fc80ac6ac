package com.zentanix.iec.pojo.reception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Emballage déclaré dans un événement IEC. Aucun champ n'est lu ici.
 */
public class Emballage implements Cloneable {

	private static final Logger LOG = LoggerFactory.getLogger(Emballage.class);

	/**
	 * Retourne null si le clonage échoue, après avoir tracé l'erreur.
	 */
	@Override
	public Emballage clone() {
		Emballage copie = null;
		try {
			// Implements Cloneable, so this call does not throw. The catch meets the checked
			// declaration.
			copie = (Emballage) super.clone();
		} catch (CloneNotSupportedException e) {
			LOG.error(e.getMessage(), e);
		}
		return copie;
	}
}
