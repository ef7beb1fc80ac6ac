/*
 * Checks that a TechnicalException thrown through a service bean sends the email described by a
 * row of T_IEC_ERROR_EMAIL, as received by a local GreenMail SMTP server. Each test inserts its
 * rows with parametrer and then calls the failing method. nettoyer stops the server and deletes
 * every row carrying the test sender address, so rows from one test cannot match in the next. The
 * second test covers the filters: active flag, text found in the cause message, method name and
 * exception type.
 */
package com.zentanix.iec.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.zentanix.iec.business.IEmailService;
import com.zentanix.iec.dao.sql.IGenericDao;
import com.zentanix.iec.pojo.Alerting;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Une TechnicalException levee par un @Service ou un @Repository envoie l'e-mail d'erreur parametre dans T_IEC_ERROR_EMAIL.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class ErrorProfilerTest {

	private static final String SERVICE = "com.zentanix.iec.business.impl.EmailServiceImpl";

	@Autowired
	private IEmailService emailService;

	@Autowired
	@Qualifier("alertingDaoSqlImpl")
	private IGenericDao<Alerting> alertingDao;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	private GreenMail smtp;

	@BeforeEach
	void demarrerSmtp() {
		// Port 3025 on the default address; the message counts asserted below rely on the
		// context's mail settings reaching this port.
		smtp = new GreenMail(new ServerSetup(3025, null, "smtp"));
		smtp.start();
	}

	@AfterEach
	void nettoyer() {
		smtp.stop();
		// Deleting by sender removes only the rows inserted by parametrer.
		jdbc.update("DELETE FROM T_IEC_ERROR_EMAIL WHERE FROM_EMAIL = ?", "mwiec@m9.test");
	}

	private void parametrer(String classe, String methode, String texte, String destinataires, String sujet, int active) {
		// ACTIVE is written as 1 or 0; the second test shows that 0 disables a row.
		jdbc.update("INSERT INTO T_IEC_ERROR_EMAIL (CLASSE_JAVA, METHODE_JAVA, EXCEPTION_MSG, DESTINATAIRE_EMAIL, SUJET_EMAIL, FROM_EMAIL, ACTIVE)"
				+ " VALUES (?,?,?,?,?,?,?)", classe, methode, texte, destinataires, sujet, "mwiec@m9.test", active);
	}

	@Test
	void erreurDuServiceEnvoieLEmailParametre() throws Exception {
		// Two recipients separated by ';', and the text "Authentication", which has to appear in
		// the message of the exception's cause.
		parametrer(SERVICE, "methodePourTest", "Authentication", "support@m9.test;chef@m9.test", "Erreur SMTP M9", 1);

		assertThrows(TechnicalException.class, () -> emailService.methodePourTest());

		MimeMessage[] recus = smtp.getReceivedMessages();
		// One message is stored per recipient after splitting on ';', and each copy lists both
		// addresses in To.
		assertEquals(2, recus.length);
		assertEquals("mwiec@m9.test", recus[0].getFrom()[0].toString());
		assertEquals("support@m9.test, chef@m9.test", recus[0].getHeader("To", ","));
		assertEquals("Erreur SMTP M9", recus[0].getSubject());
		// The body holds the full text "Authentication required", while the row matched only the
		// word "Authentication".
		assertEquals("Authentication required", GreenMailUtil.getBody(recus[0]));
	}

	@Test
	void sansParametrageActifEtCorrespondantAucunEmail() throws Exception {
		// Regle inactive, texte absent du message de la cause, autre methode.
		parametrer(SERVICE, "methodePourTest", "Authentication", "inactif@m9.test", "Inactif M9", 0);
		parametrer(SERVICE, "methodePourTest", "Connection refused", "autre@m9.test", "Autre texte M9", 1);
		parametrer(SERVICE, "sendEmail", "Authentication", "envoi@m9.test", "Autre methode M9", 1);
		// This single call has to match none of the three rows above.
		assertThrows(TechnicalException.class, () -> emailService.methodePourTest());

		// Un @Repository qui leve une exception d'un autre type (ici de Spring JDBC) n'envoie rien, meme si le texte correspond.
		parametrer("com.zentanix.iec.dao.sql.impl.AlertingDaoSqlImpl", "insert", "too long", "dba@m9.test", "Erreur base M9", 1);
		Alerting regle = new Alerting();
		regle.setSociete("M9SOCIETE_TROP_LONGUE");
		// Spring JDBC turns the oversized value into DataIntegrityViolationException, and that
		// exception reaches the caller.
		assertThrows(DataIntegrityViolationException.class, () -> alertingDao.insert(regle));

		// A count of zero covers both the service call and the repository call.
		assertEquals(0, smtp.getReceivedMessages().length);
	}
}
