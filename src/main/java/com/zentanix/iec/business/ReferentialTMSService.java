/*
 * Looks up a ReferentialTMS entry by its integer TMS id by delegating straight to
 * ReferentialTMSDaoSql, with no null handling or exception wrapping of its own, so whatever the
 * DAO returns or throws reaches the caller.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.ReferentialTMSDaoSql;
import com.zentanix.iec.pojo.ReferentialTMS;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("singleton")
public class ReferentialTMSService {
	
	private static final Logger LOG = LoggerFactory.getLogger(ReferentialTMSService.class);
	
	@Autowired
	private ReferentialTMSDaoSql referentialTMSDao;

	public ReferentialTMS getReferentialTMSByIdTMS(int tmsId) throws TechnicalException {
		return referentialTMSDao.getReferentialTMSByIdTMS(tmsId);
	}
}
