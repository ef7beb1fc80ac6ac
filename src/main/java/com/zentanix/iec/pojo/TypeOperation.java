/*
 * Maps each operation code from ConstantMwIec to a priority and a type string, and finds a
 * constant by that code. The constants come in pairs: the first of each pair has priority 2 and
 * type "1", the second priority 1 and type "2".
 */
package com.zentanix.iec.pojo;

import com.zentanix.iec.utils.ConstantMwIec;

/**
 * Enumeration des différents types d'opération
 *
 */
public enum TypeOperation {
	
	CHARGEMENT(ConstantMwIec.OPERATION_CHARGEMENT, 2, "1"),
	LIVRAISON(ConstantMwIec.OPERATION_LIVRAISON, 1, "2"),
	RACCROCHE(ConstantMwIec.OPERATION_RACCROCHE, 2, "1"),
	DECROCHE(ConstantMwIec.OPERATION_DECROCHE, 1, "2"),
	DEPART_QUAI(ConstantMwIec.OPERATION_DEPART_QUAI, 2, "1"),
	ARRIVEE_QUAI(ConstantMwIec.OPERATION_ARRIVEE_QUAI, 1, "2"),
	DEPART_PORT(ConstantMwIec.OPERATION_DEPART_PORT, 2, "1"),
	ARRIVEE_PORT(ConstantMwIec.OPERATION_ARRIVEE_PORT, 1, "2"),
	DEPART_TRANSFERT(ConstantMwIec.OPERATION_DEPART_TRANSFERT, 2, "1"),
	ARRIVEE_TRANSFERT(ConstantMwIec.OPERATION_ARRIVEE_TRANSFERT, 1, "2"),
	DEPART_RELAIS(ConstantMwIec.OPERATION_DEPART_RELAIS, 2, "1"),
	ARRIVEE_RELAIS(ConstantMwIec.OPERATION_ARRIVEE_RELAIS, 1, "2");

	private String code;
	private int ordrePriorite;
	private String typeOperation;
	
	TypeOperation(final String code, final int ordrePriorite, final String typeOperation) {		
		this.code=code;
		this.ordrePriorite = ordrePriorite;
		this.typeOperation = typeOperation;
	}
	
	/**
	 * Recherche correspondance de type d'opération à partir de son code
	 * 
	 * @param code
	 * @return TypeOperation, ou null si aucun ne correspond
	 */
	public static TypeOperation fromCode(String code) {
		// Scans the constants in declaration order and keeps the first whose code equals the
		// argument, so with duplicate codes the earlier constant wins. Matching uses the code, not
		// the constant name, and an unknown code gives null.
		TypeOperation operation = null;
		for (TypeOperation type : TypeOperation.values()) {
			if (type.getCode().equals(code)) {
				operation = type;
				break;
			}
		}
		return operation;
	}

	public String getCode() {
		return code;
	}
	
	public int getOrdrePriorite() {
		return ordrePriorite;
	}
	
	public String getTypeOperation() {
		return typeOperation;
	}
}
