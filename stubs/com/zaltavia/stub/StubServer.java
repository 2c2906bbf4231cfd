// Stand-in for the app's servers (the catalogue API behind OtherRetrofitManager, the account API behind RetrofitManager),
// and the task centre behind RetrofitManager), which cannot be had here: a small HTTP server on this machine, at the
// address of src/main/assets/server.properties, with in-memory state seeded from stubs/data/*.json. It filters,
// searches and pages the catalogue, keeps the feedback it is sent, closes accounts, and runs each user's task centre
// (TaskCenter), checking the MD5 sign of each task call.
package com.zaltavia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

public class StubServer {
    private static HttpServer server;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private final JsonObject catalog;
    /** The logged-in users by their token. */
    private final Map<String, String> users = new HashMap<>();
    private static final List<String> feedback = new ArrayList<>();
    private JsonObject taskTemplate;
    /** Per user, the values of the task-centre template that the user's account sets otherwise. */
    private final Map<String, JsonObject> taskSettings = new HashMap<>();
    private final Map<String, TaskCenter> taskCentres = new HashMap<>();
    private final List<String> adReports = new ArrayList<>();
    private static volatile boolean down;

    /** Starts the server once per machine: a second start finds the port taken by the first and leaves it be. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/server.properties")) {
            settings.load(in);
        }
        URI base = URI.create(settings.getProperty("catalog_base_url"));
        StubServer stub = new StubServer(read("stubs/data/catalog.json"));
        stub.taskTemplate = read("stubs/data/taskcenter.json");
        for (JsonElement user : read("stubs/data/accounts.json").getAsJsonArray("users")) {
            JsonObject account = user.getAsJsonObject();
            stub.users.put(account.get("token").getAsString(), account.get("user_id").getAsString());
            if (account.has("task_center")) stub.taskSettings.put(account.get("user_id").getAsString(), account.getAsJsonObject("task_center"));
        }
        try {
            server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        new TaskWall(read("stubs/data/taskwall.json")).register(stub.routes, server);
        new Bridges(read("stubs/data/bridges.json"), stub.users).register(stub.routes, server);
        server.createContext("/", stub::handle);
        server.createContext("/evvitra/", new AdServer(read("stubs/data/evvitra.json"))::handle);
        server.start();
    }

    private static JsonObject read(String file) throws IOException {
        try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /** While down, every call of a route answers 503 (pages, downloads and the ad server aside), as an unreachable server fails. */
    public static void setDown(boolean isDown) {
        down = isDown;
    }

    /** The feedback texts the server was sent, oldest first. */
    public static synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    StubServer(JsonObject catalog) {
        this.catalog = catalog;
        routes.put("/catalog/categories", q -> object("banners", catalog.get("categories")));
        routes.put("/catalog/list", this::list);
        routes.put("/catalog/category", q -> object("categoryInfo", categoryInfo(shop(q.get("cat_id")))));
        routes.put("/catalog/shop/goods", q -> object("goodsData", object("goodsList", goodsList(shop(q.get("shop_id"))))));
        routes.put("/catalog/shop/info", q -> object("shopInfo", shopInfo(q.get("shop_id"))));
        routes.put("/catalog/cards", q -> object("cards", catalog.get("cards")));
        routes.put("/user/feedback", q -> account(q, user -> {
            synchronized (StubServer.class) {
                feedback.add(q.get("content"));
            }
            return "提交成功";
        }));
        routes.put("/user/logout", q -> account(q, user -> {
            users.remove(q.get("token"));
            return "账号已注销";
        }));
        routes.put("/task/center/info", q -> task(q, centre -> centre.info()));
        routes.put("/task/time/receive", q -> task(q, centre -> centre.receiveTimeCoins(number(q, "id"), number(q, "type"))));
        routes.put("/task/browse/receive", q -> task(q, centre -> centre.receiveBrowseCoins(number(q, "type"))));
        routes.put("/task/box/receive", q -> task(q, centre -> centre.receiveBox(number(q, "id"))));
        routes.put("/task/recommend/complete", q -> task(q, centre -> centre.completeRecommendTask(number(q, "index"))));
        routes.put("/task/center3/complete", q -> task(q, centre -> {
            centre.completeRecommendTask(number(q, "index"));
            return object("busData", new JsonArray());
        }));
        routes.put("/task/center4/info", q -> task(q, TaskCenter::info4));
        routes.put("/task/center4/time/receive", q -> task(q, centre -> centre.receiveTimeCoins4(number(q, "id"), number(q, "type"))));
        routes.put("/task/center4/sign", q -> task(q, TaskCenter::sign4));
        routes.put("/task/center4/mark/receive", q -> task(q, TaskCenter::markReward4));
        routes.put("/task/center4/report", q -> task(q, centre -> centre.report4(number(q, "task_id"))));
        routes.put("/zb/task/list", q -> signed(q, () -> TaskCenter.zbTasks(taskTemplate, users.containsValue(q.get("user_id")))));
        routes.put("/ad/report", q -> task(q, centre -> {
            synchronized (adReports) {
                adReports.add(q.get("ad_id") + ":" + q.get("type"));
            }
            return null;
        }));
    }

    /** The parameters of a raw query string, decoded. */
    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String rawBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject posted = rawBody.trim().startsWith("{") ? new Gson().fromJson(rawBody, JsonObject.class) : null;
        if (posted != null) posted.entrySet().forEach(e -> query.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        query.put("token", String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        query.put("sign", String.valueOf(exchange.getRequestHeaders().getFirst("sign")));
        query.put("_body", rawBody);
        int status = 200;
        JsonObject body;
        Function<Map<String, String>, JsonObject> route = routes.get(exchange.getRequestURI().getPath());
        if (down) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        try {
            if (route == null) throw new IllegalArgumentException("no such call: " + exchange.getRequestURI().getPath());
            body = route.apply(query);
        } catch (IllegalArgumentException e) {
            status = 404;
            body = object("message", new Gson().toJsonTree(e.getMessage()));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The shops of a category ("0": all) whose name or goods hold the keyword, from start, page_size of them. */
    private JsonObject list(Map<String, String> q) {
        String category = q.getOrDefault("cat_id", "0"), keyword = q.getOrDefault("keyword", "");
        int start = Integer.parseInt(q.getOrDefault("start", "0")), size = Integer.parseInt(q.getOrDefault("page_size", "20"));
        JsonArray items = new JsonArray();
        int matched = 0;
        for (JsonElement e : catalog.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!category.equals("0") && !category.equals(shop.get("catId").getAsString())) continue;
            if (!keyword.isEmpty() && !shop.get("name").getAsString().contains(keyword) && !goodsMatch(shop, keyword)) continue;
            if (matched++ < start || items.size() >= size) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "img", "imgList"}) item.add(key, shop.get(key));
            items.add(item);
        }
        return object("items", items);
    }

    /** A call of a logged-in user: the answer's code is 0 and msg what the action says, or 401 for an unknown token. */
    private synchronized JsonObject account(Map<String, String> q, Function<String, String> action) {
        String user = users.get(q.get("token"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", user == null ? 401 : 0);
        answer.addProperty("msg", user == null ? "请先登录" : action.apply(user));
        return answer;
    }

    /** A task-centre call: a known token and a body signed with MD5(body + its length); refusals answer code 1. */
    private JsonObject task(Map<String, String> q, Function<TaskCenter, JsonObject> action) {
        String user;
        synchronized (this) {
            user = users.get(q.get("token"));
        }
        return signedCall(user, q, u -> {
            TaskCenter centre;
            synchronized (this) {
                centre = taskCentres.computeIfAbsent(u, v -> {
                    JsonObject template = taskTemplate.deepCopy();
                    taskSettings.getOrDefault(v, new JsonObject()).entrySet().forEach(e -> template.add(e.getKey(), e.getValue()));
                    return new TaskCenter(template);
                });
            }
            return action.apply(centre);
        });
    }

    /** A call of a logged-in user (code 401 otherwise) with a body signed MD5(body + its length) (403 otherwise); refusals answer code 1. */
    static JsonObject signedCall(String user, Map<String, String> q, Function<String, JsonElement> action) {
        JsonObject answer = new JsonObject();
        String body = q.get("_body");
        if (user == null) {
            answer.addProperty("code", 401);
            answer.addProperty("msg", "请先登录");
        } else if (!md5(body + body.length()).equals(q.get("sign"))) {
            answer.addProperty("code", 403);
            answer.addProperty("msg", "签名错误");
        } else {
            try {
                answer.add("data", action.apply(user));
                answer.addProperty("code", 0);
                answer.addProperty("msg", "");
            } catch (IllegalStateException refused) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", refused.getMessage());
            }
        }
        return answer;
    }

    /** A call of the ZB task server: a body signed as the task calls are; the answer's code is 0, or 403 for a bad sign. */
    private JsonObject signed(Map<String, String> q, java.util.function.Supplier<JsonObject> action) {
        JsonObject answer = new JsonObject();
        boolean ok = md5(q.get("_body") + q.get("_body").length()).equals(q.get("sign"));
        answer.addProperty("code", ok ? 0 : 403);
        answer.addProperty("msg", ok ? "" : "签名错误");
        if (ok) synchronized (this) {
            answer.add("data", action.get());
        }
        return answer;
    }

    private static int number(Map<String, String> q, String key) {
        return (int) Double.parseDouble(q.getOrDefault(key, "1"));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean goodsMatch(JsonObject shop, String keyword) {
        for (JsonElement g : shop.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("title").getAsString().contains(keyword)) return true;
        }
        return false;
    }

    private JsonObject shop(String id) {
        for (JsonElement e : catalog.getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("no shop " + id);
    }

    private static JsonObject categoryInfo(JsonObject shop) {
        JsonObject info = shop.getAsJsonObject("info").deepCopy();
        info.add("title", shop.get("name"));
        return info;
    }

    private static JsonArray goodsList(JsonObject shop) {
        JsonArray list = new JsonArray();
        for (JsonElement g : shop.getAsJsonArray("goods")) {
            JsonObject goods = new JsonObject();
            for (String key : new String[]{"id", "img", "title", "sold", "price"}) goods.add(key, g.getAsJsonObject().get(key));
            list.add(goods);
        }
        return list;
    }

    /** A goods item's page: its shop (name, colour), the item itself and the shop's header picture. */
    private JsonObject shopInfo(String goodsId) {
        for (JsonElement e : catalog.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            for (JsonElement g : shop.getAsJsonArray("goods")) {
                JsonObject goods = g.getAsJsonObject();
                if (!goods.get("id").getAsString().equals(goodsId)) continue;
                JsonObject info = new JsonObject(), shopPart = new JsonObject(), goodsPart = new JsonObject();
                shopPart.add("name", shop.get("name"));
                shopPart.add("color", shop.get("color"));
                goodsPart.add("name", goods.get("title"));
                goodsPart.add("introduce", goods.get("introduce"));
                goodsPart.add("imageUrl", goods.get("img"));
                goodsPart.add("images", goods.get("images"));
                info.add("shop", shopPart);
                info.add("goods", goodsPart);
                info.add("header", object("imagePath", shop.getAsJsonObject("info").get("imagePath")));
                return info;
            }
        }
        throw new IllegalArgumentException("no goods " + goodsId);
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
