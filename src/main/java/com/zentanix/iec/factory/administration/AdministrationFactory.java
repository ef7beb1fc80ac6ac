/*
 * Singleton Spring bean that, once its context is injected, gathers every context bean
 * implementing ITmsAdministration or IFournisseurAdministration and indexes each into its own map
 * under getTechnicalName() in lower case. Every lookup lowercases the requested name too, so
 * matching ignores case: a bean named "Alpha" is found with "ALPHA" or "alpha". When two beans
 * share a lowercased technical name, the one iterated later overwrites the earlier, leaving only
 * one reachable. The maps stay null until init runs, which is why every accessor checks for null.
 */
package com.zentanix.iec.factory.administration;

import com.zentanix.iec.spi.administration.IFournisseurAdministration;
import com.zentanix.iec.spi.administration.ITmsAdministration;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = "singleton")
public class AdministrationFactory {

	@Autowired
	private ApplicationContext context;
	private Map<String, ITmsAdministration> mapTmsAdministration;
	private Map<String, IFournisseurAdministration> mapFournisseurAdministration;

	/**
	 * Runs after injection, so context is usable here; the null checks mean a repeated call
	 * rebuilds nothing, and a bean whose getTechnicalName() returns null would throw on
	 * toLowerCase and stop startup.
	 */
	@PostConstruct
	private void init() {

		if (mapTmsAdministration == null) {
			mapTmsAdministration = new HashMap<String, ITmsAdministration>();
			Map<String, ITmsAdministration> tmsLoader;

			tmsLoader = context.getBeansOfType(ITmsAdministration.class);
			for (ITmsAdministration tmsImpl : tmsLoader.values()) {
				mapTmsAdministration.put(tmsImpl.getTechnicalName().toLowerCase(), tmsImpl);
			}

		}
		if (mapFournisseurAdministration == null) {
			mapFournisseurAdministration = new HashMap<String, IFournisseurAdministration>();
			Map<String, IFournisseurAdministration> fournisseurLoader;

			fournisseurLoader = context.getBeansOfType(IFournisseurAdministration.class);
			for (IFournisseurAdministration fournisseurImpl : fournisseurLoader.values()) {
				mapFournisseurAdministration.put(fournisseurImpl.getTechnicalName().toLowerCase(), fournisseurImpl);
			}

		}

	}

	/**
	 * Returns null when no bean has that technical name; a null tmsName throws
	 * NullPointerException from toLowerCase.
	 */
	public ITmsAdministration getITmsAdministration(String tmsName) {

		if (mapTmsAdministration != null)
			return mapTmsAdministration.get(tmsName.toLowerCase());
		else
			return null;
	}

	public IFournisseurAdministration getIFournisseurAdministration(String fournisseurName) {

		if (mapFournisseurAdministration != null)
			return mapFournisseurAdministration.get(fournisseurName.toLowerCase());
		else
			return null;
	}

	/**
	 * Returns the internal map itself, keyed by lowercased technical name, so a caller's put or
	 * remove changes what later lookups find; only before init is a fresh empty map returned.
	 */
	public Map<String, ITmsAdministration> getAllTmsAdministration() {

		if (mapTmsAdministration != null)
			return mapTmsAdministration;
		else
			return new HashMap<String, ITmsAdministration>();
	}

	public Map<String, IFournisseurAdministration> getAllFournisseurAdministration() {

		if (mapFournisseurAdministration != null)
			return mapFournisseurAdministration;
		else
			return new HashMap<String, IFournisseurAdministration>();
	}

}
