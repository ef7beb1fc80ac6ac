package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.TypeRetourClient;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.stereotype.Repository;

@Repository
@Scope(value="singleton")
public class ClientEvenementDao extends AbstractMwIecOracleDao {

	/**
	 * Separate logger from AbstractSqlDao's; this class does not extend it.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(ClientEvenementDao.class);

	/**
	 * Indique si un retour client est configure pour ces criteres ('*' en base vaut pour toute valeur)
	 * 
	 * @param societe
	 * @param agence
	 * @param service
	 * @param donneurOrdre
	 * @param evenementIec
	 * @param typeOperation
	 * @param partenaire
	 * @param typeCommande
	 * @param canalDistribution
	 * @param typeRetourClient
	 * @return the value of boolean 
	 * @throws TechnicalException 
	 */
	public boolean isClientReturn(
			final String societe, 
			final String agence,
			final String service,
			final String donneurOrdre,
			final String evenementIec,
			final String typeOperation,
			final String partenaire,
			final String typeCommande,
			final String canalDistribution,
			final TypeRetourClient typeRetourClient) throws TechnicalException {

		// '*' in a column matches any value. The DESC order puts specific values before '*',
		// assuming they sort above '*', so the most specific row comes first.
		final String query = "SELECT ID_RETURN "
				+ "FROM T_CLIENT_RETURN "
				+ "WHERE (SOCIETE = '*' OR SOCIETE = ?) AND "
				+ "\t\t(AGENCE = '*' OR AGENCE = ?) AND "
				+ "\t\t(SERVICE = '*' OR SERVICE = ?) AND "
				+ "\t\t(DONNEUR_ORDRE = '*' OR DONNEUR_ORDRE = ?) AND "
				+ "\t\t(EVENEMENT_IEC = '*' OR EVENEMENT_IEC = ?) AND "
				+ "\t\t(CODE_OPERATION = '*' OR CODE_OPERATION = ?) AND "
				+ "\t\t(PARTENAIRE = '*' OR PARTENAIRE = ?) AND "
				+ "\t\t(TYPE_CMD = '*' OR TYPE_CMD = ?) AND "
				+ "\t\t(CANAL_DIST = '*' OR CANAL_DIST = ?) "
				+ "\t\tAND CLIENT_EVENT = ? "
				+ "ORDER BY SOCIETE desc, "
				+ "AGENCE desc, SERVICE desc, DONNEUR_ORDRE desc, PARTENAIRE desc, CANAL_DIST desc, "
				+ "\t\tEVENEMENT_IEC desc, CODE_OPERATION desc ";
		// The order must match the placeholders. TYPE_CMD is missing from ORDER BY, so among equal
		// rows its ranking is not set.
		final Object[] params = new Object[]{societe, agence, service, donneurOrdre, 
				evenementIec, typeOperation, partenaire, typeCommande, canalDistribution, typeRetourClient.toString()};
		try {
			// maxRows 1 keeps several matches from raising
			// IncorrectResultSizeDataAccessException: the first, most specific row wins. It is
			// set on a template of this call's own, so other queries keep their rows.
			// A null bound value never equals a column, so a null criterion only matches rows
			// with '*'.
			final Integer idConfig = getTemplate(1).queryForObject(query, Integer.class, params);
			if (idConfig != null) {
				LOG.debug("isClientReturn "+typeRetourClient.toString()+" => "+idConfig);
				return true;
			}
		} catch (final IncorrectResultSizeDataAccessException e) {
			// incorrect Result requete
		} catch (final Exception e) {
			// Technical problem
			DBUtils.logQueryError(LOG, query, params);
			// Every other failure becomes a TechnicalException and keeps the query parameters
			// in the log.
			throw new TechnicalException("error call oracle", e);
		}
		// Reached when no row matches (empty result) or the id is null.
		return false;

	}

	/**
	 * Insert evenement 
	 * 
	 * @param codeRegEdi
	 * @param evenementIEC
	 * @param codeOperation
	 * @param dateEvenement
	 * @param numCmdSap
	 * @param latitude
	 * @param longitude
	 * @param seqFournisseur
	 * @param kilometre
	 * @param numPosteSap
	 * @param refPosteSap
	 * @param refCmdSap
	 * @param societe
	 * @param agence
	 * @param activite
	 * @param donneurOrdre
	 * @param nbDecouche
	 * @param volumeRestant
	 * @param traiter
	 * @param nomPartenaireReceptionaire
	 * @param nomPartenaireExpediteur
	 * @param refVenteFou
	 * @param consignes
	 * @param estimationTempsArrivee
	 * @throws TechnicalException 
	 */
	public void insertEvenement(
			final String codeRegEdi,
			final String evenementIEC, 
			final String codeOperation, 
			final Date dateEvenement, 
			final String numCmdSap, 
			final String latitude, 
			final String longitude,
			final Integer seqFournisseur, 
			final Integer kilometre, 
			final Integer numPosteSap, 
			final String refPosteSap, 
			final String refCmdSap,
			final String societe,
			final String agence,
			final String activite,
			final String donneurOrdre,
			final Integer nbDecouche,
			final Double volumeRestant,
			final String traiter,
			final String nomPartenaireReceptionaire,
			final String nomPartenaireExpediteur,
			final String refVenteFou,
			final String consignes,
			final Date estimationTempsArrivee) throws TechnicalException {

		// 24 placeholders. The column order (seq_fourn before num_cmd_sap, activite before
		// societe) differs from the parameter list and is followed by params.
		final String query = "Insert Into IEC_MW.T_CLIENT_EVENEMENT (code_reg_edi, evenement_iec, code_operation, date_evenement, seq_fourn, latitude, longitude, kilometre, num_cmd_sap, num_poste_sap, ref_poste_sap, ref_cmd_sap,activite, societe, agence, donneur_ordre, nb_decouche, volume_restant, traiter,nom_partenaire_rec, nom_partenaire_exp, ref_vente_fou, consignes, eta) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// dateEvenement is converted with timestampToSQL; estimationTempsArrivee is passed as a
		// java.util.Date and left to the driver.
		final Object[] params = new Object[] {
				codeRegEdi, 
				evenementIEC, 
				codeOperation, 
				DBUtils.timestampToSQL(dateEvenement), 
				seqFournisseur, 
				latitude, 
				longitude, 
				kilometre, 
				numCmdSap, 
				numPosteSap, 
				refPosteSap, 
				refCmdSap, 
				activite, 
				societe, 
				agence, 
				donneurOrdre, 
				nbDecouche, 
				volumeRestant, 
				traiter,
				nomPartenaireReceptionaire,
				nomPartenaireExpediteur,
				refVenteFou,
				consignes,
				estimationTempsArrivee
			};

		try {
			// The affected row count is not checked, unlike doInsert.
			getTemplate().update(query, params);
			// on a bien inseré...
		} catch (final Exception e) {
			// Technical problem
			DBUtils.logQueryError(LOG, query, params);
			throw new TechnicalException("error call oracle", e);
		}
	}
}
