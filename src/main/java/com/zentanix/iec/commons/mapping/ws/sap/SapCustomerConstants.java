/*
 * Fixed SIGN and OPTION codes for one include-equals SAP selection row.
 */
package com.zentanix.iec.commons.mapping.ws.sap;

public class SapCustomerConstants {

    public static final String SIGN_I = "I";

    public static final String OPTION_EQ = "EQ"; // Egal
}
