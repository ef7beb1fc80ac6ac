/*
 * Holds the measured quantities for one merchandise line: pallet and parcel counts, weight,
 * volume, linear metres and a handling quantity, each measure paired with a unit string. The line
 * number ties it to a merchandise detail line and is -1 when the no-argument constructor is used.
 * Every field is an int, a boxed number or a String, so the field copy that clone makes is already
 * independent of the original.
 */
package com.zentanix.iec.pojo.reception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * <b>Retour d'un détail de marchandise</b>
 *
 */
public class RetourDetailMarchandise implements Cloneable {
	private static final Logger LOG = LoggerFactory.getLogger(RetourDetailMarchandise.class);
	/**
	 * -1 marks a line number that has not been set; the full constructor and the setter accept any
	 * int without checking it.
	 */
	private int numLigneDetailMarchandise = -1;
	/**
	 * The quantities are boxed and null when unset, and nothing checks a quantity against its unit
	 * string.
	 */
	private Float nbPalettes;
	private Integer nbColis;
	private Float poids;
	private String unitePoids;
	private Float volume;
	private String uniteVolume;
	private Float quantiteMetreLineaire;
	private String uniteMetreLineaire;
	private String uniteManutention;
	private Float quantiteManutention;

	public RetourDetailMarchandise() {
		super();
	}

	/**
	 * Sets all eleven fields from its arguments. The handling unit (String) comes before the
	 * handling quantity (Float), so a swapped call fails to compile rather than mixing up the
	 * values.
	 */
	public RetourDetailMarchandise(int numLigneDetailMarchandise, Float nbPalettes, Integer nbColis, Float poids,
			String unitePoids, Float volume, String uniteVolume, Float quantiteMetreLineaire,
			String uniteMetreLineaire, String uniteManutention, Float quantiteManutention) {
		super();
		this.numLigneDetailMarchandise = numLigneDetailMarchandise;
		this.nbPalettes = nbPalettes;
		this.nbColis = nbColis;
		this.poids = poids;
		this.unitePoids = unitePoids;
		this.volume = volume;
		this.uniteVolume = uniteVolume;
		this.quantiteMetreLineaire = quantiteMetreLineaire;
		this.uniteMetreLineaire = uniteMetreLineaire;
		this.uniteManutention = uniteManutention;
		this.quantiteManutention = quantiteManutention;

	}

	public int getNumLigneDetailMarchandise() {
		return numLigneDetailMarchandise;
	}

	public void setNumLigneDetailMarchandise(int numLigneDetailMarchandise) {
		this.numLigneDetailMarchandise = numLigneDetailMarchandise;
	}

	public Float getNbPalettes() {
		return nbPalettes;
	}

	public void setNbPalettes(Float nbPalettes) {
		this.nbPalettes = nbPalettes;
	}

	public Integer getNbColis() {
		return nbColis;
	}

	public void setNbColis(Integer nbColis) {
		this.nbColis = nbColis;
	}

	public Float getPoids() {
		return poids;
	}

	public void setPoids(Float poids) {
		this.poids = poids;
	}

	public String getUnitePoids() {
		return unitePoids;
	}

	public void setUnitePoids(String unitePoids) {
		this.unitePoids = unitePoids;
	}

	public Float getVolume() {
		return volume;
	}

	public void setVolume(Float volume) {
		this.volume = volume;
	}

	public String getUniteVolume() {
		return uniteVolume;
	}

	public void setUniteVolume(String uniteVolume) {
		this.uniteVolume = uniteVolume;
	}

	public Float getQuantiteMetreLineaire() {
		return quantiteMetreLineaire;
	}

	public void setQuantiteMetreLineaire(Float quantiteMetreLineaire) {
		this.quantiteMetreLineaire = quantiteMetreLineaire;
	}

	public String getUniteMetreLineaire() {
		return uniteMetreLineaire;
	}

	public void setUniteMetreLineaire(String uniteMetreLineaire) {
		this.uniteMetreLineaire = uniteMetreLineaire;
	}

	public Float getQuantiteManutention() {
		return quantiteManutention;
	}

	public void setQuantiteManutention(Float quantiteManutention) {
		this.quantiteManutention = quantiteManutention;
	}

	public String getUniteManutention() {
		return uniteManutention;
	}

	public void setUniteManutention(String uniteManutention) {
		this.uniteManutention = uniteManutention;
	}

	@Override
	public String toString() {
		// Prints quantiteManutention before uniteManutention; a null field appears as "null".
		return "RetourDetailMarchandise [numLigneDetailMarchandise=" + numLigneDetailMarchandise + ", nbPalettes="
				+ nbPalettes + ", nbColis=" + nbColis + ", poids=" + poids + ", unitePoids=" + unitePoids + ", volume="
				+ volume + ", uniteVolume=" + uniteVolume + ", quantiteMetreLineaire=" + quantiteMetreLineaire
				+ ", uniteMetreLineaire=" + uniteMetreLineaire + ", quantiteManutention=" + quantiteManutention
				+ ", uniteManutention=" + uniteManutention + "]";
	}

	@Override
	public RetourDetailMarchandise clone() {
		// Stays null if super.clone throws, and that null is returned after logging, including to
		// the list-copy loops that clone these objects.
		RetourDetailMarchandise retourDetailMarchandise = null;
		try {
			// Object.clone copies every field, and since Float, Integer and String are immutable,
			// sharing them with the original cannot let one object change the other.
			retourDetailMarchandise = (RetourDetailMarchandise) super.clone();
		} catch (CloneNotSupportedException e) {
			LOG.error(e.getMessage(), e);
		}
		return retourDetailMarchandise;
	}

}
