/*
 * Caches non-proxy entries as MwIecHost objects, keyed by exact fragment text in insertion order.
 * It rebuilds a "|"-joined expression string whenever entries are added or removed or the mode
 * changes. isURIOrURLNonProxyHost tests candidates against the cached hosts directly and reads
 * neither the compiled string nor strictMode.
 */
package com.zentanix.iec.utils.ws;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class MwIecNonProxyHostsCache {
	

	private Map<String, MwIecHost> nonProxyHostsCache;
	private String compiledNonProxyHosts;
	private boolean strictMode;
	
	
	public MwIecNonProxyHostsCache() {
		this.nonProxyHostsCache = new LinkedHashMap<String, MwIecHost>();
		this.compiledNonProxyHosts = "";
		this.strictMode = false;
	}
	
	/**
	 * this() runs first so that the map exists before the localhost entries are added.
	 */
	public MwIecNonProxyHostsCache(boolean includeLocalhost) {
		this();
		setBypassLocalhost(includeLocalhost);
	}

	
	public void compileNonProxyHosts() {
		
		StringBuffer sb = new StringBuffer();
		
		Set<String> expressionSet = new LinkedHashSet<String>();
		
		if (!nonProxyHostsCache.isEmpty()) {
			
			for(Map.Entry<String, MwIecHost> element : nonProxyHostsCache.entrySet()) {
				
				if (!strictMode) {
					expressionSet.add("*" + element.getKey() + "*");
					expressionSet.add("*" + element.getValue().getHostName() + "*");
				} else {
					expressionSet.add(element.getKey());
					expressionSet.add(element.getValue().getHostName());
				}
				
				
			}
			
			if (!expressionSet.isEmpty()) {
				boolean first = true;
				for(String expression : expressionSet) {
					if (first) {
						first = false;
					} else {
						sb.append("|");
					}
					sb.append(expression);
				}
			}
			
		}
		
		compiledNonProxyHosts = sb.toString();
		
	}
	
	/**
	 * Splits on "|" and caches every non-blank fragment, since each yields a host name; the empty
	 * piece in "a||b" is dropped. Re-adding a key replaces its host but keeps its place in the
	 * order, and building a host may run name lookups.
	 */
	public void addToCache(String nonProxyHosts) {		
		boolean dirty = false;
		if (StringUtils.isNotBlank(nonProxyHosts)) {
			String[] nonProxyHostsArray = nonProxyHosts.split("\\|");
			
			if (nonProxyHostsArray != null && nonProxyHostsArray.length > 0) {	
				for (String nph: nonProxyHostsArray) {
					MwIecHost mwIecHost = new MwIecHost(nph);
					
					if (mwIecHost.hasHostName()) {
						nonProxyHostsCache.put(nph, mwIecHost);
						dirty = true;
					}
				}					
			}			
			
		}
		
		if (dirty) {
			// The string is rebuilt only if something was added; setStrictMode rebuilds it too.
			compileNonProxyHosts();
		}
	}
	
	/**
	 * Removes entries by exact fragment text, not by host name.
	 */
	public void removeFromCache(String nonProxyHosts) {
		boolean dirty = false;
		if (StringUtils.isNotBlank(nonProxyHosts)) {
			String[] nonProxyHostsArray = nonProxyHosts.split("\\|");
			
			if (nonProxyHostsArray != null && nonProxyHostsArray.length > 0) {	
				for (String nph: nonProxyHostsArray) {
					if (nonProxyHostsCache.get(nph) != null) {
						dirty = true;
						nonProxyHostsCache.remove(nph);
					}
				}					
			}			
			
		}
		
		if (dirty) {
			compileNonProxyHosts();
		}
	}	
	
	public String getCompiledNonProxyHosts() {
		return compiledNonProxyHosts;
	}
	
	/**
	 * @return the strictMode
	 */
	public boolean isStrictMode() {
		return strictMode;
	}

	/**
	 * @param strictMode the strictMode to set
	 */
	public void setStrictMode(boolean strictMode) {
		this.strictMode = strictMode;
		compileNonProxyHosts();
	}

	/**
	 * Sets the compiled string directly instead of recompiling it.
	 */
	public void clearCache() {
		nonProxyHostsCache.clear();
		compiledNonProxyHosts = "";
	}
	
	/**
	 * Returns true at the first entry whose range or pattern accepts the candidate, and false for
	 * an empty cache.
	 */
	public boolean isURIOrURLNonProxyHost(String uriOrUrl) {
		
		if (!nonProxyHostsCache.isEmpty()) {
			for (Map.Entry<String, MwIecHost> entry : nonProxyHostsCache.entrySet()) {
								
				// Test if uriOrUrl is in Ip range
				if (entry.getValue().isInIPV4Range(uriOrUrl)) {
					return true;
				}
				
				// Test if uriOrUrl matches a pattern
				if (entry.getValue().matches(uriOrUrl)) {
					return true;
				}
					
			}			
		}
		
		return false;
	}


	
	/**
	 * Each call below recompiles the expression string separately.
	 */
	public void setBypassLocalhost(boolean bypassLocalhost) {
		if (bypassLocalhost) {
			addToCache("localhost");
			addToCache("127.0.0.1");
			addToCache("0.0.0.0");
		} else {
			removeFromCache("localhost");
			removeFromCache("127.0.0.1");
			removeFromCache("0.0.0.0");
		}
	}

}
