/*
 * Singleton Spring bean that, once after injection, indexes every IFournisseurDemat bean in the
 * context by getName() lowercased, so later lookups ignore case. Duplicate lowercased names leave
 * only the bean iterated last. Before init the map is null and both accessors return null.
 */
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

@Component
@Scope(value = "singleton")
public class DematFactory {
	@Autowired
	private ApplicationContext context;
	private Map<String, IFournisseurDemat> mapFournisseurDemat = null;

	@PostConstruct
	private void init() {
		if (mapFournisseurDemat == null) {
			mapFournisseurDemat = new HashMap<String, IFournisseurDemat>();
			Map<String, IFournisseurDemat> fournisseurLoader;

			fournisseurLoader = context.getBeansOfType(IFournisseurDemat.class);
			for (IFournisseurDemat fournisseurImpl : fournisseurLoader.values()) {
				mapFournisseurDemat.put(fournisseurImpl.getName().toLowerCase(), fournisseurImpl);
			}
		}
	}

	/**
	 * With exactMatch true an unknown name gives null; with it false and no match, the first value
	 * of the HashMap iterator is returned, which follows hash order, not registration, e.g. beans
	 * "a" and "b" with lookup "c" return either one. An empty map still yields null.
	 */
	public IFournisseurDemat getIFournisseurDemat(String fournisseurName, boolean exactMatch) {
		if (mapFournisseurDemat != null) {
			IFournisseurDemat fournisseurDemat = mapFournisseurDemat.get(fournisseurName.toLowerCase());
			if (exactMatch)
				return fournisseurDemat;
			else if (!mapFournisseurDemat.isEmpty() && fournisseurDemat == null)
				fournisseurDemat = mapFournisseurDemat.values().iterator().next();
			return fournisseurDemat;
		}
		return null;
	}

	/**
	 * Returns the map's live values view, not a copy, and null rather than an empty collection
	 * before init.
	 */
	public Collection<IFournisseurDemat> getAllIFournisseurDemat() {
		Collection<IFournisseurDemat> result = null;
		if (mapFournisseurDemat != null)
			result = mapFournisseurDemat.values();
		return result;
	}

}
