package com.zentanix.iec.spi.emission;

import com.zentanix.iec.exception.emission.EmissionException;
import com.zentanix.iec.pojo.CleComposee;
import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.pojo.emission.Operation;
import com.zentanix.iec.utils.exceptions.TechnicalException;

/**
 * Interface a implementer par les TMS, elle contient les methodes de recuperations d'informations particulieres
 * aux TMS (generation des IDs, recuperation d'une mission a partir de son ID, ...)
 *
 */
public interface ITmsEmission {

    /**
     * Named getDetaiCleComposee and returns a CleComposee; it is separate from
     * getDetailCleComposee below, which returns a String.
     */
    CleComposee getDetaiCleComposee(String idVoyage);

	String getName();

    int getTmsId();

    /**
     * Schedule used by setUp to start this TMS's scheduler; tearDown stops it.
     */
    String getCronExpression();

    /** Methode qui permet d'initialiser l'ordonnanceur. */
	void setUp();

    /** Methode qui permet d'arreter l'ordonnanceur. */
	void tearDown();

    /** Methode pour recuperer une mission a partir de ses parametres (est utilisee par IEC pour recuperer une mission initiale previa un evenement, par exemple).
     */
    Operation getMission(DemandeEnvoi demande) throws EmissionException, TechnicalException;

    /** Methode qui permet au TMS de mettre à jour le statut OK. */
    void setDemandeOK(DemandeEnvoi demande);

    /** Methode qui permet au TMS de mettre à jour le statut KO. */
    void setDemandeKO(DemandeEnvoi demande);

    /** Methode qui permet au TMS de mettre à jour le statut NON_IEC. */
    void setDemandeNonIEC(DemandeEnvoi demande);

    /** Methode qui permet au TMS de mettre à jour le statut PERIMEE. */
    void setDemandePerimee(DemandeEnvoi demande);

    /**
     * Methode qui permet de recuperer le numero de la mission a partir de la demande d'envoi
     * @return identifiant de mission
     */
    String getIdVoyage(DemandeEnvoi demande);

    /** Methode pour recuperer la cle composee pour queclaco. */
    String getDetailCleComposee(String idVoyage);
}
