package com.zentanix.iec.utils.annotation.attribute;

/**
 * This class represents all the attributes that are describing the characteristics of a row
 * element
 */
public interface FieldDescriptorAttributes {
	/**
	 * Keys of the per-field map in FieldDescriptorInfo; IS_FIRST suppresses the leading separator.
	 */
	public static final String FIELD = "field";
	public static final String FIELD_DESCRIPTOR = "fieldDescriptor";
	public static final String IS_FIRST = "isFirst";
	
}
