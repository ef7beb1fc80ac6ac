package com.zentanix.iec.spi.administration;

import com.zentanix.iec.exception.administration.NotAllowedException;
import com.zentanix.iec.exception.administration.TechnicalException;
import com.zentanix.iec.pojo.administration.Driver;

/**
 * Interface a implementer par les TMS, elle contient les methodes de recuperations d'informations particulieres
 * aux TMS (generation des IDs, recuperation d'une mission a partir de son ID, ...)
 */
public interface ITmsAdministration {

    /**
     * Genere un driver unique pour le TMS donne: peut etre utilise pour recuperer un ID depuis numeros de permis, ...
     */
    String generateUniqueDriverID(Driver d) throws TechnicalException, NotAllowedException;

    /**
     * Maps a numeric mission id to the TMS's own string identifier.
     */
    String getMissionID(long missionId) throws TechnicalException, NotAllowedException;

    /**
     * identifiant de ce tms
     */
    String getTechnicalName();
}
