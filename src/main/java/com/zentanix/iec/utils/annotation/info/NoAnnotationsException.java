/*
 * Checked exception that FieldDescriptorInfo's constructor throws when a field has no
 * FieldDescriptor; getInstance catches it, logs at info level and returns null, so the field is
 * skipped.
 */
package com.zentanix.iec.utils.annotation.info;

public class NoAnnotationsException extends Exception {

	private static final long serialVersionUID = -5091247819190165037L;

	public NoAnnotationsException() {
		super();
	}

	public NoAnnotationsException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public NoAnnotationsException(String message, Throwable cause) {
		super(message, cause);
	}

	public NoAnnotationsException(String message) {
		super(message);
	}

	public NoAnnotationsException(Throwable cause) {
		super(cause);
	}

}
