package com.zentanix.iec.pojo;

/**
 * Paramétrage d'envoi d'email sur erreur (table T_IEC_ERROR_EMAIL) : la classe et la méthode
 * Java surveillées, le texte d'exception recherché, puis le destinataire, le sujet et l'expéditeur
 * du message. Tous les champs sont null tant qu'ils ne sont pas renseignés.
 */
public class Email {

	/**
	 * Clé générée (ID_ERROR), renseignée après insertion via setId(Long).
	 */
	private Long id;
	
	/**
	 * Monitored class and method, kept as plain text names.
	 */
	private String classe;
	
	private String methode;
	
	/**
	 * Exception text to look for, held as a String, not a Throwable.
	 */
	private String exception;
	
	private String destinataire;
	
	private String sujet;
	
	/**
	 * Sender address. The accessors are getFrom and setFrom.
	 */
	private String from;
	
	/**
	 * Booléen objet : null (non renseigné) est distinct de false.
	 */
	private Boolean active;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getMethode() {
		return methode;
	}

	public void setMethode(String methode) {
		this.methode = methode;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public String getDestinataire() {
		return destinataire;
	}

	public void setDestinataire(String destinataire) {
		this.destinataire = destinataire;
	}

	public String getSujet() {
		return sujet;
	}

	public void setSujet(String sujet) {
		this.sujet = sujet;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public Boolean getActive() {
		return active;
	}

	/**
	 * Accepts null. Unboxing getActive() when it is unset throws NullPointerException.
	 */
	public void setActive(Boolean active) {
		this.active = active;
	}
}
