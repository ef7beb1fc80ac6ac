package com.zentanix.iec.utils.exceptions;

/**
 * Checked exception used for business errors.
 */
public class BusinessException extends Exception {
	/**
	 * Only the implicit no-argument constructor exists, so there is no message or cause.
	 */
	private static final long serialVersionUID = 3518246271930745529L;
}
