package com.zentanix.iec.pojo.emission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Anomalie rattachée à une opération. Aucun champ n'est lu ici.
 */
@XmlRootElement(name = "Anomalie")
@XmlAccessorType(XmlAccessType.FIELD)
public class Anomalie {
}
