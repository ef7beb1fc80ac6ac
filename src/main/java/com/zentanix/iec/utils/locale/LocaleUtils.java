package com.zentanix.iec.utils.locale;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to handle country codes transcription (not the country itselft, simply the ISO2 and ISO3 country codes)
 * 
 * All methods are static.
 */
public class LocaleUtils {

	// Private constructor to prevent creation of instances of this utility class
	private LocaleUtils() {
	}

	protected static final Logger log = LoggerFactory.getLogger(LocaleUtils.class);

	private static final Map<String, String> byISO2;
	private static final Map<String, String> byISO3;
	
	private static final List<String> iso2List;
	private static final List<String> iso3List;
	
	static {
		List<String> tempIso2List = new ArrayList<>();
		List<String> tempIso3List = new ArrayList<>();
		Map<String, String> tempByIso2 = new LinkedHashMap<>();
		Map<String, String> tempByIso3 = new LinkedHashMap<>();
		
		// Codes whose ISO3 lookup fails or is blank are logged and left out of both maps and
		// lists.
		for (String cc2 : Locale.getISOCountries()) {
			
			String iso2 = "";
			String iso3 = "";
			Locale locale = null;
			
			try {
				iso2 = cc2.toUpperCase();
				// An empty language with only a country code is enough for getISO3Country.
				locale =  new Locale("", cc2);
				iso3 = locale.getISO3Country().toUpperCase();
			} catch (Exception e) {
				log.error("Error while initalizing locale " + locale, e);
				locale = null;
			}
			
			if (StringUtils.isNoneBlank(iso2, iso3) && locale != null ) {
				tempByIso2.put(iso2, iso3);
				tempByIso3.put(iso3, iso2);

				tempIso2List.add(iso2);
				tempIso3List.add(iso3);
			} 
		}
		
		// Lists and maps are wrapped unmodifiable, so getAllISO2Codes and getAllISO3Codes can hand
		// them out directly.
		iso2List = Collections.unmodifiableList( tempIso2List);
		iso3List = Collections.unmodifiableList( tempIso3List);

		byISO2 = Collections.unmodifiableMap(tempByIso2);
		byISO3 = Collections.unmodifiableMap(tempByIso3);
	}
	
	
	/**
	 * @param iso2 - the ISO2 string code 
	 * @return the ISO3 country code or empty string if it wasn't found 
	 */
	public static String toISO3(String iso2) {
		// Input is upper-cased to match the stored keys; blank or unknown input returns "" and
		// never null.
		if (StringUtils.isNotBlank(iso2)) { 
			String iso3 = byISO2.get(iso2.toUpperCase());
			if (iso3 != null) {
				return iso3;
			}
		}
		return "";
	}

	/**
	 * 
	 * @param iso3 - the ISO3 string code
	 * @return the ISO2 country code or empty string if it wasn't found
	 */
	public static String toISO2(String iso3) {
		if (StringUtils.isNotBlank(iso3)) {
			String iso2 = byISO3.get(iso3.toUpperCase());
			if (iso2 != null) {
				return iso2;
			}
		}
		return "";
	}
	

	/**
	 * Dumps the existing entries in the dictionnary in a log 
	 * 
	 * @param log
	 */
	public static void dumpMaps(Logger log) {
		if (log == null) {
			return; // Nothing to do
		}
		
		log.debug("ISO2 : size = " + byISO2.size());
		for (Map.Entry<String, String> entry : byISO2.entrySet()) {
			log.debug("ISO2 ('" + entry.getKey() + "') => '" + entry.getValue() + "'");
		}
		
		log.debug("ISO3 : size = " + byISO3.size());
		for (Map.Entry<String, String> entry : byISO3.entrySet()) {
			log.debug("ISO3 ('" + entry.getKey() + "') => '" + entry.getValue() + "'");
		}
	}
	
	public static final Collection<String> getAllISO2Codes() {
		return iso2List;
	}

	public static final Collection<String> getAllISO3Codes() {
		return iso3List;
	}


}
