/*
 * Checked exception that adds nothing to Exception; its four constructors pass an optional message
 * and an optional cause straight to the superclass.
 */
package com.zentanix.iec.exception.administration;

public class DriverAlreadyExistException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = 2424637319360141903L;

	public DriverAlreadyExistException() {

	}

	public DriverAlreadyExistException(String msg) {
		super(msg);
	}

	public DriverAlreadyExistException(Throwable ex) {
		super(ex);
	}

	public DriverAlreadyExistException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
