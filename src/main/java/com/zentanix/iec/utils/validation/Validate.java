package com.zentanix.iec.utils.validation;

import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validation class.<br>
 * This class contains some validation helper methods.
 *
 */
public class Validate {

	/**
	 * Look up into the stack trace for a valid caller and return his instance logger.
	 * @return The caller logger.
	 */
	protected static Logger getCurrentLogger() {
		// Index 3 is the frame of the class that called the public validation method, counted
		// past getStackTrace, this method and the isNull overload.
		StackTraceElement[] steArray = Thread.currentThread().getStackTrace();
		StackTraceElement ste = null;
		if (steArray != null && steArray.length > 0) {
			if (steArray.length > 3) {
				ste = steArray[3];
			} else {
				// A shallow stack falls back to the outermost frame.
				ste = steArray[steArray.length - 1];
			}
		}
		// When the stack array is empty, ste stays null and the lookups below throw.
		try {
			Class<?> currentClass = Thread.currentThread().getContextClassLoader().loadClass(ste.getClassName());
			return  LoggerFactory.getLogger(currentClass);
		} catch (Exception e) {
			// If the class cannot be loaded, a logger named after the class string is still
			// returned, so logging goes on.
			return  LoggerFactory.getLogger(ste.getClassName());
		}
	}
	
	/**
	 * Use {@link LoggerFactory} to grab current class name argument.<br>
	 * Returns true if given object is null.
	 * @param object The object to test.
	 * @param message Message to log if object is null.
	 * @return True if object is null, else whereas.
	 */
	public static final boolean isNull(Object object, String message) {
		
		// The logger is looked up on every call, even when the object is not null and nothing is
		// logged.
		Logger log = getCurrentLogger();

		if (isNull(object)) {
			log.debug(message);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns true if given object is null.
     * @param object The object to test.
     * @return True if object is null, else whereas.
	 */
	public static final boolean isNull(Object object) {
		return object == null;
	}

	/**
	 * Returns true if given object is a valid instance.
     * @param object The object to test.
     * @return True if object is not null, else whereas.
	 */
	public static final boolean isNotNull(Object object) {
		return !isNull(object);
	}

	/**
	 * Returns true if given Collection is not null end not an empty Collection.
     * @param collection The Collection to test.
     * @return True if Collection is not null end not an empty Collection, else whereas.
	 */
	public static boolean isNotEmpty(Collection<?> collection) {
		return isNotNull(collection) && !collection.isEmpty();
	}

	/**
	 * Returns true if given Map is not null end not an empty Map.
     * @param map The Map to test.
     * @return True if Map is not null end not an empty Map, else whereas.
	 */
	public static boolean isNotEmpty(Map<?, ?> map) {
		return isNotNull(map) && !map.isEmpty();
	}

	/**
	 * Returns true if given Map is null or empty Map.
     * @param map The Map to test.
     * @return True if Map is null or an empty Map, else whereas.
	 */
	public static boolean isEmpty(Map<?, ?> map) {
		// Null counts as empty, so isEmpty(null) is true.
		return ! isNotEmpty(map);
	}

	/**
	 * Returns true if given Array is not null end not an empty Array.
     * @param array The Array to test.
     * @return True if Array is not null end not empty, else whereas.
	 */
	public static <T> boolean isNotEmpty(T[] array) {
		// Only the length is checked; an array holding only null elements still counts as not
		// empty.
		return isNotNull(array) && array.length != 0;
	}

	/**
	 * Returns true if given Collection is null or empty Collection.
     * @param collection The Collection to test.
     * @return True if Collection is null or an empty Collection, else whereas.
	 */
	public static boolean isEmpty(Collection<?> collection) {
		return ! isNotEmpty(collection);
	}

	/**
	 * Returns true if given Array is null or empty Array.
     * @param array The Array to test.
     * @return True if Array is null or empty, else whereas.
	 */
	public static <T> boolean isEmpty(T[] array) {
		return ! isNotEmpty(array);
	}

	/**
	 * Returns true if given String is not null end not an empty String.
     * @param string The String to test.
     * @return True if String is not null end not an empty String, else whereas.
	 */
	public static boolean isNotEmpty(String string) {
		return isNotNull(string) && !string.isEmpty();
	}

	/**
	 * Returns true if given String is null or empty String.
     * @param string The String to test.
     * @return True if String is null or an empty String, else whereas.
	 */
	public static boolean isEmpty(String string) {
		return ! isNotEmpty(string);
	}
}
