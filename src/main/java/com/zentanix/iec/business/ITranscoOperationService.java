/*
 * Extends the generic service for TranscoOperation with a lookup by code string that returns a
 * list.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.pojo.TranscoOperation;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

public interface ITranscoOperationService extends IGenericService<TranscoOperation> {
	List<TranscoOperation> getTranslation(String code) throws TechnicalException;
}
