/*
 * Carries a message or cause as Exception does, plus a reason string that no constructor sets; the
 * reason stays null until setReason is called.
 */
package com.zentanix.iec.utils.exceptions;

/**
 * Checked exception used for technical errors, with an optional reason.
 */
public class TechnicalException extends Exception {
	private static final long serialVersionUID = -7921880483446128678L;
	private String reason;

	public TechnicalException() {
		super();
	}

	public TechnicalException(String msg) {
		super(msg);
	}

	public TechnicalException(String msg, Exception ex) {
		super(msg, ex);
	}

	public TechnicalException(Exception ex) {
		super(ex);
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String pReason) {
		this.reason = pReason;
	}
}
