package com.zentanix.iec.business;

import com.zentanix.iec.pojo.gw.GenericWorkerModule;
import com.zentanix.iec.utils.exceptions.TechnicalException;

public interface IGenericWorkerService {
	/**
	 * dureeIdle is the idle threshold past which a message counts as dead and is recycled.
	 */
	public void 					recycleDeadMessages(String module, String queue, int dureeIdle) throws TechnicalException;
	public GenericWorkerModule 		getModuleInfos(String module, String queue) throws TechnicalException;
}
