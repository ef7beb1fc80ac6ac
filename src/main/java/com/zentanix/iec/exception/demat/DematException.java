/*
 * Checked exception with no extra state and no no-argument constructor, so each instance is built
 * from a message, a cause, or both.
 */
package com.zentanix.iec.exception.demat;

public class DematException extends Exception {

	private static final long serialVersionUID = -5399091178451714587L;

	public DematException(String message, Throwable cause) {
		super(message, cause);
	}

	public DematException(String message) {
		super(message);
	}

	public DematException(Throwable cause) {
		super(cause);
	}

}
