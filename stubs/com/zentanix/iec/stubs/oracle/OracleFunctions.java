/*
 * Stand-in, written for this project: the Oracle function that the H2 database standing in for
 * Oracle lacks. Registered as an H2 alias by mwiec-schema.sql when the database opens.
 */
package com.zentanix.iec.stubs.oracle;

import java.sql.Timestamp;
import java.time.ZoneOffset;

/**
 * Fonctions Oracle absentes de H2.
 */
public final class OracleFunctions {

	private static final double MINUTES_PAR_JOUR = 24 * 60;

	private OracleFunctions() {
	}

	/**
	 * TRUNC(date, 'MI') d'Oracle tel que le SQL l'emploie : la date tronquee a la minute, rendue en nombre
	 * de jours afin que la difference de deux dates soit un nombre de jours, comme en Oracle.
	 *
	 * @param date la date
	 * @param format le format de troncature ('MI')
	 * @return le nombre de jours, null pour une date nulle
	 */
	public static Double trunc(Timestamp date, String format) {
		if (date == null) {
			return null;
		}
		// Unlike Oracle, whose TRUNC(date, fmt) returns a DATE cut to fmt, this stub ignores
		// format and returns epoch minutes divided by 1440 as days.
		long minutes = Math.floorDiv(date.toLocalDateTime().toEpochSecond(ZoneOffset.UTC), 60L);
		return minutes / MINUTES_PAR_JOUR;
	}
}
