/*
 * Checked exception that carries only a message and/or cause; every constructor simply hands its
 * arguments to Exception's matching constructor.
 */
package com.zentanix.iec.exception.administration;

public class NotAllowedException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = -3370389099637895686L;

	public NotAllowedException() {

	}

	public NotAllowedException(String msg) {
		super(msg);
	}

	public NotAllowedException(Throwable ex) {
		super(ex);
	}

	public NotAllowedException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
