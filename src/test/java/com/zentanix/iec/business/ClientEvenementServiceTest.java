/*
 * Integration tests run ClientEvenementService against the database of the shared context. Each
 * test writes return rules into T_CLIENT_RETURN and calls the service with an event, a send
 * request and an operation built by the helpers. It then reads T_CLIENT_EVENEMENT, T_CLIENT_EDI
 * and T_IEC_RELATION_VEH_REDIRECTION directly. The isRetourClient checks decide whether a rule
 * matches. On a match, retourClientEvenementEdi writes an event row, startRetourClientGps writes a
 * client EDI row plus a vehicle link, and endRetourClientGps removes links. Cleanup works by this
 * class's society prefix and id range.
 */
package com.zentanix.iec.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentanix.iec.pojo.ClientEdi;
import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.pojo.TypeRetourClient;
import com.zentanix.iec.pojo.emission.Commande;
import com.zentanix.iec.pojo.emission.Conducteur;
import com.zentanix.iec.pojo.emission.InfosCommande;
import com.zentanix.iec.pojo.emission.Operation;
import com.zentanix.iec.pojo.emission.Vehicule;
import com.zentanix.iec.pojo.reception.Autre;
import com.zentanix.iec.pojo.reception.EvenementIEC;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Retours client : evenements EDI et redirection GPS, sur la base H2 du contexte.
 * Donnees propres a cette classe : societes "C8...", ID_RETURN / ID 800000-899999, transports 8000-8999.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class ClientEvenementServiceTest {

	@Autowired
	private ClientEvenementService service;

	@Autowired
	@Qualifier("jdbcTemplateMwIecOracle")
	private JdbcTemplate jdbc;

	@AfterEach
	void nettoyer() {
		jdbc.update("DELETE FROM T_CLIENT_RETURN WHERE ID_RETURN BETWEEN ? AND ?", 800000, 899999);
		jdbc.update("DELETE FROM T_CLIENT_EVENEMENT WHERE SOCIETE LIKE ?", "C8%");
		// Links go first because their filter is a subquery on the T_CLIENT_EDI rows that the next
		// statement deletes.
		jdbc.update("DELETE FROM T_IEC_RELATION_VEH_REDIRECTION WHERE ID_CLIENT_EDI IN (SELECT ID FROM T_CLIENT_EDI WHERE SOCIETE LIKE ?)", "C8%");
		jdbc.update("DELETE FROM T_CLIENT_EDI WHERE SOCIETE LIKE ?", "C8%");
	}

	// ------------------------------------------------------------------ jeu de donnees

	/** Regle de retour : societe, agence, evenement et type donnes, toutes les autres colonnes a '*'. */
	private void regle(int id, String societe, String agence, String evenement, TypeRetourClient type) {
		// "*" is the wildcard value the matching tests exercise in every other criterion.
		regle(id, societe, agence, "*", "*", evenement, "*", "*", "*", "*", type);
	}

	private void regle(int id, String societe, String agence, String serviceCode, String donneurOrdre, String evenement,
			String codeOperation, String partenaire, String typeCmd, String canal, TypeRetourClient type) {
		// The return type is stored by enum name, such as "EDI" or "GPS_BEGIN".
		jdbc.update("INSERT INTO T_CLIENT_RETURN (ID_RETURN, SOCIETE, AGENCE, SERVICE, DONNEUR_ORDRE, EVENEMENT_IEC, CODE_OPERATION,"
				+ " PARTENAIRE, TYPE_CMD, CANAL_DIST, CLIENT_EVENT) VALUES (?,?,?,?,?,?,?,?,?,?,?)", id, societe, agence, serviceCode,
				donneurOrdre, evenement, codeOperation, partenaire, typeCmd, canal, type.name());
	}

	/**
	 * The code is what the rules match in EVENEMENT_IEC. "LIV" is expected back in CODE_OPERATION
	 * of the event row, and the vehicle id is the venum written to redirection links.
	 */
	private static EvenementIEC evenement(String code, String venum) {
		EvenementIEC ev = new EvenementIEC();
		ev.setCodeEvenementIec(code);
		ev.setTypeOperation("LIV");
		ev.setIdVehicule(venum);
		return ev;
	}

	private static DemandeEnvoi demande(String societe, String agence) {
		DemandeEnvoi d = new DemandeEnvoi();
		d.setSociete(societe);
		d.setAgence(agence);
		return d;
	}

	/**
	 * Every reference carries the prefix so an assertion can tell which command the service read.
	 * For example, "C8E1REG" can only come from a command built with prefix C8E1.
	 */
	private static InfosCommande infos(String prefixe, String societe, String agence) {
		InfosCommande ic = new InfosCommande();
		ic.setSociete(societe);
		ic.setAgence(agence);
		ic.setCodeRegroupementEDI(prefixe + "REG");
		ic.setNumeroCommandeSAP(prefixe + "CMD");
		// Expected back as the number 10 in NUM_POSTE_SAP.
		ic.setPosteCommandeSAP("000010");
		ic.setReferenceCommandeSAP(prefixe + "RC");
		ic.setReferencePosteSAP(prefixe + "RP");
		ic.setRefVenteFou(prefixe + "RVF");
		ic.setTypeCommandeSAP("ZT8");
		ic.setAdresseActivite(prefixe + "ACT");
		ic.setCodeDonneurOrdre("DO8001");
		return ic;
	}

	/**
	 * The command gets both a source and a target; either may be null to test the fallbacks.
	 */
	private static Operation operation(String societe, String agence, int transport, int segment, int ot, InfosCommande source,
			InfosCommande cible) {
		Operation op = new Operation();
		op.setSociete(societe);
		op.setAgence(agence);
		op.setNumeroTransport(transport);
		op.setNumeroSegment(segment);
		op.setNumeroOT(ot);
		Commande c = new Commande();
		c.setInfosCommandeSource(source);
		c.setInfosCommandeCible(cible);
		op.setCommande(c);
		return op;
	}

	private static Vehicule vehicule(Integer id, String immat) {
		Vehicule v = new Vehicule();
		v.setIdVehicule(id);
		v.setImmatriculation(immat);
		return v;
	}

	private static Autre autre(String question, String valeur) {
		Autre a = new Autre();
		a.setQuestion(question);
		a.setValeur(valeur);
		return a;
	}

	/**
	 * Link vehicle ids of one transport across this class's societies, ordered by OT then vehicle,
	 * so several links compare as a list.
	 */
	private List<String> vehiculesRedirigesTransport(int transport) {
		return jdbc.queryForList("SELECT R.ID_VEHICULE FROM T_IEC_RELATION_VEH_REDIRECTION R JOIN T_CLIENT_EDI E ON E.ID = R.ID_CLIENT_EDI"
				+ " WHERE E.SOCIETE LIKE ? AND E.NUM_TRANSPORT = ? ORDER BY E.NUM_OT, R.ID_VEHICULE", String.class, "C8%", transport);
	}

	/**
	 * Inserts directly, bypassing the service. The agency is always "C8AG" and the references come
	 * from the id: id 800901 gives "RP800901" and "RVF800901".
	 */
	private void clientEdi(long id, String societe, int transport, int segment, int ot, Integer tracteur, Integer remorque,
			String conducteurTms, String dateCreation) {
		jdbc.update("INSERT INTO T_CLIENT_EDI (ID, SOCIETE, AGENCE, NUM_TRANSPORT, NUM_SEGMENT, NUM_OT, REF_POSTE_SAP, REF_VENTE_FOU,"
				+ " ID_TRACTEUR, ID_REMORQUE, ID_CONDUCTEUR_TMS, DATE_CREATION) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", id, societe, "C8AG",
				transport, segment, ot, "RP" + id, "RVF" + id, tracteur, remorque, conducteurTms, Timestamp.valueOf(dateCreation));
	}

	private void lien(String venum, long idClientEdi) {
		// Redirection id is fixed at 1 for these direct inserts.
		jdbc.update("INSERT INTO T_IEC_RELATION_VEH_REDIRECTION (ID_VEHICULE, ID_REDIRECTION, ID_CLIENT_EDI) VALUES (?, 1, ?)", venum,
				idClientEdi);
	}

	// ------------------------------------------------------------------ 1. retour client configure ?

	@Test
	void isRetourClient_retourConfigurePourLEvenement() throws Exception {
		// One EDI rule for event C8EV1 at society C8A, agency C8AG.
		regle(800001, "C8A", "C8AG", "C8EV1", TypeRetourClient.EDI);
		EvenementIEC ev = evenement("C8EV1", "C8V1");
		Operation op = operation("C8A", "C8AG", 8001, 1, 80011, null, null);

		assertTrue(service.isRetourClientEvenementEdi(ev, demande("C8A", "C8AG"), op));
		// The only rule is of type EDI, so the GPS_BEGIN check finds nothing.
		assertFalse(service.isRetourClientGpsBegin(ev, demande("C8A", "C8AG"), op));

		// la limite d'une ligne ne bride pas les requetes lancees pendant des controles concurrents
		regle(800002, "C8A", "C8AG", "C8EV2", TypeRetourClient.EDI);
		// A second C8A rule is inserted just before this, so that an unlimited query returns two
		// rows while the background loop runs.
		Future<?> controles = Executors.newSingleThreadExecutor().submit(() -> {
			for (int i = 0; i < 300; i++) {
				service.isRetourClientEvenementEdi(ev, demande("C8A", "C8AG"), op);
			}
			return null;
		});
		// Polls from the main thread while the checks run; each poll must see both C8A rules.
		while (!controles.isDone()) {
			assertEquals(2, jdbc.queryForList("SELECT ID_RETURN FROM T_CLIENT_RETURN WHERE SOCIETE = 'C8A'").size());
		}
		// get() rethrows any failure raised inside the background loop, failing the test.
		controles.get();
	}

	@Test
	void isRetourClient_jokersValeursPreciseesEtArguments() throws TechnicalException {
		// GPS_BEGIN rule tied to agency C8W1.
		regle(800011, "C8W", "C8W1", "C8JOK", TypeRetourClient.GPS_BEGIN);
		EvenementIEC ev = evenement("C8JOK", "C8V1");
		Operation op = operation("C8W", "C8W1", 8011, 1, 80111, null, null);

		// valeurs de la demande debarrassees de leurs blancs ; une valeur precisee doit etre egale
		assertTrue(service.isRetourClientGpsBegin(ev, demande(" C8W ", "C8W1 "), op));
		assertFalse(service.isRetourClientGpsBegin(ev, demande("C8W", "C8W2"), op));
		// No GPS_END rule exists yet.
		assertFalse(service.isRetourClientGpsEnd(ev, demande("C8W", "C8W1"), op));
		// une valeur absente (null ou vide) ne trouve que '*'
		regle(800012, "C8W", "*", "C8JOK", TypeRetourClient.GPS_END);
		// A null agency matches the new rule's '*' agency.
		assertTrue(service.isRetourClientGpsEnd(ev, demande("C8W", null), op));
		// The GPS_BEGIN rule's agency is C8W1, so the null agency does not match it.
		assertFalse(service.isRetourClientGpsBegin(ev, demande("C8W", null), op));

		// plusieurs regles trouvees (precise et tout '*') : toujours vrai, la premiere suffit
		regle(800013, "*", "*", "C8JOK", TypeRetourClient.GPS_BEGIN);
		assertTrue(service.isRetourClientGpsBegin(ev, demande("C8W", "C8W1"), op));
		// Society C8X matches only the all-'*' rule 800013.
		assertTrue(service.isRetourClientGpsBegin(ev, demande("C8X", "C8W9"), op));
		assertEquals(2, jdbc.queryForList("SELECT ID_RETURN FROM T_CLIENT_RETURN WHERE ID_RETURN IN (800011, 800013)").size(),
				"le gabarit partage revient sans limite de lignes");

		// argument absent : faux sans recherche ; type absent : erreur technique
		assertFalse(service.isRetourClientGpsBegin(null, demande("C8W", "C8W1"), op));
		assertFalse(service.isRetourClientGpsBegin(ev, null, op));
		assertFalse(service.isRetourClientGpsBegin(ev, demande("C8W", "C8W1"), null));
		// A null type is the one argument that raises TechnicalException.
		assertThrows(TechnicalException.class, () -> service.isRetourClient(ev, demande("C8W", "C8W1"), op, null));
	}

	@Test
	void isRetourClient_criteresLusDansLaCommande() throws TechnicalException {
		// Besides society and event, the rule fixes partner C8PART, order type ZT8 and channel C8;
		// the rest is '*'.
		regle(800021, "C8K", "*", "*", "*", "C8CMD", "*", "C8PART", "ZT8", "C8", TypeRetourClient.EDI);
		EvenementIEC ev = evenement("C8CMD", "C8V1");
		InfosCommande cible = infos("C8", "C8K", "C8KA");
		// The partner is taken from the target's activity address.
		cible.setAdresseActivite("C8PART");
		InfosCommande source = infos("C8S", "C8K", "C8KA");
		// The infos helper gives both source and target type ZT8.
		Operation op = operation("C8K", "C8KA", 8021, 1, 80211, source, cible);
		op.getCommande().setCanalDistribution("C8");

		assertTrue(service.isRetourClientEvenementEdi(ev, demande("C8K", "C8KA"), op));
		// partenaire : de la commande cible seulement, meme quand la source le porte
		Operation inverse = operation("C8K", "C8KA", 8021, 1, 80211, cible, source);
		// Swapped: the target now has activity address "C8SACT", so the partner no longer matches.
		inverse.getCommande().setCanalDistribution("C8");
		assertFalse(service.isRetourClientEvenementEdi(ev, demande("C8K", "C8KA"), inverse));
		// type de commande : celui de la source l'emporte sur celui de la cible
		source.setTypeCommandeSAP("ZX8");
		// The source's ZX8 overrides the target's ZT8.
		assertFalse(service.isRetourClientEvenementEdi(ev, demande("C8K", "C8KA"), op));
		op.getCommande().setInfosCommandeSource(null);
		// Without a source, the target's ZT8 is used and the rule matches again.
		assertTrue(service.isRetourClientEvenementEdi(ev, demande("C8K", "C8KA"), op));
		// canal de distribution
		op.getCommande().setCanalDistribution("C9");
		// The operation's channel is now C9 against the rule's C8.
		assertFalse(service.isRetourClientEvenementEdi(ev, demande("C8K", "C8KA"), op));
	}

	// ------------------------------------------------------------------ 2. evenement EDI du client

	@Test
	void retourClientEvenementEdi_enregistreLEvenement() throws Exception {
		// EDI rule for society C8E with any agency.
		regle(800031, "C8E", "*", "C8EDI", TypeRetourClient.EDI);
		EvenementIEC ev = evenement("C8EDI", "C8V1");
		ev.setDateEvenement(Timestamp.valueOf("2026-12-01 10:15:00"));
		ev.setETA(Timestamp.valueOf("2026-12-01 14:00:00"));
		ev.setLatitude(45.5f);
		ev.setLongitude(4.25f);
		ev.setKilometre(152.9f);
		ev.setSequence("7");
		// Three answers; nothing checks a column for POIDS.
		ev.setLstAutres(List.of(autre("NB_DECOUCHE", "2"), autre("VOL_RESTANT", "12.5"), autre("POIDS", "900")));
		// Source prefix C8E1 and target prefix C8E2: every command value expected below comes from
		// the source.
		Operation op = operation("C8E", "C8EA", 8031, 1, 80311, infos("C8E1", "C8E", "C8EA"), infos("C8E2", "C8E", "C8EA"));
		// The two instructions are expected joined by a space, as "A B".
		op.getCommande().setConsignes(new String[] { "A", "B" });
		op.getCommande().setNomPartenaireReceptionnaire("C8REC");
		op.getCommande().setNomPartenaireExpediteur("C8EXP");

		// One matching call writes one row.
		service.retourClientEvenementEdi(ev, demande("C8E", "C8EA"), op);

		List<Map<String, Object>> lignes = jdbc.queryForList("SELECT * FROM T_CLIENT_EVENEMENT WHERE SOCIETE = ?", "C8E");
		assertEquals(1, lignes.size());
		Map<String, Object> ligne = lignes.get(0);
		assertEquals("C8E1REG", ligne.get("CODE_REG_EDI"));
		assertEquals("C8EDI", ligne.get("EVENEMENT_IEC"));
		// Comes from the typeOperation set by the evenement helper.
		assertEquals("LIV", ligne.get("CODE_OPERATION"));
		assertEquals(Timestamp.valueOf("2026-12-01 10:15:00"), ligne.get("DATE_EVENEMENT"));
		assertEquals("C8E1CMD", ligne.get("NUM_CMD_SAP"));
		// "000010" is stored as 10.
		assertEquals(10, ((Number) ligne.get("NUM_POSTE_SAP")).intValue());
		assertEquals("C8E1RP", ligne.get("REF_POSTE_SAP"));
		assertEquals("C8E1RC", ligne.get("REF_CMD_SAP"));
		assertEquals("C8E1RVF", ligne.get("REF_VENTE_FOU"));
		assertEquals("C8E1ACT", ligne.get("ACTIVITE"));
		assertEquals("DO8001", ligne.get("DONNEUR_ORDRE"));
		assertEquals("C8EA", ligne.get("AGENCE"));
		// The coordinates are stored as text.
		assertEquals("45.5", ligne.get("LATITUDE"));
		assertEquals("4.25", ligne.get("LONGITUDE"));
		// Compared through intValue(), so only the integer part 152 of 152.9 is checked.
		assertEquals(152, ((Number) ligne.get("KILOMETRE")).intValue());
		assertEquals(7, ((Number) ligne.get("SEQ_FOURN")).intValue());
		// NB_DECOUCHE "2" is read from the answers; VOL_RESTANT lands in VOLUME_RESTANT.
		assertEquals(2, ((Number) ligne.get("NB_DECOUCHE")).intValue());
		assertEquals(12.5, ((Number) ligne.get("VOLUME_RESTANT")).doubleValue());
		// New rows start with TRAITER "N".
		assertEquals("N", ligne.get("TRAITER"));
		assertEquals("C8REC", ligne.get("NOM_PARTENAIRE_REC"));
		assertEquals("C8EXP", ligne.get("NOM_PARTENAIRE_EXP"));
		assertEquals("A B", ligne.get("CONSIGNES"));
		assertEquals(Timestamp.valueOf("2026-12-01 14:00:00"), ligne.get("ETA"));
	}

	@Test
	void retourClientEvenementEdi_autresInfosEtCommandeCible() throws Exception {
		regle(800041, "C8F", "*", "C8EDI2", TypeRetourClient.EDI);
		// Each call's row is found by society plus the regroupement code of the command that was
		// read.
		String requete = "SELECT NB_DECOUCHE, VOLUME_RESTANT, NUM_CMD_SAP, NUM_POSTE_SAP, SEQ_FOURN FROM T_CLIENT_EVENEMENT WHERE SOCIETE = ? AND CODE_REG_EDI = ?";

		// valeurs illisibles ou absentes : nulles, l'evenement est tout de meme enregistre ; commande cible a defaut de source
		EvenementIEC ev = evenement("C8EDI2", "C8V1");
		// The sequence "12a" is not numeric, so SEQ_FOURN stays null.
		ev.setSequence("12a");
		ev.setLstAutres(List.of(autre("NB_DECOUCHE", "deux")));
		InfosCommande cible = infos("C8F1", "C8F", "C8FA");
		// A post number that is not numeric, so NUM_POSTE_SAP stays null.
		cible.setPosteCommandeSAP("P10");
		// With no source, target C8F1 supplies the command values.
		service.retourClientEvenementEdi(ev, demande("C8F", "C8FA"), operation("C8F", "C8FA", 8041, 1, 80411, null, cible));
		Map<String, Object> ligne = jdbc.queryForMap(requete, "C8F", "C8F1REG");
		assertNull(ligne.get("NB_DECOUCHE"));
		assertNull(ligne.get("VOLUME_RESTANT"));
		assertNull(ligne.get("NUM_POSTE_SAP"));
		assertNull(ligne.get("SEQ_FOURN"));
		assertEquals("C8F1CMD", ligne.get("NUM_CMD_SAP"));

		// question repetee : la derniere valeur l'emporte
		ev.setLstAutres(List.of(autre("NB_DECOUCHE", "1"), autre("VOL_RESTANT", "3"), autre("NB_DECOUCHE", "4")));
		// This call has source C8F2 and no target.
		service.retourClientEvenementEdi(ev, demande("C8F", "C8FA"), operation("C8F", "C8FA", 8041, 1, 80411, infos("C8F2", "C8F", "C8FA"), null));
		ligne = jdbc.queryForMap(requete, "C8F", "C8F2REG");
		// NB_DECOUCHE is answered with 1, then 4; 4 is stored.
		assertEquals(4, ((Number) ligne.get("NB_DECOUCHE")).intValue());
		assertEquals(3.0, ((Number) ligne.get("VOLUME_RESTANT")).doubleValue());

		// evenement sans retour configure : rien n'est enregistre
		service.retourClientEvenementEdi(evenement("C8AUTRE", "C8V1"), demande("C8F", "C8FA"),
				operation("C8F", "C8FA", 8041, 1, 80411, infos("C8F3", "C8F", "C8FA"), null));
		// Only the two earlier calls wrote rows; event C8AUTRE has no rule.
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM T_CLIENT_EVENEMENT WHERE SOCIETE = ?", Integer.class, "C8F"));
	}

	// ------------------------------------------------------------------ 3. redirection GPS

	@Test
	void startRetourClientGps_enregistreLeVehiculeRedirige() throws Exception {
		// GPS_BEGIN rule for society C8G.
		regle(800051, "C8G", "*", "C8GPS", TypeRetourClient.GPS_BEGIN);
		// Segment 2, OT 80511, with source command prefix C8G1 and no target.
		Operation op = operation("C8G", "C8GA", 8051, 2, 80511, infos("C8G1", "C8G", "C8GA"), null);
		op.setTracteur(vehicule(800101, "AB-801-CD"));
		op.setRemorque(vehicule(800102, "EF-802-GH"));
		Conducteur c = new Conducteur();
		c.setMatriculeTms("800555");
		c.setMatriculeSAP("S800555");
		c.setNomConducteur("DURAND");
		c.setPrenomConducteur("Paul");
		op.setConducteur(c);

		// The event's venum "C8V51" becomes the link's vehicle id.
		service.startRetourClientGps(evenement("C8GPS", "C8V51"), demande("C8G", "C8GA"), op);

		Map<String, Object> ligne = jdbc.queryForMap("SELECT * FROM T_CLIENT_EDI WHERE SOCIETE = ? AND NUM_TRANSPORT = ?", "C8G", 8051);
		assertEquals("C8GA", ligne.get("AGENCE"));
		assertEquals(2, ((Number) ligne.get("NUM_SEGMENT")).intValue());
		assertEquals(80511, ((Number) ligne.get("NUM_OT")).intValue());
		assertEquals("C8G1CMD", ligne.get("NUM_CMD_SAP"));
		assertEquals(10, ((Number) ligne.get("NUM_POSTE_SAP")).intValue());
		assertEquals("C8G1RP", ligne.get("REF_POSTE_SAP"));
		assertEquals("C8G1RVF", ligne.get("REF_VENTE_FOU"));
		// The tractor is stored by id and the trailer by registration.
		assertEquals(800101, ((Number) ligne.get("ID_TRACTEUR")).intValue());
		assertEquals("EF-802-GH", ligne.get("IMMAT_REMORQUE"));
		assertEquals("800555", ligne.get("ID_CONDUCTEUR_TMS"));
		assertEquals("DURAND", ligne.get("NOM_CONDUCTEUR"));
		// The link points to the new client EDI row by its generated ID.
		Map<String, Object> lien = jdbc.queryForMap("SELECT * FROM T_IEC_RELATION_VEH_REDIRECTION WHERE ID_CLIENT_EDI = ?", ligne.get("ID"));
		assertEquals("C8V51", lien.get("ID_VEHICULE"));
		// The redirection id is looked up by the name EDI_GPS instead of being hard-coded.
		assertEquals(jdbc.queryForObject("SELECT ID FROM T_IEC_REF_REDIRECTION WHERE NOM = 'EDI_GPS'", Long.class),
				((Number) lien.get("ID_REDIRECTION")).longValue());
	}

	@Test
	void startRetourClientGps_venumZeroEtSocieteRetenue() throws Exception {
		// An all-'*' rule, so any society matches.
		regle(800061, "*", "*", "C8GPS6", TypeRetourClient.GPS_BEGIN);

		// venum "0" : l'id tracteur sur 9 chiffres ; sans tracteur, "0" reste
		Operation op = operation("C8H", "C8HA", 8061, 1, 80611, infos("C8H1", "C8H", "C8HA"), null);
		// Tractor 800123 padded to nine digits gives "000800123".
		op.setTracteur(vehicule(800123, "AB-812-CD"));
		service.startRetourClientGps(evenement("C8GPS6", "0"), demande("C8H", "C8HA"), op);
		// A new OT makes the second call a distinct row of the same transport.
		op.setNumeroOT(80612);
		op.setTracteur(null);
		service.startRetourClientGps(evenement("C8GPS6", "0"), demande("C8H", "C8HA"), op);
		// Ordered by OT: 80611 first, then 80612.
		assertEquals(List.of("000800123", "0"), vehiculesRedirigesTransport(8061));

		// societe / agence : celles de la commande source, sinon celles de l'operation
		service.startRetourClientGps(evenement("C8GPS6", "C8V62"), demande("C8H", "C8HA"),
				operation("C8H", "C8HA", 8062, 1, 80621, infos("C8H2", "C8I", "C8IA"), null));
		// With no source, society and agency fall back to the operation's C8H, not the target's
		// C8J.
		service.startRetourClientGps(evenement("C8GPS6", "C8V63"), demande("C8H", "C8HA"),
				operation("C8H", "C8HA", 8063, 1, 80631, null, infos("C8H3", "C8J", "C8JA")));
		assertEquals("C8I C8IA", jdbc.queryForObject("SELECT SOCIETE || ' ' || AGENCE FROM T_CLIENT_EDI WHERE NUM_TRANSPORT = ?", String.class, 8062));
		assertEquals("C8H C8HA", jdbc.queryForObject("SELECT SOCIETE || ' ' || AGENCE FROM T_CLIENT_EDI WHERE NUM_TRANSPORT = ?", String.class, 8063));

		// pas de retour GPS_BEGIN pour cet evenement : rien n'est enregistre
		service.startRetourClientGps(evenement("C8AUTRE", "C8V64"), demande("C8H", "C8HA"), operation("C8H", "C8HA", 8064, 1, 80641, null, null));
		// There is no GPS_BEGIN rule for C8AUTRE, so transport 8064 has no row.
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM T_CLIENT_EDI WHERE NUM_TRANSPORT = ?", Integer.class, 8064));
	}

	@Test
	void endRetourClientGps_supprimeLesLiensDuTransportEtDeLOt() throws Exception {
		regle(800071, "C8L", "*", "C8FIN", TypeRetourClient.GPS_END);
		// Two rows of transport 8071 share OT 80711 (segments 1 and 2); the third has OT 80712.
		clientEdi(800701, "C8L", 8071, 1, 80711, null, null, null, "2026-12-01 08:00:00");
		clientEdi(800702, "C8L", 8071, 2, 80711, null, null, null, "2026-12-01 08:00:00");
		clientEdi(800703, "C8L", 8071, 3, 80712, null, null, null, "2026-12-01 08:00:00");
		lien("C8V71", 800701);
		lien("C8V72", 800702);
		lien("C8V73", 800703);

		// The operation carries transport 8071 and OT 80711.
		service.endRetourClientGps(evenement("C8FIN", "C8V71"), demande("C8L", "C8AG"), operation("C8L", "C8AG", 8071, 1, 80711, null, null));

		// Both links on OT 80711 go, including C8V72 although the event names C8V71. The link on
		// OT 80712 stays.
		assertEquals(List.of("C8V73"), vehiculesRedirigesTransport(8071));
		// The client EDI rows themselves are kept.
		assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM T_CLIENT_EDI WHERE NUM_TRANSPORT = ?", Integer.class, 8071));
	}

	@Test
	void endRetourClientGps_cleDeSuppressionEtArguments() throws Exception {
		// An all-'*' GPS_END rule, so only the deletion key decides what is removed.
		regle(800081, "*", "*", "C8FIN8", TypeRetourClient.GPS_END);
		// A client EDI row stored under society C8M.
		clientEdi(800801, "C8M", 8081, 1, 80811, null, null, null, "2026-12-01 08:00:00");
		lien("C8V81", 800801);

		// demande absente : faux, rien de supprime, pas d'erreur
		service.endRetourClientGps(evenement("C8FIN8", "C8V81"), null, operation("C8M", "C8AG", 8081, 1, 80811, null, null));
		// With a null request, the link of transport 8081 is still there.
		assertEquals(List.of("C8V81"), vehiculesRedirigesTransport(8081));
		// la societe de la commande cible ne compte pas : rien ne correspond
		service.endRetourClientGps(evenement("C8FIN8", "C8V81"), demande("C8N", "C8AG"),
				operation("C8N", "C8AG", 8081, 1, 80811, null, infos("C8M1", "C8M", "C8AG")));
		// The operation's society C8N differs from the stored C8M, and the target's C8M is not
		// used.
		assertEquals(List.of("C8V81"), vehiculesRedirigesTransport(8081));
		// la societe de la commande source l'emporte sur celle de l'operation
		service.endRetourClientGps(evenement("C8FIN8", "C8V81"), demande("C8N", "C8AG"),
				operation("C8N", "C8AG", 8081, 1, 80811, infos("C8M1", "C8M", "C8AG"), null));
		// With source society C8M the stored row matches, and its only link is deleted.
		assertEquals(List.of(), vehiculesRedirigesTransport(8081));
	}

	@Test
	void retourClientGps_debutPuisFin() throws Exception {
		regle(800091, "C8P", "*", "C8DF", TypeRetourClient.GPS_BEGIN);
		regle(800092, "C8P", "*", "C8DF", TypeRetourClient.GPS_END);
		regle(800093, "C8P", "*", "C8D", TypeRetourClient.GPS_BEGIN);

		// debut et fin configures : la ligne client EDI reste, le lien est supprime dans le meme appel
		service.retourClientGps(evenement("C8DF", "C8V91"), demande("C8P", "C8PA"), operation("C8P", "C8PA", 8091, 1, 80911, null, null));
		// The end step removed the link the begin step had just written, on transport 8091 and OT
		// 80911.
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM T_CLIENT_EDI WHERE NUM_TRANSPORT = ?", Integer.class, 8091));
		assertEquals(List.of(), vehiculesRedirigesTransport(8091));
		// debut seul configure : le lien reste
		service.retourClientGps(evenement("C8D", "C8V92"), demande("C8P", "C8PA"), operation("C8P", "C8PA", 8092, 1, 80921, null, null));
		// Only a begin rule exists for C8D, so the link written for C8V92 remains.
		assertEquals(List.of("C8V92"), vehiculesRedirigesTransport(8092));
	}

	// ------------------------------------------------------------------ 4. inscriptions client EDI

	@Test
	void listesClientEdi_parConducteurEtParVehicule() throws TechnicalException {
		// Vehicle 800301 is the tractor of the first row and the trailer of the second; driver
		// 800777 appears only on the first.
		clientEdi(800901, "C8Q", 8101, 1, 81011, 800301, 800302, "800777", "2026-12-01 08:00:00");
		clientEdi(800902, "C8Q", 8102, 1, 81021, 800303, 800301, "800778", "2026-12-02 08:00:00");

		// Matched on ID_CONDUCTEUR_TMS "800777".
		List<ClientEdi> conducteur = service.getLstClientEdiByIdConducteur(800777);
		assertEquals(1, conducteur.size());
		ClientEdi ce = conducteur.get(0);
		assertEquals(800901, ce.getId());
		assertEquals("C8Q", ce.getSociete());
		assertEquals(8101, ce.getNumTransport());
		assertEquals(800302, ce.getIdRemorque());
		assertEquals("RP800901", ce.getRefPosteSap());
		assertEquals("RVF800901", ce.getRefVenteFou());

		// vehicule en tracteur ou en remorque, du plus recent au plus ancien
		List<Integer> ids = new ArrayList<>();
		// The row with the later DATE_CREATION comes first.
		service.getLstClientEdiByIdVehicule(800301).forEach(x -> ids.add(x.getId()));
		assertEquals(List.of(800902, 800901), ids);
		// 800303 appears once, as a tractor.
		assertEquals(1, service.getLstClientEdiByIdVehicule(800303).size());
		// A null id returns null, not an empty list.
		assertNull(service.getLstClientEdiByIdVehicule(null));
		assertNull(service.getLstClientEdiByIdConducteur(null));
	}
}
