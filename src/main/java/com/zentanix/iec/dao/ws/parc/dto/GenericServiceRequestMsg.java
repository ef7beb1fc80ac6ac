/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.zentanix.iec.dao.ws.parc.dto;

public class GenericServiceRequestMsg {
}
