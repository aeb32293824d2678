// Replacement of the app's server for the example and the tests: serves the ad config from a JSON file
// (read on each request) and keeps the error reports it receives. Listens on a free port of 127.0.0.1.
package com.galderel.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
    private final HttpServer server;
    private final Path configFile;
    private final List<Map<String, String>> errorReports = new ArrayList<>();

    private AppServer(Path configFile) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad/tencent", ex -> replyPart(ex, "tencent"));
        server.createContext("/ad/pangolin", ex -> replyPart(ex, "pangolin"));
        server.createContext("/ad/kuaishou", ex -> replyPart(ex, "kuaishou"));
        server.createContext("/ad/switch", ex -> replyPart(ex, "switch"));
        server.createContext("/ad/show_type", this::replyShowType);
        server.createContext("/error/upload", this::receiveError);
        server.start();
    }

    /** Starts the server on a free port with the given config file. */
    public static AppServer start(Path configFile) throws IOException {
        return new AppServer(configFile);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The error reports received so far, each as its form fields. */
    public synchronized List<Map<String, String>> errorReports() {
        return new ArrayList<>(errorReports);
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject config() throws IOException {
        try (Reader reader = Files.newBufferedReader(configFile, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void replyPart(HttpExchange ex, String part) throws IOException {
        reply(ex, config().get(part));
    }

    private void replyShowType(HttpExchange ex) throws IOException {
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        JsonObject showTypes = config().getAsJsonObject("show_type");
        JsonElement mediaType = showTypes == null ? null : showTypes.get(query.get("ad_type"));
        JsonObject body = null;
        if (mediaType != null) {
            body = new JsonObject();
            body.add("media_type", mediaType);
        }
        reply(ex, body);
    }

    private void receiveError(HttpExchange ex) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            errorReports.add(parseForm(form));
        }
        reply(ex, new JsonObject());
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** Answers the JSON, or 404 when the config has no such part. */
    private static void reply(HttpExchange ex, JsonElement body) throws IOException {
        byte[] bytes = (body == null ? "{\"msg\":\"not found\"}" : body.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
