/*
 * Looks up company reference rows in T_IEC_REFERENTIEL_SOCIETE for a company, agency, service and
 * ordering party. In the stored agency, service and ordering-party columns, '*' matches any value.
 * getListReferentielSociete runs the parameterised query through the inherited JDBC template and
 * maps each row to a ReferentielSociete. getReferentielSociete reuses that list and keeps a single
 * element.
 */
package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.ReferentielSociete;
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
public class ReferentielSocieteDao extends AbstractMwIecOracleDao {

  private static final Logger log = LoggerFactory.getLogger(ReferentielSocieteDao.class);

  public List<ReferentielSociete> getListReferentielSociete(String codeSociete, String codeAgence, String codeService, String donneurOrdre) throws TechnicalException {
    
		// SOCIETE must match exactly, but each of the other three columns also accepts the literal
		// '*', so one stored row can serve as a default for many requests. For example, a row (S1,
		// '*', SV2, '*') matches society S1, any agency, service SV2 and any ordering party.
		final String query = Utils.trimAndJoin(
				" SELECT ID, SOCIETE, AGENCE, SERVICE, PARTENAIRE   "
				, "      , DONNEUR_ORDRE, FOURNISSEURIEC, DIRECTORY   "
				, "      , MULTI_IEC, DRIVEXPO_REF                    "
				, "   FROM T_IEC_REFERENTIEL_SOCIETE                  "
				, "  WHERE SOCIETE = ?                                "
				, "    AND (AGENCE = ? OR AGENCE = \'*\')               "
				, "    AND (SERVICE = ? OR SERVICE = \'*\')             "
				, "    AND (DONNEUR_ORDRE = ? OR DONNEUR_ORDRE = \'*\') "
				);
		
    // The parameter order must follow the placeholders: society, agency, service, then ordering
    // party.
    Object[] params = new Object[] {codeSociete, codeAgence, codeService, donneurOrdre};
    
    try {
	    return getTemplate().query(query, params, new RowMapper<ReferentielSociete>() {
					public ReferentielSociete mapRow(ResultSet rs, int rowNum) throws SQLException {
			      ReferentielSociete referentielSociete = new ReferentielSociete();
			      referentielSociete.setId(DBUtils.readLong(rs, "ID"));
			      referentielSociete.setSociete(DBUtils.readString(rs, "SOCIETE"));
			      referentielSociete.setAgence(DBUtils.readString(rs, "AGENCE"));
			      referentielSociete.setService(DBUtils.readString(rs, "SERVICE"));
			      referentielSociete.setPartenaire(DBUtils.readString(rs, "PARTENAIRE"));
			      referentielSociete.setDonneurOrdre(DBUtils.readString(rs, "DONNEUR_ORDRE"));
			      referentielSociete.setFournisseurIec(DBUtils.readString(rs, "FOURNISSEURIEC"));
			      referentielSociete.setDirectory(DBUtils.readString(rs, "DIRECTORY"));
			      referentielSociete.setMultiIec(DBUtils.readString(rs, "MULTI_IEC"));
			      referentielSociete.setDriveXpoRef(DBUtils.readString(rs, "DRIVEXPO_REF"));
			      
			      return referentielSociete;
			    };
			  });
    } catch (Exception e) {
    	// A failure from either the template or the row mapping is logged with the query and its
    	// parameters, then rethrown as a TechnicalException that carries the cause.
    	DBUtils.logQueryError(log, query, params);
    	throw new TechnicalException("error call oracle", e);
    }
  }
  
  /**
   * Delegates to Utils.getFirst on the full list. The query has no ORDER BY, so when a wildcard
   * row and an exact row both match, the database decides which one comes first.
   */
  public ReferentielSociete getReferentielSociete(String codeSociete, String codeAgence, String codeService, String donneurOrdre) throws TechnicalException {
  	return Utils.getFirst(getListReferentielSociete(codeSociete, codeAgence, codeService, donneurOrdre));
	}
}
