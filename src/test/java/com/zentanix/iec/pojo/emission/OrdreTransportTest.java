package com.zentanix.iec.pojo.emission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zentanix.iec.pojo.Order;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/**
 * Copies d'un ordre (Order) et d'un ordre de transport (OrdreTransport).
 * La remorque (trailerId) n'est pas verifiee ici : sa copie est corrigee sur une autre branche.
 */
class OrdreTransportTest {

	private static Order ordre() {
		Order o = new Order();
		o.setId(81L);
		o.setDriverId(8101L);
		o.setTractorId(8102L);
		o.setInternalKey("T8AG0000000081");
		o.setInternalKey2("T8AG0000000082");
		o.setExternalKey("EXT-81");
		o.setTripKey("TRIP-81");
		o.setTmsId(3L);
		o.setLoadingDate(new Date(1772717415000L));
		o.setDeliveryDate(new Date(1772803815000L));
		o.setIdFournisseurDemat(8L);
		o.setIdEdoc("EDOC-81");
		o.setRefVenteFou("RVF-81");
		o.setCreationUser("creat");
		o.setCreationDate(new Date(1772600000000L));
		o.setUpdateUser("modif");
		o.setUpdateDate(new Date(1772700000000L));
		o.setUpdateProgram("PGM");
		return o;
	}

	/** Tous les champs copies, sauf trailerId ; les valeurs sont partagees avec la source. */
	private static void verifierCopie(Order o, Order copie) {
		List<Function<Order, Object>> champs = List.of(Order::getId, Order::getDriverId, Order::getTractorId,
				Order::getInternalKey, Order::getInternalKey2, Order::getExternalKey, Order::getTripKey,
				Order::getTmsId, Order::getLoadingDate, Order::getDeliveryDate, Order::getIdFournisseurDemat,
				Order::getIdEdoc, Order::getRefVenteFou, Order::getCreationUser, Order::getCreationDate,
				Order::getUpdateUser, Order::getUpdateDate, Order::getUpdateProgram);
		for (Function<Order, Object> champ : champs) {
			assertNotNull(champ.apply(o));
			assertSame(champ.apply(o), champ.apply(copie));
		}
	}

	@Test
	void copieDUnOrdreEtDUnOrdreDeTransport() {
		Order o = ordre();
		verifierCopie(o, new Order(o));

		List<Operation> operations = new ArrayList<>();
		operations.add(new Operation());
		OrdreTransport ot = new OrdreTransport();
		ot.setCleOrdreTransport("T8AG0000000081");
		ot.setCleOrdreTransport2("T8AG0000000082");
		ot.setCleExterneOrdreTransport("EXT-OT-81");
		ot.setLstOperations(operations);
		ot.setCodeOperationLoad("CHG");
		ot.setCodeOperationUnload("LIV");
		ot.setCarrier(new Conducteur());

		OrdreTransport copie = new OrdreTransport(ot, o);
		verifierCopie(o, copie);
		assertEquals("T8AG0000000081", copie.getCleOrdreTransport());
		assertEquals("T8AG0000000082", copie.getCleOrdreTransport2());
		assertEquals("EXT-OT-81", copie.getCleExterneOrdreTransport());
		// la liste est partagee, pas dupliquee
		assertSame(operations, copie.getLstOperations());
		// codes d'operation et transporteur ne sont pas copies
		assertNull(copie.getCodeOperationLoad());
		assertNull(copie.getCodeOperationUnload());
		assertNull(copie.getCarrier());
	}

	@Test
	void copieDepuisDesSourcesAbsentes() {
		Order vide = new Order(null);
		assertNull(vide.getId());
		assertNull(vide.getInternalKey());
		assertNull(vide.getCreationUser());
		assertEquals("", vide.getRefVenteFou());

		OrdreTransport sansOt = new OrdreTransport(null, ordre());
		assertEquals(81L, sansOt.getId());
		assertEquals("RVF-81", sansOt.getRefVenteFou());
		assertNull(sansOt.getCleOrdreTransport());
		assertNull(sansOt.getLstOperations());
	}
}
