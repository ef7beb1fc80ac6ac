/*
 * Checks that the profiling aspect writes entry, exit and timing lines around calls through
 * service and repository beans, by capturing its TRACE output while the email service runs. The
 * tracer helper raises the aspect logger's level and redirects standard error only for the length
 * of one call, then restores both, so each test reads just the lines that its call produced. The
 * first test checks the order of the nested service and DAO lines. The second checks that a thrown
 * exception still gives entry and exit lines but no timing line.
 */
package com.zentanix.iec.spring;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.business.IEmailService;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Avec TRACE actif, l'aspect trace l'entree, la sortie et la duree des methodes des beans @Service et @Repository.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class BusinessLoggingProfilerTest {

	/**
	 * Fully qualified names as they appear in the log lines: the logged names are the
	 * implementation classes, not IEmailService.
	 */
	private static final String SERVICE = "com.zentanix.iec.business.impl.EmailServiceImpl";
	private static final String DAO = "com.zentanix.iec.dao.sql.impl.EmailDaoSqlImpl";

	@Autowired
	private IEmailService emailService;

	/**
	 * Le logger de l'aspect est cree au chargement du contexte partage : son niveau (slf4j-simple) est passe a TRACE
	 * le temps de l'appel seulement, et la sortie d'erreur (ou ecrit slf4j-simple) est capturee.
	 */
	private String tracer(Runnable appel) throws Exception {
		Object logger = LoggerFactory.getLogger(BusinessLoggingProfiler.class);
		// Reflection reaches the level field of the logger implementation; the 0 written below is
		// the value this helper uses for TRACE.
		Field niveau = logger.getClass().getDeclaredField("currentLogLevel");
		niveau.setAccessible(true);
		// The saved level and stream are put back in the finally block, so an exception from the
		// call cannot leave later tests logging at TRACE into the capture buffer.
		int niveauAvant = niveau.getInt(logger);
		PrintStream errAvant = System.err;
		ByteArrayOutputStream sortie = new ByteArrayOutputStream();
		niveau.setInt(logger, 0);
		// Autoflush is on so every line reaches the buffer before it is read.
		System.setErr(new PrintStream(sortie, true, StandardCharsets.UTF_8));
		try {
			appel.run();
		} finally {
			System.setErr(errAvant);
			niveau.setInt(logger, niveauAvant);
		}
		// The buffer is read after System.err is restored, once nothing more can write to it.
		return sortie.toString(StandardCharsets.UTF_8);
	}

	@Test
	void entreeSortieEtDureeDuServiceEtDuRepository() throws Exception {
		String traces = tracer(() -> {
			try {
				emailService.getEmailFromClasseAndMethode("M9Classe", "m9Methode", Boolean.TRUE);
			} catch (TechnicalException e) {
				// Runnable cannot throw checked exceptions, so the TechnicalException is wrapped
				// to fail the test.
				throw new IllegalStateException(e);
			}
		});

		int entreeService = traces.indexOf("Entry Method: " + SERVICE + ".getEmailFromClasseAndMethode");
		int entreeDao = traces.indexOf("Entry Method: " + DAO + ".selectEmailFromClasseAndMethode");
		// The timing line carries the arguments and the result, printed as [] for this class and
		// method pair, then " in " and a duration that varies and so is not matched.
		int dureeDao = traces.indexOf("Execution Method: " + DAO + ".selectEmailFromClasseAndMethode([M9Classe, m9Methode, true]): [] in ");
		int sortieService = traces.indexOf("Exit Method: " + SERVICE + ".getEmailFromClasseAndMethode");
		int dureeService = traces.indexOf("Execution Method: " + SERVICE + ".getEmailFromClasseAndMethode([M9Classe, m9Methode, true]): [] in ");
		// The strict chain makes every index non-negative: the DAO entry and timing fall inside
		// the service call, and each timing line follows its exit line.
		assertTrue(entreeService >= 0 && entreeService < entreeDao && entreeDao < dureeDao && dureeDao < sortieService
				&& sortieService < dureeService, traces);
		assertTrue(traces.contains("Exit Method: " + DAO + ".selectEmailFromClasseAndMethode"), traces);
	}

	@Test
	void exceptionSansLigneDeDuree() throws Exception {
		// assertThrows runs inside the traced call so the exception's lines are captured and the
		// expected exception does not fail the test.
		String traces = tracer(() -> assertThrows(TechnicalException.class, () -> emailService.methodePourTest()));

		assertTrue(traces.contains("Entry Method: " + SERVICE + ".methodePourTest"), traces);
		assertTrue(traces.contains("Exit Method: " + SERVICE + ".methodePourTest"), traces);
		// A method that ends by throwing gets an exit line but no timing line.
		assertFalse(traces.contains("Execution Method: " + SERVICE + ".methodePourTest"), traces);
	}
}
