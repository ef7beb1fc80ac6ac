package com.zentanix.iec.pojo.reception;

/***
 * Reponse TMS
 */
public class ResponseTms {

	private String message = ""; // message de retour
	/**
	 * Both flags start false and are set independently, so commit and error can be true at the
	 * same time.
	 */
	private boolean commit = false; // tout est ok ?
	private boolean error = false; // si une erreur est survenue

	public String getMessage() {
		return message;
	}

	public boolean isCommit() {
		return commit;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setCommit(boolean commit) {
		this.commit = commit;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

}
