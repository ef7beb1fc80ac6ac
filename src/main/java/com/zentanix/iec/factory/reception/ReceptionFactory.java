/*
 * Singleton Spring bean that, once after injection, collects every ITmsReception and
 * IFournisseurReception bean in the context and indexes each into its own map by getName()
 * lowercased. Lookups lowercase the requested name, so matching ignores case; beans whose names
 * differ only in case collide and the later iterated one wins. Unlike the other factories it
 * exposes no way to list all entries. The maps are null until init runs, which both getters guard
 * against.
 */
package com.zentanix.iec.factory.reception;

import com.zentanix.iec.spi.reception.IFournisseurReception;
import com.zentanix.iec.spi.reception.ITmsReception;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = "singleton")
public class ReceptionFactory {

	@Autowired
	private ApplicationContext context;
	private Map<String, ITmsReception> tmsReception;
	private Map<String, IFournisseurReception> fournisseurReception;

	/**
	 * Runs once the context is injected; the null checks keep a second call from rebuilding, and a
	 * bean with a null name throws here.
	 */
	@PostConstruct
	private void init() {

		if (tmsReception == null) {
			tmsReception = new HashMap<String, ITmsReception>();
			Map<String, ITmsReception> tmsLoader;

			tmsLoader = context.getBeansOfType(ITmsReception.class);
			for (ITmsReception tmsImpl : tmsLoader.values()) {
				tmsReception.put(tmsImpl.getName().toLowerCase(), tmsImpl);
			}

		}
		if (fournisseurReception == null) {
			fournisseurReception = new HashMap<String, IFournisseurReception>();
			Map<String, IFournisseurReception> fournisseurLoader;

			fournisseurLoader = context.getBeansOfType(IFournisseurReception.class);
			for (IFournisseurReception fournisseurImpl : fournisseurLoader.values()) {
				fournisseurReception.put(fournisseurImpl.getName().toLowerCase(), fournisseurImpl);
			}

		}

	}

	/**
	 * Returns null when the name is unknown or before init; a null tmsName throws
	 * NullPointerException.
	 */
	public ITmsReception getITmsReception(String tmsName) {

		if (tmsReception != null)
			return tmsReception.get(tmsName.toLowerCase());
		else
			return null;
	}

	/**
	 * Case-insensitive supplier lookup, e.g. "Foo" and "FOO" both hit the key "foo"; null when
	 * nothing matches.
	 */
	public IFournisseurReception getIFournisseurReception(String fournisseurName) {

		if (fournisseurReception != null)
			return fournisseurReception.get(fournisseurName.toLowerCase());
		else
			return null;
	}
}
