package com.zentanix.iec.utils.annotation.utils;

import com.zentanix.iec.utils.annotation.info.FieldDescriptorInfo;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;

public class AnnotationUtils {

	/**
	 * Return a TreeMap with int key (the ordering) and values containing the @FieldDescriptor and the declared @Field
	 * This is basically the "meta-description" of the class.
	 * It throws a runtime exception if a duplicate order is found (records will not be meaningful if not unique).
	 * 
	 * @param log the logger from the caller
	 * @param targetClass the class to analyze
	 * @return an ordered map that contains all the fields (and their "meta description")
	 */
	public static Map<Integer, FieldDescriptorInfo> getFieldDescriptorInfos(Logger log, Class<?> targetClass) {

		// TreeMap keeps fields sorted by ascending order, which is the column order in
		// getFormattedFields.
		Map<Integer, FieldDescriptorInfo> fieldDescriptorInfos = new TreeMap<>();

		FieldDescriptorInfo fdi;
		
		for (Field f : targetClass.getDeclaredFields()) {
			// Make accessible
			f.setAccessible(true);
			
			fdi = FieldDescriptorInfo.getInstance(log, f);

			if (fdi != null) {
				// Two fields sharing one order would otherwise silently overwrite each other, so
				// this fails fast instead.
				FieldDescriptorInfo existing = fieldDescriptorInfos.get(fdi.getFieldOrder());

				if (existing != null) {
					throw new RuntimeException(
							"Error -- Duplicated field order (" + fdi.getFieldOrder() + ") : field " + fdi.getField() + " has the same order than " + existing.getField());
				}
				fieldDescriptorInfos.put(fdi.getFieldOrder(), fdi);
			}
		}

		// set isFirst flag
		if (fieldDescriptorInfos.isEmpty() == false) {
			// The smallest order key is first in the TreeMap; only that field omits the separator.
			FieldDescriptorInfo first = fieldDescriptorInfos.entrySet().iterator().next().getValue();
			first.setFirst(Boolean.TRUE);
		}

		return fieldDescriptorInfos;
	}
	
	/**
	 * Returns all the object properties' in one formatted String, ordered by order.
	 * Delimiters, separators, padding and alignment defined in the  FieldDescriptor annotation are applied.
	 * 
	 * @param fieldDescriptorInfos the meta description of a class (key=column number, value=meta description of the bean)
	 * @param object the object to extract all the properties' values
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public static <T> String getFormattedFields(Map<Integer, FieldDescriptorInfo> fieldDescriptorInfos, T object) 
			throws IllegalArgumentException, IllegalAccessException, InstantiationException {

		StringBuffer sb = new StringBuffer();
		
		// Iterates in ascending order; the map must come from getFieldDescriptorInfos so the
		// isFirst flags are set.
		for (Integer order : fieldDescriptorInfos.keySet()) {
			FieldDescriptorInfo fdi = fieldDescriptorInfos.get(order);
			sb.append(fdi.getFormattedField(object));
		}
		return sb.toString();
	}
	

}
