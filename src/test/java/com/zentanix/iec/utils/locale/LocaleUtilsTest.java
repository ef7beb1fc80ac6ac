/*
 * Checks conversion between two-letter and three-letter country codes in both directions,
 * case-insensitive, with an empty string for unknown, wrong-length, null or blank input.
 */
package com.zentanix.iec.utils.locale;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LocaleUtilsTest {

	@Test
	void codesPaysISO2VersISO3EtRetour() {
		assertEquals("FRA", LocaleUtils.toISO3("FR"));
		assertEquals("BEL", LocaleUtils.toISO3("be"));
		assertEquals("DE", LocaleUtils.toISO2("deu"));
		assertEquals("ES", LocaleUtils.toISO2(LocaleUtils.toISO3("ES")));
		// inconnu ou vide : chaîne vide
		assertEquals("", LocaleUtils.toISO3("XX"));
		assertEquals("", LocaleUtils.toISO2("FR"));
		assertEquals("", LocaleUtils.toISO3(null));
		assertEquals("", LocaleUtils.toISO2(" "));
	}
}
