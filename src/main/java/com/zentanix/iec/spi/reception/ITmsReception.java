package com.zentanix.iec.spi.reception;

import com.zentanix.iec.exception.reception.ReceptionException;
import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.pojo.emission.Operation;
import com.zentanix.iec.pojo.reception.EvenementIEC;
import com.zentanix.iec.pojo.reception.ResponseTms;

/**
 * Interface a implementer par les TMS, elle contient les methodes de recuperations d'informations particulieres
 * aux TMS (generation des IDs, recuperation d'une mission a partir de son ID, ...)
 *
 */
public interface ITmsReception {

    /**
     * Nom de ce TMS ex SurcoufNG
     */
    public String getName();

    /**
     * Traitement evenement en reception : envoi de l'evenement IEC vers ce TMS
     *
     * @param demande parametres de la mission permettant au TMS de recuperer sa propre operationAbstrait metier (ex: un transport)
     * @param evenementMapped evenement IEC a envoyer au TMS.
     * @return le resultat encapsule
     */
    public ResponseTms processEvenement(DemandeEnvoi demande, EvenementIEC evenementMapped) throws ReceptionException;

    /** Methode pour recuperer une operation metier du TMS (ex: Transport) a partir de ses parametres (est utilisee par IEC pour recuperer une mission initiale previa un evenement, par exemple).
     */
    Operation getMission(DemandeEnvoi demandeEnvoi) throws ReceptionException;

}
