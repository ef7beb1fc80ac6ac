/*
 * Data access for Voyage rows, limited to the inherited generic operations.
 */
package com.zentanix.iec.dao.sql;

import com.zentanix.iec.pojo.emission.Voyage;

public interface IVoyageDaoSql extends IGenericDao<Voyage> {
}
