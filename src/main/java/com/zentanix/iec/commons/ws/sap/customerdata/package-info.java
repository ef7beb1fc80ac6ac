/**
 * JAXB classes in this package default to this XML namespace.
 */
@XmlSchema(namespace = "urn:sap-com:document:sap:rfc:functions")
package com.zentanix.iec.commons.ws.sap.customerdata;

import javax.xml.bind.annotation.XmlSchema;
