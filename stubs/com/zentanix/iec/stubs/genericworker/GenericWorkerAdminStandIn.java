/*
 * Stand-in, written for this project: replaces the Generic Worker admin REST service
 * (http://<server>/GenericWorkerAdminWS/admin/modules). It holds the modules a test registers
 * (thread count, dead messages) and answers GET /{module} with their JSON, and
 * POST /{module}/recycle/{n} by taking n dead messages (at most those held) out of the module's DMQ.
 * An unknown module is answered 404.
 */
package com.zentanix.iec.stubs.genericworker;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Administration du Generic Worker sur un port local libre.
 */
public class GenericWorkerAdminStandIn {

    private static final String BASE = "/GenericWorkerAdminWS/admin/modules";
    private static final ObjectMapper JSON = new ObjectMapper();

    /** Modules par nom ; une valeur null n'est pas ecrite dans la reponse. */
    private final Map<String, Map<String, Integer>> modules = new ConcurrentHashMap<>();

    private HttpServer server;

    /** Demarre sur un port libre ; rend "localhost:port", le nom de serveur a passer au service. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(BASE, this::traiter);
        server.start();
        return "localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Enregistre un module ; nbThread ou nbMessagesInDMQ null restent absents de la reponse. */
    public void ajouterModule(String nom, Integer nbThread, Integer nbMessagesInDMQ) {
        Map<String, Integer> module = new LinkedHashMap<>();
        module.put("nbThread", nbThread);
        module.put("nbMessagesInDMQ", nbMessagesInDMQ);
        modules.put(nom, module);
    }

    public Integer getMessagesInDMQ(String nom) {
        return modules.get(nom).get("nbMessagesInDMQ");
    }

    private void traiter(HttpExchange ex) throws IOException {
        String[] parties = ex.getRequestURI().getPath().substring(BASE.length()).split("/");
        // parties[0] est vide (chemin commencant par "/")
        Map<String, Integer> module = parties.length > 1 ? modules.get(parties[1]) : null;
        if (module == null) {
            repondre(ex, 404, "module inconnu");
            return;
        }
        if ("GET".equals(ex.getRequestMethod())) {
            Map<String, Integer> corps = new LinkedHashMap<>();
            module.forEach((k, v) -> {
                if (v != null) {
                    corps.put(k, v);
                }
            });
            repondre(ex, 200, JSON.writeValueAsString(corps));
            return;
        }
        // POST /{module}/recycle/{n}
        int demandes = Integer.parseInt(parties[3]);
        synchronized (module) {
            int dmq = module.get("nbMessagesInDMQ") == null ? 0 : module.get("nbMessagesInDMQ");
            int recycles = Math.max(0, Math.min(demandes, dmq));
            module.put("nbMessagesInDMQ", dmq - recycles);
            repondre(ex, 200, "{\"recycled\":" + recycles + "}");
        }
    }

    private static void repondre(HttpExchange ex, int status, String corps) throws IOException {
        byte[] bytes = corps.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
