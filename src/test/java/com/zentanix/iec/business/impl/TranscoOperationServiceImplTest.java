/*
 * Tests the operation-code transcoding service on T_IEC_TRANSCO_OPERATION. One test runs a create,
 * read, update and delete cycle that also checks getAll; the other checks that getTranslation
 * returns every row for a code. Codes starting with O7TO are deleted after each test.
 */
package com.zentanix.iec.business.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.business.ITranscoOperationService;
import com.zentanix.iec.pojo.TranscoOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Transcodage des codes opération (T_IEC_TRANSCO_OPERATION).
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class TranscoOperationServiceImplTest {

	@Autowired
	private ITranscoOperationService transcoOperationService;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_IEC_TRANSCO_OPERATION WHERE CODE LIKE ?", "O7TO%");
	}

	/**
	 * Sets the code and position plus a fixed creation user and update program. Dates are not set
	 * here, and the reads only check that they come back non-null.
	 */
	private static TranscoOperation transco(String code, int position) {
		TranscoOperation t = new TranscoOperation();
		t.setCode(code);
		t.setPosition(position);
		t.setCreationUser("O7USR");
		t.setUpdateProgram("O7PGM");
		return t;
	}

	@Test
	void creerModifierLireSupprimerUneTranscodification() throws Exception {
		TranscoOperation t = transco("O7TO-A", 4);
		Long id = transcoOperationService.addAutoIncr(t);
		assertEquals(id, t.getId());
		TranscoOperation lu = transcoOperationService.get(t);
		assertEquals("O7TO-A", lu.getCode());
		assertEquals(4, lu.getPosition());
		assertEquals("O7USR", lu.getCreationUser());
		assertNotNull(lu.getCreationDate());

		// Position goes from 4 to 6. The reread checks the new update user and that an update date
		// now exists.
		lu.setPosition(6);
		lu.setUpdateUser("O7MAJ");
		assertEquals(1, transcoOperationService.update(lu));
		TranscoOperation relu = transcoOperationService.get(lu);
		assertEquals(6, relu.getPosition());
		assertEquals("O7MAJ", relu.getUpdateUser());
		assertNotNull(relu.getUpdateDate());
		// getAll must contain the new id before removal, so the full list includes this row.
		assertTrue(transcoOperationService.getAll().stream().anyMatch(x -> id.equals(x.getId())));

		assertEquals(1, transcoOperationService.remove(relu));
		assertNull(transcoOperationService.get(relu));
	}

	@Test
	void traductionsDUnCode() throws Exception {
		// Code B has two rows, so getTranslation returns both. Positions are sorted before
		// comparing because the service's order is not asserted.
		transcoOperationService.addAutoIncr(transco("O7TO-B", 1));
		transcoOperationService.addAutoIncr(transco("O7TO-B", 2));
		transcoOperationService.addAutoIncr(transco("O7TO-C", 9));
		List<Integer> positions = transcoOperationService.getTranslation("O7TO-B").stream()
				.map(TranscoOperation::getPosition).sorted().collect(Collectors.toList());
		assertEquals(List.of(1, 2), positions);
		// An unknown or a null code gives an empty list, not null.
		assertTrue(transcoOperationService.getTranslation("O7TO-X").isEmpty());
		assertTrue(transcoOperationService.getTranslation(null).isEmpty());
	}
}
