/*
 * Runs the library end to end against its Oracle database. It loads the Spring context, inserts
 * TMS 7 as reference data and records one creation request for that TMS. It then lists the
 * requests still to process for it, writes the history line of a successful emission for the first
 * of them, and prints the joined history rows. The try-with-resources closes the context even when
 * a step fails.
 */
package com.zentanix.iec.example;

import com.zentanix.iec.business.DemandeEmissionService;
import com.zentanix.iec.business.HistoriqueEchangeService;
import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.pojo.Fournisseur;
import com.zentanix.iec.utils.ConstantMwIec;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Exemple : charge le contexte de la librairie, enregistre une demande d'emission, liste les demandes a traiter
 * de son TMS et ecrit la ligne d'historique de l'emission.
 */
public final class ExempleMwIec {

	private ExempleMwIec() {
	}

	public static void main(String[] args) throws Exception {
		try (GenericXmlApplicationContext context = new GenericXmlApplicationContext("classpath:mwiec-commons-context.xml")) {
			// The same JdbcTemplate bean serves the setup insert and the final history query.
			JdbcTemplate jdbc = context.getBean("jdbcTemplateMwIecOracle", JdbcTemplate.class);
			// Le TMS est une donnee de reference de la base
			jdbc.update("INSERT INTO IEC_MW.T_IEC_TMS (ID, TMS) VALUES (?, ?)", 7, "TMS7");

			DemandeEmissionService emission = context.getBean(DemandeEmissionService.class);
			DemandeEnvoi demande = new DemandeEnvoi();
			demande.setSociete("SOC1");
			demande.setAgence("AG1");
			demande.setService("SRV");
			demande.setTmsId(7);
			demande.setCleCompose("SOC1AG10000012345");
			demande.setAction(ConstantMwIec.ACTION_CREATION);
			demande.setVenum(4242);
			demande.setMatriculeConducteur("TMS7#C001");
			demande.setDateMission(new Date());
			emission.addDemandeEmission(demande);

			// Both the id 7 and the name "TMS7" match the row inserted above, which is what lets
			// the new request be listed.
			List<DemandeEnvoi> aTraiter = emission.getListDemandesEmissionATraiter(7, "TMS7");
			System.out.println("Demandes a traiter du TMS 7 : " + aTraiter.size());
			for (DemandeEnvoi d : aTraiter) {
				System.out.println("  id=" + d.getId() + " cle=" + d.getCleCompose() + " action=" + d.getAction() + " vehicule="
						+ d.getVenum() + " conducteur=" + d.getMatriculeConducteur());
			}

			Fournisseur fournisseur = new Fournisseur();
			fournisseur.setNom("MASTERNAUT");
			fournisseur.setIdExt("ACC-01");
			// get(0) throws IndexOutOfBoundsException if the list is empty, so the example depends
			// on the request just added being listed.
			context.getBean(HistoriqueEchangeService.class).majGestionOTEmissionOk(aTraiter.get(0).getId(), fournisseur);
			// Joins the history rows with their action and state tables so the action and state
			// codes are printed alongside provider and account.
			for (Map<String, Object> ligne : jdbc.queryForList("SELECT H.ID_IEC, H.PROVIDER, H.ACCOUNT, A.ACTION_CODE, E.ETAT_CODE"
					+ " FROM IEC_MW.T_IEC_HISTORIQUE_ECHANGE H JOIN IEC_MW.T_IEC_HISTORIQUE_ACTION A ON A.ID = H.ID_ACTION"
					+ " JOIN IEC_MW.T_IEC_HISTORIQUE_ETAT E ON E.ID = H.ID_ETAT")) {
				System.out.println("Historique : " + ligne);
			}
		}
	}
}
