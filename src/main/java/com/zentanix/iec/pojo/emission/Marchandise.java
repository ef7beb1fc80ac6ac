package com.zentanix.iec.pojo.emission;

import com.zentanix.iec.utils.Utils;

/**
 * The Class Marchandise.
 *
 */
public class Marchandise {


	/*
	 *  N°ligne Marchandise
	 */
	private int numLigneDetailMarchandise = -1;


	/*
	 * Type de marchandise
	 * 1 - Marchandise de commande
	 * 2 - Marchandise transport.
	 */
	private String typeMarchandise = "";


	/*
	 * Code marchandise
	 */
	private String codeMarchandise = "";


	/*
	 * Libelle marchandise
	 */
	private String libMarchandise = "";


	/*
	 *  Niveau de gerbabilité
	 */
	private int niveauGerbabilite = -1;


	/*
	 * Pour information :
	 * Lorsque le nature marchandise est dangereuse, IndicateurMatiereDangereuse = O.
	 */
	private boolean indicateurMatiereDangereuse = false;


	/*
	 * ADR CODE CLASSE MATIERE DANGEREUSE
	 */
	private String codeClasseMatiereDangereuse = "";


	/*
	 * Numero ONU de matiere dangereux
	 */
	private String numOnuMatiereDangereuse = "";


	/*
	 * Groupe d’emballage de la marchandise conformement à la directive ADR. : I ,II ,III
	 */
	private String groupeEmballage = "";


	/*
	 * quantité dans Unité de gestion si non renseigné dans le type unité de manutention.
	 */
	private float quantiteUniteGestion = 0F;

	/*
	 * Code unité de gestion : CA , CO ....
	 */
	private String codeUniteGestion = "";


	/*
	 * quantité dans Unité de manutention : palette , box, rolls cage , chariot, lift rolls
	 */
	private float quantiteUniteManutention = 0F;


	/*
	 * Code unité de manutention : CA , CO ............
	 */
	private String codeUniteManutention = "";


	/*
	 * nombre de palettes , ou autre unité de manutention
	 */
	private float nbPalettes = 0F;
	/**
	 * Kept next to nbPalettes by setNbPalettes. getNbPalettesInt recomputes from nbPalettes
	 * instead of reading this field.
	 */
	private int nbPalettesInt = 0;


	/*
	 * Nombre de colis dans le détail de marchandises
	 */
	private int nbColis = 0;


	/*
	 * poids marchandise en Kg sur la ligne de commande
	 */
	private float poids = 0F;


	/*
	 * Unité poids : KG ou T
	 */
	private String unitePoids = "";


	/*
	 * volume de marchandise en m3 sur la ligne de commande  ou par defaut, volume indique au niveau de la commande.
	 */
	private float volume = 0F;


	/*
	 * unité volume : L ou m3
	 */
	private String uniteVolume = "";


	/*
	 * quantité exprimée en metre lineaire ( à la place de poids ou volume )
	 */
	private float quantiteMetreLineaire = 0F;


	/*
	 * unité metre lineaire : M, DCM, CM,MM
	 */
	private String uniteMetreLineaire = "";


	/**
	 * Gets the num ligne detail marchandise.
	 *
	 * @return the num ligne detail marchandise
	 */
	public int getNumLigneDetailMarchandise() {
		// Stays at -1 until a line number is set, so -1 can be told apart from a real line number.
		return numLigneDetailMarchandise;
	}


	/**
	 * Sets the num ligne detail marchandise.
	 *
	 * @param numLigneDetailMarchandise the new num ligne detail marchandise
	 */
	public void setNumLigneDetailMarchandise(int numLigneDetailMarchandise) {
		this.numLigneDetailMarchandise = numLigneDetailMarchandise;
	}


	/**
	 * Gets the type marchandise.
	 *
	 * @return the type marchandise
	 */
	public String getTypeMarchandise() {
		return typeMarchandise;
	}


	/**
	 * Sets the type marchandise.
	 *
	 * @param typeMarchandise the new type marchandise
	 */
	public void setTypeMarchandise(String typeMarchandise) {
		// Every String setter in this class passes its argument through Utils.cleanValue, so the
		// stored value may differ from the one given. Numeric and boolean setters store their
		// argument unchanged.
		this.typeMarchandise = Utils.cleanValue(typeMarchandise);
	}


	/**
	 * Gets the code marchandise.
	 *
	 * @return the code marchandise
	 */
	public String getCodeMarchandise() {
		return codeMarchandise;
	}


	/**
	 * Sets the code marchandise.
	 *
	 * @param codeMarchandise the new code marchandise
	 */
	public void setCodeMarchandise(String codeMarchandise) {
		this.codeMarchandise = Utils.cleanValue(codeMarchandise);
	}


	/**
	 * Gets the lib marchandise.
	 *
	 * @return the lib marchandise
	 */
	public String getLibMarchandise() {
		return libMarchandise;
	}


	/**
	 * Sets the lib marchandise.
	 *
	 * @param libMarchandise the new lib marchandise
	 */
	public void setLibMarchandise(String libMarchandise) {
		this.libMarchandise = Utils.cleanValue(libMarchandise);
	}


	/**
	 * Gets the niveau gerbabilite.
	 *
	 * @return the niveau gerbabilite
	 */
	public int getNiveauGerbabilite() {
		// Stays at -1 until set, the same sentinel as the line number.
		return niveauGerbabilite;
	}


	/**
	 * Sets the niveau gerbabilite.
	 *
	 * @param niveauGerbabilite the new niveau gerbabilite
	 */
	public void setNiveauGerbabilite(int niveauGerbabilite) {
		this.niveauGerbabilite = niveauGerbabilite;
	}


	/**
	 * Checks if is indicateur matiere dangereuse.
	 *
	 * @return true, if is indicateur matiere dangereuse
	 */
	public boolean isIndicateurMatiereDangereuse() {
		// Set on its own. Nothing here ties it to the ADR class, UN number or packing group
		// fields, so callers must keep them consistent.
		return indicateurMatiereDangereuse;
	}


	/**
	 * Sets the indicateur matiere dangereuse.
	 *
	 * @param indicateurMatiereDangereuse the new indicateur matiere dangereuse
	 */
	public void setIndicateurMatiereDangereuse(boolean indicateurMatiereDangereuse) {
		this.indicateurMatiereDangereuse = indicateurMatiereDangereuse;
	}


	/**
	 * Gets the code classe matiere dangereuse.
	 *
	 * @return the code classe matiere dangereuse
	 */
	public String getCodeClasseMatiereDangereuse() {
		return codeClasseMatiereDangereuse;
	}


	/**
	 * Sets the code classe matiere dangereuse.
	 *
	 * @param codeClasseMatiereDangereuse the new code classe matiere dangereuse
	 */
	public void setCodeClasseMatiereDangereuse(String codeClasseMatiereDangereuse) {
		this.codeClasseMatiereDangereuse = Utils.cleanValue(codeClasseMatiereDangereuse);
	}


	/**
	 * Gets the numONU matiere dangereuse.
	 *
	 * @return the numONU matiere dangereuse
	 */
	public String getNumOnuMatiereDangereuse() {
		return numOnuMatiereDangereuse;
	}


	/**
	 * Sets the num onu matiere dangereuse.
	 *
	 * @param numOnuMatiereDangereuse the new num onu matiere dangereuse
	 */
	public void setNumOnuMatiereDangereuse(String numOnuMatiereDangereuse) {
		this.numOnuMatiereDangereuse = Utils.cleanValue(numOnuMatiereDangereuse);
	}


	/**
	 * Gets the groupe emballage.
	 *
	 * @return the groupe emballage
	 */
	public String getGroupeEmballage() {
		return groupeEmballage;
	}


	/**
	 * Sets the groupe emballage.
	 *
	 * @param groupeEmballage the new groupe emballage
	 */
	public void setGroupeEmballage(String groupeEmballage) {
		this.groupeEmballage = Utils.cleanValue(groupeEmballage);
	}


	/**
	 * Gets the code unite gestion.
	 *
	 * @return the code unite gestion
	 */
	public String getCodeUniteGestion() {
		return codeUniteGestion;
	}


	/**
	 * Sets the code unite gestion.
	 *
	 * @param codeUniteGestion the new code unite gestion
	 */
	public void setCodeUniteGestion(String codeUniteGestion) {
		this.codeUniteGestion = Utils.cleanValue(codeUniteGestion);
	}


	/**
	 * Gets the quantite unite gestion.
	 *
	 * @return the quantite unite gestion
	 */
	public float getQuantiteUniteGestion() {
		return quantiteUniteGestion;
	}


	/**
	 * Sets the quantite unite gestion.
	 *
	 * @param quantiteUniteGestion the new quantite unite gestion
	 */
	public void setQuantiteUniteGestion(float quantiteUniteGestion) {
		this.quantiteUniteGestion = quantiteUniteGestion;
	}


	/**
	 * Gets the code unite manutention.
	 *
	 * @return the code unite manutention
	 */
	public String getCodeUniteManutention() {
		return codeUniteManutention;
	}


	/**
	 * Sets the code unite manutention.
	 *
	 * @param codeUniteManutention the new code unite manutention
	 */
	public void setCodeUniteManutention(String codeUniteManutention) {
		this.codeUniteManutention = Utils.cleanValue(codeUniteManutention);
	}


	/**
	 * Gets the quantite unite manutention.
	 *
	 * @return the quantite unite manutention
	 */
	public float getQuantiteUniteManutention() {
		return quantiteUniteManutention;
	}


	/**
	 * Sets the quantite unite manutention.
	 *
	 * @param quantiteUniteManutention the new quantite unite manutention
	 */
	public void setQuantiteUniteManutention(float quantiteUniteManutention) {
		this.quantiteUniteManutention = quantiteUniteManutention;
	}


	/**
	 * Gets the nb palettes.
	 *
	 * @return the nb palettes
	 */
	public float getNbPalettes() {
		// Returns the fractional count as set. Use getNbPalettesInt for a whole number.
		return nbPalettes;
	}


	/**
	 * Casts to int, which truncates toward zero: 2.7 gives 2 and -1.5 gives -1. Fractional pallets
	 * are lost.
	 */
	public int getNbPalettesInt() {
		return (int) nbPalettes;
	}


	/**
	 * Sets the nb palettes.
	 *
	 * @param nbPalettes the new nb palettes
	 */
	public void setNbPalettes(float nbPalettes) {
		// Both fields are written together so the float and the int form stay in step. For
		// example, 2.7 stores 2.7 and 2.
		this.nbPalettes = nbPalettes;
		this.nbPalettesInt = (int) nbPalettes;
	}


	/**
	 * Gets the nb colis.
	 *
	 * @return the nb colis
	 */
	public int getNbColis() {
		return nbColis;
	}


	/**
	 * Sets the nb colis.
	 *
	 * @param nbColis the new nb colis
	 */
	public void setNbColis(int nbColis) {
		this.nbColis = nbColis;
	}


	/**
	 * Gets the poids.
	 *
	 * @return the poids
	 */
	public float getPoids() {
		// No unit conversion is done. Read the value with getUnitePoids, which may be KG or T.
		return poids;
	}


	/**
	 * Sets the poids.
	 *
	 * @param poids the new poids
	 */
	public void setPoids(float poids) {
		this.poids = poids;
	}


	/**
	 * Gets the volume.
	 *
	 * @return the volume
	 */
	public float getVolume() {
		// Stored as given, with no conversion. Read it with getUniteVolume, which may be L or m3.
		return volume;
	}


	/**
	 * Sets the volume.
	 *
	 * @param volume the new volume
	 */
	public void setVolume(float volume) {
		this.volume = volume;
	}


	/**
	 * Gets the unite poids.
	 *
	 * @return the unite poids
	 */
	public String getUnitePoids() {
		return unitePoids;
	}


	/**
	 * Sets the unite poids.
	 *
	 * @param unitePoids the new unite poids
	 */
	public void setUnitePoids(String unitePoids) {
		this.unitePoids = Utils.cleanValue(unitePoids);
	}


	/**
	 * Gets the unite volume.
	 *
	 * @return the unite volume
	 */
	public String getUniteVolume() {
		return uniteVolume;
	}


	/**
	 * Sets the unite volume.
	 *
	 * @param uniteVolume the new unite volume
	 */
	public void setUniteVolume(String uniteVolume) {
		this.uniteVolume = Utils.cleanValue(uniteVolume);
	}


	/**
	 * Gets the quantite metre lineaire.
	 *
	 * @return the quantite metre lineaire
	 */
	public float getQuantiteMetreLineaire() {
		// No conversion is done. Read it with getUniteMetreLineaire (M, DCM, CM or MM).
		return quantiteMetreLineaire;
	}


	/**
	 * Sets the quantite metre lineaire.
	 *
	 * @param quantiteMetreLineaire the new quantite metre lineaire
	 */
	public void setQuantiteMetreLineaire(float quantiteMetreLineaire) {
		this.quantiteMetreLineaire = quantiteMetreLineaire;
	}


	/**
	 * Gets the unite metre lineaire.
	 *
	 * @return the unite metre lineaire
	 */
	public String getUniteMetreLineaire() {
		return uniteMetreLineaire;
	}


	/**
	 * Sets the unite metre lineaire.
	 *
	 * @param uniteMetreLineaire the new unite metre lineaire
	 */
	public void setUniteMetreLineaire(String uniteMetreLineaire) {
		this.uniteMetreLineaire = Utils.cleanValue(uniteMetreLineaire);
	}
}
