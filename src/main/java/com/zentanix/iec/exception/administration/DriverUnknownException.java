/*
 * Checked exception with no state of its own; the no-argument, message, cause and
 * message-plus-cause constructors just delegate to Exception.
 */
package com.zentanix.iec.exception.administration;

public class DriverUnknownException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = 436639611454438146L;

	public DriverUnknownException() {

	}

	public DriverUnknownException(String msg) {
		super(msg);
	}

	public DriverUnknownException(Throwable ex) {
		super(ex);
	}

	public DriverUnknownException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
