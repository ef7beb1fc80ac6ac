package com.zentanix.iec.pojo.emission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Company/agency details of an operation or a chartered carrier; no field is read here.
 */
@XmlRootElement(name = "InfoSocAge")
@XmlAccessorType(XmlAccessType.FIELD)
public class InfoSocAge {
}
