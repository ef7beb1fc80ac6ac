package com.zentanix.iec.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Méthodes utilitaires communes : assemblage de requêtes SQL et de textes, nettoyage de valeurs,
 * calculs de dates.
 * 
 * Toutes les méthodes sont statiques.
 */
public class Utils {

	// Constructeur privé : classe utilitaire, pas d'instance
	private Utils() {
	}

	/**
	 * Supprime les espaces en début et fin de chaque morceau (null devient vide) et les joint avec
	 * un seul espace ; sert à écrire les requêtes SQL sur plusieurs lignes alignées.
	 */
	public static String trimAndJoin(String... parts) {
		// A null array argument throws NullPointerException at parts.length. Example: (" SELECT a
		// ", null, "FROM t") gives "SELECT a  FROM t", with two spaces.
		List<String> morceaux = new ArrayList<>(parts.length);
		for (String part : parts) {
			morceaux.add(StringUtils.trimToEmpty(part));
		}
		return String.join(" ", morceaux);
	}

	/**
	 * Premier élément de la liste, null si la liste est null ou vide.
	 */
	public static <T> T getFirst(List<T> list) {
		if (list == null || list.isEmpty()) {
			return null;
		}
		return list.get(0);
	}

	/**
	 * Concatène les morceaux en laissant de côté ceux qui sont null.
	 */
	public static String joinIfNotNull(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			// Example: ("A", null, 1) gives "A1".
			if (part != null) {
				sb.append(part);
			}
		}
		return sb.toString();
	}

	/**
	 * Concaténation simple, comme l'opérateur + : un morceau null donne "null".
	 */
	public static String join(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			sb.append(part);
		}
		return sb.toString();
	}

	/**
	 * Retire les caractères de contrôle (retours à la ligne, tabulations...) d'une valeur texte
	 * avant de la stocker ; le reste, espaces compris, est conservé tel quel. Null donne null.
	 */
	public static String cleanValue(String value) {
		if (value == null) {
			return null;
		}
		// \p{Cntrl} covers ASCII 0x00–0x1F and 0x7F. Example: "a\tb\n" becomes "ab".
		return value.replaceAll("\\p{Cntrl}", "");
	}

	/**
	 * Même jour à 00:00:00.000 ; null donne null.
	 */
	public static Date getDateMinuit(Date date) {
		if (date == null) {
			return null;
		}
		// Uses the default time zone, so the midnight returned is local.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * Ajoute nbJour jours calendaires (négatif pour reculer) ; null donne null.
	 */
	public static Date addDateNbJour(Date date, int nbJour) {
		if (date == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Rolls over the month and year: January 31 plus 1 gives February 1.
		cal.add(Calendar.DAY_OF_MONTH, nbJour);
		return cal.getTime();
	}

}
