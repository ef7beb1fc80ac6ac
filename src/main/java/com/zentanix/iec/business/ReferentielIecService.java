/*
 * Business-layer facade over ReferentielIecDaoSql for the vehicle referential, combined
 * vehicle-or-driver lookups and temporary vehicles. Each method first checks its required
 * arguments, and when one is null it skips the DAO entirely: lookups return null or false, and
 * updates log an error or info message. Calls that reach the DAO inside a try block follow one
 * error rule: a TechnicalException is rethrown unchanged and any other exception becomes a
 * TechnicalException with a French message. The two availability checks call the DAO without a try
 * block.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.ReferentielIecDaoSql;
import com.zentanix.iec.pojo.ReferentielVehicule;
import com.zentanix.iec.pojo.ReferentielVehiculeConducteur;
import com.zentanix.iec.pojo.VehiculeTemporaire;
import com.zentanix.iec.pojo.administration.Driver;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class ReferentielIecService {

  private static final Logger LOG = LoggerFactory.getLogger(ReferentielIecService.class);

  @Autowired
  private ReferentielIecDaoSql referentielIecDao;

  /**
   * Only idVehiculeExt is checked; fournisseur goes to the DAO even when null. The result is null
   * when the id is null or the DAO finds nothing.
   */
  public ReferentielVehicule getVehiculeByIdVehiculeExt(String idVehiculeExt, String fournisseur) throws TechnicalException {
    ReferentielVehicule vehicule = null;
    if (idVehiculeExt != null) {
      try {
        vehicule = referentielIecDao.selectReferentielVehiculeByIdVehiculeExt(idVehiculeExt, fournisseur);

        // The isDebugEnabled guard avoids building the message strings when debug logging is off.
        if (LOG.isDebugEnabled()) {
          if (vehicule != null) {
            LOG.debug("Vehicule trouvé - IDVEHICULEEXT: " + idVehiculeExt);
          } else {
            LOG.debug("Vehicule non trouvé - IDVEHICULEEXT: " + idVehiculeExt);
          }
        }
      } catch (TechnicalException e) {
        // Rethrown unchanged so the general catch below does not wrap it again; the same pattern
        // recurs in every method here that has a try block.
        throw e;
      } catch (Exception e) {
        throw new TechnicalException("Erreur recherche referentiel vehicule iec", e);
      }
    }
    return vehicule;
  }

  public ReferentielVehiculeConducteur getVehiculeOrConducteurByIdExt(String idExt, Date dtEvenement, String fournisseur) throws TechnicalException {
    ReferentielVehiculeConducteur refVehiculeConducteur = null;
    // All three arguments are required; if any is null the DAO is not called and null is returned.
    if (idExt != null && dtEvenement != null && fournisseur != null) {
      try {
        refVehiculeConducteur = referentielIecDao.selectReferentielVehiculeOrConducteur(idExt, dtEvenement, fournisseur);

        if (LOG.isDebugEnabled()) {
          if (refVehiculeConducteur != null) {
            LOG.debug("Vehicule ou conducteur trouvé - IDEXT: " + idExt);
          } else {
            LOG.debug("Vehicule ou conducteur non trouvé - IDEXT: " + idExt);
          }
        }
      } catch (TechnicalException e) {
        throw e;
      } catch (Exception e) {
        throw new TechnicalException("Erreur recherche referentiel vehicule iec", e);
      }
    }
    return refVehiculeConducteur;
  }

  public ReferentielVehicule getVehiculeByImmat(String immat, String fournisseur) throws TechnicalException {
    ReferentielVehicule refVehicule = null;
    // Both immat and fournisseur are required; unlike the id lookups, only a miss is logged at
    // debug level.
    if (immat != null && fournisseur != null) {
      try {
        refVehicule = referentielIecDao.selectReferentielVehiculeByImmat(immat, fournisseur);

        if (LOG.isDebugEnabled()) {
          if (refVehicule == null) {
            LOG.debug("Vehicule non trouvé: " + immat);
          }
        }
      } catch (TechnicalException e) {
        throw e;
      } catch (Exception e) {
        throw new TechnicalException("Erreur recherche referentiel vehicule iec", e);
      }
    }
    return refVehicule;
  }

  /**
   * Returns the DAO's Integer result, or null after logging an error when vehicule is null; vin,
   * constructeurId and fournisseur are not checked here.
   */
  public Integer updateVehiculeTemporaire(ReferentielVehicule vehicule, String vin, String constructeurId, String fournisseur) throws TechnicalException {
    if (vehicule != null) {
      try {
        return referentielIecDao.updateVehiculeTemporaire(vehicule, vin, constructeurId, fournisseur);
      } catch (TechnicalException e) {
        throw e;
      } catch (Exception e) {
        throw new TechnicalException("Erreur mise à jour véhicule temporaire", e);
      }
    } else {
      LOG.error("Référentiel Véhicule null");
    }
    return null;
  }

  /**
   * This overload calls updateVehiculeTemporaireTablette. constructeurId, fournisseur and modele
   * must be non-null, but vin may be null and is passed through; when a required argument is
   * missing it logs at info level and returns null.
   */
  public Integer updateVehiculeTemporaire(String vin, String constructeurId, String fournisseur, String modele) throws TechnicalException {
    if (constructeurId != null && fournisseur != null && modele != null) {
      try {
        return referentielIecDao.updateVehiculeTemporaireTablette(vin, constructeurId, fournisseur, modele);
      } catch (TechnicalException e) {
        throw e;
      } catch (Exception e) {
        throw new TechnicalException("Erreur mise à jour véhicule temporaire", e);
      }
    } else {
      LOG.info("Pas de mise à jour car constructeur id ou Fournisseur ou Modèle est null");
    }
    return null;
  }

  /**
   * Passes the vehicle to updateReferentielVehiculeOt; a null vehicle is logged as an error and
   * nothing is written or thrown.
   */
  public void updateReferentielVehiculeStatutOT(ReferentielVehicule vehicule) throws TechnicalException {
    if (vehicule != null) {
      try {
        referentielIecDao.updateReferentielVehiculeOt(vehicule);
      } catch (TechnicalException e) {
        throw e;
      } catch (Exception e) {
        throw new TechnicalException("Erreur mise à jour referentiel vehicule iec", e);
      }
    } else {
      LOG.error("Référentiel Véhicule null");
    }
  }

  /**
   * Records the vehicle's last activity through updateLastActiviteReferentielVehicule; a null
   * vehicle is only logged.
   */
  public void updateActivityReferentielVehicule(ReferentielVehicule vehicule) throws TechnicalException {
    if (vehicule != null) {
      try {
        referentielIecDao.updateLastActiviteReferentielVehicule(vehicule);
      } catch (TechnicalException e) {
        throw e;
      } catch (Exception e) {
        throw new TechnicalException("Erreur mise à jour activité sur referentiel vehicule iec", e);
      }
    } else {
      LOG.error("Référentiel Véhicule null");
    }
  }

  /**
   * Returns null without querying when constructeurId is null, so callers cannot tell a null key
   * from a miss.
   */
  public VehiculeTemporaire getVehiculeTemporaireByConstructeurId(String constructeurId) throws TechnicalException {
    VehiculeTemporaire vehiculeTemporaire = null;
    if (constructeurId != null) {
      try {
        vehiculeTemporaire = referentielIecDao.selectVehiculeTemporaireFromConstructeurId(constructeurId);
      } catch (TechnicalException e) {
        throw e;
      } catch (Exception e) {
        throw new TechnicalException("Erreur recherche vehicule temporaire iec", e);
      }
    }
    return vehiculeTemporaire;
  }

  /**
   * Same contract as the constructeur id lookup, keyed on the VIN instead.
   */
  public VehiculeTemporaire getVehiculeTemporaireByVin(String vin) throws TechnicalException {
    VehiculeTemporaire vehiculeTemporaire = null;
    if (vin != null) {
      try {
        vehiculeTemporaire = referentielIecDao.selectVehiculeTemporaireFromVin(vin);
      } catch (TechnicalException e) {
        throw e;
      } catch (Exception e) {
        throw new TechnicalException("Erreur recherche vehicule temporaire iec", e);
      }
    }
    return vehiculeTemporaire;
  }

  /**
   * Inserts a new temporary vehicle; null input logs an error and returns without inserting.
   */
  public void createVehiculeTemporaire(VehiculeTemporaire vehiculeTemporaire) throws TechnicalException {
    if (vehiculeTemporaire != null) {
      try {
        referentielIecDao.insertVehiculeTemporaire(vehiculeTemporaire);
      } catch (TechnicalException e) {
        throw e;
      } catch (Exception e) {
        throw new TechnicalException("Erreur mise à jour création véhicule temporaire iec", e);
      }
    } else {
      LOG.error("Vehicule Temporaire null");
    }
  }
  
  /**
   * Both the temporary vehicle and the driver are required; each missing one is logged separately
   * and the method returns before the DAO is called.
   */
  public void updateVehiculeTemporaire(VehiculeTemporaire vehiculeTemporaire, Driver driver) throws TechnicalException {
    if (vehiculeTemporaire == null) {
      LOG.error("Vehicule Temporaire null");
      return;
    }
    if (driver == null) {
      LOG.error("Driver null");
      return;
    }
    try {
      referentielIecDao.updateVehiculeTemporaire(vehiculeTemporaire, driver);
    } catch (TechnicalException e) {
      throw e;
    } catch (Exception e) {
      throw new TechnicalException("Erreur mise à jour véhicule temporaire iec", e);
    }
  }
  
  /**
   * A null id returns false, meaning no available device; otherwise the DAO answer is returned,
   * and any exception it raises reaches the caller without being wrapped.
   */
  public boolean isAvailableDeviceForDriver(String driverId) throws TechnicalException {
    if (driverId == null) {
      LOG.error("DriverId null");
      return false;
    }
    return referentielIecDao.isAvailableDeviceForDriver(driverId);
  }
  
  /**
   * TrackXPOService uses this for both tractors and trailers; a null id and DAO exceptions are
   * handled as in the driver check.
   */
  public boolean isAvailableDeviceForTractorTrailer(String vehicleId) throws TechnicalException {
    if (vehicleId == null) {
      LOG.error("VehicleId null");
      return false;
    }
    return referentielIecDao.isAvailableDeviceForTractorTrailer(vehicleId);
  }

}
