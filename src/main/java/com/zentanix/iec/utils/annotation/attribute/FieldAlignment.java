/*
 * Sets where FieldFormat.pad pads and trims: LEFT keeps the start, RIGHT keeps the end.
 */
package com.zentanix.iec.utils.annotation.attribute;

public enum FieldAlignment {
	LEFT,
	RIGHT
}
