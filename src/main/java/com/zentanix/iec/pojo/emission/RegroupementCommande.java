/*
 * Groups one order number with its goods lines (Marchandise), the delivery partner name, and the
 * SAP order, SAP item and supplier sale references, plus a composite key. Every field starts null
 * and is set only through the setters, with no cleaning or checks. Its logger is declared but
 * unused in the code here.
 */
package com.zentanix.iec.pojo.emission;

import com.zentanix.iec.utils.Utils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class RegroupementCommande.
 *
 */
public class RegroupementCommande {


	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(RegroupementCommande.class);

	/*
	 * Numéro de commande
	 */
	private String numeroCommande;

	/*
	 * Détail des marchandises de la commande
	 */
	private List<Marchandise> lstDetailMarchandise = null;

	/**
	 * Name of the partner receiving the delivery; null until set.
	 */
	private String nomPartenaireLivraison;

	/*
	 * Reference Commande sap
	 */
	private String refCommandeSAP;

	/*
	 * Référence poste SAP
	 */
	private String refPosteSAP;

	/*
	 * Référence de la vente dans le système fournisseur
	 */
	private String refVenteFou;


	/*
	 * Clé composée
	 */
	private String cleComposee;



	public String getNumeroCommande() {
		return numeroCommande;
	}

	public void setNumeroCommande(String numeroCommande) {
		this.numeroCommande = numeroCommande;
	}

	public List<Marchandise> getLstDetailMarchandise() {
		return lstDetailMarchandise;
	}

	public void setLstDetailMarchandise(List<Marchandise> lstDetailMarchandise) {
		this.lstDetailMarchandise = lstDetailMarchandise;
	}

	@Override
	public String toString() {
		// Includes only the order number and goods lines. A null list is replaced by an empty
		// string before the pieces go to Utils.join, so the list is never dereferenced when
		// missing.
		return Utils.join("RegroupementCommande [numeroCommande=", numeroCommande, ", lstDetailMarchandise=",
				lstDetailMarchandise != null ? lstDetailMarchandise.toString() : "", "]");
	}

	public String getNomPartenaireLivraison() {
		return nomPartenaireLivraison;
	}

	public void setNomPartenaireLivraison(String nomPartenaireLivraison) {
		this.nomPartenaireLivraison = nomPartenaireLivraison;
	}

	public String getRefCommandeSAP() {
		return refCommandeSAP;
	}

	public void setRefCommandeSAP(String refCommandeSAP) {
		this.refCommandeSAP = refCommandeSAP;
	}

	public String getRefPosteSAP() {
		return refPosteSAP;
	}

	public void setRefPosteSAP(String refPosteSAP) {
		this.refPosteSAP = refPosteSAP;
	}

	public String getRefVenteFou() {
		return refVenteFou;
	}

	public void setRefVenteFou(String refVenteFou) {
		this.refVenteFou = refVenteFou;
	}


	public String getCleComposee() {
		return cleComposee;
	}

	public void setCleComposee(String cleComposee) {
		this.cleComposee = cleComposee;
	}



}
