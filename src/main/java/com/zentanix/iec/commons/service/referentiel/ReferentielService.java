/*
 * Spring singleton that passes company-reference lookups straight to the injected DAO. The lookups
 * are keyed by company, agency, service and order-donor codes, and no checks or caching are added.
 */
package com.zentanix.iec.commons.service.referentiel;

import com.zentanix.iec.dao.sql.ReferentielSocieteDao;
import com.zentanix.iec.pojo.ReferentielSociete;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ReferentielService {

    /** Service de données de la base referentiel_societe */
    @Autowired
    private ReferentielSocieteDao referentielSocieteDao;

    /**
     * Service métier pour récupérer un referentiel_societe en base
     *
     * @throws TechnicalException
     */
    public ReferentielSociete getReferentielSociete(String codeSociete, String codeAgence, String codeService, String donneurOrdre)
            throws TechnicalException {
        // Arguments and any TechnicalException pass through unchanged; the result is whatever
        // single row the DAO returns.
        return referentielSocieteDao.getReferentielSociete(codeSociete, codeAgence, codeService, donneurOrdre);
    }

    /**
     * Takes the same four keys as the single lookup, but returns every matching row as the DAO
     * supplies it.
     */
    public List<ReferentielSociete> getListReferentielSociete(String codeSociete, String codeAgence, String codeService,
            String donneurOrdre) throws TechnicalException {
        return referentielSocieteDao.getListReferentielSociete(codeSociete, codeAgence, codeService, donneurOrdre);
    }

}
