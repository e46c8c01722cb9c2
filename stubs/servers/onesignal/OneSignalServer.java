/*
 * Serves notifications from a JSON file through one handler. Each request is checked first for its
 * Authorization header and then for app_id. The handler then reads and sorts the whole file,
 * newest first, and either looks up the one id under the path or copies items offset through
 * offset+limit-1 into a page. A nonnumeric offset or limit throws in the handler, and an offset
 * past the end gives an empty page.
 */
package onesignal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OneSignal's REST API, which cannot be reached from here: a small HTTP server on this
 * machine answering the two calls the app makes, from the notifications of a JSON file (an array,
 * read anew on every request):
 * GET /api/v1/notifications?app_id=..&offset=..[&limit=..], newest first (by send_after), with
 * total_count, offset and limit; GET /api/v1/notifications/{id}?app_id=.., 404 when unknown.
 * A wrong app id answers 400 and a missing or wrong Authorization header 401.
 */
public class OneSignalServer {

    private final HttpServer server;

    public OneSignalServer(int port, File notifications, String appId, String authorization, int defaultLimit) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/notifications", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                answer(exchange, 401, errors("Please include a case-sensitive header of Authorization with a valid REST API key."));
                return;
            }
            if (!appId.equals(query.get("app_id"))) {
                answer(exchange, 400, errors("app_id not found."));
                return;
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement element : JsonParser.parseString(Files.readString(notifications.toPath())).getAsJsonArray()) {
                all.add(element.getAsJsonObject());
            }
            all.sort((a, b) -> Long.compare(b.get("send_after").getAsLong(), a.get("send_after").getAsLong()));
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/v1/notifications/")) {
                String id = path.substring("/api/v1/notifications/".length());
                for (JsonObject notification : all) {
                    if (notification.get("id").getAsString().equals(id)) {
                        answer(exchange, 200, notification);
                        return;
                    }
                }
                answer(exchange, 404, errors("Couldn't find notification " + id));
                return;
            }
            int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(defaultLimit)));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
                page.add(all.get(i));
            }
            JsonObject holder = new JsonObject();
            holder.addProperty("total_count", all.size());
            holder.addProperty("offset", offset);
            holder.addProperty("limit", limit);
            holder.add("notifications", page);
            answer(exchange, 200, holder);
        });
        server.start();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static JsonObject errors(String message) {
        JsonObject errors = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(message);
        errors.add("errors", list);
        return errors;
    }

    private static void answer(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
