package com.zentanix.iec.pojo;

/**
 * Fournisseur de dématérialisation (table T_IEC_FOURNISSEUR_DEMAT). L'email client ne vient pas
 * de la table : il est recopié depuis le répertoire du fournisseur IEC par le service.
 */
public class FournisseurDemat {

	private Long id;
	
	private String nom;
	
	private String nomFournisseur;
	
	private String eMailClient;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getNomFournisseur() {
		return nomFournisseur;
	}

	public void setNomFournisseur(String nomFournisseur) {
		this.nomFournisseur = nomFournisseur;
	}

	/**
	 * Under JavaBeans naming, these accessors expose the property EMailClient, not eMailClient,
	 * because the first two letters are capitals.
	 */
	public String getEMailClient() {
		return eMailClient;
	}

	public void setEMailClient(String eMailClient) {
		this.eMailClient = eMailClient;
	}
}
