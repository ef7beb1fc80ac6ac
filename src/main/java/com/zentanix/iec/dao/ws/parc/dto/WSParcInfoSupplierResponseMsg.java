/*
 * Response message that extends GenericServiceResponseMsg with one SupplierDto. @XmlRootElement
 * lets JAXB read or write it as a document root.
 */
package com.zentanix.iec.dao.ws.parc.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class WSParcInfoSupplierResponseMsg extends GenericServiceResponseMsg {
	
	private SupplierDto supplier;

	public SupplierDto getSupplier() {
		return supplier;
	}

	public void setSupplier(SupplierDto supplier) {
		this.supplier = supplier;
	}

}
