/*
 * Checks that EvenementIEC.clone copies each of the five lists and every element in them. The
 * event date and the dematerialisation object stay shared. getNbPhotos counts the photo list and
 * gives 0 when it is null. The copy is then modified to show the original is unaffected.
 */
package com.zentanix.iec.pojo.reception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.pojo.Document;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Evenement recu d'un fournisseur : copie profonde, nombre de photos.
 */
class EvenementIECTest {

	@Test
	void cloneCopieChaqueListeEtElementSansToucherLOriginal() {
		Autre autre = new Autre();
		autre.setQuestion("Quai ?");
		autre.setValeur("3");
		Document doc = new Document();
		doc.setNomDocument("cmr-4500001.pdf");
		// Distinct values in every constructor argument let the toString comparison below detect a
		// value lost in the copy.
		RetourDetailMarchandise retour = new RetourDetailMarchandise(1, 2.5F, 10, 300F, "KG", 1F, "M3", 4F, "ML", "PAL", 2F);
		Date date = new Date(1772717415000L);

		EvenementIEC evt = new EvenementIEC();
		evt.setDateEvenement(date);
		// These List.of lists reject clear(), so the clear() on the copy's photo list below only
		// works because clone builds a new list.
		evt.setLstPhotos(List.of(new Photo(), new Photo()));
		evt.setLstEmballages(List.of(new Emballage()));
		evt.setLstRetoursDetailMarchandise(List.of(retour));
		evt.setLstAutres(List.of(autre));
		evt.setLstDocuments(List.of(doc));
		evt.setDematerialisation(new Dematerialisation());

		EvenementIEC copie = evt.clone();

		assertNotSame(evt, copie);
		List<List<?>> originales = List.of(evt.getLstPhotos(), evt.getLstEmballages(),
				evt.getLstRetoursDetailMarchandise(), evt.getLstAutres(), evt.getLstDocuments());
		List<List<?>> copiees = List.of(copie.getLstPhotos(), copie.getLstEmballages(),
				copie.getLstRetoursDetailMarchandise(), copie.getLstAutres(), copie.getLstDocuments());
		// For each list, the copy is a different list of the same size whose elements are all
		// non-null and distinct from the originals.
		for (int i = 0; i < originales.size(); i++) {
			assertNotSame(originales.get(i), copiees.get(i));
			assertEquals(originales.get(i).size(), copiees.get(i).size());
			for (int j = 0; j < originales.get(i).size(); j++) {
				assertNotNull(copiees.get(i).get(j));
				assertNotSame(originales.get(i).get(j), copiees.get(i).get(j));
			}
		}
		assertEquals(retour.toString(), copie.getLstRetoursDetailMarchandise().get(0).toString());
		// la copie se modifie sans toucher l'original
		copie.getLstAutres().get(0).setValeur("4");
		copie.getLstDocuments().get(0).setNomDocument("autre.pdf");
		copie.getLstPhotos().clear();
		assertEquals("3", autre.getValeur());
		assertEquals("cmr-4500001.pdf", doc.getNomDocument());
		assertEquals(2, evt.getNbPhotos());
		assertEquals(0, copie.getNbPhotos());
		// dates et dematerialisation restent partagees, comme le dit la classe
		assertSame(date, copie.getDateEvenement());
		assertSame(evt.getDematerialisation(), copie.getDematerialisation());

		// listes absentes : restent absentes ; liste vide : nouvelle liste vide
		EvenementIEC vide = new EvenementIEC();
		vide.setLstAutres(List.of());
		EvenementIEC copieVide = vide.clone();
		assertNull(copieVide.getLstPhotos());
		// getNbPhotos gives 0 for a null photo list rather than throwing.
		assertEquals(0, copieVide.getNbPhotos());
		assertTrue(copieVide.getLstAutres().isEmpty());
		assertNotSame(vide.getLstAutres(), copieVide.getLstAutres());
	}
}
