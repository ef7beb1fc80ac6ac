/*
 * Binds the generic CRUD service contract to Document elements, adding nothing.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.pojo.Document;

public interface IDocumentService extends IGenericService<Document> {
}
