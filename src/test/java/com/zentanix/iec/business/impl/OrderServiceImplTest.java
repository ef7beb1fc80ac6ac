/*
 * Tests the order service on T_IEC_ORDER. It covers a create, read, update and delete cycle;
 * searches by external key combined with tractor, internal key, trip or nothing else; an existence
 * check joined with a TMS row; and an update through an OrdreTransport built from a stored order.
 * Fixtures use the O7OS external-key prefix and TMS id 701, both deleted after each test.
 */
package com.zentanix.iec.business.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.business.IOrderService;
import com.zentanix.iec.pojo.Order;
import com.zentanix.iec.pojo.emission.OrdreTransport;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Commandes (T_IEC_ORDER) au travers du service du contexte.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class OrderServiceImplTest {

	@Autowired
	private IOrderService orderService;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_IEC_ORDER WHERE EXTERNAL_KEY LIKE ?", "O7OS%");
		jdbc.update("DELETE FROM T_IEC_TMS WHERE ID = ?", 701);
	}

	/**
	 * Sets the four fields the searches compare: external, internal and trip keys, and the
	 * tractor.
	 */
	static Order commande(String externe, String interne, String voyage, Long tracteur) {
		Order o = new Order();
		o.setExternalKey(externe);
		o.setInternalKey(interne);
		o.setTripKey(voyage);
		o.setTractorId(tracteur);
		return o;
	}

	@Test
	void creerModifierLireSupprimerUneCommande() throws Exception {
		Order o = commande("O7OS-C1", "O7OS-I1", "O7OS-V1", 700001L);
		o.setTrailerId(700002L);
		o.setDriverId(700003L);
		o.setCreationUser("O7USR");
		o.setUpdateProgram("O7PGM");
		o.setRefVenteFou("RVF7");

		// createOrder returns an order carrying the generated id, which get uses as its key. The
		// creation date is filled in and the update date is left null.
		Order cree = orderService.createOrder(o);
		assertNotNull(cree.getId());
		Order lu = orderService.get(cree);
		assertEquals(700002L, lu.getTrailerId());
		assertEquals("O7USR", lu.getCreationUser());
		assertNotNull(lu.getCreationDate());
		assertNull(lu.getUpdateDate());
		assertEquals("RVF7", lu.getRefVenteFou());

		lu.setTripKey("O7OS-V2");
		lu.setUpdateUser("O7MAJ");
		// updateOrder returns an order equal to its argument. The reread shows the new trip and
		// update user, an update date, and the creation user left untouched.
		assertEquals(lu, orderService.updateOrder(lu));
		Order relu = orderService.get(lu);
		assertEquals("O7OS-V2", relu.getTripKey());
		assertEquals("O7MAJ", relu.getUpdateUser());
		assertEquals("O7USR", relu.getCreationUser());
		assertNotNull(relu.getUpdateDate());

		// A second remove of the same order returns 0 instead of failing.
		assertEquals(1, orderService.remove(relu));
		assertNull(orderService.get(relu));
		assertEquals(0, orderService.remove(relu));
	}

	@Test
	void recherchesDeCommandes() throws Exception {
		// All three orders share external and internal keys. a and c share trip VA, and b and c
		// share tractor 700011, so each search selects a distinct subset.
		Order a = orderService.createOrder(commande("O7OS-R", "O7OS-I", "O7OS-VA", 700010L));
		Order b = orderService.createOrder(commande("O7OS-R", "O7OS-I", "O7OS-VB", 700011L));
		Order c = orderService.createOrder(commande("O7OS-R", "O7OS-I", "O7OS-VA", 700011L));

		// The tractor is passed as the string 700010 and matches only a.
		assertEquals(List.of(a.getId()), ids(orderService.getOrderByCommandeAndVehicule("O7OS-R", "700010")));
		// la plus récente d'abord
		assertEquals(List.of(c.getId(), b.getId(), a.getId()),
				ids(orderService.getOrderByInternalKeyAndExternalKey("O7OS-I", "O7OS-R")));
		// Adding trip VA keeps c and a, still newest first.
		assertEquals(List.of(c.getId(), a.getId()),
				ids(orderService.getOrderByInternalKeyAndExternalKey("O7OS-I", "O7OS-R", "O7OS-VA")));
		// Trip VB alone selects b. The external key alone returns all three newest first, an
		// unknown key gives an empty list, and a null order passed to createOrder or updateOrder
		// gives null.
		assertEquals(List.of(b.getId()), ids(orderService.getOrderByCommandeAndTravel("O7OS-R", "O7OS-VB")));
		assertEquals(List.of(c.getId(), b.getId(), a.getId()), ids(orderService.getOrderByCommande("O7OS-R")));
		assertTrue(orderService.getOrderByCommande("O7OS-INCONNU").isEmpty());
		assertNull(orderService.createOrder(null));
		assertNull(orderService.updateOrder(null));
	}

	@Test
	void existenceDUneCommandeAvecSonTms() throws Exception {
		Order o = commande("O7OS-E", "O7OS-EI", "O7OS-EV", 700020L);
		// The order points at TMS id 701, but that row is inserted only after the first existence
		// check.
		o.setTmsId(701L);
		orderService.createOrder(o);
		// pas encore de ligne TMS 701 : la jointure ne trouve rien
		assertFalse(orderService.existsOrder("O7OS-E", "O7OS-EV", "O7OS-EI"));
		jdbc.update("INSERT INTO T_IEC_TMS (ID, TMS) VALUES (?, ?)", 701, "O7TMS");
		assertTrue(orderService.existsOrder("O7OS-E", "O7OS-EV", "O7OS-EI"));
		// l'ordre des arguments est externe, voyage, interne
		assertFalse(orderService.existsOrder("O7OS-EI", "O7OS-EV", "O7OS-E"));
	}

	@Test
	void ordreTransportCopieDeLaCommandeGardeLaRemorque() throws Exception {
		Order o = commande("O7OS-T", "O7OS-TI", "O7OS-TV", 700030L);
		o.setTrailerId(700031L);
		Order lu = orderService.get(orderService.createOrder(o));
		// The OrdreTransport is built from an empty transport and the stored order, then passed to
		// updateOrder. Changing only the driver must leave the trailer stored earlier in place.
		OrdreTransport ot = new OrdreTransport(new OrdreTransport(), lu);
		ot.setDriverId(700032L);
		orderService.updateOrder(ot);
		Order relu = orderService.get(lu);
		assertEquals(700032L, relu.getDriverId());
		assertEquals(700031L, relu.getTrailerId());
	}

	/**
	 * Keeps the service's order, so the newest-first expectations are actually checked.
	 */
	private static List<Long> ids(List<Order> orders) {
		return orders.stream().map(Order::getId).collect(Collectors.toList());
	}
}
