/*
 * Tests the error-email rules in T_IEC_ERROR_EMAIL without sending anything. One test runs a
 * create, read, update and delete cycle; the other looks rules up by Java class, method and active
 * flag. All class names start with O7, so nettoyer can remove them after each test.
 */
package com.zentanix.iec.business.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.business.IEmailService;
import com.zentanix.iec.pojo.Email;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Règles de mail d'erreur (T_IEC_ERROR_EMAIL), sans envoi.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class EmailServiceImplTest {

	@Autowired
	private IEmailService emailService;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_IEC_ERROR_EMAIL WHERE CLASSE_JAVA LIKE ?", "O7%");
	}

	/**
	 * Fixes the exception text, recipients and sender, so that only class, method, active flag and
	 * subject vary. Recipients are one semicolon-separated string, which is read back unchanged.
	 */
	private static Email regle(String classe, String methode, Boolean active, String sujet) {
		Email e = new Email();
		e.setClasse(classe);
		e.setMethode(methode);
		e.setActive(active);
		e.setSujet(sujet);
		e.setException("Authentication required");
		e.setDestinataire("o7a@test.local;o7b@test.local");
		e.setFrom("o7@test.local");
		return e;
	}

	@Test
	void creerModifierLireSupprimerUneRegle() throws Exception {
		Email e = regle("O7EmailClasse", "envoyer", Boolean.TRUE, "O7 erreur");
		Long id = emailService.addAutoIncr(e);
		assertEquals(id, e.getId());
		Email lu = emailService.get(e);
		assertEquals("O7EmailClasse", lu.getClasse());
		assertEquals("Authentication required", lu.getException());
		assertEquals("o7a@test.local;o7b@test.local", lu.getDestinataire());
		assertEquals(Boolean.TRUE, lu.getActive());

		// Switching active to FALSE and changing the subject checks that update writes the flag as
		// well as the text.
		lu.setActive(Boolean.FALSE);
		lu.setSujet("O7 autre sujet");
		assertEquals(1, emailService.update(lu));
		Email relu = emailService.get(lu);
		assertEquals(Boolean.FALSE, relu.getActive());
		assertEquals("O7 autre sujet", relu.getSujet());

		assertEquals(1, emailService.remove(relu));
		assertNull(emailService.get(relu));
	}

	@Test
	void reglesDUneClasseEtDUneMethode() throws Exception {
		// The four rules are: active and inactive for the same class and method, another method,
		// and another class. Each lookup below isolates one of them by its subject.
		emailService.addAutoIncr(regle("O7Classe", "traiter", Boolean.TRUE, "s1"));
		emailService.addAutoIncr(regle("O7Classe", "traiter", Boolean.FALSE, "s2"));
		emailService.addAutoIncr(regle("O7Classe", "lire", Boolean.TRUE, "s3"));
		emailService.addAutoIncr(regle("O7Autre", "traiter", Boolean.TRUE, "s4"));

		assertEquals(List.of("s1"), sujets(emailService.getEmailFromClasseAndMethode("O7Classe", "traiter", true)));
		// Passing false selects the inactive rules instead of ignoring the flag, so s2 alone comes
		// back. An unknown method or a null flag gives an empty list, not null.
		assertEquals(List.of("s2"), sujets(emailService.getEmailFromClasseAndMethode("O7Classe", "traiter", false)));
		assertTrue(emailService.getEmailFromClasseAndMethode("O7Classe", "ecrire", true).isEmpty());
		assertTrue(emailService.getEmailFromClasseAndMethode("O7Classe", "traiter", null).isEmpty());
	}

	/**
	 * Maps rules to their subjects, keeping the order the service returns.
	 */
	private static List<String> sujets(List<Email> regles) {
		return regles.stream().map(Email::getSujet).collect(Collectors.toList());
	}
}
