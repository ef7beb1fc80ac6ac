/*
 * Turns one non-proxy entry into host data and a case-insensitive regular expression. The
 * constructor sorts the string into one of three forms: a dotted IPv4 address or range, a string
 * with a readable URI or URL host, or other text kept as the host name. isInIPV4Range resolves a
 * candidate and tests its addresses against the range, while matches searches the candidate with
 * the pattern.
 */
package com.zentanix.iec.utils.ws;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MwIecHost {
	
	protected static final Logger log = LoggerFactory.getLogger(MwIecHost.class);

	
	private String				hostAddress;
	private String				hostName;
	private InetAddress[]		ipAddresses;
	private IPV4Range 			ipv4Range;
	private Pattern				pattern;
	
	/**
	 * A blank argument leaves every field null, the pattern included.
	 */
	public MwIecHost(String uriOrUrl) {
				
		if (StringUtils.isNotBlank(uriOrUrl)) {
			if (IPV4Range.isIPOrRange(uriOrUrl)) {
				initIPV4Range(uriOrUrl);
			} else if (hasWellformedHost(uriOrUrl)) {
				initURIOrURL(uriOrUrl);
			} else {
				hostAddress = null;
				hostName = uriOrUrl;
				ipAddresses = null;
				ipv4Range = null;
			}
			
			// A leading wildcard becomes ".*" in the regular expression
			if (uriOrUrl.indexOf('*')  == 0) {
				pattern = Pattern.compile("." + uriOrUrl, Pattern.CASE_INSENSITIVE);
			} else {
				pattern = Pattern.compile(uriOrUrl, Pattern.CASE_INSENSITIVE);
			}
			
		} else {
			hostAddress = null;
			hostName = null;
			ipAddresses = null;
			ipv4Range = null;
		}
		
		
	}
	
	private void initIPV4Range(String uriOrUrl) {
		if (IPV4Range.isIPOrRange(uriOrUrl)) {
			ipv4Range = new IPV4Range(uriOrUrl);
			this.hostAddress = ipv4Range.getIPV4Address();
			this.hostName = getHostFrom(uriOrUrl, true);
			this.ipAddresses = getAddressesFrom(uriOrUrl, true);
			this.hostName = (this.hostName != null ? this.hostName : this.hostAddress );
		}
	}
	
	private static String getHostFrom(String uriOrUrl, boolean silent) {
		final String errorMsg = "Error while executing getHostFrom : ";
		URI uri;
		try {
			uri = new URI(uriOrUrl);
			if (StringUtils.isBlank(uri.getHost())) {
				URL url;
				try {
					url = new URL(uriOrUrl);
				} catch (MalformedURLException e) {
					if (!silent) {
						log.error(errorMsg, e);
					}
					return null;
				}
				return url.getHost();
			} else {
				return uri.getHost();
			}
		} catch (URISyntaxException e) {
			if (!silent) {
				log.error(errorMsg, e);
			}
			return null;
		}
	}
	
	private static String getAddressFrom(String hostName) {
		final String errorMsg = "Error while executing getAddressFrom : ";
		InetAddress inetAddress;
		try {
			inetAddress = InetAddress.getByName(hostName);
		} catch (UnknownHostException e) {
			log.error(errorMsg, e);
			return null;
		}
		return inetAddress.getHostAddress();
	}
	
	/**
	 * Returns an empty array, not null, when the name cannot be resolved.
	 */
	private static InetAddress[] getAddressesFrom(String hostName, boolean silent) {
		final String errorMsg = "Error while executing getAddressesFrom : ";
		InetAddress[] inetAddresses;
		try {
			inetAddresses = InetAddress.getAllByName(hostName);
		} catch (UnknownHostException e) {
			if (!silent) {
				log.error(errorMsg, e);
			}
			return new InetAddress[0];
		}
		return inetAddresses;
	}
	
	/**
	 * Unlike the range path, lookup failures here are logged, and hostAddress is null if the name
	 * does not resolve.
	 */
	private void initURIOrURL(String uriOrUrl) {
		this.hostName = getHostFrom(uriOrUrl, false);
		this.hostAddress = getAddressFrom(this.hostName);
		this.ipAddresses = getAddressesFrom(this.hostName, false);
		this.ipv4Range = null;
	}
	
	private boolean hasWellformedHost(String uriOrUrl) {
		return StringUtils.isNotBlank(getHostFrom(uriOrUrl, true));
	}
	
	public String getHostAddress() {
		return hostAddress;
	}

	public String getHostName() {
		return hostName;
	}

	public InetAddress[] getIpAddresses() {
		return ipAddresses;
	}

	public IPV4Range getIpv4Range() {
		return ipv4Range;
	}	
	
	public boolean hasIpv4Range() {
		return ipv4Range != null;
	}
	
	public boolean hasHostName() {
		return StringUtils.isNotBlank(hostName);
	}
	
	public boolean hasIpAddresses() {
		return ipAddresses != null && ipAddresses.length > 0;
	}
	
	/**
	 * Each resolved address is tested as a dotted string, so IPv6 results never fall in the range.
	 * The first address in range returns true.
	 */
	public boolean isInIPV4Range(String uriOrUrl) {
		
		if (StringUtils.isBlank(uriOrUrl)) {
			return false;
		}
		
		if (!hasIpv4Range()) {
			return false;
		}
		
		// When no host can be parsed, as for a bare IP or host name, the string itself is the host.
		String hostname = StringUtils.defaultIfBlank(getHostFrom(uriOrUrl, true), uriOrUrl);
		
		InetAddress[] addresses = getAddressesFrom(hostname, true);
		
		if (addresses != null && addresses.length > 0) {
			for (InetAddress address : addresses) {
				if (ipv4Range.isIPInRange(address.getHostAddress())) {
					return true;
				}
			}		
		}
		
		return false;
	}
	
	/**
	 * A case-insensitive search anywhere in the candidate, not a whole-string match.
	 */
	public boolean matches(String uriOrUrl) {
		if (StringUtils.isBlank(uriOrUrl)) {
			return false;
		}
		return pattern.matcher(uriOrUrl).find();
		
	}


}
