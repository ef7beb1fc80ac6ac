package com.zentanix.iec.exception.administration;

/**
 * Checked exception for a provider's functional error; carries only a message and/or cause.
 */
public class FunctionalException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = 5083712641982256113L;

	/**
	 * Leaves both message and cause null.
	 */
	public FunctionalException() {

	}

	public FunctionalException(String msg) {
		super(msg);
	}

	/**
	 * Per Throwable, the message becomes cause.toString(), or null when cause is null.
	 */
	public FunctionalException(Throwable ex) {
		super(ex);
	}

	public FunctionalException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
