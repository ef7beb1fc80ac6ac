package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.GpsDao;
import com.zentanix.iec.dao.sql.impl.ParcUniqueDao;
import com.zentanix.iec.pojo.VehiculePU;
import com.zentanix.iec.utils.Utils;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class GpsService {

	@Autowired
	private GpsDao gpsDao;
	
	@Autowired
	ParcUniqueDao parcUniqueDao;

	/**
	 * Mise à jour activité
	 * 
	 */
	public void updateGps(String idvehicule, Date datePosition, Integer evenement) throws TechnicalException {
		try {

			// Missing data is silently ignored; no update is made and no error is raised.
			if (idvehicule == null || datePosition == null || evenement == null)
				return;

			gpsDao.update(idvehicule, datePosition, evenement);

		} catch (TechnicalException t) {
			throw t;
		} catch (Exception e) {
			throw new TechnicalException("Erreur mise à jour activité", e);
		}

	}

	public Integer restaurerGps(String idVehicule, Date date) throws TechnicalException {

		try {

			if (idVehicule == null || date == null)
				return null;

			// The window runs from local midnight of the given date to the next midnight.
			Date dtDebut = Utils.getDateMinuit(date);
			// Adding one calendar day rather than 24 hours keeps the end at midnight across
			// daylight-saving changes.
			Date dtFin = Utils.addDateNbJour(dtDebut, 1);

			return gpsDao.restaurerGps(idVehicule, dtDebut, dtFin);

		} catch (TechnicalException t) {
			throw t;
		} catch (Exception e) {
			throw new TechnicalException("Erreur mise à jour activité", e);
		}

	}
	
	/**
	 * Insère le véhicule dans la table vehicule_temporaire s'il n'est pas
	 * embarqué et n'y est pas déjà présent
	 * 
	 * @param vehiculePU
	 * @param pOrigineLibCourt
	 * @param pOrigineLibLong
	 */
	public void verifImmatDansIEC(final VehiculePU vehiculePU, final String pOrigineLibCourt, final String pOrigineLibLong) throws TechnicalException {
		// Vérifie que le véhicule n'est pas embarqué ni déjà présent dans la table temporaire
		if (!parcUniqueDao.isEmbarque(vehiculePU.getVenum()) && !gpsDao.isExistsInVehiculeTemporaire(vehiculePU.getImmat())) {
			// Créer l'insertion
			gpsDao.insertVehiculeTemporaire(vehiculePU.getVenser(), vehiculePU.getVenser(), pOrigineLibCourt, vehiculePU.getVenser(), vehiculePU.getImmat(), pOrigineLibLong, null);
		}

	}

}
