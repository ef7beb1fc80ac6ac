/*
 * Holds an array of values together with a flag marking the argument as one to ignore, and lets
 * callers read the values either as the raw array or as a fresh list.
 */
package com.zentanix.iec.utils;

import com.zentanix.iec.utils.validation.Validate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Argument {

    private boolean ignoreArgument = false;

    private Object[] values;

    public Argument(Object[] values) {
        this.values = values;
    }

    public Argument(boolean ignoreArgument) {
        this.ignoreArgument = ignoreArgument;
        // With only the flag given there are no values, so getValues returns null while
        // getValuesAsList returns an empty list.
        this.values = null;
    }

    public Argument(boolean ignoreArgument, Object[] values) {
        this.ignoreArgument = ignoreArgument;
        this.values = values;
    }

    public boolean isIgnoreArgument() {
        return ignoreArgument;
    }

    public void setIgnoreArgument(boolean ignoreArgument) {
        this.ignoreArgument = ignoreArgument;
    }

    /**
     * Returns the stored array itself, so changes made to its elements show in this object.
     */
    public Object[] getValues() {
        return values;
    }

    /**
     * Copies the elements into a new ArrayList on each call, so the caller may change the list
     * freely; it stays empty when Validate.isEmpty reports the array empty.
     */
    public List<Object> getValuesAsList() {
        List<Object> list = new ArrayList<>();
        if (!Validate.isEmpty(this.values)) {
            list.addAll(Arrays.asList(this.values));
        }
        return list;
    }

    public void setValues(Object[] values) {
        this.values = values;
    }

}
