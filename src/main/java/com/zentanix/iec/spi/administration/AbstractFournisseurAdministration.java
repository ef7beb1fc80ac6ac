package com.zentanix.iec.spi.administration;

import com.zentanix.iec.exception.administration.NotAllowedException;
import com.zentanix.iec.exception.administration.TechnicalException;

import java.util.List;

/**
 * Class abstraite d'implementation de IFournisseurAdministration.
 * Permet de limiter le code a implementer si certaines fonctionnalites ne sont pas supportees
 */
public abstract class AbstractFournisseurAdministration implements IFournisseurAdministration {

    /**
     * Default for providers that do not list languages: returns null, not an empty list, so
     * callers must check for null.
     */
    @Override
    public List<String> getSupportedLanguage() throws TechnicalException, NotAllowedException {
        // Par defaut IEC ne fait rien
        return null;
    }
}
