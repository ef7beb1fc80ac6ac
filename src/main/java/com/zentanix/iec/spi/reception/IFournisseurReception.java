package com.zentanix.iec.spi.reception;

import com.zentanix.iec.exception.reception.ReceptionException;
import com.zentanix.iec.message.IECMessage;
import com.zentanix.iec.pojo.emission.Operation;
import com.zentanix.iec.pojo.reception.EvenementIEC;

import java.util.Date;
import java.util.List;

/**
 * Interface a implementer par les fournisseurs dematerialises
 *
 */
public interface IFournisseurReception {

    /**
     * nom de ce fournisseur : peut etre utilise pour le logging par exemple
     */
    public String getName();

    /**
     * Mapping d'un evenement iecmessage avec l'evenement IEC
     *
     * @param msg eventmessage recu via SOAP avec des evenements de la composition
     * @param operation @mission emise au TMS et decrite par ses donnees fonctionnelles
     * @param tms le TMS qui a la mission lui meme appelant pour avoir un contexte/des techno.
     * permettant de systematiser les appels REST, WS et autres pour les fournisseurs
     */
    public List<EvenementIEC> mappingEvenementIec(IECMessage.EventMessage msg, Operation operation, ITmsReception tms) throws ReceptionException;

    /**
     * Methode pour appairer le materiel
     */
    public void appairageMateriel(Date appairageDate, boolean doAppairage, String compoId, String iECRequestId, String typeAction) throws ReceptionException;

}
