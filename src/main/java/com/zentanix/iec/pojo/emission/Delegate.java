package com.zentanix.iec.pojo.emission;

/**
 * Plain holder with two fields, both null until set, with no checks on the role or the email
 * value.
 */
public class Delegate {
	private String role;
	private String emailAddressOfDelegatee;
	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}
	/**
	 * @param role the role to set
	 */
	public void setRole(String role) {
		this.role = role;
	}
	/**
	 * @return the emailAddressOfDelegatee
	 */
	public String getEmailAddressOfDelegatee() {
		return emailAddressOfDelegatee;
	}
	/**
	 * @param emailAddressOfDelegatee the emailAddressOfDelegatee to set
	 */
	public void setEmailAddressOfDelegatee(String emailAddressOfDelegatee) {
		this.emailAddressOfDelegatee = emailAddressOfDelegatee;
	}
}
