package com.zentanix.iec.utils.rest.dto.enums;

/**
 * Outcome of a web service call: either success or failure of the final call.
 */
public enum EnumWSCallStatus {
    /**
     * The WS call was successful
     */
    OK,
    /**
     * An error occurs while doing the final call
     */
    ERROR

}
