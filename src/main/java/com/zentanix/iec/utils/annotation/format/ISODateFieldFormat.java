/*
 * Formats Date values always as year-month-day and ignores the mask passed in; null gives an empty
 * string and other objects use String.valueOf.
 */
package com.zentanix.iec.utils.annotation.format;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ISODateFieldFormat extends FieldFormat {

	private static final String SDF_PATTERN_ISO8601_DATE  =  "yyyy-MM-dd";

	@Override
	public String format(String formatDescriptor, Object object) {
		if (object == null) {
			return "";
		}
		
		if (Date.class.isInstance(object)) {
			SimpleDateFormat sdf = new SimpleDateFormat(SDF_PATTERN_ISO8601_DATE);
			return sdf.format((Date)object);
		}
		return String.valueOf(object);
	}

}
