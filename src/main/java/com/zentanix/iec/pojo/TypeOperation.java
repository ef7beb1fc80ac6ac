package com.zentanix.iec.pojo;

/**
 * Enumeration des différents types d'opération
 *
 */
public enum TypeOperation {
	
	/**
	 * Start-type operations have priority 2 and kind "1", and end-type ones have priority 1 and
	 * kind "2". The kind matches the last key character tested by isLoading and isDelivery.
	 */
	CHARGEMENT("CHG", 2, "1"),
	LIVRAISON("LIV", 1, "2"),
	RACCROCHE("RAC", 2, "1"),
	DECROCHE("DEC", 1, "2"),
	DEPART_QUAI("DEQ", 2, "1"),
	ARRIVEE_QUAI("ARQ", 1, "2"),
	DEPART_PORT("DEP", 2, "1"),
	ARRIVEE_PORT("ARP", 1, "2"),
	DEPART_TRANSFERT("DET", 2, "1"),
	ARRIVEE_TRANSFERT("ART", 1, "2"),
	DEPART_RELAIS("DER", 2, "1"),
	ARRIVEE_RELAIS("ARR", 1, "2");

	private String code;
	private int ordrePriorite;
	private String typeOperation;
	
	TypeOperation(final String code, final int ordre, final String TypOpe) {		
		this.code=code;
		this.ordrePriorite = ordre;
		this.typeOperation = TypOpe;
	}
	
	/**
	 * Recherche correspondance de type d'opération à partir de son code
	 * 
	 * @param code
	 * @return TypeOperation, ou null si aucun ne correspond
	 */
	public static TypeOperation fromCode(String code) {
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
