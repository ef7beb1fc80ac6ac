/*
 * Checked exception with no extra fields, built empty, from a message, from a cause, or from both,
 * all handled by Exception.
 */
package com.zentanix.iec.exception.administration;

public class MissionUnknownException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = -6207197088999701700L;

	public MissionUnknownException() {

	}

	public MissionUnknownException(String msg) {
		super(msg);
	}

	public MissionUnknownException(Throwable ex) {
		super(ex);
	}

	public MissionUnknownException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
