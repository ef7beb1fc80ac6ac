/*
 * Resolves the dematerialisation provider for a company, agency, service and ordering party in two
 * lookups: first the general provider record selected with the MULTI_IEC_DEMAT mode, then its
 * demat details fetched by that provider's name. The provider's directory is copied onto the
 * result as the client email. Null is returned when any key is blank or when either lookup finds
 * nothing.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.FournisseurSolutionDematDaoSql;
import com.zentanix.iec.dao.sql.FournisseurSolutionIecDaoSql;
import com.zentanix.iec.pojo.Fournisseur;
import com.zentanix.iec.pojo.FournisseurDemat;
import com.zentanix.iec.utils.ConstantMwIec;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class FournisseurSolutionDematService {

	private final static Logger LOG 						= LoggerFactory.getLogger(FournisseurSolutionDematService.class);

	@Autowired
	private FournisseurSolutionDematDaoSql fournisseurSolutionDematDaoSql;

	@Autowired
	private FournisseurSolutionIecDaoSql  fournisseurSolutionIecDaoSql;

	/**
	 * Recherche la solution demat en fonction de la société/Agence
	 * 
	 * @param codeSociete
	 * @param codeAgence
	 * @param codeService
	 * @param donneurOrdre
	 * @return
	 * @throws TechnicalException
	 *
	 */
	public FournisseurDemat getSolutionDemat(String codeSociete, String codeAgence, String codeService, String donneurOrdre) throws TechnicalException {

		// All four keys must be non-blank (not null, empty or whitespace only); otherwise no query
		// runs and the caller gets null.
		if (StringUtils.isBlank(codeSociete)
				|| StringUtils.isBlank(codeAgence)
				|| StringUtils.isBlank(codeService)
				|| StringUtils.isBlank(donneurOrdre)){
			return null;
		}

		// A TechnicalException from either DAO is rethrown unchanged; any other exception is
		// wrapped in a new TechnicalException.
		try {

			// Recuperation du fournisseur de la societe/agence
			Fournisseur fournisseur = fournisseurSolutionIecDaoSql.selectFournisseurBySocieteAgence(
					codeSociete, 
					codeAgence, 
					codeService,
					null,
					donneurOrdre,
					ConstantMwIec.MULTI_IEC_DEMAT);

			if (fournisseur == null){
				return null;
			}

			// The demat record is looked up by the name of the provider found above, not by the
			// company or agency keys.
			FournisseurDemat fournisseurDemat = fournisseurSolutionDematDaoSql.getFournisseurDemat(fournisseur.getNom());

			// The debug guard skips building these concatenated messages when debug logging is
			// off.
			if (LOG.isDebugEnabled()){
				if (fournisseurDemat == null){
					LOG.debug("Société/Agence...  Societe ["+codeSociete+"] Agence ["+codeAgence+"] Service["+codeService+"] DonneurOrder ["+donneurOrdre+"]"
							+ " => Pas de fournisseur");
				} else {
					LOG.debug("Société/Agence... Societe ["+codeSociete+"] Agence ["+codeAgence+"] Service["+codeService+"] DonneurOrder ["+donneurOrdre+"]"
							+ " => Fournisseur ["+fournisseurDemat.getNom()+"]");
				}
			}

			// Ajout du mail
			if (fournisseurDemat != null){
				// Only the returned object gets the email; it takes the directory value of the
				// provider record.
				fournisseurDemat.setEMailClient(fournisseur.getDirectory());
			}


			return fournisseurDemat;

		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e){
			throw new TechnicalException("Erreur recherche solution demat ", e);
		}
	}
}
