/*
 * Groups merchandise return lines under one order number. clone gives the copy a new ArrayList of
 * cloned RetourDetailMarchandise items, so edits to the copy's list or items leave the original
 * untouched. The order number String is shared, which needs no copy because Strings are immutable.
 */
package com.zentanix.iec.pojo.reception;

import com.zentanix.iec.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegroupementCommande implements Cloneable {
	private static final Logger LOG = LoggerFactory.getLogger(RegroupementCommande.class);
	private String numeroCommande;
	/**
	 * Null until set; toString and clone both handle the null case.
	 */
	private List<RetourDetailMarchandise> lstDetailMarchandise = null;

	/**
	 * @return the numeroCommande
	 */
	public String getNumeroCommande() {
		return numeroCommande;
	}

	/**
	 * @param numeroCommande
	 *            the numeroCommande to set
	 */
	public void setNumeroCommande(String numeroCommande) {
		this.numeroCommande = numeroCommande;
	}

	/**
	 * @return the lstDetailMarchandise
	 */
	public List<RetourDetailMarchandise> getLstDetailMarchandise() {
		return lstDetailMarchandise;
	}

	/**
	 * @param lstDetailMarchandise
	 *            the lstDetailMarchandise to set
	 */
	public void setLstDetailMarchandise(List<RetourDetailMarchandise> lstDetailMarchandise) {
		this.lstDetailMarchandise = lstDetailMarchandise;
	}

	@Override
	public String toString() {
		// A null list is printed as an empty string, so the text ends with
		// "lstDetailMarchandise=]".
		return Utils.join("RegroupementCommande [numeroCommande=", numeroCommande, ", lstDetailMarchandise=",
				(lstDetailMarchandise != null) ? lstDetailMarchandise.toString() : "", "]");
	}

	@Override
	public RegroupementCommande clone() {
		// Remains null, and is returned as null, if super.clone throws; the exception is only
		// logged.
		RegroupementCommande regroupementCommande = null;
		try {
			// cloning of deep attributes here
			regroupementCommande = (RegroupementCommande) super.clone();
			if (lstDetailMarchandise != null) {
				List<RetourDetailMarchandise> lstRetourMarchandiseClone = new ArrayList<>(lstDetailMarchandise.size());
				for (RetourDetailMarchandise retourDetailMarchandise : lstDetailMarchandise) {
					lstRetourMarchandiseClone.add(retourDetailMarchandise.clone());
				}
				regroupementCommande.setLstDetailMarchandise(lstRetourMarchandiseClone);
			}

		} catch (CloneNotSupportedException e) {
			LOG.error(e.getMessage(), e);
		}

		return regroupementCommande;
	}

}
