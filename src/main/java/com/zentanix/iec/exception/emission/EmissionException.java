/*
 * Checked exception offering only cause, message and message-plus-cause constructors, so it cannot
 * be created empty; all arguments go to Exception.
 */
package com.zentanix.iec.exception.emission;

public class EmissionException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = -8019811900920307452L;

	public EmissionException(Throwable ex) {
		super(ex);
	}

	public EmissionException(String msg) {
		super(msg);
	}

	public EmissionException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
