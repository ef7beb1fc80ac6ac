/*
 * Groups string constants: two-letter language codes, and dotted keys named after name, first-name
 * and identifier lengths and password length and pattern.
 */
package com.zentanix.iec.utils;

public class ConstantAdministration {
	
	/**
	 * The private constructor stops instances, so the class is used only through its static
	 * fields.
	 */
	private ConstantAdministration() {}
	
	public static final String LANGUE_FRANCAIS = "FR";
	public static final String LANGUE_PORTUGAIS = "PT";
	public static final String LANGUE_ROUMAIN = "RO";
	public static final String LANGUE_POLONAIS = "PL";
	public static final String LANGUE_ANGLAIS = "EN";
	public static final String LANGUE_ALLEMAND = "DE";
	public static final String LANGUE_ESPAGNOL = "ES";
	public static final String LANGUE_ITALIEN = "IT";
	
	public static final String NOM_LONGUEUR = "nom.long";
	public static final String PRENOM_LONGUEUR = "prenom.long";
	public static final String IDENTIFIANT_LONGUEUR = "identifiant.long";
	public static final String PASSWORD_LONGUEUR = "password.long";
	public static final String PASSWORD_REGEXP = "password.regexp";

}
