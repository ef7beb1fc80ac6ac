package com.zentanix.iec.pojo.emission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Anomaly attached to an operation; no field is read here.
 */
@XmlRootElement(name = "Anomalie")
@XmlAccessorType(XmlAccessType.FIELD)
public class Anomalie {
}
