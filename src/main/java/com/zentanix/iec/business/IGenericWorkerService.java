/*
 * Declares two worker operations keyed by server and module name: recycling a number of dead
 * messages and reading module information.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.pojo.gw.GenericWorkerModule;
import com.zentanix.iec.utils.exceptions.TechnicalException;

public interface IGenericWorkerService {
	public void 					recycleDeadMessages(String serverName, String moduleName, int nbMessages) throws TechnicalException;
	public GenericWorkerModule 		getModuleInfos(String serverName, String moduleName) throws TechnicalException;
}
