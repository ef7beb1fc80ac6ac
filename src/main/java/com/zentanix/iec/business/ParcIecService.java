/*
 * Forwards Parc accessory activation and deactivation requests to the ParcIecDaoWs web-service DAO
 * and returns its boolean result. Each request is identified by accessory origin, vehicle serial
 * number, accessory serial number and model. Both methods share one error rule: a
 * TechnicalException from the DAO is rethrown unchanged, and any other exception is wrapped in a
 * new TechnicalException with a French message and the original as cause.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.ws.parc.iec.ParcIecDaoWs;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class ParcIecService {

  private static final Logger LOG = LoggerFactory.getLogger(ParcIecService.class);

  @Autowired
  private ParcIecDaoWs parcIecDaoWs;

  public boolean activationAccessoire(String origineAccessoire, String numSerieVehicule, String numSerieAccessoire, String modeleAccessoire) throws TechnicalException {
    boolean retour = false;
    try {
      retour = parcIecDaoWs.activationAccessoire(origineAccessoire, numSerieVehicule, numSerieAccessoire, modeleAccessoire);
    } catch (TechnicalException e) {
      // Rethrown as is so the general catch below does not wrap it a second time.
      throw e;
    } catch (Exception e) {
      throw new TechnicalException("Erreur activation accessoire iec dans Parc", e);
    }
    return retour;
  }

  public boolean desactivationAccessoire(String origineAccessoire, String numSerieVehicule, String numSerieAccessoire, String modeleAccessoire) throws TechnicalException {
    boolean retour = false;
    try {
      retour = parcIecDaoWs.desactivationAccessoire(origineAccessoire, numSerieVehicule, numSerieAccessoire, modeleAccessoire);
    } catch (TechnicalException e) {
      throw e;
    } catch (Exception e) {
      throw new TechnicalException("Erreur desactivation accessoire iec dans Parc", e);
    }
    return retour;
  }

}
