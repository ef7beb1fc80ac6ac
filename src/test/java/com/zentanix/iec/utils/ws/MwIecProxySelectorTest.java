/*
 * Checks how MwIecProxySelector decides between a direct connection and the proxies of a parent
 * ProxySelector. Before each test, the JVM-wide default ProxySelector, default Authenticator and
 * non-proxy-hosts property are saved. A parent that always answers PROXY_PARENT is then installed,
 * and everything is put back afterwards. So a result of List.of(PROXY_PARENT) means the selector
 * delegated, and List.of(Proxy.NO_PROXY) means it bypassed. The tests also cover activation as JVM
 * default, edits to the compiled non-proxy list, IPv4 ranges and proxy credentials.
 */
package com.zentanix.iec.utils.ws;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.Authenticator;
import java.net.Authenticator.RequestorType;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Ces tests ne font que choisir : aucun proxy n'est contacté (adresse non résolue) et les URI
 * non contournées sont des adresses IP littérales, pour ne rien résoudre.
 */
class MwIecProxySelectorTest {

	/** Proxy du sélecteur parent : adresse jamais résolue ni contactée. */
	private static final Proxy PROXY_PARENT =
			new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy-parent.invalid", 3128));

	/**
	 * State captured before each test so restaurer can reinstate it; activation and the proxy
	 * setters change JVM-wide settings, which would otherwise leak into later tests.
	 */
	private ProxySelector defautPrecedent;
	private Authenticator authentificateurPrecedent;
	private String nonProxyPrecedent;
	private ProxySelector parent;

	@BeforeEach
	void installerParent() {
		defautPrecedent = ProxySelector.getDefault();
		authentificateurPrecedent = Authenticator.getDefault();
		nonProxyPrecedent = System.getProperty(MwIecProxySelector.HTTP_NON_PROXY_HOSTS);
		// Answers every URI with the single PROXY_PARENT, and connectFailed does nothing, so no
		// test here ever reaches a network proxy.
		parent = new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return List.of(PROXY_PARENT);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		};
		// Installed before any selector is built, because the constructors without a parent
		// argument are expected to take this default as parent, as the first test checks with
		// getParentProxySelector.
		ProxySelector.setDefault(parent);
	}

	@AfterEach
	void restaurer() {
		ProxySelector.setDefault(defautPrecedent);
		Authenticator.setDefault(authentificateurPrecedent);
		// The proxy host, port, user and password properties are cleared rather than restored,
		// since the tests set them through the setXpoHttpProxy setters.
		for (String p : List.of(MwIecProxySelector.HTTP_PROXY_HOST, MwIecProxySelector.HTTP_PROXY_PORT,
				MwIecProxySelector.HTTP_PROXY_USER, MwIecProxySelector.HTTP_PROXY_PASSWORD, MwIecProxySelector.HTTPS_PROXY_HOST,
				MwIecProxySelector.HTTPS_PROXY_PORT, MwIecProxySelector.HTTPS_PROXY_USER, MwIecProxySelector.HTTPS_PROXY_PASSWORD)) {
			System.clearProperty(p);
		}
		// Restored to its prior value, or removed when there was none, because activation
		// overwrites this property.
		if (nonProxyPrecedent == null) {
			System.clearProperty(MwIecProxySelector.HTTP_NON_PROXY_HOSTS);
		} else {
			System.setProperty(MwIecProxySelector.HTTP_NON_PROXY_HOSTS, nonProxyPrecedent);
		}
	}

	private static List<Proxy> choix(ProxySelector s, String uri) {
		return s.select(URI.create(uri));
	}

	@Test
	void connexionDirectePourLesHotesExclusEtParentPourLesAutres() {
		// noms et motifs d'abord : ils répondent avant les plages (qui résolvent l'hôte)
		MwIecProxySelector selecteur = new MwIecProxySelector("*.intranet.test|serveur-edi|10.20.0.0/16", true);
		assertSame(parent, selecteur.getParentProxySelector());

		List<Proxy> direct = List.of(Proxy.NO_PROXY);
		// Host matching ignores case: app.INTRANET.test matches the pattern *.intranet.test.
		assertEquals(direct, choix(selecteur, "http://app.INTRANET.test/ws"));
		assertEquals(direct, choix(selecteur, "https://serveur-edi:8443/edi"));
		assertEquals(direct, choix(selecteur, "http://10.20.200.7/api"));
		assertEquals(direct, choix(selecteur, "http://127.0.0.1:8080/"));
		assertEquals(direct, choix(selecteur, "http://localhost/admin"));
		assertEquals(List.of(PROXY_PARENT), choix(selecteur, "http://10.21.0.1/api"));
		assertEquals(List.of(PROXY_PARENT), choix(selecteur, "https://192.0.2.10/"));

		// installation comme sélecteur par défaut de la JVM, puis retour au précédent
		selecteur.activateProxySelector();
		assertTrue(selecteur.isProxySelectorActive());
		assertSame(selecteur, ProxySelector.getDefault());
		// Activation publishes the compiled exclusion list as the JVM's non-proxy-hosts property.
		assertEquals(selecteur.getMwIecNonProxyHostsCache().getCompiledNonProxyHosts(),
				System.getProperty(MwIecProxySelector.HTTP_NON_PROXY_HOSTS));
		assertEquals(direct, ProxySelector.getDefault().select(URI.create("http://serveur-edi/")));
		selecteur.deactivateProxySelector();
		assertFalse(selecteur.isProxySelectorActive());
		assertSame(parent, ProxySelector.getDefault());
		assertEquals(nonProxyPrecedent, System.getProperty(MwIecProxySelector.HTTP_NON_PROXY_HOSTS));
	}

	@Test
	void retraitDesEntreesEtContournementLocalDesactive() {
		MwIecProxySelector selecteur = new MwIecProxySelector(parent, false);
		assertEquals(List.of(PROXY_PARENT), choix(selecteur, "http://127.0.0.1/"));
		selecteur.setAddNonProxyHostsToCache("serveur-edi|10.30.1.2");
		// Each added entry is wrapped in * on both sides and the entries are joined with |.
		assertEquals("*serveur-edi*|*10.30.1.2*", selecteur.getMwIecNonProxyHostsCache().getCompiledNonProxyHosts());
		assertEquals(List.of(Proxy.NO_PROXY), choix(selecteur, "http://10.30.1.2/"));
		// adresse seule sans préfixe : égalité exacte uniquement
		assertEquals(List.of(PROXY_PARENT), choix(selecteur, "http://10.30.1.3/"));

		selecteur.setBypassLocalhost(true);
		assertEquals(List.of(Proxy.NO_PROXY), choix(selecteur, "http://0.0.0.0:9000/"));
		selecteur.setBypassLocalhost(false);
		selecteur.setRemoveNonProxyHostsToCache("serveur-edi");
		assertEquals(List.of(PROXY_PARENT), choix(selecteur, "http://127.0.0.1/"));
		assertEquals("*10.30.1.2*", selecteur.getMwIecNonProxyHostsCache().getCompiledNonProxyHosts());
	}

	@Test
	void plagesIPV4() {
		IPV4Range plage = new IPV4Range("172.16.0.0/12");
		assertTrue(plage.isIPInRange("172.31.255.255"));
		assertFalse(plage.isIPInRange("172.32.0.0"));
		assertFalse(plage.isIPInRange("nom-hote"));
		assertEquals("172.16.0.0", plage.getIPV4Address());
		assertNull(new MwIecHost(" ").getHostName());
		// adresse nue, sans schéma : c'est elle qui est comparée à la plage, pas le bouclage local
		assertTrue(new MwIecHost("10.20.0.0/16").isInIPV4Range("10.20.200.7"));
		assertFalse(new MwIecHost("127.0.0.1").isInIPV4Range("10.21.0.1"));
	}

	@Test
	void proxySansCompteEtRetourAuxHotesExclusDOrigine() {
		// The preset value lets deactivation be checked for putting back the original list, not
		// just clearing it.
		System.setProperty(MwIecProxySelector.HTTP_NON_PROXY_HOSTS, "hote-origine");
		MwIecProxySelector selecteur = new MwIecProxySelector("serveur-edi");
		selecteur.activateProxySelector();
		// proxy sans authentification : ni utilisateur ni mot de passe
		selecteur.setXpoHttpProxyHost("proxy-xpo.invalid");
		selecteur.setXpoHttpProxyPort("3128");
		// Host and port land in system properties, but select still delegates to the parent; no
		// user was set, so the user property stays absent.
		assertEquals(List.of(PROXY_PARENT), choix(selecteur, "http://10.21.0.1/api"));
		assertEquals("proxy-xpo.invalid", System.getProperty(MwIecProxySelector.HTTP_PROXY_HOST));
		assertNull(System.getProperty(MwIecProxySelector.HTTP_PROXY_USER));
		selecteur.deactivateProxySelector();
		assertEquals("hote-origine", System.getProperty(MwIecProxySelector.HTTP_NON_PROXY_HOSTS));
	}

	@Test
	void identifiantsDuProxyDonnesAuSeulProxy() throws Exception {
		MwIecProxySelector selecteur = new MwIecProxySelector(parent);
		selecteur.setXpoHttpProxyHost("proxy-xpo.invalid");
		selecteur.setXpoHttpProxyPort("3128");
		selecteur.setXpoHttpProxyUser("xpo");
		selecteur.setXpoHttpProxyPassword("mdp-xpo");
		// The result is ignored: credentials are set first, and afterwards the default
		// Authenticator, which this test never sets itself, is queried directly.
		choix(selecteur, "http://10.21.0.1/api");

		URL url = new URL("https://serveur.test/ws");
		// A SERVER request for another host gets null; only a PROXY request naming the proxy's
		// host and port 3128 receives the configured user and password.
		assertNull(Authenticator.requestPasswordAuthentication("serveur.test", null, 443, "https", "zone", "basic", url,
				RequestorType.SERVER));
		PasswordAuthentication pa = Authenticator.requestPasswordAuthentication("proxy-xpo.invalid", null, 3128, "http",
				"zone", "basic", url, RequestorType.PROXY);
		assertEquals("xpo", pa.getUserName());
		assertArrayEquals("mdp-xpo".toCharArray(), pa.getPassword());
	}
}
