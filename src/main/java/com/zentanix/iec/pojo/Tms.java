package com.zentanix.iec.pojo;

/**
 * The codes run from 1 to 5 and match the numeric tmsId carried by the requests.
 */
public enum Tms {
	TRAPLUS(1),
	CSV(2),
	PCV6(3),
	FO(4),
	TF(5);
	
	private int code;
	
	private Tms(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return this.code;
	}
	
	/**
	 * Recherche correspondance de type Tms à partir de son code
	 * 
	 * @param code
	 * @return Tms, ou null si aucun ne correspond
	 */
	public static Tms fromCode(final int code) {
		for (Tms type : Tms.values()) {
			if (type.getCode() == code) {
				return type;
			}
		}
		return null;
	}
}
