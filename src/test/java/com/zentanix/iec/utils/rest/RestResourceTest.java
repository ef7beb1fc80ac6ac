/*
 * Calls RestResource against an in-process JDK HttpServer that imitates a token endpoint, a parcel
 * store, a PDF document and a slow endpoint. The server is started once for the class on a free
 * port, and base holds its URL. ressource builds a new configuration and instance for each call,
 * with a 2-second connect timeout, the requested read timeout and, when given, the API key header.
 * Parcels live in a shared concurrent map keyed by ids from a counter, so a parcel created by POST
 * can then be updated and read back. The second test checks that a 401, a 404, a read timeout and
 * a missing configuration each give null.
 */
package com.zentanix.iec.utils.rest;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zentanix.iec.utils.rest.auth.OAuth2Form;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Appels REST de RestResource contre un petit serveur HTTP local : jeton OAuth2 (formulaire),
 * colis en JSON (POST, PUT, GET) et document PDF, avec l'en-tete et les delais configures.
 */
@SpringJUnitConfig(locations = "classpath:mwiec-commons-context.xml")
class RestResourceTest {

    /**
     * The API key the handler demands in X-Api-Key on every request.
     */
    private static final String CLE = "cle-r10";
    /**
     * Any bytes will do; only their unchanged return is checked.
     */
    private static final byte[] PDF = "%PDF-1.4 bon de livraison R10".getBytes(StandardCharsets.US_ASCII);
    private static final ObjectMapper JSON = new ObjectMapper();

    private static HttpServer serveur;
    private static ExecutorService executeur;
    private static String base;
    /**
     * Shared by the handler threads, hence a concurrent map.
     */
    private static final Map<String, Map<String, Object>> colis = new ConcurrentHashMap<>();
    /**
     * Ids start at R10-1, so R10-0 is never a stored parcel.
     */
    private static final AtomicInteger sequence = new AtomicInteger();

    /** Colis echange en JSON. */
    public static class Colis {
        public String id;
        public String destination;
        public int poids;
    }

    @BeforeAll
    static void demarrer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for base.
        serveur = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        executeur = Executors.newCachedThreadPool();
        // A cached pool, so the sleeping handler does not hold up other requests.
        serveur.setExecutor(executeur);
        serveur.createContext("/", RestResourceTest::traiter);
        serveur.start();
        base = "http://localhost:" + serveur.getAddress().getPort();
    }

    @AfterAll
    static void arreter() {
        serveur.stop(0);
        // shutdownNow interrupts a handler that is still sleeping.
        executeur.shutdownNow();
    }

    /** Serveur : exige l'en-tete X-Api-Key, delivre un jeton, range et rend les colis et le PDF. */
    private static void traiter(HttpExchange ex) throws IOException {
        String chemin = ex.getRequestURI().getPath();
        String methode = ex.getRequestMethod();
        String corps = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // A missing or wrong key gives 401 whatever the path.
        if (!CLE.equals(ex.getRequestHeaders().getFirst("X-Api-Key"))) {
            repondre(ex, 401, "text/plain", "cle absente".getBytes());
        } else if (chemin.equals("/jeton") && methode.equals("POST")) {
            Map<String, String> form = new HashMap<>();
            // Each pair is split at its first "=" and both halves are URL-decoded, so a value may
            // itself contain "=".
            for (String p : corps.split("&")) {
                String[] kv = p.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            boolean ok = "password".equals(form.get("grant_type")) && "r10-user".equals(form.get("username"))
                    && "r10-secret".equals(form.get("password"));
            // The token embeds the username and the scope, so the test can check that both were
            // sent: r10-user and colis give jeton-r10-user-colis.
            Map<String, Object> jeton = Map.of("access_token", "jeton-" + form.get("username") + "-" + form.get("scope"),
                    "token_type", "bearer");
            // A wrong password gives 401 with a plain text body.
            repondre(ex, ok ? 200 : 401, "application/json", ok ? JSON.writeValueAsBytes(jeton) : "refus".getBytes());
        } else if (chemin.equals("/colis") && methode.equals("POST")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> c = JSON.readValue(corps, Map.class);
            // The server assigns the id, replacing any id that was sent.
            c.put("id", "R10-" + sequence.incrementAndGet());
            colis.put((String) c.get("id"), c);
            repondre(ex, 200, "application/json", JSON.writeValueAsBytes(c));
        } else if (chemin.startsWith("/colis/")) {
            String id = chemin.substring("/colis/".length());
            if (!colis.containsKey(id)) {
                repondre(ex, 404, "text/plain", "inconnu".getBytes());
            } else {
                // PUT replaces the stored parcel and keeps the id from the path; any other method
                // just returns the stored parcel.
                if (methode.equals("PUT")) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> c = JSON.readValue(corps, Map.class);
                    c.put("id", id);
                    colis.put(id, c);
                }
                repondre(ex, 200, "application/json", JSON.writeValueAsBytes(colis.get(id)));
            }
        } else if (chemin.equals("/bl.pdf") && "application/pdf".equals(ex.getRequestHeaders().getFirst("Accept"))) {
            // The PDF is served only when the request asks for application/pdf, so getAsPDF has to
            // send that Accept header; otherwise the request falls through to 404.
            repondre(ex, 200, "application/pdf", PDF);
        } else if (chemin.equals("/lent")) {
            try {
                // 1.5 s is longer than the 300 ms read timeout of the second test but shorter than
                // 5000 ms.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            repondre(ex, 200, "application/json", "{}".getBytes());
        } else {
            repondre(ex, 404, "text/plain", "inconnu".getBytes());
        }
    }

    private static void repondre(HttpExchange ex, int statut, String type, byte[] corps) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The length is fixed from the byte count, and sendResponseHeaders has to come before the
        // body is written.
        ex.sendResponseHeaders(statut, corps.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(corps);
        }
    }

    private static RestResource ressource(String chemin, String cle, Integer readTimeout) {
        RestCallConfiguration cfg = new RestCallConfiguration();
        cfg.setUrl(base + chemin);
        // Every instance gets a 2000 ms connect timeout, while the read timeout varies from call
        // to call.
        cfg.setConnectTimeout(2000);
        cfg.setReadTimeout(readTimeout);
        if (cle != null) {
            // Without a key no header is configured, and the handler answers 401.
            cfg.setHeaderMap(Map.of("X-Api-Key", cle));
        }
        return RestResource.createInstance(cfg);
    }

    @Test
    void jetonColisEtPdf() {
        OAuth2Form form = new OAuth2Form();
        form.setGrantType("password");
        form.setUsername("r10-user");
        form.setPassword("r10-secret");
        form.setScope("colis");
        // The form is posted to /jeton, where the handler parses it as URL-encoded pairs.
        Map<?, ?> jeton = ressource("/jeton", CLE, 5000).post(form, Map.class);
        assertEquals("jeton-r10-user-colis", jeton.get("access_token"));

        Colis nouveau = new Colis();
        nouveau.destination = "Lyon";
        nouveau.poids = 12;
        // The response is the stored parcel with its generated id.
        Colis cree = ressource("/colis", CLE, 5000).post(nouveau, Colis.class);
        assertEquals("Lyon", cree.destination);

        cree.poids = 15;
        // The id from the POST response addresses the same parcel.
        Colis modifie = ressource("/colis/" + cree.id, CLE, 5000).put(cree, Colis.class);
        assertEquals(15, modifie.poids);

        Colis relu = ressource("/colis/" + cree.id, CLE, 5000).get(Colis.class);
        assertEquals(cree.id, relu.id);
        assertEquals(15, relu.poids);

        // A byte[] response type returns the raw PDF bytes.
        assertArrayEquals(PDF, ressource("/bl.pdf", CLE, 5000).getAsPDF(byte[].class));
    }

    @Test
    void seulUn200RendUneEntite() {
        // Sans l'en-tete configure : 401 ; colis inconnu : 404 ; mauvais mot de passe : 401.
        assertNull(ressource("/colis/R10-0", null, 5000).get(Colis.class));
        // R10-0 is never assigned, so the PUT gets 404.
        assertNull(ressource("/colis/R10-0", CLE, 5000).put(new Colis(), Colis.class));
        OAuth2Form form = new OAuth2Form();
        form.setGrantType("password");
        form.setUsername("r10-user");
        form.setPassword("faux");
        assertNull(ressource("/jeton", CLE, 5000).post(form, Map.class));
        // Delai de lecture depasse : null ; sans configuration : null sans appel.
        assertNull(ressource("/lent", CLE, 300).get(Map.class));
        assertNull(new RestResource().get(Map.class));
    }
}
