package com.zentanix.iec.dao.ws.parc.dto;

/**
 * Supplier retourné par le service du parc. Aucun champ n'est lu ici : le bean reste vide et
 * les propriétés reçues sont ignorées à la lecture.
 */
public class SupplierDto {
}
