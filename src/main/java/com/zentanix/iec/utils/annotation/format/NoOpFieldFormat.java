package com.zentanix.iec.utils.annotation.format;

public class NoOpFieldFormat extends FieldFormat {

	@Override
	public String format(String formatDescriptor, Object object) {
		// Null becomes "" so padding yields only padding characters rather than "null".
		if (object == null) {
			return "";
		}
		return String.valueOf(object);
	}

}
