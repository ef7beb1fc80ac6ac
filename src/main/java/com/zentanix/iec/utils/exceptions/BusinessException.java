package com.zentanix.iec.utils.exceptions;

/**
 * Exception vérifiée utilisée pour les erreurs métier, avec un motif optionnel.
 */
public class BusinessException extends Exception {
	private static final long serialVersionUID = 3518246271930745529L;
	/**
	 * Le motif n'est renseigné que par setReason ; aucun constructeur ne le remplit.
	 */
	private String reason;

	public BusinessException() {
		super();
	}

	public BusinessException(String msg) {
		super(msg);
	}

	public BusinessException(String msg, Exception ex) {
		super(msg, ex);
	}

	public BusinessException(Exception ex) {
		super(ex);
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String pReason) {
		this.reason = pReason;
	}
}
