package com.zentanix.iec.pojo;

/**
 * Enumeration des différents types de retours client
 *
 */
public enum TypeRetourClient {
	/**
	 * saisie EDI
	 */
	EDI,
	/**
	 * démarrage GPS
	 */
	GPS_BEGIN,
	/**
	 * fin GPS
	 */
	GPS_END
}
