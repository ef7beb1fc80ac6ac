/*
 * Reads vehicle data from PROTO schema tables through the inherited JdbcTemplate, keeping no state
 * between calls. getVehicule maps one joined row to a VehiculePU through VehiculeMapper.
 * isEmbarque counts linked rows to answer yes or no. On failure both methods log the query with
 * its parameters and wrap the error in a TechnicalException.
 */
package com.zentanix.iec.dao.sql.impl;

import com.zentanix.iec.dao.sql.AbstractParcUniqueDao;
import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.VehiculePU;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Scope(value = "singleton")
@Repository
public class ParcUniqueDao extends AbstractParcUniqueDao {

	private static final Logger log = LoggerFactory.getLogger(ParcUniqueDao.class);

	private class VehiculeMapper implements RowMapper<VehiculePU> {

		@Override
		public VehiculePU mapRow(ResultSet rs, int rowNum) throws SQLException {

			VehiculePU vehicule = new VehiculePU();

			vehicule.setImmat(DBUtils.readString(rs, "CGIMAT"));
			vehicule.setVenum(DBUtils.readString(rs, "VENUM"));
			vehicule.setVenser(DBUtils.readString(rs, "VENSER"));

			return vehicule;
		}
	}

	/**
	 * Looks up a vehicle by CGIREC equal to pImmat, joining CARTEGP to PARCVIP on VENUM; the
	 * mapper fills only the three selected columns.
	 */
	public VehiculePU getVehicule(String pImmat) throws TechnicalException {

		String query = "SELECT VI.VENSER, CG.CGIMAT, CG.VENUM  FROM PROTO.CARTEGP CG\n"
				+ " INNER JOIN PROTO.PARCVIP VI\n"
				+ " ON VI.VENUM = CG.VENUM\n"
				+ " where CGIREC = ? "
				+ "AND CGDRIM = 'O'";

		final Object[] params = new Object[] { pImmat };

		try {
			// On doit attendre un seul resultat.
			return getTemplate().queryForObject(query, new VehiculeMapper(), params);

		} catch (IncorrectResultSizeDataAccessException e) {
			// queryForObject throws this exception both for zero rows and for more than one, so
			// either case returns null instead of failing.
			log.debug(e.getMessage(), e);// Ce n'est pas une erreur, Cas ou vehicule not found
			return null;
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error recuperation du vehicule dans PU " + "pImmat :" + pImmat, e);
		}

	}

	/**
	 * Permet de vérifier si un véhicule is onboard
	 *
	 * @param pVenum
	 * @return boolean
	 * @throws TechnicalException si erreur technique
	 */

	public boolean isEmbarque(final String pVenum) throws TechnicalException {

		// Counts PARCACP rows joined to AFACVIP on ACNUM for the given VENUM, where TACOD equals
		// 'IEC'.
		String query = "SELECT count(1) \n FROM  PROTO.PARCACP P\n" +
				" INNER JOIN PROTO.AFACVIP A\n" +
				" ON  A.ACNUM = P.ACNUM\n WHERE A.VENUM = ?\n AND TACOD = 'IEC'";

		final Object[] params = new Object[] { pVenum }; 

		try {
			int count = getTemplate().queryForObject(query, params, Integer.class);

			// count(1) is never negative, so this test only catches zero; any count of one or more
			// gives true.
			if (count <= 0)
				return false;

			return true;
		} catch (Exception e) {
			DBUtils.logQueryError(log, query, params);
			throw new TechnicalException("error recuperation isEmbarque" + " : Venum = " + pVenum, e);
		}

	}

}
