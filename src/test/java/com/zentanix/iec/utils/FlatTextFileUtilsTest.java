/*
 * Checks that FlatTextFileUtils writes annotated records as fixed-width or delimited lines, using
 * the field descriptions read by AnnotationUtils. Each record class declares its columns through
 * FieldDescriptor: order, width, padding, alignment, date format, quote and separator; fields
 * without the annotation are left out. The tests compare the written file with the expected lines,
 * and also cover overwriting an existing file, writing no records and rejecting two fields that
 * share one order.
 */
package com.zentanix.iec.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.utils.annotation.FieldDescriptor;
import com.zentanix.iec.utils.annotation.attribute.FieldAlignment;
import com.zentanix.iec.utils.annotation.format.DateFieldFormat;
import com.zentanix.iec.utils.annotation.format.ISODateFieldFormat;
import com.zentanix.iec.utils.annotation.utils.AnnotationUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FlatTextFileUtilsTest {

	private static final Logger LOG = LoggerFactory.getLogger(FlatTextFileUtilsTest.class);

	@TempDir
	Path dossier;

	/** Enregistrement à largeur fixe. */
	static class LigneFixe {
		/**
		 * Width 6, padded with spaces and left-aligned: "AB" becomes "AB    ", and a longer value
		 * keeps its first six characters.
		 */
		@FieldDescriptor(order = 1, length = 6, padding = ' ')
		String code;
		/**
		 * Right-aligned in 8 zero-padded characters: 1234 gives 00001234, and 12345678901 keeps
		 * its last eight digits, 45678901.
		 */
		@FieldDescriptor(order = 2, length = 8, padding = '0', align = FieldAlignment.RIGHT)
		Long montant;
		/**
		 * Formatted with yyyyMMdd; null gives eight spaces.
		 */
		@FieldDescriptor(order = 3, length = 8, padding = ' ', format = DateFieldFormat.class, formatMask = "yyyyMMdd")
		Date dateLivraison;
		/**
		 * "trop long" keeps "trop"; null gives "****".
		 */
		@FieldDescriptor(order = 4, length = 4, padding = '*')
		String commentaire;
		/**
		 * Without FieldDescriptor this field is not written.
		 */
		String nonAnnote = "ignoré";

		LigneFixe(String code, Long montant, Date dateLivraison, String commentaire) {
			this.code = code;
			this.montant = montant;
			this.dateLivraison = dateLivraison;
			this.commentaire = commentaire;
		}
	}

	/** Enregistrement délimité : séparateur ';', guillemets, guillemet doublé. */
	static class LigneDelimitee {
		/**
		 * Written second although declared first, because order 20 sorts after 10; the value is
		 * wrapped in quotes and its inner quotes are doubled.
		 */
		@FieldDescriptor(order = 20, length = 0, padding = ' ', delimiter = "\"", separator = ";",
				escapeSearchFor = "\"", escapeReplaceBy = "\"\"")
		String libelle;
		/**
		 * ISO date without a time, for example 2026-03-05.
		 */
		@FieldDescriptor(order = 10, length = 0, padding = ' ', separator = ";", format = ISODateFieldFormat.class)
		Date jour;
		/**
		 * 7 gives 007; no separator follows the last field.
		 */
		@FieldDescriptor(order = 30, length = 3, padding = '0', align = FieldAlignment.RIGHT, separator = ";")
		Integer quantite;

		LigneDelimitee(String libelle, Date jour, Integer quantite) {
			this.libelle = libelle;
			this.jour = jour;
			this.quantite = quantite;
		}
	}

	/**
	 * Two fields with the same order are rejected when the descriptions are read.
	 */
	static class OrdreEnDouble {
		@FieldDescriptor(order = 1, length = 2, padding = ' ')
		String a;
		@FieldDescriptor(order = 1, length = 2, padding = ' ')
		String b;
	}

	private static Date date(int annee, int mois, int jour) {
		// GregorianCalendar counts months from 0, hence mois - 1.
		return new GregorianCalendar(annee, mois - 1, jour).getTime();
	}

	@Test
	void ecritLignesFixesEtDelimiteesPuisRelitLeFichier() throws Exception {
		// The parent folder "sortie" does not exist yet; writeFile creates it.
		Path fixe = dossier.resolve("sortie/fixe.txt");
		boolean ok = FlatTextFileUtils.writeFile(LOG, fixe.toString(), true,
				AnnotationUtils.getFieldDescriptorInfos(LOG, LigneFixe.class),
				new LigneFixe("AB", 1234L, date(2026, 12, 5), "trop long"),
				new LigneFixe("CODE-TROP-LONG", 12345678901L, null, null));
		assertTrue(ok);
		// Read as UTF-8, one line per record because the line-break flag is true.
		List<String> lignes = Files.readAllLines(fixe, StandardCharsets.UTF_8);
		// cadrage gauche/droite, troncature du bon côté, masque de date, null -> bourrage seul
		assertEquals(List.of("AB    0000123420261205trop", "CODE-T45678901        ****"), lignes);

		Path delimite = dossier.resolve("delimite.csv");
		assertTrue(FlatTextFileUtils.writeFile(LOG, delimite.toString(), true,
				AnnotationUtils.getFieldDescriptorInfos(LOG, LigneDelimitee.class),
				new LigneDelimitee("Palette \"bleue\"", date(2026, 3, 5), 7)));
		// The date comes first, the quoted label with doubled quotes second, the padded quantity
		// last.
		assertEquals(List.of("2026-03-05;\"Palette \"\"bleue\"\"\";007"),
				Files.readAllLines(delimite, StandardCharsets.UTF_8));
	}

	@Test
	void remplaceLeFichierExistantSansSautDeLigneEtRefuseLesOrdresEnDouble() throws Exception {
		Path fichier = dossier.resolve("existant.txt");
		// The old content has to be replaced, not appended to.
		Files.writeString(fichier, "ancien contenu\n");
		// sans saut de ligne les enregistrements se suivent sur une seule ligne
		assertTrue(FlatTextFileUtils.writeFile(LOG, fichier.toString(), false,
				AnnotationUtils.getFieldDescriptorInfos(LOG, LigneFixe.class),
				new LigneFixe("A", 1L, null, "x"), new LigneFixe("B", 2L, null, "y")));
		// A null date gives eight spaces, and "x" is padded to "x***".
		assertEquals("A     00000001        x***B     00000002        y***", Files.readString(fichier));
		// sans source : fichier vidé mais réussite
		assertTrue(FlatTextFileUtils.writeFile(LOG, fichier.toString(), true,
				AnnotationUtils.getFieldDescriptorInfos(LOG, LigneFixe.class)));
		// A size of 0 shows the old content was cleared.
		assertEquals(0L, Files.size(fichier));

		// The check happens in AnnotationUtils, before anything is written.
		assertThrows(RuntimeException.class, () -> AnnotationUtils.getFieldDescriptorInfos(LOG, OrdreEnDouble.class));
	}
}
