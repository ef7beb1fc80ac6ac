/*
 * Binds the generic CRUD service contract to Voyage elements, adding nothing.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.pojo.emission.Voyage;

public interface IVoyageService extends IGenericService<Voyage> {
}
