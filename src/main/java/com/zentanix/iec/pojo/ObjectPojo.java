package com.zentanix.iec.pojo;

/**
 * Classe mère commune des pojos. Elle ne porte aucun champ et ne redéfinit pas clone : une
 * sous-classe qui se clone déclare elle-même Cloneable.
 */
public class ObjectPojo {
}
