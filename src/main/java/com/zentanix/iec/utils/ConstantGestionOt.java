/*
 * Holds string codes for order handling: emission actions prefixed EMI_, reception actions
 * prefixed REC_, and short state codes.
 */
package com.zentanix.iec.utils;

public class ConstantGestionOt {
	/**
	 * The private constructor stops instances; only the static constants are meant to be read.
	 */
	private ConstantGestionOt() {
	}

	// actions
	public static final String ACTION_EMISSION_CREATION = "EMI_CR";
	public static final String ACTION_EMISSION_MODIFICATION = "EMI_MO";
	public static final String ACTION_EMISSION_SUPPRESSION = "EMI_SU";
	/**
	 * The middleware and back-office variants add a _MW or _BO suffix to the base code; the
	 * emission codes are ConstantMwIec's action codes with EMI_ in front, so code matching exact
	 * strings must list each variant.
	 */
	public static final String ACTION_EMISSION_CREATION_MIDDLEWARE = "EMI_CR_MW";
	public static final String ACTION_EMISSION_SUPPRESION_MIDDLEWARE = "EMI_SU_MW";
	public static final String ACTION_EMISSION_SUPPRESSION_BACKOFFICE = "EMI_SU_BO";

	public static final String ACTION_RECEPTION_RECU = "REC_REC";
	public static final String ACTION_RECEPTION_LU = "REC_LU";
	public static final String ACTION_RECEPTION_ARRIVEE_SITE = "REC_ARR";
	public static final String ACTION_RECEPTION_DEBUT_TRAVAIL = "REC_DEB";
	public static final String ACTION_RECEPTION_FIN_TRAVAIL = "REC_FIN";
	public static final String ACTION_RECEPTION_DEPART_SITE = "REC_DEP";
	public static final String ACTION_RECEPTION_KILOMETRE = "REC_KM";
	public static final String ACTION_RECEPTION_CONFORMITE = "REC_CONF";
	public static final String ACTION_RECEPTION_EMBALLAGE = "REC_EMB";
	public static final String ACTION_RECEPTION_RESTITUTION_EMBALLAGE = "REC_EMB_RES";
	public static final String ACTION_RECEPTION_CLOS = "REC_CLO";

	// etats
	public static final String ETAT_ATTENTE = "ATT";
	/**
	 * The state codes are distinct short strings; compare them with equals, since values read from
	 * outside are not the same objects as these literals.
	 */
	public static final String ETAT_ERREUR = "ERR";
	public static final String ETAT_OK = "OK";
	public static final String ETAT_PERIME = "PER";
	public static final String ETAT_NON_IEC = "NIEC";
}
