/*
 * Checks DemandeEnvoi in two ways. One is its JAXB round trip under the root element demande. The
 * other is the rules it computes from its own fields: expiry of the mission date against today and
 * yesterday, the action flags, grouping, loading or delivery from the last key character, and
 * fallbacks to the parent request. Dates are built relative to the current day so the expiry cases
 * hold on any run date.
 */
package com.zentanix.iec.pojo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

/**
 * Demande d'envoi : forme XML &lt;demande&gt; et regles portees par la demande.
 */
class DemandeEnvoiTest {

	/** Aujourd'hui a l'heure donnee, decale de nbJour jours. */
	private static Date jour(int nbJour, int heure, int minute) {
		// Seconds and milliseconds are zeroed so that jour(0, 0, 0) is exactly today's midnight,
		// the boundary used in the expiry test.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, nbJour);
		cal.set(Calendar.HOUR_OF_DAY, heure);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	private static DemandeEnvoi demande(long id, String cle, String action) {
		DemandeEnvoi d = new DemandeEnvoi();
		d.setId(id);
		d.setCleCompose(cle);
		d.setAction(action);
		return d;
	}

	@Test
	void demandeEcriteEnXmlPuisRelueGardeToutesSesValeurs() throws Exception {
		// The parent is attached to the request, so its own fields are marshalled too and can be
		// compared after reading.
		DemandeEnvoi parent = demande(11L, "D1AG0000001231", "CR");
		DemandeEnvoi d = demande(12L, "D1AG0000001232", "SU_MW");
		d.setSociete("D1");
		d.setAgence("AG");
		d.setService("SV");
		d.setInfos("infos libres");
		d.setTmsId(Tms.PCV6.getCode());
		d.setTms("PCV6");
		d.setVenum(123);
		d.setIdTrailer(77);
		d.setMatriculeConducteur("M042");
		d.setAuteur("auteur");
		d.setDateMission(jour(0, 8, 30));
		d.setCleComposeRegroupement("D1AG0000001231");
		d.setDonneurOrdre("DO1");
		d.setStatutTraitement(2);
		d.setDateTraitement(jour(0, 9, 0));
		d.setDateCreation(jour(-1, 18, 45));
		d.setIdDemat("DEMAT-1");
		d.setIdTrip(99L);
		d.setDemandeParente(parent);

		JAXBContext jaxb = JAXBContext.newInstance(DemandeEnvoi.class);
		StringWriter xml = new StringWriter();
		jaxb.createMarshaller().marshal(d, xml);
		DemandeEnvoi lue = (DemandeEnvoi) jaxb.createUnmarshaller().unmarshal(new StringReader(xml.toString()));

		// The expected prefix fixes both the root element name and that id is written before
		// societe.
		assertTrue(xml.toString().contains("<demande><id>12</id><societe>D1</societe>"), xml.toString());
		// toString reprend tous les champs sauf le parent, dont il donne l'id
		assertEquals(d.toString(), lue.toString());
		assertEquals(11L, lue.getIdParent());
		assertEquals(parent.toString(), lue.getDemandeParente().toString());
		assertEquals(d.getDateMission(), lue.getDateMission());
		// idTrip est @XmlTransient : il ne voyage pas
		assertFalse(xml.toString().contains("idTrip"));
		assertNull(lue.getIdTrip());
	}

	@Test
	void peremptionParRapportAHierEtAAujourdhui() {
		DemandeEnvoi d = new DemandeEnvoi();
		// aucune date : perimee dans les deux cas
		assertTrue(d.isPerimee());
		assertTrue(d.isPerimeetoJ());
		// Midnight today is not expired for either rule.
		d.setDateMission(jour(0, 0, 0));
		assertFalse(d.isPerimee());
		assertFalse(d.isPerimeetoJ());
		// One minute past yesterday's midnight is still valid for isPerimee but expired for
		// isPerimeetoJ, which only accepts today.
		d.setDateMission(jour(-1, 0, 1));
		assertFalse(d.isPerimee());
		assertTrue(d.isPerimeetoJ());
		// Two days back, even at 23:59, is expired for both.
		d.setDateMission(jour(-2, 23, 59));
		assertTrue(d.isPerimee());
		assertTrue(d.isPerimeetoJ());
	}

	@Test
	void actionsRegroupementEtSensDeLOperation() {
		// Each pair gives an action and the flags it must raise, written C, M and S; codes match
		// only in upper case, and null raises none without throwing.
		String[][] cas = { { "CR", "C" }, { "CR_MW", "C" }, { "MO", "M" }, { "MO_MW", "M" }, { "SU", "S" },
				{ "SU_MW", "S" }, { "SU_BO", "S" }, { "cr", "" }, { "XX", "" }, { null, "" } };
		for (String[] c : cas) {
			DemandeEnvoi d = demande(1L, "K1", c[0]);
			// Concatenating the three flags also proves that at most one is true for each action.
			String vu = (d.isCreation() ? "C" : "") + (d.isModification() ? "M" : "") + (d.isSuppression() ? "S" : "");
			assertEquals(c[1], vu, "action " + c[0]);
		}

		DemandeEnvoi d = demande(5L, "D1AG0000000051", "CR");
		assertFalse(d.isRegroupement());
		assertFalse(d.isPremierSegmentRegroupement());
		// A grouping key equal to the request's own key makes it the first segment; a different
		// key keeps the grouping but not the first segment.
		d.setCleComposeRegroupement("D1AG0000000051");
		assertTrue(d.isRegroupement());
		assertTrue(d.isPremierSegmentRegroupement());
		d.setCleComposeRegroupement("D1AG0000000041");
		assertTrue(d.isRegroupement());
		assertFalse(d.isPremierSegmentRegroupement());

		// dernier caractere de la cle : 1 chargement, 2 livraison
		assertTrue(d.isLoading());
		assertFalse(d.isDelivery());
		d.setCleCompose("D1AG0000000052");
		assertFalse(d.isLoading());
		assertTrue(d.isDelivery());
		d.setCleCompose("D1AG0000000053");
		assertFalse(d.isLoading());
		assertFalse(d.isDelivery());
		d.setCleCompose("");
		// isLoading reads the last character with no length check, so an empty key throws.
		assertThrows(StringIndexOutOfBoundsException.class, d::isLoading);
	}

	@Test
	void replisSurLaDemandeParente() {
		DemandeEnvoi parent = demande(40L, "D1AG0000000401", "CR");
		parent.setCleComposeRegroupement("D1AG0000000401");
		DemandeEnvoi d = demande(41L, "D1AG0000000402", "SU");

		// sans parent : son propre id, sa propre cle (vide)
		assertEquals(41L, d.getIdParent());
		assertEquals("", d.getCleComposeRegroupement());

		d.setDemandeParente(parent);
		assertEquals(40L, d.getIdParent());
		// cle vide + suppression : la cle du parent
		assertEquals("D1AG0000000401", d.getCleComposeRegroupement());
		// The key inherited from the parent is enough for isRegroupement to be true.
		assertTrue(d.isRegroupement());
		// hors suppression, pas de repli
		d.setAction("MO");
		assertEquals("", d.getCleComposeRegroupement());
		// une cle propre l'emporte sur celle du parent
		d.setAction("SU_BO");
		d.setCleComposeRegroupement("D1AG0000000999");
		assertEquals("D1AG0000000999", d.getCleComposeRegroupement());
	}
}
