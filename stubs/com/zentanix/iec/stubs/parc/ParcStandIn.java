/*
 * Stand-in, written for this project: replaces the Parc REST services (fleet of vehicles,
 * accessories and suppliers) under <base>/parc/ (getAccessoireInfos, getVehiculeInfos, getSupplier,
 * getInfoVeh) and the Parc IEC REST services under <base>/parciec/ (activationAccessoire,
 * desactivationAccessoire). It holds the records a test registers and answers each GET by looking
 * them up with the query parameters; a record it does not hold is answered 404.
 */
package com.zentanix.iec.stubs.parc;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serveur Parc et Parc IEC sur un port local.
 */
public class ParcStandIn {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final List<Map<String, Object>> accessoires = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> vehicules = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> infosVehicules = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, Object>> suppliers = new ConcurrentHashMap<>();

    /** Accessoires IEC connus (cle numSerieAccessoire|modeleAccessoire) et leur etat. */
    private final Map<String, EtatAccessoire> accessoiresIec = new ConcurrentHashMap<>();

    private HttpServer server;

    /** Etat d'un accessoire IEC, avec le vehicule et la date du dernier changement recu. */
    public static class EtatAccessoire {
        public volatile boolean actif;
        public volatile String numSerieVehicule;
        public volatile String dateActivation;
        public volatile String dateDesactivation;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/parc/", this::parc);
        server.createContext("/parciec/", this::parcIec);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Accessoire : champs d'AccessoireDto ; retrouve par numSerie et codeMarque. */
    public void ajouterAccessoire(Map<String, Object> accessoire) {
        accessoires.add(accessoire);
    }

    /** Vehicule : champs de VehiculeDto ; retrouve par idVehicule. */
    public void ajouterVehicule(Map<String, Object> vehicule) {
        vehicules.add(vehicule);
    }

    /** Infos vehicule : champs d'InfoVehicule ; retrouve par immatVehicule. */
    public void ajouterInfoVehicule(Map<String, Object> infoVehicule) {
        infosVehicules.add(infoVehicule);
    }

    /** Supplier retrouve par son compte. */
    public void ajouterSupplier(String compteSupplier, Map<String, Object> supplier) {
        suppliers.put(compteSupplier, supplier);
    }

    /** Accessoire IEC que le Parc sait activer, inactif au depart. */
    public void ajouterAccessoireIec(String numSerieAccessoire, String modeleAccessoire) {
        accessoiresIec.put(numSerieAccessoire + "|" + modeleAccessoire, new EtatAccessoire());
    }

    public EtatAccessoire getAccessoireIec(String numSerieAccessoire, String modeleAccessoire) {
        return accessoiresIec.get(numSerieAccessoire + "|" + modeleAccessoire);
    }

    private void parc(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String operation = operation(ex);
        Object trouve = null;
        String champ = null;
        switch (operation) {
        case "getAccessoireInfos":
            champ = "accessoire";
            trouve = premier(accessoires, "numSerie", q.get("numSerieAccessoire"), "codeMarque", q.get("marque"));
            break;
        case "getVehiculeInfos":
            champ = "vehicule";
            trouve = premier(vehicules, "idVehicule", q.get("idVehicule"), null, null);
            break;
        case "getSupplier":
            champ = "supplier";
            trouve = q.get("compteSupplier") == null ? null : suppliers.get(q.get("compteSupplier"));
            break;
        case "getInfoVeh":
            champ = "infoVeh";
            trouve = premier(infosVehicules, "immatVehicule", q.get("immat"), null, null);
            break;
        default:
            break;
        }
        if (trouve == null) {
            repondre(ex, 404, Map.of("returnCode", "F"));
            return;
        }
        Map<String, Object> reponse = new LinkedHashMap<>();
        reponse.put("returnCode", "T");
        reponse.put(champ, trouve);
        repondre(ex, 200, reponse);
    }

    private void parcIec(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String operation = operation(ex);
        EtatAccessoire etat = getAccessoireIec(q.get("numSerieAccessoire"), q.get("modeleAccessoire"));
        boolean activation = "activationAccessoire".equals(operation);
        if (etat == null || !(activation || "desactivationAccessoire".equals(operation))) {
            repondre(ex, 404, Map.of("returnCode", "F"));
            return;
        }
        // Le Parc refuse (F) d'activer un accessoire actif ou de desactiver un accessoire inactif.
        String code;
        synchronized (etat) {
            if (etat.actif == activation) {
                code = "F";
            } else {
                etat.actif = activation;
                etat.numSerieVehicule = q.get("numSerieVehicule");
                if (activation) {
                    etat.dateActivation = q.get("dateActivation");
                } else {
                    etat.dateDesactivation = q.get("dateDesactivation");
                }
                code = "T";
            }
        }
        repondre(ex, 200, Map.of("returnCode", code));
    }

    private static Map<String, Object> premier(List<Map<String, Object>> liste, String champ1, String valeur1, String champ2,
            String valeur2) {
        for (Map<String, Object> m : liste) {
            if (egal(m.get(champ1), valeur1) && (champ2 == null || egal(m.get(champ2), valeur2))) {
                return m;
            }
        }
        return null;
    }

    private static boolean egal(Object champ, String valeur) {
        return valeur != null && champ != null && Objects.equals(String.valueOf(champ), valeur);
    }

    private static String operation(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void repondre(HttpExchange ex, int status, Object corps) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(corps);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
