// Part of the server stand-in (see StubServer): what the web pages with JS bridges use. It serves the pages
// (stubs/data/pages), the share contents of the invitation and punch-card pages (with the user's invite code),
// WeChat binding (an openid is bound to one user: asking who holds it, binding a free one, refusing one bound
// elsewhere, rebinding it to the account that holds it) and the Moku task list, seeded from stubs/data/bridges.json.
package com.zaltavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

class Bridges {
    private final JsonObject s;
    /** The logged-in users by their token: the stand-in server's own. */
    private final Map<String, String> users;
    /** The WeChat openids by the user they are bound to, and each binding's WeChat profile. */
    private final Map<String, JsonObject> bindings = new HashMap<>();

    Bridges(JsonObject seed, Map<String, String> users) {
        s = seed;
        this.users = users;
        for (JsonElement b : s.getAsJsonArray("wx_bindings")) bindings.put(b.getAsJsonObject().get("openid").getAsString(), b.getAsJsonObject());
    }

    void register(Map<String, Function<Map<String, String>, JsonObject>> routes, HttpServer server) {
        routes.put("/game/card/share", q -> call(q, user -> share("card", user)));
        routes.put("/invitation/share", q -> call(q, user -> share("invitation", user)));
        routes.put("/wx/bind/info", q -> call(q, user -> boundTo(q.get("openid"))));
        routes.put("/wx/bind", q -> call(q, user -> bind(user, q)));
        routes.put("/moku/tasks", q -> answer(s.get("moku_tasks")));
        server.createContext("/pages/", exchange -> {
            byte[] page;
            int status = 200;
            try {
                page = Files.readAllBytes(Paths.get("stubs/data", exchange.getRequestURI().getPath()));
            } catch (NoSuchFileException e) {
                page = new byte[0];
                status = 404;
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, page.length == 0 ? -1 : page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
    }

    private static JsonObject answer(JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("code", 0);
        a.addProperty("msg", "");
        a.add("data", data);
        return a;
    }

    /** A call of a logged-in user with a signed body, as the task-centre calls are checked. */
    private synchronized JsonObject call(Map<String, String> q, Function<String, JsonElement> action) {
        return StubServer.signedCall(users.get(q.get("token")), q, action);
    }

    private JsonElement share(String page, String user) {
        JsonObject bus = s.getAsJsonObject("share").getAsJsonObject(page).deepCopy();
        JsonElement code = s.getAsJsonObject("invite_codes").get(user);
        bus.getAsJsonObject("wechat_detail").addProperty("show_invite_code", code == null ? user : code.getAsString());
        JsonObject data = new JsonObject();
        data.add("busData", bus);
        return data;
    }

    /** The account that the openid is bound to: a list of one, or empty. */
    private JsonElement boundTo(String openid) {
        JsonArray list = new JsonArray();
        JsonObject b = bindings.get(openid);
        if (b != null) {
            JsonObject account = new JsonObject();
            account.add("id", b.get("user_id"));
            account.add("nickname", b.get("nickname"));
            account.add("headimgurl", b.get("headimgurl"));
            list.add(account);
        }
        JsonObject data = new JsonObject();
        data.add("busData", list);
        return data;
    }

    /** Binds a free openid to the caller (replacing the caller's former WeChat), or rebinds it to the account holding it. */
    private JsonElement bind(String caller, Map<String, String> q) {
        String openid = q.get("openid"), target = q.get("user_id");
        JsonObject held = bindings.get(openid);
        if (held != null && !held.get("user_id").getAsString().equals(target)) throw new IllegalStateException("该微信已绑定其他账号");
        if (held == null && !target.equals(caller)) throw new IllegalStateException("只能绑定自己的账号");
        if (held == null) bindings.values().removeIf(b -> b.get("user_id").getAsString().equals(caller));
        JsonObject b = new JsonObject();
        b.addProperty("openid", openid);
        b.addProperty("user_id", target);
        b.addProperty("nickname", q.get("nickname"));
        b.addProperty("headimgurl", q.get("headimgurl"));
        bindings.put(openid, b);
        return null;
    }

}
