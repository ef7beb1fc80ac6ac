package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * DAO concernant l'historique des echanges.
 * 
 */

@Repository
@Scope("singleton")
public class HistoriqueEchangeDaoSql extends AbstractMwIecOracleDao {

    private static final Logger LOG = LoggerFactory.getLogger(HistoriqueEchangeDaoSql.class);

    /**
     * Insertion d'un historique d'echange.
     * 
     * @param idIec identifiant Iec
     * @param provider le provider
     * @param account le compte
     * @param action code de l'action
     * @param etat code de l'etat
     * @param dateRealisation date de realisation
     * 
     * @throws TechnicalException si erreur lors de l'acces a la base
     */
    public void insertHistoriqueEchange(long idIec, String provider, String account, String action, String etat, Date dateRealisation) throws TechnicalException {

        // Action and state codes are turned into ids through subqueries; an unknown code gives
        // NULL for that id rather than an error, unless the column rejects NULL. A code matching
        // several rows makes the insert fail.
        String query = "Insert Into IEC_MW.T_IEC_HISTORIQUE_ECHANGE (ID_IEC, PROVIDER, ACCOUNT, ID_ACTION, ID_ETAT, DATE_REALISATION) "
                + "VALUES (?,?,?,(select ID from T_IEC_HISTORIQUE_ACTION where ACTION_CODE = ?),"
                + "(select ID from T_IEC_HISTORIQUE_ETAT where ETAT_CODE = ?),?)";
        // The date is bound as a timestamp so the time of day is kept, not only the day.
        Object[] params = new Object[] { idIec, provider, account, action, etat, DBUtils.timestampToSQL(dateRealisation) };

        try {
            getTemplate().update(query, params);
        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("Erreur Insert historique echange", e);
        }
    }

}
