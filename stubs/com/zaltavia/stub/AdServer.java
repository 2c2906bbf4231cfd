// Stand-in for the evvitra ad SDK's server (not to be had): under /evvitra/ of the stand-in server, it answers the
// SDK's ad requests with the ad of the asked slot (tagid) and kind as BaseData JSON, the news channels of a media, each
// channel's news and their pages, the game centre's page, and the ads' pictures, video file and app; it records each
// tracking hit and error report. Seeded from stubs/data/evvitra.json and the files of stubs/data/evvitra/; "{base}" in
// the seed is this server's /evvitra/ address as the client reached it.
package com.zaltavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdServer {
    private static final List<String> hits = new ArrayList<>();
    private static volatile boolean down;
    private final JsonObject data;

    AdServer(JsonObject data) {
        this.data = data;
    }

    /** The tracking and error-report requests received, oldest first, each as its path and query. */
    public static synchronized List<String> hits() {
        return new ArrayList<>(hits);
    }

    /** While down, every call answers 503, as an unreachable server fails. */
    public static void setDown(boolean isDown) {
        down = isDown;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/evvitra/".length());
        String raw = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = StubServer.query(raw);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/evvitra/";
        if (down) {
            send(exchange, 503, "text/plain", new byte[0]);
        } else if (path.equals("track") || path.equals("error")) {
            synchronized (AdServer.class) {
                hits.add(path + "?" + raw);
            }
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (path.equals("ad")) {
            JsonElement ad = data.getAsJsonObject("ads").get(query.getOrDefault("tagid", ""));
            boolean found = ad != null && ad.getAsJsonObject().get("kind").getAsString().equals(query.get("kind"));
            text(exchange, found ? 200 : 404, "application/json", found ? ad.toString() : "{\"message\":\"no ad\"}", base);
        } else if (path.equals("news/titles") || path.equals("news/list")) {
            JsonElement channels = data.getAsJsonObject("news").get(query.getOrDefault("media", ""));
            JsonArray answer = new JsonArray();
            if (channels != null) {
                for (JsonElement channel : channels.getAsJsonArray()) {
                    String title = channel.getAsJsonObject().get("title").getAsString();
                    if (path.equals("news/titles")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("title", title);
                        answer.add(item);
                    } else if (title.equals(query.get("title"))) {
                        answer = channel.getAsJsonObject().getAsJsonArray("items");
                    }
                }
            }
            text(exchange, channels != null ? 200 : 404, "application/json", answer.toString(), base);
        } else if (data.getAsJsonObject("pages").has(path)) {
            text(exchange, 200, "text/html; charset=utf-8", data.getAsJsonObject("pages").get(path).getAsString(), base);
        } else if (path.startsWith("files/") && Files.isRegularFile(Path.of("stubs/data/evvitra", path.substring(6)))) {
            Path file = Path.of("stubs/data/evvitra", path.substring(6));
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file));
        } else {
            text(exchange, 404, "text/plain", "no such page: " + path, base);
        }
    }

    private static void text(HttpExchange exchange, int status, String type, String body, String base) throws IOException {
        send(exchange, status, type, body.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
