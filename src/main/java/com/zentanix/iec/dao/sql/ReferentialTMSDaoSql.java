/*
 * Reads one entry of the TMS referential table IEC_MW.T_IEC_REFERENTIEL_TMS by its numeric id.
 * getReferentialTMSByIdTMS runs a parameterised query, maps each row through ReferentialTMSMapper
 * into a ReferentialTMS, and returns the first one or null when none matches.
 */
package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.ReferentialTMS;
import com.zentanix.iec.utils.Utils;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
@Scope("singleton")
public class ReferentialTMSDaoSql extends AbstractMwIecOracleDao {
    /**
     * Logger de la classe.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ReferentialTMSDaoSql.class);

    private class ReferentialTMSMapper implements RowMapper<ReferentialTMS> {
        @Override

        public ReferentialTMS mapRow(ResultSet rs, int rowNum) throws SQLException {
            ReferentialTMS referentialTMS = new ReferentialTMS();
            // getInt gives 0 when ID_TMS is SQL NULL, so a null id cannot be told apart from 0
            // here.
            referentialTMS.setIdTMS(rs.getInt("ID_TMS"));
            referentialTMS.setLibTMS(rs.getString("LIB_TMS"));
            referentialTMS.setDriveXPORef(rs.getString("DRIVEXPO_REF"));
            return referentialTMS;
        }
    }

    public ReferentialTMS getReferentialTMSByIdTMS(int idTMS) throws TechnicalException {
        List<ReferentialTMS> referentialTMSList = null;
        String[] queryLines = {"  SELECT ID_TMS, LIB_TMS, DRIVEXPO_REF ",
                "    FROM IEC_MW.T_IEC_REFERENTIEL_TMS  ",
                "   WHERE ID_TMS = ?                    "
        };

        // The query is kept as padded lines for readability and combined into one string before
        // execution.
        String query = Utils.trimAndJoin(queryLines);

        Object[] params = {idTMS};

        try {
            referentialTMSList = this.getTemplate().query(query, new ReferentialTMSMapper(), params);
        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            // Failures are logged with the query and bound id, then rethrown as TechnicalException
            // with the cause kept.
            throw new TechnicalException("error call oracle", e);
        }
        // Without an ORDER BY, which row comes first is up to the database when several share an
        // id; an empty result gives null.
        return (referentialTMSList != null && !referentialTMSList.isEmpty() ? referentialTMSList.get(0) : null);
    }


}
