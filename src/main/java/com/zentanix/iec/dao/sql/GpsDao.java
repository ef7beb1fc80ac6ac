package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.utils.ConstantMwIec;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

@Repository
@Scope("singleton")
public class GpsDao extends AbstractMwIecOracleDao {

    private static final Logger LOG = LoggerFactory.getLogger(GpsDao.class);

    /**
     * Mise a jour de la position GPS.
     * 
     * @param idvehicule   l'id du vehicule
     * @param datePosition la date de position
     * @param evenement    l'evenment de position
     * 
     * @throws TechnicalException si erreur lors de l'acces a la base
     */
    public void update(String idvehicule, Date datePosition, Integer evenement) throws TechnicalException {

        String query = "update T_IEC_GPS set TRAITER_TRIMBLE=? where ID_VEHICULE = ? and DATE_POSITION = ? and EVENEMENT = ?";

        // Marks the position as processed by setting TRAITER_TRIMBLE to "O"; the row is matched on
        // vehicle, exact position timestamp and event, and no match updates nothing without error.
        Object[] params = new Object[] { ConstantMwIec.FLAG_TRIMBLE_O, idvehicule, DBUtils.timestampToSQL(datePosition), evenement };

        try {
            getTemplate().update(query, params);
        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("Erreur mise a jour activite", e);
        }
    }

    /**
     * Charger la position GPS dans la table T_IEC_GPS.
     * 
     * @param idVehicule l'id du vehicule
     * @param dateDebut  la date de debut
     * @param dateFin    la date de fin
     * @return le nombre de lignes insérées
     * 
     * @throws TechnicalException si erreur lors de l'acces a la base
     */
    public Integer restaurerGps(String idVehicule, Date dateDebut, Date dateFin) throws TechnicalException {

        // Copies archived positions back into T_IEC_GPS with TRAITER_TRIMBLE forced to 'N', so
        // restored rows look unprocessed again.
        String query = "INSERT INTO T_IEC_GPS" + " (ID_VEHICULE, LONGITUDE, LATITUDE, DATE_POSITION, QUALITE,"
                + " ID_CONDUCTEUR, ID_COCONDUCTEUR,"
                + " KILOMETRE, EVENEMENT, ALTITUDE, "
                + " ETAT_CHRONOTACHY, FOURNISSEUR, IDFOURNISSEUR,"
                + " INFOS, TRAITER_TRIMBLE)"
                + " SELECT ID_VEHICULE, LONGITUDE, LATITUDE, DATE_POSITION, QUALITE,"
                + " ID_CONDUCTEUR, ID_COCONDUCTEUR,"
                + " KILOMETRE, EVENEMENT, ALTITUDE,"
                + " ETAT_CHRONOTACHY, FOURNISSEUR, IDFOURNISSEUR,"
                + " INFOS, 'N'"
                + " FROM IEC_HISTO.T_IEC_GPS_ARCH"
                + " WHERE ID_VEHICULE = ?"
                + " AND DATE_POSITION >= ?"
                + " AND DATE_POSITION < ?";

        // The range is half-open: dateDebut included, dateFin excluded, so consecutive ranges
        // never copy the same position twice. Running it twice on one range inserts the rows
        // twice.
        Object[] params = new Object[] { idVehicule, DBUtils.timestampToSQL(dateDebut), DBUtils.timestampToSQL(dateFin) };

        try {
            return getTemplate().update(query, params);
        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("Erreur mise a jour activite", e);
        }
    }

    /**
     * Inserer un véhicule dans la table T_VEHICULE_TEMPORAIRE.
     * 
     * @param pVin            le vin
     * @param pConstructeurId le constructeur id
     * @param pOrigine        l'origine
     * @param pDescription    la description
     * @param pImmat          l'immatriculation
     * @param pModele         le modele
     * @param pType           le type
     * 
     * @return le nombre de lignes insérées
     * 
     * @throws TechnicalException si erreur lors de l'acces a la base
     */
    public Integer insertVehiculeTemporaire(String pVin, String pConstructeurId, String pOrigine, String pDescription, String pImmat, String pModele,
            String pType) throws TechnicalException {

        // IMMATPAYS, EUROCLASS, FLAGDELETED and STATUT get fixed values, and DATEINSERTION is set
        // by the database clock. TYPE is quoted because it is a reserved word.
        String query = "INSERT INTO T_VEHICULE_TEMPORAIRE\n"
                + "( VIN, CONSTRUCTEURID, ORIGINE, DESCRIPTION, IMMATRICULATION, IMMATPAYS, EUROCLASS, DATEINSERTION, DATETRAITEMENT, FLAGDELETED, STATUT, ERREUR, MODELE, \"TYPE\")\n"
                + "VALUES( ?, ?, ?, ?, ?, 'FR', 'EURO6', sysdate, NULL, 0, 'A', NULL, ?, ?)";
        Object[] params = new Object[] { pVin, pConstructeurId, pOrigine, pDescription, pImmat, pModele, pType };
        try {
            return getTemplate().update(query, params);
        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("Erreur mise a jour dans T_VEHICULE_TEMPORAIRE", e);
        }
    }

    /**
     * Permet de verifier si l'immatriculation est déjà existante dans la table T_VEHICULE_TEMPORAIRE.
     * 
     * @param pImmat : l'immatriculation du véhicule
     * 
     * @return si l'immatriculation existe
     * 
     * @throws TechnicalException si erreur lors de l'acces a la base
     */
    public boolean isExistsInVehiculeTemporaire(String pImmat) throws TechnicalException {

        // LIKE means "%" or "_" in pImmat act as wildcards; a plain value behaves as an equality
        // test.
        String query = "SELECT count(1) FROM  IEC_MW.T_VEHICULE_TEMPORAIRE WHERE IMMATRICULATION like ?";
        Object[] params = new Object[] { pImmat };
        try {
            // count(1) always returns one row, so queryForObject never fails here for size
            // reasons.
            int count = getTemplate().queryForObject(query, params, Integer.class);
            if (count > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("error recuperation isExistsInVehiculeTemporaire : Immat = " + pImmat, e);
        }
    }
}
