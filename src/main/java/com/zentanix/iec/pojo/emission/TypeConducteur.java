package com.zentanix.iec.pojo.emission;

/**
 * The Enum TypeConducteur.
 *
 *
 */
public enum TypeConducteur {

	/** The conducteur. */
	CONDUCTEUR("C"),

	/** The affrete. */
	AFFRETE("A");

	/** The code. */
	private String code;

	/**
	 * Instantiates a new type conducteur.
	 *
	 * @param value the Value
	 */
	TypeConducteur(String value) {
		this.code = value;
	}

	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Gets the type conducteur from Code.
	 *
	 * @param code the code de type de conducteur
	 * @return the type conducteur from code
	 */
	public static TypeConducteur fromCode(String code) {

		// The code comparison is case-sensitive. A null code matches nothing and does not throw.
		for (TypeConducteur type : TypeConducteur.values()) {
			if (type.getCode().equals(code)) {
				return type;
			}
		}
		// Any unknown or null code falls back to CONDUCTEUR, so callers cannot tell a miss from a
		// real "C".
		return CONDUCTEUR;
	}
}
