/*
 * Spring singleton service for Voyage beans that adds no methods of its own. Its constructor hands
 * the DAO qualified as voyageDaoSqlImpl to the parent, which uses it for all inherited CRUD calls.
 */
package com.zentanix.iec.business.impl;

import com.zentanix.iec.business.IVoyageService;
import com.zentanix.iec.dao.sql.IGenericDao;
import com.zentanix.iec.pojo.emission.Voyage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope(value = "singleton")
public class VoyageServiceImpl extends GenericServiceImpl<Voyage> implements IVoyageService {

	
	/**
	 * Instantiates a new voyage service.
	 *
	 * @param genericDao
	 *            the generic dao
	 */
	@Autowired
	public VoyageServiceImpl(@Qualifier("voyageDaoSqlImpl") IGenericDao<Voyage> genericDao) {
		super(genericDao);
	}

}
