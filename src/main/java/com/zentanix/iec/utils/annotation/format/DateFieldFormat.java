/*
 * Formats Date values using the field's formatMask as a SimpleDateFormat pattern; null gives an
 * empty string and other objects fall back to String.valueOf.
 */
package com.zentanix.iec.utils.annotation.format;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFieldFormat extends FieldFormat {

	@Override
	public String format(String formatDescriptor, Object object) {
		if (object == null) {
			return "";
		}
		
		if (Date.class.isInstance(object)) {
			SimpleDateFormat sdf = new SimpleDateFormat(formatDescriptor);
			return sdf.format((Date)object);
		}
		return String.valueOf(object);
	}

}
