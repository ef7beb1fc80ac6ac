package com.zentanix.iec.exception.administration;

/**
 * Exception vérifiée levée pour une erreur fonctionnelle du fournisseur ; ne porte que le message
 * et la cause.
 */
public class FunctionalException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = 5083712641982256113L;

	public FunctionalException() {

	}

	public FunctionalException(String msg) {
		super(msg);
	}

	public FunctionalException(Throwable ex) {
		super(ex);
	}

	public FunctionalException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
