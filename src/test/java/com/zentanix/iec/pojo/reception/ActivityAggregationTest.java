/*
 * Checks ActivityAggregation in three areas. Its add methods each treat a null total or a null
 * increment differently, and clone copies fields shallowly. TypeActivity maps codes to constants
 * and to the rest or work groups. The cumulative cases run in sequence on one object, so each
 * assertion depends on the calls before it.
 */
package com.zentanix.iec.pojo.reception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Activite agregee : cumuls, copie ; codes des types d'activite.
 */
class ActivityAggregationTest {

	@Test
	void cumulsSelonQueLeTotalOuLAjoutSontAbsents() {
		ActivityAggregation a = new ActivityAggregation();
		// duree : un total absent part de 0
		a.addDuree(null);
		assertEquals(0, a.getDuree());
		// Adding 5, then null, then 7 gives 12: a null increment is skipped.
		a.addDuree(5);
		a.addDuree(null);
		a.addDuree(7);
		assertEquals(12, a.getDuree());

		// distance : un total absent prend l'ajout, un ajout absent ne change rien
		a.addDistance(null);
		assertNull(a.getDistance());
		// From a null total the first value, 2.5, is taken as is; adding 1 then gives 3.5.
		a.addDistance(2.5F);
		a.addDistance(null);
		a.addDistance(1F);
		assertEquals(3.5F, a.getDistance());

		// les autres cumuls demandent un total deja pose
		a.setDayDriving(60);
		a.addDayDriving(45);
		a.addDayDriving(null);
		assertEquals(105, a.getDayDriving());
		a.addDureeCoupure(null);
		assertNull(a.getDureeCoupure());
		// The total is still null here, so adding a real value throws rather than starting from 0.
		assertThrows(NullPointerException.class, () -> a.addDureeCoupure(15));
		// sans aucun controle de null
		a.setWeekLongDriving(100);
		a.addWeekLongDriving(20);
		assertEquals(120, a.getWeekLongDriving());
		assertThrows(NullPointerException.class, () -> a.addWeekLongDriving(null));
	}

	@Test
	void copieSuperficielleIndependantePourLesValeurs() {
		Date debut = new Date(1772717415000L);
		ActivityAggregation a = new ActivityAggregation();
		a.setId(31L);
		a.setIdVehicule("V31");
		a.setActivite(TypeActivity.DRIVING.getCode());
		a.setDateDebut(debut);
		a.setDayDriving(90);
		a.setDistance(12.5F);

		ActivityAggregation copie = a.clone();
		assertNotSame(a, copie);
		// 3 is the code of DRIVING; List.of also requires each of these getters to return a
		// non-null value.
		assertEquals(List.of(31L, "V31", 3, 90, 12.5F), List.of(copie.getId(), copie.getIdVehicule(),
				copie.getActivite(), copie.getDayDriving(), copie.getDistance()));
		// The date is shared, not copied, so changing it through one object would show in the
		// other.
		assertSame(debut, copie.getDateDebut());
		// The copy's total moves to 100 while the original keeps 90, so the two totals are
		// independent.
		copie.addDayDriving(10);
		assertEquals(90, a.getDayDriving());
		assertEquals(100, copie.getDayDriving());
	}

	@Test
	void typeDActiviteRetrouveParSonCode() {
		assertEquals(TypeActivity.KEY_ON, TypeActivity.fromCode(1));
		assertEquals(TypeActivity.KEY_OFF, TypeActivity.fromCode(2));
		assertEquals(TypeActivity.CARD_OUT, TypeActivity.fromCode(8));
		assertEquals(TypeActivity.TODEFINED, TypeActivity.fromCode(10));
		// Codes 9 and 0 fall between or below the defined codes, so fromCode returns null.
		assertNull(TypeActivity.fromCode(9));
		assertNull(TypeActivity.fromCode(0));
		for (TypeActivity t : TypeActivity.values()) {
			assertSame(t, TypeActivity.fromCode(t.getCode()));
		}
		for (int code : new int[] { 6, 7, 8 }) {
			assertTrue(TypeActivity.isActivityRest(code));
			assertFalse(TypeActivity.isActivityWorkDrivingDisposal(code));
		}
		for (int code : new int[] { 3, 4, 5 }) {
			assertTrue(TypeActivity.isActivityWorkDrivingDisposal(code));
			assertFalse(TypeActivity.isActivityRest(code));
		}
		for (int code : new int[] { 1, 2, 10 }) {
			assertFalse(TypeActivity.isActivityRest(code));
			assertFalse(TypeActivity.isActivityWorkDrivingDisposal(code));
		}
	}
}
