package com.zentanix.iec.utils.annotation.info;

import com.zentanix.iec.utils.annotation.FieldDescriptor;
import com.zentanix.iec.utils.annotation.attribute.FieldDescriptorAttributes;
import com.zentanix.iec.utils.annotation.format.FieldFormat;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;

public class FieldDescriptorInfo {
	
	private Map<String, Object> fieldInfo;
	
	/**
	 * Initialize the FieldDescriptorInfo object.
	 * 
	 * @param field
	 */
	private FieldDescriptorInfo(Field field) throws NoAnnotationsException {
		// Construction fails unless the field carries FieldDescriptor; getInstance turns that into
		// a null result.
		FieldDescriptor fieldDescriptor =  field.getAnnotation(FieldDescriptor.class);
		
		if (fieldDescriptor == null) {
			throw new NoAnnotationsException("Field " + field + " has no annotations of type " + FieldDescriptor.class.getCanonicalName());
		}

		// LinkedHashMap keeps the field, descriptor and flag in insertion order; IS_FIRST starts
		// false until AnnotationUtils marks the lowest order.
		fieldInfo = new LinkedHashMap<String, Object>();
		fieldInfo.put(FieldDescriptorAttributes.FIELD, field);
		fieldInfo.put(FieldDescriptorAttributes.FIELD_DESCRIPTOR, fieldDescriptor);
		fieldInfo.put(FieldDescriptorAttributes.IS_FIRST, Boolean.FALSE);
		
	}
	
	/**
	 * Builds an instance of FieldDescriptorInfo. 
	 * If no annotations are found, or if anything else goes wrong, returns null.
	 * 
	 * @param log the caller logger
	 * @param field the field to analyze 
	 * @return a new instance of FieldDescriptorInfo or null if no annotations are found
	 */
	public static FieldDescriptorInfo getInstance(Logger log, Field field) {
		// Every failure is logged and swallowed, so callers must treat null as "skip this field".
		try {
			return new FieldDescriptorInfo(field);
		} catch (NoAnnotationsException e) {
			log.info("No annotation found for field " + field + " : ignoring field!");
		} catch (Exception e) {
			log.error("Error while generating instance ", e);
		}
		return null;
	}

	public Integer getFieldOrder() {
		return getFieldDescriptor().order();
	}
	
	public FieldDescriptor getFieldDescriptor() {
		return (FieldDescriptor) fieldInfo.get(FieldDescriptorAttributes.FIELD_DESCRIPTOR);
	}
	
	public Field getField() {
		return (Field) fieldInfo.get(FieldDescriptorAttributes.FIELD);
	}

	public FieldFormat getFieldFormat() throws IllegalAccessException, InstantiationException {
		Class<? extends FieldFormat> formatClass = getFieldDescriptor().format();
		// A new format instance is created on every call, so the format class needs an accessible
		// no-argument constructor.
		return formatClass.newInstance();
	}

	public String getFieldFormatMask() {
		return getFieldDescriptor().formatMask();
	}
	
	/**
	 * Returns a Map containing the @FieldDescriptor and the declared @Field of this field. 
	 */
	public Map<String, Object> getFieldInfo(){
		return fieldInfo;
	}

	/**
	 * 
	 * Extracts the value of the field from the object.
	 * Format it using the class defined in the FieldDescriptor annotation and the applies the padding.
	 * 
	 * The returned string will be surrounded by the field delimiter.  
	 * 
	 * @param object 
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public <T> String getFormattedField(T object) 
			throws IllegalArgumentException, IllegalAccessException, InstantiationException {

		FieldFormat ff = getFieldFormat();
		return getFormattedField(object, ff);
	}

	/**
	 * 
	 * Extracts the value of the field from the object.
	 * Format it using the given field format (if not null) and then applies the padding.
	 * 
	 * The returned string will be surrounded by the field delimiter.  
	 * 
	 * @param object 
	 * @param fieldFormat the format to apply, or null to skip formatting
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	public <T> String getFormattedField(T object, FieldFormat fieldFormat) 
			throws IllegalArgumentException, IllegalAccessException {

		// Order matters: format first, then pad to width, then escape, then wrap; escaping after
		// padding can change the final width.
		Object value = FieldFormat.getValue(getField(), object);
		
		// Passing null skips formatting, so a null value is padded as "null" instead of "".
		if (fieldFormat != null) {
			value = fieldFormat.format(getFieldFormatMask(), value);
		}
		
		FieldDescriptor fd = getFieldDescriptor();

		// format (padding)
		String result =  FieldFormat.pad(value, fd.padding(), fd.length(), fd.align());
		
		// escape
		// escapeSearchFor is a regular expression, and $ or backslash in escapeReplaceBy are
		// treated as group references by replaceAll.
		if (fd.escapeSearchFor() != null && fd.escapeSearchFor().isEmpty() == false) {
			result = result.replaceAll(fd.escapeSearchFor(), fd.escapeReplaceBy());
		}

		// add delimiters and separator
		StringBuffer sb = new StringBuffer();

		// The separator goes before every field except the first, so a record has no leading or
		// trailing separator.
		if (isFirst() == false) {
			sb.append(fd.separator());
		}

		// Delimiters wrap the escaped value, e.g. delimiter "\"" turns abc into "abc".
		sb
			.append(fd.delimiter())
			.append(result)
			.append(fd.delimiter());
		
		return sb.toString();

	}
	
	public Boolean isFirst() {
		return (Boolean) fieldInfo.get(FieldDescriptorAttributes.IS_FIRST);
	}
	
	public void setFirst(boolean first) {
		fieldInfo.put(FieldDescriptorAttributes.IS_FIRST, first);
	}

}
