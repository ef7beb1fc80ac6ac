/*
 * Integration tests run ActiviteAggregationService against the database set up by
 * mwiec-commons-context.xml. After each test the shared JdbcTemplate deletes the aggregated rows.
 * Helpers insert aggregations at fixed minute offsets through the service and read them back
 * through it. The tests cover the update round trip, the last-activity lookup and deletion from a
 * reference onward. They also check the exact bytes of the Base64 dstat record and the inputs that
 * must make it fail.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zentanix.iec.pojo.reception.ActivityAggregation;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Activites agregees (T_IEC_ACTIVITE_AGGR) et enregistrement "dstat". Conducteurs 6002xx, vehicules VA62xx.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class ActiviteAggregationServiceTest {

	/**
	 * Fixed millisecond origin, so t(30) = BASE + 1,800,000. The dstat test expects t(0) to be
	 * encoded as BASE / 60000 = 29,950,000 minutes.
	 */
	private static final long BASE = 1_797_000_000_000L;

	@Autowired
	private ActiviteAggregationService service;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		// Deletes every aggregated row of drivers 600000 to 699999, including rows left by a
		// failed assertion, so each test's counts and last-activity lookups start empty.
		jdbc.update("DELETE FROM IEC_MW.T_IEC_ACTIVITE_AGGR WHERE ID_CONDUCTEUR BETWEEN ? AND ?", 600000, 699999);
	}

	private static Date t(int minutes) {
		return new Date(BASE + minutes * 60000L);
	}

	/**
	 * Only driver, code and start are set, always on vehicle VA6200. The tests rely on
	 * insertActivite filling the id of the object passed in.
	 */
	private ActivityAggregation aggr(long conducteur, int code, Date debut) throws TechnicalException {
		ActivityAggregation a = new ActivityAggregation();
		a.setIdConducteur(conducteur);
		a.setIdVehicule("VA6200");
		a.setActivite(code);
		a.setDateDebut(debut);
		service.insertActivite(a);
		return a;
	}

	private ActivityAggregation conducteur(long id) {
		ActivityAggregation a = new ActivityAggregation();
		a.setIdConducteur(id);
		return a;
	}

	/**
	 * Ids are sorted, so assertions do not depend on the order getActivitiesByConducteur returns.
	 */
	private List<Long> ids(long conducteur) throws TechnicalException {
		return service.getActivitiesByConducteur(conducteur(conducteur)).stream().map(ActivityAggregation::getId).sorted()
				.collect(Collectors.toList());
	}

	@Test
	void gererLesActivitesAgregees() throws Exception {
		ActivityAggregation conduite = aggr(600200, 3, t(0));
		ActivityAggregation travail = aggr(600200, 4, t(30));
		ActivityAggregation repos = aggr(600200, 6, t(60));
		assertNotNull(conduite.getId());

		// Every updatable column is changed so the read back below can check each one survived
		// updateActivite.
		conduite.setDateFin(t(30));
		conduite.setDuree(30);
		conduite.setDistance(12.5f);
		conduite.setDstat("AQID");
		conduite.setDateTraiterTrimble(t(90));
		service.updateActivite(conduite);
		List<ActivityAggregation> lues = service.getActivitiesByConducteur(conducteur(600200));
		ActivityAggregation lue = lues.stream().filter(a -> a.getId().equals(conduite.getId())).findFirst().get();
		assertEquals(t(30), lue.getDateFin());
		assertEquals(30, lue.getDuree());
		assertEquals(12.5f, lue.getDistance());
		assertEquals("AQID", lue.getDstat());
		assertEquals(t(90), lue.getDateTraiterTrimble());
		assertEquals(3, lues.size());
		// The starts are t(0), t(30) and t(60), so the last activity is the one at t(60). Once it
		// is deleted, the one at t(30) becomes last.
		assertEquals(repos.getId(), service.getLastActivityByConducteur(conducteur(600200)).getId());

		service.deleteActivite(repos);
		assertEquals(travail.getId(), service.getLastActivityByConducteur(conducteur(600200)).getId());
		// deleteNextActivite also removes the reference row itself: starting from conduite and
		// travail, only conduite is left.
		service.deleteNextActivite(travail);
		assertEquals(List.of(conduite.getId()), ids(600200));
	}

	@Test
	void suppressionDesSuivantesRegles() throws Exception {
		ActivityAggregation avant = aggr(600201, 3, t(0));
		ActivityAggregation carteIn = aggr(600201, 7, t(10));
		aggr(600201, 4, t(10));
		aggr(600201, 8, t(20));
		aggr(600201, 5, t(20));
		ActivityAggregation autre = aggr(600202, 4, t(20));
		// The reference is the code 7 at t(10). The code 4 at t(10) and both rows at t(20) go,
		// while driver 600202's row at t(20) is untouched.
		service.deleteNextActivite(carteIn);
		// 7 et 8 au debut meme de la reference restent, les autres codes partent des ce debut
		assertEquals(List.of(avant.getId(), carteIn.getId()), ids(600201));
		assertEquals(List.of(autre.getId()), ids(600202));
		// A driver with no rows gives null rather than an exception.
		assertNull(service.getLastActivityByConducteur(conducteur(600203)));
	}

	/**
	 * restingCoupure 300 goes into a one-byte slot and serviceCoupure is negative.
	 */
	private ActivityAggregation compteurs() {
		ActivityAggregation a = new ActivityAggregation();
		a.setVersion(2);
		a.setDrivingCoupure(270);
		a.setRestingCoupure(300);
		a.setDayDriving(540);
		a.setDayWorking(120);
		a.setDayWaiting(30);
		a.setDayResting(11);
		a.setWeekDriving(3000);
		a.setWeekLongDriving(1);
		a.setWeekShortResting(2);
		a.setPreviousWeekDriving(2500);
		a.setPreviousWeekResting(4000);
		a.setNextRestDueDate(t(0));
		a.setMaxDayAmplitude(780);
		a.setRemainingWeekAvailable(1200);
		a.setNbRestCompensation(1);
		a.setMonthServiceTime(9000);
		a.setServiceCoupure(-1);
		a.setMinServiceCoupure(15);
		a.setCalendarDayDriving(500);
		a.setCalendarDayWorking(100);
		a.setCalendarDayWaiting(20);
		a.setCalendarDayDistance(350);
		return a;
	}

	@Test
	void calculerLeDstat() throws Exception {
		// 82 bytes: six single bytes plus nineteen ints in ByteBuffer's default big-endian order.
		// The expected layout has a zero byte right after weekDriving and a zero int right after
		// monthServiceTime.
		ByteBuffer attendu = ByteBuffer.allocate(82);
		attendu.put((byte) 2).putInt(270).put((byte) 300).putInt(540).putInt(120).putInt(30).put((byte) 11).putInt(3000)
				.put((byte) 0).put((byte) 1).put((byte) 2).putInt(2500).putInt(4000).putInt((int) (BASE / 60000)).putInt(780)
				.putInt(1200).putInt(1).putInt(9000).putInt(0).putInt(-1).putInt(15).putInt(500).putInt(100).putInt(20)
				.putInt(350);
		// 300 sur 8 bits garde ses 8 bits bas (44), -1 garde son complement a deux
		assertArrayEquals(attendu.array(), Base64.getDecoder().decode(service.getDstatFromActivityAggregation(compteurs())));
	}

	@Test
	void calculerLeDstatErreurs() {
		ActivityAggregation sansDate = compteurs();
		sansDate.setNextRestDueDate(null);
		ActivityAggregation sansCompteur = compteurs();
		sansCompteur.setDayDriving(null);
		ActivityAggregation tropLoin = compteurs();
		// Epoch minutes of exactly Integer.MAX_VALUE + 1, one past what an int minute field can
		// hold.
		tropLoin.setNextRestDueDate(new Date((Integer.MAX_VALUE + 1L) * 60000L));
		// Each case, including a null aggregation, must raise TechnicalException instead of
		// returning a string.
		for (ActivityAggregation a : new ActivityAggregation[] { sansDate, sansCompteur, tropLoin, null }) {
			assertThrows(TechnicalException.class, () -> service.getDstatFromActivityAggregation(a));
		}
	}
}
