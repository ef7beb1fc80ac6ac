/*
 * Finds which Fournisseur serves a DemandeEnvoi by querying the DAO in a fixed order:
 * company/agency entries flagged "O", then the vehicle, then the driver, then company/agency
 * entries flagged "N". getSolutionIec stops at the first lookup that returns a provider.
 * getSolutionsIec keeps the whole "O" list and appends at most one provider from the rest of the
 * chain. The per-source lookups wrap any exception in a new TechnicalException. The two entry
 * points pass a TechnicalException through unchanged and wrap anything else. The service holds no
 * state besides the injected DAO.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.FournisseurSolutionIecDaoSql;
import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.pojo.Fournisseur;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class FournisseurSolutionIecService {

	private static final Logger LOG = LoggerFactory.getLogger(FournisseurSolutionIecService.class);

	/**
	 * Injected by Spring and shared by the singleton; every lookup in this class goes through it.
	 */
	@Autowired
	private FournisseurSolutionIecDaoSql fournisseurSolutionIecDao;

	/**
	 * Retourne le fournisseur de la solution d'iec
	 * 
	 * @param demandeEnvoi
	 * @return le fournisseur trouvé, ou null
	 */
	public Fournisseur getSolutionIec(DemandeEnvoi demandeEnvoi) throws TechnicalException {

		// A null request returns null rather than throwing, so callers must treat null as "no
		// provider".
		if (demandeEnvoi == null)
			return null;

		try {

			// Définit l'ordre et la préemption de recherche des fournisseurs 
			// SOCIETE AGENCE (multiple O) - VEHICULE - CONDUCTEUR - SOCIETE AGENCE (multiple N)
			Fournisseur fournisseurIec = getSolutionIecSocieteAgence(demandeEnvoi, "O");
			// Each later lookup runs only if the earlier ones returned null. For example, if the
			// "O" lookup finds nothing and the vehicle has a provider, the driver and "N" queries
			// are never issued.
			if (fournisseurIec == null) {
				fournisseurIec = getSolutionIecVehicule(demandeEnvoi);
				if (fournisseurIec == null) {
					fournisseurIec = getSolutionIecConducteur(demandeEnvoi);
					if (fournisseurIec == null) {
						fournisseurIec = getSolutionIecSocieteAgence(demandeEnvoi, "N");
					}
				}
			}

			return fournisseurIec;

		} catch (TechnicalException t) {
			// Rethrown as is so the message set by the failing per-source lookup is kept.
			throw t;
		} catch (Exception e) {
			// Any other exception is wrapped here with a mission-level message.
			throw new TechnicalException("Erreur recherche solution iec pour la mission", e);
		}

	}

	/**
	 * Retourne la liste des fournisseurs de la solution d'iec
	 * 
	 * @param demandeEnvoi
	 * @return la liste des fournisseurs trouvés
	 */
	public List<Fournisseur> getSolutionsIec(DemandeEnvoi demandeEnvoi) throws TechnicalException {

		// A null request yields a null list, not an empty one.
		if (demandeEnvoi == null)
			return null;

		try {

			// Récupère les fournisseurs des solutions associés à la société/agence
			// multipleFournisseur O
			List<Fournisseur> fournisseurIec = getSolutionsIecSocieteAgence(demandeEnvoi, "O");

			// A null DAO result is replaced by an empty mutable list so the preempting provider
			// can still be appended.
			if (fournisseurIec == null) {
				fournisseurIec = new ArrayList<Fournisseur>();
			}

			// Définit le fournisseur préempté par le véhicule / conducteur/ société/agence
			// multipleFournisseur N
			Fournisseur fournisseur = getSolutionIecVehicule(demandeEnvoi);
			// Only the first provider found among vehicle, driver and "N" entries is appended,
			// after the "O" entries and without comparing against them. For example, two "O"
			// entries, no vehicle provider and one driver provider give a list of three.
			if (fournisseur == null) {
				fournisseur = getSolutionIecConducteur(demandeEnvoi);
				if (fournisseur == null) {
					fournisseur = getSolutionIecSocieteAgence(demandeEnvoi, "N");
					if (fournisseur != null)
						fournisseurIec.add(fournisseur);
				} else
					fournisseurIec.add(fournisseur);
			} else
				fournisseurIec.add(fournisseur);

			return fournisseurIec;

		} catch (TechnicalException t) {
			throw t;
		} catch (Exception e) {
			throw new TechnicalException("Erreur recherche solution iec pour la mission", e);
		}

	}

	public Fournisseur getSolutionIecVehicule(DemandeEnvoi dde) throws TechnicalException {

		try {

			// An id of zero or less is treated as "no vehicle".
			int idVehicule = dde.getVenum();

			Fournisseur fournisseurVehicule = null;

			// With no vehicle id the DAO is not queried, so the result stays null and the debug
			// log reports no provider.
			if (idVehicule > 0) {
				fournisseurVehicule = fournisseurSolutionIecDao.selectFournisseurByVehicule(idVehicule);
			}

			if (LOG.isDebugEnabled()) {

				if (fournisseurVehicule == null) {
					LOG.debug("Vehicule " + idVehicule + " => Pas de fournisseur");
				} else {
					LOG.debug("Vehicule " + idVehicule + " => Fournisseur [" + fournisseurVehicule.getNom()
							+ "] Compte [" + fournisseurVehicule.getIdExt() + "]");
				}

			}

			return fournisseurVehicule;

		} catch (Exception e) {
			// Also catches a TechnicalException raised by the DAO and wraps it again with a
			// vehicle-specific message.
			throw new TechnicalException("Erreur recherche solution iec pour le vehicule", e);
		}

	}

	public Fournisseur getSolutionIecConducteur(DemandeEnvoi dde) throws TechnicalException {

		try {

			// The key is the TMS and the driver number joined by "#", so "A" and "123" give
			// "A#123". Java concatenation turns a null part into "null", and no null check is made
			// before the query.
			String matriculeConducteurNomade = dde.getTms() + "#" + dde.getMatriculeConducteur();
			Fournisseur fournisseurConducteur = fournisseurSolutionIecDao
					.selectFournisseurByConducteur(matriculeConducteurNomade);

			if (LOG.isDebugEnabled()) {

				if (fournisseurConducteur == null) {
					LOG.debug("Conducteur " + matriculeConducteurNomade + " => Pas de fournisseur");
				} else {
					LOG.debug("Conducteur " + matriculeConducteurNomade + " => Fournisseur ["
							+ fournisseurConducteur.getNom() + "] Compte [" + fournisseurConducteur.getIdExt() + "]");
				}

			}

			return fournisseurConducteur;

		} catch (Exception e) {
			throw new TechnicalException("Erreur recherche solution iec pour le conducteur", e);
		}

	}

	public Fournisseur getSolutionIecSocieteAgence(DemandeEnvoi dde, String multi) throws TechnicalException {

		try {

			String societe = dde.getSociete();
			String agence = dde.getAgence();
			String service = dde.getService();
			// The partner criterion is always sent as null, and it appears as "null" in the debug
			// lines.
			String partenaire = null;
			String donneurOrdre = dde.getDonneurOrdre();

			// The multi flag is forwarded unchanged; getSolutionIec calls this with "O" first and
			// with "N" last.
			Fournisseur fournisseurSocieteAgence = fournisseurSolutionIecDao.selectFournisseurBySocieteAgence(societe,
					agence, service, partenaire, donneurOrdre, multi);

			if (LOG.isDebugEnabled()) {

				if (fournisseurSocieteAgence == null) {
					LOG.debug("Société/Agence...  Societe [" + societe + "] Agence [" + agence + "] Service[" + service
							+ "] Partenaire [" + partenaire + "] DonneurOrder [" + donneurOrdre + "]"
							+ " => Pas de fournisseur");
				} else {
					LOG.debug("Société/Agence... Societe [" + societe + "] Agence [" + agence + "] Service[" + service
							+ "] Partenaire [" + partenaire + "] DonneurOrder [" + donneurOrdre + "]"
							+ " => Fournisseur [" + fournisseurSocieteAgence.getNom() + "]");
				}

			}

			return fournisseurSocieteAgence;

		} catch (Exception e) {
			throw new TechnicalException("Erreur recherche solution iec pour la société agence", e);
		}

	}

	public List<Fournisseur> getSolutionsIecSocieteAgence(DemandeEnvoi dde, String multi) throws TechnicalException {

		try {

			String societe = dde.getSociete();
			String agence = dde.getAgence();
			String service = dde.getService();
			String partenaire = null;
			String donneurOrdre = dde.getDonneurOrdre();

			// List form of the same query; getSolutionsIec uses it with "O" only.
			List<Fournisseur> fournisseurSocieteAgence = fournisseurSolutionIecDao
					.selectFournisseursBySocieteAgence(societe, agence, service, partenaire, donneurOrdre, multi);

			if (LOG.isDebugEnabled()) {

				if (fournisseurSocieteAgence == null) {
					LOG.debug("Société/Agence...  Societe [" + societe + "] Agence [" + agence + "] Service[" + service
							+ "] Partenaire [" + partenaire + "] DonneurOrder [" + donneurOrdre + "]"
							+ " => Pas de fournisseurs");
				} else {
					// The list is logged through its own toString, which depends on how
					// Fournisseur renders itself.
					LOG.debug("Société/Agence... Societe [" + societe + "] Agence [" + agence + "] Service[" + service
							+ "] Partenaire [" + partenaire + "] DonneurOrder [" + donneurOrdre + "]"
							+ " => Fournisseurs [" + fournisseurSocieteAgence + "]");
				}

			}

			return fournisseurSocieteAgence;

		} catch (Exception e) {
			// Wraps every failure, including a TechnicalException from the DAO, with a
			// company/agency message.
			throw new TechnicalException("Erreur recherche solution iec pour la société agence", e);
		}

	}
}
