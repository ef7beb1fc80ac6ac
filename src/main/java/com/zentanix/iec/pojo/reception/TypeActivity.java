package com.zentanix.iec.pojo.reception;

/**
 * 
 * <b>Type d'activité (en numérique)</b>
 *
 */

public enum TypeActivity {

	/**
	 * The constant order does not follow the numeric codes: code 9 is unused and TODEFINED is 10.
	 * Lookups therefore go by code, not ordinal.
	 */
	KEY_OFF(2), CARD_OUT(8), KEY_ON(1), CARD_IN(7), DRIVING(3), WORK(4), DISPOSAL(5), REST(6),
	TODEFINED(10);

	private int code;

	private TypeActivity(int value) {
		code = value;
	}

	/**
	 * @return code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param code
	 * @return traduction du code en type d'activité, null si le code est inconnu
	 */
	public static TypeActivity fromCode(int code) {
		// Linear scan over the nine constants. An unknown code such as 9 or 0 returns null, so
		// callers must handle null.
		for (TypeActivity type : TypeActivity.values()) {
			if (type.getCode() == code) {
				return type;
			}
		}
		return null;
	}

	/**
	 * @param codeActivity
	 * @return vrai si le code correspond à CARD_IN, CARD_OUT ou REST
	 */
	public static boolean isActivityRest(int codeActivity) {
		// CARD_IN (7), CARD_OUT (8) and REST (6) all count as rest. KEY_ON (1), KEY_OFF (2) and
		// unknown codes are in neither group.
		return codeActivity == CARD_IN.getCode() || codeActivity == CARD_OUT.getCode()
				|| codeActivity == REST.getCode();
	}

	/**
	 * @param codeActivity
	 * @return vrai si le code correspond à DRIVING, DISPOSAL ou WORK
	 */
	public static boolean isActivityWorkDrivingDisposal(int codeActivity) {
		return codeActivity == DRIVING.getCode() || codeActivity == DISPOSAL.getCode()
				|| codeActivity == WORK.getCode();
	}
}
