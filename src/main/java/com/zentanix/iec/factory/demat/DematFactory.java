package com.zentanix.iec.factory.demat;

import com.zentanix.iec.spi.demat.IFournisseurDemat;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Indexes every IFournisseurDemat bean by its lower-cased name.
 */
@Component
@Scope(value = "singleton")
public class DematFactory {
	@Autowired
	private ApplicationContext context;
	private Map<String, IFournisseurDemat> tmsFournisseurDemat = null;

	@PostConstruct
	private void init() {
		if (tmsFournisseurDemat == null) {
			tmsFournisseurDemat = new HashMap<String, IFournisseurDemat>();
			Map<String, IFournisseurDemat> tmsLoader;

			tmsLoader = context.getBeansOfType(IFournisseurDemat.class);
			for (IFournisseurDemat tmsImpl : tmsLoader.values()) {
				tmsFournisseurDemat.put(tmsImpl.getName().toLowerCase(), tmsImpl);
			}
		}
	}

	/**
	 * With exactMatch false, an unknown name falls back to whichever provider the HashMap iterates
	 * first, which is arbitrary when several exist.
	 */
	public IFournisseurDemat getIFournisseurDemat(String tmsName, boolean exactMatch) {
		if (tmsFournisseurDemat != null) {
			IFournisseurDemat fournisseurDemat = tmsFournisseurDemat.get(tmsName.toLowerCase());
			if (exactMatch)
				return fournisseurDemat;
			else if (!tmsFournisseurDemat.isEmpty() && fournisseurDemat == null)
				fournisseurDemat = tmsFournisseurDemat.values().iterator().next();
			return fournisseurDemat;
		}
		// Reached only if init has not run yet.
		return null;
	}

	/**
	 * Returns a live view of the map values, or null before init rather than an empty collection.
	 */
	public Collection<IFournisseurDemat> getAllIFournisseurDemat() {
		Collection<IFournisseurDemat> result = null;
		if (tmsFournisseurDemat != null)
			result = tmsFournisseurDemat.values();
		return result;
	}

}
