/*
 * Stand-in for the app's backend (the real server cannot be had): a small HTTP server on 127.0.0.1
 * that does the work of the calls the app makes, with its ad and config data read from
 * stubs/backend-data.json and its state (views, users, feedback) in memory.
 *
 * Start: java -cp <classes> backend.BackendServer [port] [data file]   (defaults: 8080,
 * stubs/backend-data.json). Every answer is JSON {"status": ..., "data": ...}, status 200 on
 * success; the agreement pages are plain HTML; anything else is 404.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One instance owns one HttpServer, and every request passes through the synchronized handle. The
 * public lists and map are the record that test code reads, for example backend.feedback.get(0).
 */
public class BackendServer {
    private final Gson gson = new Gson();
    private final Path dataFile;
    private final HttpServer server;
    private Data data;
    /**
     * Ad id mapped to the number of views posted for it so far; ad_view answers with the ad's
     * allowance minus this.
     */
    public final Map<Integer, Integer> recordedViews = new HashMap<>();
    public final List<Map<String, String>> users = new ArrayList<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    /** "METHOD /path" of every request, in order. */
    public final List<String> requests = new ArrayList<>();

    /** The data file's shape. */
    static class Data {
        /**
         * Gson fills these by field name, so the JSON keys must match them exactly.
         */
        String toponAppid;
        String toponAppKey;
        int backInForeground;
        String icpApp;
        List<Ad> ads;
        /**
         * Request path mapped to page title; a GET on one of these paths gets an HTML page instead
         * of an API route.
         */
        Map<String, String> pages;
    }

    static class Ad {
        int id;
        String adId;
        int status;
        String adType;
        String adPosition;
        /** Views allowed for this ad. */
        int views;
    }

    /**
     * The data file is read before the port is bound, so a file that cannot be read throws here
     * and no socket is left open.
     */
    public BackendServer(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The root context catches every path, so handle does all routing itself.
        server.createContext("/", this::handle);
    }

    /** Reads the data file and starts with no views, users or feedback recorded. */
    public synchronized void load() throws IOException {
        data = gson.fromJson(Files.readString(dataFile, StandardCharsets.UTF_8), Data.class);
        recordedViews.clear();
        users.clear();
        feedback.clear();
        requests.clear();
    }

    public void start() {
        server.start();
    }

    /**
     * A delay of 0 stops without waiting for exchanges still in progress.
     */
    public void stop() {
        server.stop(0);
    }

    /**
     * Useful when port 0 was given and the system picked a free one.
     */
    public int port() {
        return server.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        // Recorded before any routing, so even 404 requests appear in requests.
        requests.add(method + " " + path);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            // The body is read in full up front because several routes parse it.
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Page paths take precedence over API routes for GET.
        if (method.equals("GET") && data.pages.containsKey(path)) {
            String title = data.pages.get(path);
            send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1><p>" + title + "的正文。</p></body></html>");
            return;
        }
        // Matching is exact on method and path; getPath leaves out the query, so GET
        // /api/getConfig?x=1 still matches.
        String route = method + " " + path;
        switch (route) {
            case "GET /api/ad_list_app": {
                // The views allowance is left out of each entry and stays server side.
                List<Map<String, Object>> list = new ArrayList<>();
                for (Ad ad : data.ads) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", ad.id);
                    item.put("adId", ad.adId);
                    item.put("status", ad.status);
                    item.put("adType", ad.adType);
                    item.put("adPosition", ad.adPosition);
                    list.add(item);
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("toponAppid", data.toponAppid);
                out.put("toponAppKey", data.toponAppKey);
                out.put("backInForeground", data.backInForeground);
                out.put("list", list);
                json(exchange, 200, out);
                return;
            }
            case "POST /api/ad_view": {
                // An empty body gives null from Gson, which falls through to the 404 answer below.
                JsonObject view = gson.fromJson(body, JsonObject.class);
                Ad ad = null;
                if (view != null && view.has("id")) {
                    // Without break, the last ad with a matching id wins if ids repeat.
                    for (Ad a : data.ads) if (a.id == view.get("id").getAsInt()) ad = a;
                }
                if (ad == null) {
                    json(exchange, 404, null);
                    return;
                }
                // For an ad with views 5, the first view records 1 and answers count 4. From the
                // fifth view on, max keeps the count at 0.
                int recorded = recordedViews.merge(ad.id, 1, Integer::sum);
                System.out.println("[backend] ad view: " + ad.adPosition + " (" + ad.adId + ") " + body);
                json(exchange, 200, Map.of("count", Math.max(0, ad.views - recorded)));
                return;
            }
            case "POST /api/Index/setUser": {
                // The request body is ignored; each call adds a new random account id.
                Map<String, String> user = Map.of("account_id", UUID.randomUUID().toString());
                users.add(user);
                System.out.println("[backend] created user: " + gson.toJson(user));
                json(exchange, 200, user);
                return;
            }
            case "POST /api/feedback": {
                JsonObject fb = gson.fromJson(body, JsonObject.class);
                // Missing fields default to empty strings; only an empty feedback text is
                // rejected.
                String text = fb != null && fb.has("feedback") ? fb.get("feedback").getAsString() : "";
                String phone = fb != null && fb.has("phone") ? fb.get("phone").getAsString() : "";
                if (text.isEmpty()) {
                    json(exchange, 400, null);
                    return;
                }
                feedback.add(Map.of("feedback", text, "phone", phone));
                System.out.println("[backend] feedback: " + text + " / phone: " + phone);
                json(exchange, 200, null);
                return;
            }
            case "GET /api/getConfig":
                // icpApp must be set in the data file, since Map.of does not accept a null value.
                json(exchange, 200, Map.of("icpApp", data.icpApp));
                return;
            default:
                // This is the only path that sends a non-200 HTTP code besides the page branch's
                // fixed 200.
                send(exchange, 404, "text/plain; charset=utf-8", "not found");
        }
    }

    /**
     * The status goes inside the JSON envelope while the HTTP code is always 200. With Gson's
     * default settings a null payload drops the data key, so the 404 and 400 answers come out as
     * {"status":404} or {"status":400}.
     */
    private void json(HttpExchange exchange, int status, Object payload) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("data", payload);
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(out));
    }

    private void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        // The length is the UTF-8 byte count, not the String length, because Chinese text takes
        // several bytes per character.
        exchange.sendResponseHeaders(code, bytes.length);
        // Closing the response body completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A non-numeric first argument throws NumberFormatException. The server keeps running after
     * main returns, on the HttpServer's own thread.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/backend-data.json");
        BackendServer server = new BackendServer(file, port);
        server.start();
        System.out.println("[backend] listening on http://127.0.0.1:" + server.port());
    }
}
