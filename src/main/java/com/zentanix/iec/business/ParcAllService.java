/*
 * Provides a facade over the fleet web-service DAO. Each lookup returns null without a remote call
 * when its key argument is null, passes a TechnicalException through unchanged and wraps any other
 * exception with a lookup-specific message. getTypeMaterielIec builds on getAccesoiresInfoIec and
 * returns only the accessory's type, or null when no accessory comes back.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.ws.parc.all.ParcAllDaoWs;
import com.zentanix.iec.dao.ws.parc.dto.AccessoireDto;
import com.zentanix.iec.dao.ws.parc.dto.GetInfoVeh;
import com.zentanix.iec.dao.ws.parc.dto.InfoVehicule;
import com.zentanix.iec.dao.ws.parc.dto.SupplierDto;
import com.zentanix.iec.dao.ws.parc.dto.VehiculeDto;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class ParcAllService {

    private static final Logger	log	= LoggerFactory.getLogger(ParcAllService.class);

    @Autowired
    private ParcAllDaoWs        parcAllDaoWs;

    public AccessoireDto getAccesoiresInfoIec(String numSerieMateriel, String marqueFournisseur) throws TechnicalException {
	try {

	    // Only the serial number is checked; a null marqueFournisseur is still forwarded to the
	    // DAO.
	    if (numSerieMateriel == null)
		return null;

	    // Whatever the DAO returns, null included, is returned as is.
	    return parcAllDaoWs.getAccesoiresInfoIec(numSerieMateriel, marqueFournisseur);

	} catch (TechnicalException t) {
	    throw t;
	} catch (Exception e) {
	    throw new TechnicalException("Erreur recherche informations accessoires iec dans Parc", e);
	}
    }

    public VehiculeDto getVehiculeInfoIec(String idVehicule) throws TechnicalException {
	try {

	    if (idVehicule == null)
		return null;

	    return parcAllDaoWs.getVehiculeInfoIec(idVehicule);

	} catch (TechnicalException t) {
	    throw t;
	} catch (Exception e) {
	    throw new TechnicalException("Erreur recherche informations véhicule iec dans Parc", e);
	}

    }

    /**
     * Returns null both for a null serial number and for a serial with no accessory found.
     */
    public String getTypeMaterielIec(String numSerieMateriel, String marqueFournisseur) throws TechnicalException {
	// Par défaut on retourne null si n'a pas de materiel trouvé
	String typeMateriel = null;
	try {

	    // Goes through the service method rather than the DAO, so the null-serial short-circuit
	    // and exception handling above apply here too.
	    AccessoireDto accesoireDTO = getAccesoiresInfoIec(numSerieMateriel, marqueFournisseur);

	    // On récupère le materiel
	    if (accesoireDTO != null) {
		typeMateriel = accesoireDTO.getTypeAccessoire();
	    }

	    return typeMateriel;

	} catch (TechnicalException t) {
	    // A TechnicalException from the accessory lookup keeps its accessory-level message instead
	    // of being rewrapped.
	    throw t;
	} catch (Exception e) {
	    throw new TechnicalException("Erreur recherche materiel iec dans Parc", e);
	}

    }

    public SupplierDto getSupplier(String matriculeTMS) throws TechnicalException {
	try {

	    // A null TMS number returns null with no remote call.
	    if (matriculeTMS == null)
		return null;

	    return parcAllDaoWs.getSupplier(matriculeTMS);

	} catch (TechnicalException t) {
	    throw t;
	} catch (Exception e) {
	    throw new TechnicalException("Erreur recherche informations accessoires iec dans Parc", e);
	}
    }

    public InfoVehicule getInfoVehIec(GetInfoVeh getInfoVeh) throws TechnicalException {
	try {

	    // Only the request object itself is checked for null; its fields are passed on as they
	    // are.
	    if (getInfoVeh == null)
		return null;

	    return parcAllDaoWs.getInfoVehIec(getInfoVeh);

	} catch (TechnicalException t) {
	    throw t;
	} catch (Exception e) {
	    throw new TechnicalException("Erreur recherche informations véhicule iec dans Parc", e);
	}

    }
}
