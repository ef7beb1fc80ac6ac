/*
 * Sends real messages through the email service to a GreenMail SMTP server on port 3025, then
 * reads back what that server received. A new server is started before each test and stopped after
 * it. That port must match the SMTP settings the service uses, otherwise nothing reaches the
 * server.
 */
package com.zentanix.iec.business.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.zentanix.iec.business.IEmailService;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.Arrays;

import javax.mail.Message.RecipientType;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Envoi d'un e-mail texte au serveur SMTP des reglages (mail.smtp.serveur / mail.smtp.port).
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class EmailServiceImplEnvoiTest {

	@Autowired
	private IEmailService emailService;

	private GreenMail smtp;

	@BeforeEach
	void demarrerSmtp() {
		// A fresh server per test keeps one test's received messages out of the other test's
		// counts.
		smtp = new GreenMail(new ServerSetup(3025, null, "smtp"));
		smtp.start();
	}

	@AfterEach
	void arreterSmtp() {
		smtp.stop();
	}

	@Test
	void envoiAuxDestinatairesSeparesParPointVirgule() throws Exception {
		emailService.sendEmail("exploit@m9.test;astreinte@m9.test", "mwiec@m9.test", "Sujet M9", "Corps du message M9");

		// Un exemplaire par destinataire recu par le serveur.
		MimeMessage[] recus = smtp.getReceivedMessages();
		// Semicolon-separated recipients go out as one message with both addresses in TO.
		// GreenMail stores a copy per recipient, hence two received messages, each listing both
		// addresses in order.
		assertEquals(2, recus.length);
		for (MimeMessage recu : recus) {
			assertEquals("mwiec@m9.test", recu.getFrom()[0].toString());
			assertArrayEquals(new String[] { "exploit@m9.test", "astreinte@m9.test" },
					Arrays.stream(recu.getRecipients(RecipientType.TO)).map(Object::toString).toArray());
			assertEquals("Sujet M9", recu.getSubject());
			assertEquals("Corps du message M9", GreenMailUtil.getBody(recu));
		}
	}

	@Test
	void adresseInvalideOuServeurArreteDonneTechnicalException() {
		// Liste separee par des virgules, blanc dans l'adresse, destinataire absent : rien n'est envoye.
		assertThrows(TechnicalException.class, () -> emailService.sendEmail("a@m9.test,b@m9.test", "mwiec@m9.test", "S", "T"));
		// A comma-separated list, an address containing spaces and a null recipient all fail
		// before anything is sent, which the zero count below confirms.
		assertThrows(TechnicalException.class, () -> emailService.sendEmail("pas une adresse", "mwiec@m9.test", "S", "T"));
		assertThrows(TechnicalException.class, () -> emailService.sendEmail(null, "mwiec@m9.test", "S", "T"));
		assertEquals(0, smtp.getReceivedMessages().length);

		// Serveur SMTP arrete : l'echec d'envoi remonte aussi en TechnicalException.
		smtp.stop();
		// With the server stopped, the connection fails and the service reports it as
		// TechnicalException.
		assertThrows(TechnicalException.class, () -> emailService.sendEmail("exploit@m9.test", "mwiec@m9.test", "S", "T"));
	}
}
