/*
 * Checked exception without a no-argument constructor; it is always built from a cause, a message,
 * or both, passed to Exception.
 */
package com.zentanix.iec.exception.reception;

public class ReceptionException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = 6412419039737615950L;

	public ReceptionException(Throwable ex) {
		super(ex);
	}

	public ReceptionException(String msg) {
		super(msg);
	}

	public ReceptionException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
