/*
 * Parses an IPv4 address, with an optional "/prefix", into a 32-bit value in a long plus a prefix
 * mask, then tests other dotted addresses against it. The constructor sets ip and compiledMask
 * once, and the other methods only read them.
 */
package com.zentanix.iec.utils.ws;

import java.util.regex.Pattern;

public class IPV4Range {

	/**
	 * These patterns check shape only: one to three digits per octet and one or two prefix digits,
	 * with no check on the numbers' values.
	 */
	private static final Pattern REG_EXP_IP_RANGE 			= Pattern.compile("^[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}/[0-9]{1,2}$");
	private static final Pattern REG_EXP_IP_OR_RANGE 		= Pattern.compile("^[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}(/[0-9]{1,2}){0,1}$");
	private static final Pattern REG_EXP_IP 				= Pattern.compile("^[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}$");
	
	private String originalValue;
	private long ip;
	/**
	 * Holds one bits for the prefix, so "/24" gives 0xFFFFFF00; it stays 0 for a plain address or
	 * for "/0".
	 */
	private long compiledMask;
	private int mask;
	
	public static boolean isIP(String fragment) {
		return REG_EXP_IP.matcher(fragment).matches();
	}
	
	public static boolean isIPRange(String fragment) {
		return REG_EXP_IP_RANGE.matcher(fragment).matches();
	}
	
	public static boolean isIPOrRange(String fragment) {
		return REG_EXP_IP_OR_RANGE.matcher(fragment).matches();
	}

	
	public IPV4Range(String ipRange) {
		originalValue = ipRange;
		
		ip = 0L;
		
		mask = 0;
		compiledMask = 0;
		
		String ipStr = ipRange;
		// A plain address skips this block, so mask and compiledMask keep their zero values.
		if (isIPRange(ipRange)) {
			String[] parts = ipRange.split("/");
			
			mask = Integer.parseInt(parts[1]);

			// Leading one bits for the network prefix
			int i = 0;
			for (; i < mask; i++) {
				compiledMask <<= 1;
				compiledMask |= 1L;
			}

			// Pad with zero bits up to 32
			for (; i < 32 && i != 0 && i >=mask; i++) {
				compiledMask <<= 1;
			}
			
			ipStr = parts[0];
		} 
		
		ip = parseIP(ipStr);
	}
	
	private long parseIP(String ipFragment) {
		long result = 0;
		if (isIP(ipFragment)) {
			String[] parts = ipFragment.split("\\.");
			for (int i = 0; i < parts.length; i++) {
				result <<= 8;
				result |= Long.parseLong(parts[i]);
			}
		}
		return result;
	}
	
	public boolean isIPInRange(String ip) {
		if (!isIP(ip) && !isIPRange(ip)) {
			return false;
		}

		// A range string given here is compared by its address part.
		long toCompare = parseIP(ip.split("/")[0]);
		// An exact match succeeds even when no prefix was given.
		if (toCompare == this.ip) {
			return true;
		}

		// A prefix of zero leaves the mask at 0 and so matches every address.
		if (compiledMask != 0 || isIPRange(originalValue)) {
			return (compiledMask & this.ip) == (compiledMask & toCompare);
		}

		// An address given without a prefix matches only itself.
		return false;
	}
	
	public String getIPV4Address() {
		StringBuffer sb = new StringBuffer();
		long thisIp = ip;
		for(int i = 0; i < 4; i++) {
			int ipv4Part = (int) (thisIp & 0xFFL);
			if (i != 0) {
				sb.insert(0, ".");
			}
			sb.insert(0, ipv4Part);
			thisIp = thisIp >>> 8;
		}
		return sb.toString();
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[IPV4Range :")
		.append(" originalValue = ")
		.append(originalValue)
		.append(", ip = ")
		.append(Long.toBinaryString(ip))
		.append(" ( ")
		.append(Long.toHexString(ip))
		.append(" )")
		.append(", compiledMask = ")
		.append(Long.toBinaryString(compiledMask))
		.append(" ( ")
		.append(Long.toHexString(compiledMask))
		.append(" )")
		.append(", mask = ")
		.append(mask)
		.append("]");
	
		return sb.toString();
	}
	
}
