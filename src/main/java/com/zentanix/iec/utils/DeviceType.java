package com.zentanix.iec.utils;

/**
 * Types de matériel pouvant porter un boîtier : tracteur, remorque ou conducteur.
 */
public enum DeviceType {
	/**
	 * Adding or reordering constants changes their ordinal() values.
	 */
	TRACTOR,
	TRAILER,
	DRIVER
}
