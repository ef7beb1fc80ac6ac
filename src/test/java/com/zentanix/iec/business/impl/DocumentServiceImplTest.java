/*
 * Runs a full create, read, update and delete cycle for one document row through the document
 * service. Fixtures use company O7DS, which nettoyer removes after each test. The cycle checks
 * that timestamps and the two Boolean flags survive the round trip, including the nulls left unset
 * at creation.
 */
package com.zentanix.iec.business.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentanix.iec.business.IDocumentService;
import com.zentanix.iec.pojo.Document;

import java.sql.Timestamp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Documents dématérialisés (T_IEC_DOCUMENT).
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class DocumentServiceImplTest {

	@Autowired
	private IDocumentService documentService;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_IEC_DOCUMENT WHERE SOC = ?", "O7DS");
	}

	@Test
	void creerModifierLireSupprimerUnDocument() throws Exception {
		// Times are compared as milliseconds through getTime rather than with equals on the
		// objects.
		Timestamp insere = Timestamp.valueOf("2026-12-02 08:00:00");
		Document d = new Document();
		d.setNomDocument("O7DS-cmr.pdf");
		d.setNomDocumentStockage("O7DS-1.pdf");
		d.setDateInsertion(insere);
		// traiter is stored as an explicit FALSE while the second flag and the processing date
		// stay unset, so the read can tell a stored FALSE apart from a null.
		d.setTraiter(Boolean.FALSE);
		d.setFournisseurIec("O7FOU");
		d.setType("CMR");
		d.setSousType("SIGNE");
		d.setNumCommande("O7DS-C1");
		d.setSociete("O7DS");
		d.setAgence("O7AG");
		Long id = documentService.addAutoIncr(d);
		assertEquals(id, d.getId());

		Document lu = documentService.get(d);
		assertEquals("O7DS-cmr.pdf", lu.getNomDocument());
		assertEquals(insere.getTime(), lu.getDateInsertion().getTime());
		assertNull(lu.getDateTraitement());
		assertEquals(Boolean.FALSE, lu.getTraiter());
		assertNull(lu.getTraiterKofax());
		assertEquals("O7AG", lu.getAgence());

		Timestamp traite = Timestamp.valueOf("2026-12-02 09:30:00");
		// The update sets both flags and the processing date together, and a fresh get confirms
		// each one was written.
		lu.setTraiter(Boolean.TRUE);
		lu.setTraiterKofax(Boolean.TRUE);
		lu.setDateTraitement(traite);
		assertEquals(1, documentService.update(lu));
		Document relu = documentService.get(lu);
		assertEquals(Boolean.TRUE, relu.getTraiter());
		assertEquals(Boolean.TRUE, relu.getTraiterKofax());
		assertEquals(traite.getTime(), relu.getDateTraitement().getTime());

		// After removal, get returns null for the same id.
		assertEquals(1, documentService.remove(relu));
		assertNull(documentService.get(relu));
	}
}
