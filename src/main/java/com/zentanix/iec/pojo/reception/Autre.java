package com.zentanix.iec.pojo.reception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Autre information d'un événement IEC : une question et sa valeur, toutes deux en texte.
 */
public class Autre implements Cloneable {

	/**
	 * Used only to log a clone failure.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(Autre.class);

	private String question;
	
	private String valeur;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getValeur() {
		return valeur;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}

	/**
	 * Les champs sont des String, une copie superficielle suffit. Retourne null si le
	 * clonage échoue, après avoir tracé l'erreur.
	 */
	@Override
	public Autre clone() {
		Autre copie = null;
		try {
			// This class implements Cloneable, so this call does not throw. The catch only meets
			// the checked declaration.
			copie = (Autre) super.clone();
		} catch (CloneNotSupportedException e) {
			LOG.error(e.getMessage(), e);
		}
		return copie;
	}
}
