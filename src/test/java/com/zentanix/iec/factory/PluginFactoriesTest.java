/*
 * Checks that each plug-in factory of the library finds, by name, the TMS or supplier beans that a
 * caller registers in its own context. Seven plug-ins are registered as JDK proxies before the
 * library XML is loaded and the context refreshed. Each factory is then asked for them under names
 * written in a different case, and for unknown names. For the demat factory, an unknown name can
 * still return a plug-in, depending on its boolean argument.
 */
package com.zentanix.iec.factory;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zentanix.iec.factory.administration.AdministrationFactory;
import com.zentanix.iec.factory.demat.DematFactory;
import com.zentanix.iec.factory.emission.EmissionFactory;
import com.zentanix.iec.factory.reception.ReceptionFactory;
import com.zentanix.iec.spi.administration.IFournisseurAdministration;
import com.zentanix.iec.spi.administration.ITmsAdministration;
import com.zentanix.iec.spi.demat.IFournisseurDemat;
import com.zentanix.iec.spi.emission.IFournisseurEmission;
import com.zentanix.iec.spi.emission.ITmsEmission;
import com.zentanix.iec.spi.reception.IFournisseurReception;
import com.zentanix.iec.spi.reception.ITmsReception;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.GenericXmlApplicationContext;

/**
 * Les fabriques trouvent les plug-ins que l'appelant declare dans son contexte, comme un module TMS ou fournisseur.
 */
class PluginFactoriesTest {

	/**
	 * Shared by all tests; built once in demarrer and closed in arreter.
	 */
	private static GenericXmlApplicationContext context;

	/**
	 * Builds a proxy of the interface whose two name getters and toString all return the given
	 * name, so it answers with that name whichever of them is read; every other method returns
	 * null, so calling one with a primitive return type would throw NullPointerException.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T plugin(Class<T> type, String name) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName":
			case "getTechnicalName":
			case "toString":
				return name;
			default:
				return null;
			}
		});
	}

	@BeforeAll
	static void demarrer() {
		// Created empty rather than from the XML path so the plug-in beans can be registered
		// before the library definitions are loaded.
		context = new GenericXmlApplicationContext();
		context.registerBean("tmsEmission", ITmsEmission.class, () -> plugin(ITmsEmission.class, "Kuehne"));
		context.registerBean("fournisseurEmission", IFournisseurEmission.class, () -> plugin(IFournisseurEmission.class, "Masternaut"));
		context.registerBean("tmsReception", ITmsReception.class, () -> plugin(ITmsReception.class, "Kuehne"));
		context.registerBean("fournisseurReception", IFournisseurReception.class, () -> plugin(IFournisseurReception.class, "Trimble"));
		context.registerBean("fournisseurDemat", IFournisseurDemat.class, () -> plugin(IFournisseurDemat.class, "Edoc"));
		context.registerBean("tmsAdministration", ITmsAdministration.class, () -> plugin(ITmsAdministration.class, "Kuehne"));
		context.registerBean("fournisseurAdministration", IFournisseurAdministration.class, () -> plugin(IFournisseurAdministration.class, "Trimble"));
		// All registrations and the XML load come before refresh, which starts the context with
		// every bean defined.
		context.load("classpath:mwiec-commons-context.xml");
		context.refresh();
	}

	@AfterAll
	static void arreter() {
		context.close();
	}

	@Test
	void chaqueFabriqueTrouveSonPluginParNomQuelleQueSoitLaCasse() {
		// assertSame proves the factory returns the registered singleton itself; asking for
		// "KUEHNE" when the plug-in is named "Kuehne" shows the lookup ignores case.
		assertSame(context.getBean("tmsEmission"), context.getBean(EmissionFactory.class).getITmsEmission("KUEHNE"));
		assertSame(context.getBean("fournisseurEmission"), context.getBean(EmissionFactory.class).getIFournisseurEmission("masternaut"));
		assertSame(context.getBean("tmsReception"), context.getBean(ReceptionFactory.class).getITmsReception("kuehne"));
		assertSame(context.getBean("fournisseurReception"), context.getBean(ReceptionFactory.class).getIFournisseurReception("TRIMBLE"));
		// Here the boolean is true, the same value that gives null for an unknown name in the next
		// test.
		assertSame(context.getBean("fournisseurDemat"), context.getBean(DematFactory.class).getIFournisseurDemat("eDoc", true));
		assertSame(context.getBean("tmsAdministration"), context.getBean(AdministrationFactory.class).getITmsAdministration("Kuehne"));
		assertSame(context.getBean("fournisseurAdministration"),
				context.getBean(AdministrationFactory.class).getIFournisseurAdministration("trimble"));
	}

	@Test
	void unNomInconnuDonneNullSaufRepliDemat() {
		assertNull(context.getBean(EmissionFactory.class).getITmsEmission("inconnu"));
		assertNull(context.getBean(EmissionFactory.class).getIFournisseurEmission("inconnu"));
		assertNull(context.getBean(ReceptionFactory.class).getIFournisseurReception("inconnu"));
		assertNull(context.getBean(AdministrationFactory.class).getITmsAdministration("inconnu"));
		assertNull(context.getBean(DematFactory.class).getIFournisseurDemat("inconnu", true));
		// With false, an unknown name still yields the single registered demat plug-in.
		assertSame(context.getBean("fournisseurDemat"), context.getBean(DematFactory.class).getIFournisseurDemat("inconnu", false));
	}
}
