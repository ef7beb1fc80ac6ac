/*
 * Checked exception with no added behaviour; its four constructors cover the empty, message, cause
 * and message-plus-cause forms of Exception.
 */
package com.zentanix.iec.exception.administration;

public class TechnicalException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = 8763978777167630666L;

	public TechnicalException() {

	}

	public TechnicalException(String msg) {
		super(msg);
	}

	public TechnicalException(Throwable ex) {
		super(ex);
	}

	public TechnicalException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
