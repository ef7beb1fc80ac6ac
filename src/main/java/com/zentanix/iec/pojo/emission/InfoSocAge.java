package com.zentanix.iec.pojo.emission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Informations société/agence d'une opération ou d'un affrété. Aucun champ n'est lu ici.
 */
@XmlRootElement(name = "InfoSocAge")
@XmlAccessorType(XmlAccessType.FIELD)
public class InfoSocAge {
}
