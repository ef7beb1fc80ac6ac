/*
 * Singleton Spring bean that, once after injection, indexes every ITmsEmission and
 * IFournisseurEmission bean in the context into its own map by getName() lowercased. Lookups
 * lowercase the argument, so names match regardless of case, and among beans with the same
 * lowercased name only the one iterated last stays reachable. The maps are null until init, hence
 * the null checks in each accessor. A static helper, independent of the context, builds a
 * placeholder Fournisseur.
 */
package com.zentanix.iec.factory.emission;

import com.zentanix.iec.pojo.Fournisseur;
import com.zentanix.iec.spi.emission.IFournisseurEmission;
import com.zentanix.iec.spi.emission.ITmsEmission;
import com.zentanix.iec.utils.ConstantMwIec;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = "singleton")
public class EmissionFactory {

	@Autowired
	private ApplicationContext context;
	private Map<String, ITmsEmission> tmsEmission = null;
	private Map<String, IFournisseurEmission> fournisseurEmission = null;

	/**
	 * Both maps are filled in this one pass; a null bean name throws on toLowerCase and fails the
	 * bean's creation.
	 */
	@PostConstruct
	private void init() {
		if (tmsEmission == null) {
			tmsEmission = new HashMap<String, ITmsEmission>();
			Map<String, ITmsEmission> tmsLoader;

			tmsLoader = context.getBeansOfType(ITmsEmission.class);
			for (ITmsEmission tmsImpl : tmsLoader.values())
				tmsEmission.put(tmsImpl.getName().toLowerCase(), tmsImpl);

		}
		if (fournisseurEmission == null) {
			fournisseurEmission = new HashMap<String, IFournisseurEmission>();
			Map<String, IFournisseurEmission> fournisseurLoader;

			fournisseurLoader = context.getBeansOfType(IFournisseurEmission.class);
			for (IFournisseurEmission fournisseurImpl : fournisseurLoader.values())
				fournisseurEmission.put(fournisseurImpl.getName().toLowerCase(), fournisseurImpl);
		}
	}

	/**
	 * Returns null for an unknown name, and throws NullPointerException for a null tmsName.
	 */
	public ITmsEmission getITmsEmission(String tmsName) {
		if (tmsEmission != null)
			return tmsEmission.get(tmsName.toLowerCase());
		return null;
	}

	/**
	 * Gives the live values view of the map, so it reflects the map as it stands, or null before
	 * init.
	 */
	public Collection<ITmsEmission> getAllITmsEmission() {
		Collection<ITmsEmission> result = null;
		if (tmsEmission != null)
			result = tmsEmission.values();
		return result;
	}

	/**
	 * Same case-insensitive lookup as the TMS variant, null when no supplier bean has that name.
	 */
	public IFournisseurEmission getIFournisseurEmission(String fournisseurName) {
		if (fournisseurEmission != null)
			return fournisseurEmission.get(fournisseurName.toLowerCase());
		return null;
	}

	/**
	 * Static, so it works without the Spring bean; each call builds a new Fournisseur named
	 * ConstantMwIec.FOURNISSEUR_NON_IEC, with idExt "-1" and the IEC flag false, so callers may
	 * change it freely.
	 */
	public static Fournisseur createFournisseurNonIec() {
		Fournisseur fourn = new Fournisseur();
		fourn.setNom(ConstantMwIec.FOURNISSEUR_NON_IEC);
		fourn.setIdExt("-1");
		fourn.setFournisseurIec(false);
		return fourn;
	}

}
