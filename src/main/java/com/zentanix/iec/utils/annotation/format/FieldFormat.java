/*
 * Base class for value formatters, plus static helpers that read a field reflectively and fit text
 * to a fixed width. FieldDescriptorInfo gets the value through getValue, hands it to a subclass's
 * format with the mask, then passes the result to pad.
 */
package com.zentanix.iec.utils.annotation.format;

import com.zentanix.iec.utils.annotation.attribute.FieldAlignment;

import java.lang.reflect.Field;

public abstract class FieldFormat {

	public abstract String format(String formatDescriptor, Object object);

	public static String pad(Object value, char padding, int length, FieldAlignment alignment) {
		if (length < 0) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		sb.append(value);

		// Example: "ab" with '0', length 5 and RIGHT gives "000ab"; "abcdef" with length 3 gives
		// "abc" for LEFT and "def" for RIGHT.
		if (length > 0) {
			while (sb.length() < length) {
				switch (alignment) {
					case RIGHT:
						sb.insert(0, padding);
						break;
					case LEFT:
					default:
						sb.append(padding);
				}
			}

			while (sb.length() > length) {
				switch (alignment) {
					case LEFT:
						sb.deleteCharAt(sb.length() - 1);
						break;
					case RIGHT:
					default:
						sb.deleteCharAt(0);
				}
			}
		}

		return sb.toString();
	}

	public static <T> String getValueAsString(Field field, T object) throws IllegalArgumentException, IllegalAccessException {
		Object value = getValue(field, object);
		return String.valueOf(value);
	}

	public static <T> Object getValue(Field field, T object) throws IllegalArgumentException, IllegalAccessException {
		// The field must already be accessible, which AnnotationUtils ensures.
		if (field == null || object == null) {
			return null;
		}

		// This will crash if field haven't been set accessible !
		return field.get(object);
	}
}
