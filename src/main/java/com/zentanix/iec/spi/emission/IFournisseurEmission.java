package com.zentanix.iec.spi.emission;

import com.zentanix.iec.exception.emission.EmissionException;
import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.pojo.Fournisseur;
import com.zentanix.iec.pojo.emission.Operation;

/**
 * Interface a implementer par les fournisseurs dematerialises
 */
public interface IFournisseurEmission {

    /**
     * nom de ce fournisseur : peut etre utilise pour le logging par exemple
     */
    public String getName();

    /**
     * Execution de la mise a jour du fournisseur
     * @param operation @mission decrite par son id, sa reference metier, son statut IEC
     * @param partenaire pourra etre utilise pour la redaction du contact
     * @param action code de l'action ex : "CREE"
     * @param tms le TMS qui a la mission lui meme appelant pour avoir un contexte/des techno.
     * permettant de systematiser les appels REST, WS et autres pour les fournisseurs
     */
    public void execute(DemandeEnvoi demande, Operation operation, Fournisseur partenaire, String action, ITmsEmission tms) throws EmissionException;

    /**
     * Boxed Integer, so an implementation may return null when no id is set.
     */
    public Integer getFournisseurId();

}
