package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.exception.administration.TechnicalException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.stereotype.Repository;

/**
 * Classe DAO de la table T_IEC_PARAM_SOCIETE
 */

@Repository
@Scope("singleton")
public class ParametreAgenceDaoSql extends AbstractMwIecOracleDao {

    private static final Logger LOG = LoggerFactory.getLogger(ParametreAgenceDaoSql.class);


    public String getValeurParametrageAgence(String societe, String agence, String service, String partenaire, String donneurOrdre, String action, String codeParametre) throws TechnicalException {

        StringBuilder query = new StringBuilder("Select valeur from IEC_MW.T_IEC_PARAM_SOCIETE ");

        // A '*' in a column matches any value, so one row can cover many societies, agencies or
        // actions.
        query.append("where (SOCIETE = '*' OR SOCIETE = ?) and ");
        query.append("(AGENCE = '*' OR AGENCE = ?) and ");
        query.append("(SERVICE = '*' OR SERVICE = ?) and ");
        query.append("(PARTENAIRE = '*' OR PARTENAIRE = ?) and ");
        query.append("(DONNEURORDRE = '*' OR DONNEURORDRE = ?) and ");
        query.append("(ACTION = '*' OR ACTION = ?) and ");
        query.append("PARAMETRE = ? ");

        // Descending order puts a specific value before '*' in each column, so the first row is
        // the most specific match, with SOCIETE deciding first, then AGENCE and so on.
        query.append("ORDER BY SOCIETE desc, AGENCE desc, SERVICE desc, PARTENAIRE desc, DONNEURORDRE desc, ACTION desc ");

        Object[] params = {societe, agence, service, partenaire, donneurOrdre, action, codeParametre};

        try {
            // Only the first, most specific row is kept; without this limit, several matching rows
            // would make queryForObject fail on the result size. The limit is set on a template of
            // this call's own, so other queries keep their rows.
            return getTemplate(1).<String>queryForObject(query.toString(), String.class, params);

        } catch (IncorrectResultSizeDataAccessException e) {
            LOG.debug(e.getMessage(), e);
            return null;

        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query.toString(), params);
            throw new TechnicalException("Erreur en recuperant la valeur de parametrage", e);

        }
    }

}
