/*
 * Looks up one row of T_IEC_FOURNISSEUR_DEMAT by its FOURNISSEURDEMAT value and turns it into a
 * FournisseurDemat through the inner row mapper. getFournisseurDemat runs the query through the
 * inherited template. It returns null when the row count is not exactly one; any other failure is
 * logged with the query and parameters, then rethrown as TechnicalException.
 */
package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.FournisseurDemat;
import com.zentanix.iec.utils.Utils;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
@Scope("singleton")
public class FournisseurSolutionDematDaoSql extends AbstractMwIecOracleDao {

    private static final Logger LOG = LoggerFactory.getLogger(FournisseurSolutionDematDaoSql.class);

    /**
     * Builds one new FournisseurDemat per row; the column labels it reads must stay in step with
     * the SELECT list in getFournisseurDemat.
     */
    private class FournisseurDematMapper implements RowMapper<FournisseurDemat> {

        @Override
        public FournisseurDemat mapRow(ResultSet rs, int rowNum) throws SQLException {
            FournisseurDemat fournisseurDemat = new FournisseurDemat();
            fournisseurDemat.setId(DBUtils.readLong(rs, "ID"));
            fournisseurDemat.setNom(DBUtils.readString(rs, "FOURNISSEURDEMAT"));
            fournisseurDemat.setNomFournisseur(DBUtils.readString(rs, "FOURNISSEURNOM"));
            return fournisseurDemat;
        }

    }

    /**
     * Recuperation du fournisseur demat.
     * 
     * @param nomFournisseurDemat nom du fournisseur demat
     * 
     * @return le fournisseur demat, null si aucun ou plusieurs resultats
     * 
     * @throws TechnicalException si erreur lors de l'acces a la base
     */
    public FournisseurDemat getFournisseurDemat(String nomFournisseurDemat) throws TechnicalException {

        String query = Utils.trimAndJoin("   SELECT ID, FOURNISSEURDEMAT, FOURNISSEURNOM ",
                "     FROM T_IEC_FOURNISSEUR_DEMAT              ",
                "    WHERE FOURNISSEURDEMAT = ?                 ");
        Object[] params = new Object[] { nomFournisseurDemat };

        try {
            // queryForObject requires exactly one row, so zero or several matches raise
            // IncorrectResultSizeDataAccessException and end in the null branch below.
            FournisseurDemat fournisseurDemat = getTemplate().queryForObject(query, new FournisseurDematMapper(), params);
            return fournisseurDemat;

        } catch (IncorrectResultSizeDataAccessException e) {
            // cas normal
            return null;
        }

        catch (Exception e) {
            // The SQL and bind values are logged before wrapping because the TechnicalException
            // message carries neither.
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("error call oracle", e);
        }

    }
}
