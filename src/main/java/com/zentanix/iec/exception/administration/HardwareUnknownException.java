/*
 * Checked exception that keeps only Exception's message and cause; each of its four constructors
 * forwards its arguments to the matching superclass one.
 */
package com.zentanix.iec.exception.administration;

public class HardwareUnknownException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = 7826198736219966724L;

	public HardwareUnknownException() {

	}

	public HardwareUnknownException(String msg) {
		super(msg);
	}

	public HardwareUnknownException(Throwable ex) {
		super(ex);
	}

	public HardwareUnknownException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
