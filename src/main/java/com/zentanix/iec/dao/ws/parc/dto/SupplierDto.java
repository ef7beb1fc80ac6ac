package com.zentanix.iec.dao.ws.parc.dto;

/**
 * Supplier returned by the Parc service; no field is read, so the bean stays empty.
 */
public class SupplierDto {
}
