/*
 * Runtime field annotation that FieldDescriptorInfo reads to render one field of a record: column
 * position, width, padding, alignment, formatter and mask, delimiter, separator and regex escape.
 */
package com.zentanix.iec.utils.annotation;

import com.zentanix.iec.utils.annotation.attribute.FieldAlignment;
import com.zentanix.iec.utils.annotation.format.FieldFormat;
import com.zentanix.iec.utils.annotation.format.NoOpFieldFormat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldDescriptor {
	/**
	 * Must be unique within a class, or AnnotationUtils throws a RuntimeException.
	 */
	int order();
	/**
	 * Zero keeps the text as is; a negative value gives empty text.
	 */
	int length();
	char padding();
	FieldAlignment align() default FieldAlignment.LEFT;
	String name() default "";
	String description() default "";
	String formatMask() default "";
	Class<? extends FieldFormat> format() default NoOpFieldFormat.class;
	String delimiter() default "";
	String separator() default "";
	String escapeSearchFor() default "";
	String escapeReplaceBy() default "";
}
