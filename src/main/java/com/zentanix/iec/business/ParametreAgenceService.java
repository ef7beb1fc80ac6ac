/*
 * Answers yes/no questions about agency settings. isParametrageAgence reads one setting value for
 * the full key through the DAO and compares it with the expected value. The two helpers fix the
 * setting code, and isRemonteeEvenement also fixes the partner and ordering-party criteria to
 * DB_ALL and the expected value to "O". Any failure becomes a TechnicalException.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.ParametreAgenceDaoSql;
import com.zentanix.iec.utils.ConstantMwIec;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class ParametreAgenceService {

	private static final String	MAJ_STATUT_CHG_LIV			= "maj_statut_CHG_LIV";
	private static final String	REMONTEE_EVENEMENT_CODE		= "remontee_evenement";
	private static final String	REMONTEE_EVENEMENT_VALEUR	= "O";

	@Autowired
	private ParametreAgenceDaoSql parametreAgenceDao;

	public boolean isParametrageAgence(String societe, String agence, String service, String partenaire,
			String donneurOrdre, String action, String codeParametre, String valeurAttendue) throws TechnicalException {

		try {

			String valeur = parametreAgenceDao.getValeurParametrageAgence(societe, agence, service, partenaire,
					donneurOrdre, action, codeParametre);

			// A missing setting (null) gives false. The comparison is exact and case-sensitive, so
			// a stored "o" does not match an expected "O".
			return valeur != null && valeur.equals(valeurAttendue);

		} catch (Exception e) {
			throw new TechnicalException("Erreur de recuperation parametrage agence", e);
		}
	}

	public boolean isRemonteeEvenement(String societe, String agence, String service, String action)
			throws TechnicalException {

		// Passes DB_ALL for both partner and ordering party, so only the company, agency, service
		// and action vary.
		return isParametrageAgence(societe, agence, service, ConstantMwIec.DB_ALL, ConstantMwIec.DB_ALL, action,
				REMONTEE_EVENEMENT_CODE, REMONTEE_EVENEMENT_VALEUR);

	}

	public boolean isMajStatut(String societe, String agence, String service, String partenaire, String donneurOrdre,
			String action, String valeurAttendue) throws TechnicalException {

		return isParametrageAgence(societe, agence, service, partenaire, donneurOrdre, action, MAJ_STATUT_CHG_LIV,
				valeurAttendue);

	}

}
