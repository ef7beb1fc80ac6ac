/*
 * Checked exception that carries a return code and a message, both fixed at construction.
 */
package com.zentanix.iec.dao.ws.parc.dto;

public class GenericServiceExceptionMsg extends Exception{
	private static final long serialVersionUID = 1L;
	
	private final String returnCode;
	
	private final String message;
	
	public GenericServiceExceptionMsg(final String returnCode, final String message) {
		this.returnCode = returnCode;
		this.message = message;
	}
	
	public String getReturnCode() {
		return returnCode;
	}
	
	/**
	 * Returns the stored field, because the super constructor receives no message and Exception's
	 * own message stays null.
	 */
	@Override
	public String getMessage() {
		return message;
	}
	
}
