package com.zentanix.iec.utils.rest.auth;

import com.sun.jersey.api.representation.Form;

/**
 * Class for helping to manipulate OAuth 2.0 form parameters.
 *
 */
public class OAuth2Form extends Form {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -6441806988647392L;

	/**
	 * Name of grant type field form parameter
	 */
	protected static final String FIELD_GRANT_TYPE = "grant_type";

	/**
	 * Name of user name field form parameter
	 */
	protected static final String FIELD_USERNAME = "username";

	/**
	 * Name of scope field form parameter
	 */
	protected static final String FIELD_SCOPE = "scope";

	/**
	 * Name of password field form parameter
	 */
	protected static final String FIELD_PASSWORD = "password";

	/**
	 * Name of refresh token field form parameter
	 */
	protected static final String FIELD_REFRESH_TOKEN = "refresh_token";

	/**
	 * Name of redirect URI field form parameter
	 */
	protected static final String FIELD_REDIRECT_URI = "redirect_uri";

	/**
	 * Returns grant type.
	 *
	 * @return Grant type.
	 */
	public String getGrantType() {
		// Returns only the first value for the key, or null when it was never set.
		return getFirst(FIELD_GRANT_TYPE);
	}

	/**
	 * Sets grant type.
	 * @param grantType Grant type to set.
	 */
	public void setGrantType(String grantType) {
		// addFirst puts the value ahead of any earlier value for the key rather than replacing it,
		// so getGrantType returns the latest value while older ones stay in the form and are still
		// sent.
		this.addFirst(FIELD_GRANT_TYPE, grantType);
	}

	/**
	 * Returns user name (claims).
	 *
	 * @return User name.
	 */
	public String getUsername() {
		return getFirst(FIELD_USERNAME);
	}

	/**
	 * Sets user name (claims).
	 * @param username User name to set.
	 */
	public void setUsername(String username) {
		this.addFirst(FIELD_USERNAME, username);
	}

	/**
	 * Returns scope.
	 *
	 * @return Scope.
	 */
	public String getScope() {
		return getFirst(FIELD_SCOPE);
	}

	/**
	 * Sets scope.
	 * @param scope Scope to set.
	 */
	public void setScope(String scope) {
		this.addFirst(FIELD_SCOPE, scope);
	}

	/**
	 * Returns password (claims).
	 *
	 * @return Password.
	 */
	public String getPassword() {
		return getFirst(FIELD_PASSWORD);
	}

	/**
	 * Sets password (claims).
	 * @param password Password to set.
	 */
	public void setPassword(String password) {
		// As with every setter here, calling it again adds a second password entry instead of
		// overwriting the first.
		this.addFirst(FIELD_PASSWORD, password);
	}

	/**
	 * Returns redirect URI.
	 *
	 * @return Redirect URI.
	 */
	public String getRedirectUri() {
		return getFirst(FIELD_REDIRECT_URI);
	}

	/**
	 * Sets redirect URI.
	 * @param redirectUri Redirect URI to set.
	 */
	public void setRedirectUri(String redirectUri) {
		this.addFirst(FIELD_REDIRECT_URI, redirectUri);
	}

	/**
	 * Returns refresh token.
	 *
	 * @return Refresh token.
	 */
	public String getRefreshToken() {
		return getFirst(FIELD_REFRESH_TOKEN);
	}

	/**
	 * Sets refresh token.
	 * @param refreshToken Refresh token to set.
	 */
	public void setRefreshToken(String refreshToken) {
		this.addFirst(FIELD_REFRESH_TOKEN, refreshToken);
	}
}
