package com.zentanix.iec.pojo.emission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Operation &lt;operation&gt; : forme XML, nettoyage des valeurs, cles fonctionnelles, dates et
 * libelle du type (le libelle lit les messages du contexte Spring).
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class OperationTest {

	private static Marchandise marchandise(int ligne, String code, float palettes) {
		Marchandise m = new Marchandise();
		m.setNumLigneDetailMarchandise(ligne);
		m.setCodeMarchandise(code);
		m.setIndicateurMatiereDangereuse(true);
		m.setNbPalettes(palettes);
		m.setPoids(1250.5F);
		m.setUnitePoids("KG");
		return m;
	}

	private static InfosCommande infos(String numero) {
		InfosCommande i = new InfosCommande();
		i.setNumeroCommandeSAP(numero);
		i.setReferenceCommandeSAP("REF-" + numero);
		i.setCodeDonneurOrdre("DO9");
		return i;
	}

	private static Operation operation() {
		Operation op = new Operation();
		op.setIdIecEmission(501L);
		op.setSociete("O9");
		op.setAgence("A1");
		op.setNumeroTransport(9001);
		op.setNumeroSegment(2);
		op.setNumeroOT(42);
		op.setTypeOperation("LIV");
		op.setVoyageInterco(true);
		op.setDateOperation(new Date(1772717415250L));
		op.setLatitude(48.85);
		op.setCodeLangue("FR");
		op.setInfoSocAge(new InfoSocAge());
		op.setListAnomalies(List.of(new Anomalie()));

		Adresse a = new Adresse();
		a.setIdAdresse("AD1");
		a.setRue1("12 rue du Port");
		a.setVille("Lyon");
		op.setAdresseOperation(a);

		Conducteur c = new Conducteur();
		c.setType(TypeConducteur.AFFRETE);
		c.setNomConducteur("Martin");
		c.setEmail("martin@exemple.test");
		op.setConducteur(c);

		op.setTracteur(new Vehicule());
		op.getTracteur().setIdVehicule(7001);
		op.setRemorque(new Vehicule());
		op.getRemorque().setImmatriculation("CC-456-DD");

		Commande cmd = new Commande();
		cmd.setInfosCommandeSource(infos("4500001"));
		cmd.setInfosCommandeCible(infos("4500002"));
		cmd.setTypeRendezVous("f");
		cmd.setDateRendezVous(new Date(1772780400000L));
		cmd.setConsignes(new String[] { "Appeler avant", "Quai 3" });
		cmd.setMarchandise(marchandise(1, "PAL", 2.7F));
		cmd.setListDetailMarchandise(List.of(marchandise(1, "PAL", 2.7F), marchandise(2, "COL", 1F)));
		RegroupementCommande rg = new RegroupementCommande();
		rg.setNumeroCommande("CMD-9");
		rg.setLstDetailMarchandise(List.of(marchandise(3, "VRAC", 0.5F)));
		cmd.setListRegroupementCommande(List.of(rg));
		op.setCommande(cmd);
		return op;
	}

	@Test
	void operationEcriteEnXmlPuisRelueGardeToutesSesValeurs() throws Exception {
		Operation op = operation();
		JAXBContext jaxb = JAXBContext.newInstance(Operation.class);
		Marshaller m = jaxb.createMarshaller();
		StringWriter xml = new StringWriter();
		m.marshal(op, xml);
		Operation lue = (Operation) jaxb.createUnmarshaller().unmarshal(new StringReader(xml.toString()));

		// relire puis reecrire donne le meme XML : aucune valeur perdue ni changee
		StringWriter xml2 = new StringWriter();
		m.marshal(lue, xml2);
		assertEquals(xml.toString(), xml2.toString());

		assertEquals(op.getDateOperation(), lue.getDateOperation());
		assertEquals("CC-456-DD", lue.getRemorque().getImmatriculation());
		Commande cmd = lue.getCommande();
		assertEquals("F", cmd.getTypeRendezVous());
		assertEquals("REF-4500002", cmd.getInfosCommandeCible().getReferenceCommandeSAP());
		assertEquals(List.of("Appeler avant", "Quai 3"), List.of(cmd.getConsignes()));
		assertEquals("COL", cmd.getListDetailMarchandise().get(1).getCodeMarchandise());
		assertEquals(2, cmd.getMarchandise().getNbPalettesInt());
		assertEquals("VRAC", cmd.getListRegroupementCommande().get(0).getLstDetailMarchandise().get(0).getCodeMarchandise());
		assertEquals(1, lue.getListAnomalies().size());
	}

	@Test
	void lesSettersRetirentLesCaracteresDeControle() throws Exception {
		Adresse a = new Adresse();
		a.setRue1("12 rue\tdu Port\r\n");
		a.setVille(null);
		assertEquals("12 ruedu Port", a.getRue1());
		assertNull(a.getVille());

		Commande cmd = new Commande();
		cmd.setTypeRendezVous(" j\n");
		assertEquals("J", cmd.getTypeRendezVous());
		cmd.setTypeRendezVous(null);
		assertEquals("", cmd.getTypeRendezVous());

		// setters laisses bruts par ecrit : l'email, le numero de commande SAP
		Conducteur c = new Conducteur();
		c.setEmail("a@b\t");
		assertEquals("a@b\t", c.getEmail());
		InfosCommande i = new InfosCommande();
		i.setNumeroCommandeSAP("45\t1");
		i.setReferenceCommandeSAP("45\t1");
		assertEquals("45\t1", i.getNumeroCommandeSAP());
		assertEquals("451", i.getReferenceCommandeSAP());

		Operation op = new Operation();
		op.setNomPartenaire("Client\u0000 SA");
		assertEquals("Client SA", op.getNomPartenaire());

		// a la lecture du XML, les classes liees par champ gardent la tabulation, InfosCommande
		// (liee par ses accesseurs) la retire
		String xml = "<operation><adresseOperation><rue1>a&#9;b</rue1></adresseOperation>"
				+ "<commande><infosCommandeSource><referenceCommandeSAP>c&#9;d</referenceCommandeSAP>"
				+ "</infosCommandeSource></commande></operation>";
		Operation lue = (Operation) JAXBContext.newInstance(Operation.class).createUnmarshaller()
				.unmarshal(new StringReader(xml));
		assertEquals("a\tb", lue.getAdresseOperation().getRue1());
		assertEquals("cd", lue.getCommande().getInfosCommandeSource().getReferenceCommandeSAP());
	}

	@Test
	void clesFonctionnellesEtDatesLocaleEtUtc() {
		Operation op = new Operation();
		op.setSociete("O9");
		op.setAgence("A1");
		op.setNumeroOT(42);
		op.setNumeroTransport(1234567);
		assertEquals("O9A10000000042", op.getCleFonctionnelCommande());
		assertEquals("O9A10001234567", op.getCleFonctionnelTransport());
		// gardees une fois calculees, recalculees apres remise a null
		op.setNumeroOT(43);
		assertEquals("O9A10000000042", op.getCleFonctionnelCommande());
		op.setCleFonctionnelCommande(null);
		assertEquals("O9A10000000043", op.getCleFonctionnelCommande());

		assertNull(op.getDateOperationFormat());
		assertNull(op.getDateOperationFormatTT());
		assertNull(op.getHeureOperationFormat());

		TimeZone avant = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
			GregorianCalendar cal = new GregorianCalendar(2026, 2, 5, 14, 30, 15);
			cal.set(GregorianCalendar.MILLISECOND, 250);
			op.setDateOperation(cal.getTime());
			assertEquals("05/03/2026", op.getDateOperationFormat());
			assertEquals("14:30", op.getHeureOperationFormat());
			assertEquals("2026-03-05T13:30:15.250Z", op.getDateOperationFormatTT());
		} finally {
			TimeZone.setDefault(avant);
		}
	}

	@Test
	void libelleDuTypeDOperationLuDansLesMessages() {
		Operation op = new Operation();
		op.setTypeOperation("CH");
		assertEquals("Chargement", op.getLabelTypeOperation());
		op.setCodeLangue("  ");
		op.setTypeOperation("DE");
		assertEquals("Déchargement", op.getLabelTypeOperation());
		// code sans libelle : le code lui-meme
		op.setTypeOperation("ZZZ");
		assertEquals("ZZZ", op.getLabelTypeOperation());
		op.setTypeOperation(null);
		assertNull(op.getLabelTypeOperation());
	}
}
