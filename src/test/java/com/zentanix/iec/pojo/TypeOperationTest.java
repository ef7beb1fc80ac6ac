/*
 * Checks lookup by code of TypeOperation and Tms: matches are exact and case-sensitive, and an
 * unknown or null code yields null instead of an exception.
 */
package com.zentanix.iec.pojo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * Recherche par code : types d'operation, TMS.
 */
class TypeOperationTest {

	@Test
	void typeDOperationRetrouveParSonCode() {
		TypeOperation liv = TypeOperation.fromCode("LIV");
		assertSame(TypeOperation.LIVRAISON, liv);
		assertEquals(1, liv.getOrdrePriorite());
		assertEquals("2", liv.getTypeOperation());
		assertSame(TypeOperation.ARRIVEE_RELAIS, TypeOperation.fromCode("ARR"));
		assertNull(TypeOperation.fromCode("liv"));
		assertNull(TypeOperation.fromCode("XXX"));
		assertNull(TypeOperation.fromCode(null));
		// Looping over values() proves each code maps back to its own constant, so no two
		// constants share a code.
		for (TypeOperation t : TypeOperation.values()) {
			assertSame(t, TypeOperation.fromCode(t.getCode()));
			// debut d'operation : priorite 2 et sens "1" ; fin : priorite 1 et sens "2"
			assertEquals(t.getOrdrePriorite() == 2 ? "1" : "2", t.getTypeOperation());
		}
	}

	@Test
	void tmsRetrouveParSonCode() {
		// Codes 0, 6 and -1 below confirm that values outside the defined codes give null.
		assertSame(Tms.TRAPLUS, Tms.fromCode(1));
		assertSame(Tms.PCV6, Tms.fromCode(3));
		assertNull(Tms.fromCode(0));
		assertNull(Tms.fromCode(6));
		assertNull(Tms.fromCode(-1));
	}
}
