// Part of the server stand-in (see StubServer): the mcsdk task-wall server that the SDK's client (com.yj.mcsdk.net.Api)
// calls under /mcsdk/, seeded from stubs/data/taskwall.json. ASO, CPA and sign-in tasks have quotas: starting a task
// takes a place and locks it for the user, abandoning gives the place back; step reports move the user's task forward;
// screenshot uploads are kept; a finished or submitted task goes to the user's 审核中 list.
package com.zaltavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

class TaskWall {
    private final JsonObject s;
    /** Per user: task id to the step the user has reached (0 = locked, not begun). */
    private final Map<String, Map<Integer, Integer>> locks = new HashMap<>();
    /** Per user: the tasks sent in, with their state (auditing, complete, fail). */
    private final Map<String, JsonArray> records = new HashMap<>();
    /** The uploaded screenshots by their address. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    TaskWall(JsonObject seed) {
        s = seed;
    }

    void register(Map<String, Function<Map<String, String>, JsonObject>> routes, HttpServer server) {
        routes.put("/mcsdk/ads", q -> answer(page(s.getAsJsonArray("ads"), q, "start", "count")));
        routes.put("/mcsdk/aso/list", q -> answer(list("aso", q)));
        routes.put("/mcsdk/cpa/list", q -> answer(list("cpa", q)));
        routes.put("/mcsdk/sign/list", q -> answer(list("sign", q)));
        routes.put("/mcsdk/mytask/list", q -> answer(mine(q.get("user_id"), q.get("state"))));
        routes.put("/mcsdk/task/apply", q -> answer(apply(q.get("user_id"), number(q, "task_id"))));
        routes.put("/mcsdk/task/step", q -> answer(step(q.get("user_id"), number(q, "task_id"), number(q, "step"), q.get("data"))));
        routes.put("/mcsdk/task/submit", q -> answer(submit(q.get("user_id"), number(q, "task_id"), q.get("data"))));
        routes.put("/mcsdk/task/release", q -> answer(release(q.get("user_id"), number(q, "task_id"))));
        routes.put("/mcsdk/upload", q -> answer(upload(q)));
        server.createContext("/mcsdk/apk", this::apk);
    }

    /** Code 0 and the data, or code 1 and why the server refused. */
    private static JsonObject answer(Object data) {
        JsonObject a = new JsonObject();
        a.addProperty("code", data instanceof String ? 1 : 0);
        if (data instanceof String) a.addProperty("msg", (String) data);
        else a.add("data", (JsonElement) data);
        return a;
    }

    private static int number(Map<String, String> q, String key) {
        return Integer.parseInt(q.getOrDefault(key, "0"));
    }

    private static JsonArray page(JsonArray all, Map<String, String> q, String startKey, String countKey) {
        int start = number(q, startKey), count = q.containsKey(countKey) ? number(q, countKey) : all.size();
        JsonArray out = new JsonArray();
        for (int i = start; i < all.size() && out.size() < count; i++) out.add(all.get(i));
        return out;
    }

    /** A page of the tasks of a kind as the user sees them: the user's lock and step; JSON parts as strings, as the SDK reads them. */
    private synchronized JsonArray list(String kind, Map<String, String> q) {
        Map<Integer, Integer> mine = locks.getOrDefault(q.get("user_id"), new HashMap<>());
        JsonArray out = new JsonArray();
        for (JsonElement e : page(s.getAsJsonArray(kind), q, "start", "size")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            int id = task.get("id").getAsInt();
            task.addProperty("underway", mine.containsKey(id));
            task.addProperty("currentStep", mine.getOrDefault(id, 0));
            task.addProperty("lockedTaskId", mine.containsKey(id) ? id : 0);
            for (String key : new String[]{"cpaTaskInitialSteps", "cpaTaskCustomSteps", "cpaTaskSupplementSteps", "cpaTaskSubmitIdentities", "signInConfigs"}) {
                if (!task.has(key)) continue;
                JsonArray strings = new JsonArray();
                for (JsonElement part : task.getAsJsonArray(key)) strings.add(part.toString());
                task.add(key, strings);
            }
            if (task.has("signInConfigs")) {
                task.add("cpaTaskSingInConfigs", task.remove("signInConfigs"));
                for (JsonElement c : task.getAsJsonArray("cpaTaskSingInConfigs")) {
                    if (c.getAsString().contains("\"SingInDay\":" + task.get("currentDay").getAsInt() + ",")) task.addProperty("currentSignInConfig", c.getAsString());
                }
            }
            out.add(task);
        }
        return out;
    }

    private JsonObject task(int id) {
        for (String kind : new String[]{"aso", "cpa", "sign"}) {
            for (JsonElement e : s.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no task " + id);
    }

    /** Takes a place of the task's quota and locks it for the user; a task already locked stays as it is. */
    private synchronized Object apply(String user, int id) {
        JsonObject task = task(id);
        Map<Integer, Integer> mine = locks.computeIfAbsent(user, u -> new HashMap<>());
        if (mine.containsKey(id)) return new JsonObject();
        int left = task.get("surplusCount").getAsInt();
        if (left <= 0) return "任务已抢光";
        task.addProperty("surplusCount", left - 1);
        mine.put(id, 0);
        return new JsonObject();
    }

    /** Gives the place back. */
    private synchronized Object release(String user, int id) {
        JsonObject task = task(id);
        Map<Integer, Integer> mine = locks.getOrDefault(user, new HashMap<>());
        if (mine.remove(id) == null) return "任务未开始";
        task.addProperty("surplusCount", task.get("surplusCount").getAsInt() + 1);
        return new JsonObject();
    }

    /**
     * An ASO/CPA step report: -1 abandons, 0 starts (takes a place), a step moves the locked task forward; a screenshot
     * task's step 7 needs the uploaded screenshots, and its step 8 the step 7 before; step 8 sends the task in.
     */
    private synchronized Object step(String user, int id, int step, String data) {
        if (step == -1) return release(user, id);
        if (step == 0) return apply(user, id);
        Map<Integer, Integer> mine = locks.getOrDefault(user, new HashMap<>());
        if (!mine.containsKey(id)) return "任务未开始";
        JsonObject task = task(id);
        boolean screenshots = task.has("screenshot") && task.get("screenshot").getAsBoolean();
        if (step == 7 && (data == null || data.isEmpty() || !uploads.keySet().containsAll(java.util.List.of(data.split(","))))) return "截图未上传";
        if (step == 8 && screenshots && mine.get(id) < 7) return "请先上传截图";
        mine.put(id, Math.max(mine.get(id), step));
        if (step == 8) return send(user, id, data);
        return new JsonObject();
    }

    /** A CPA task's proof: the task leaves the user's locks for the 审核中 list. */
    private synchronized Object submit(String user, int id, String data) {
        Map<Integer, Integer> mine = locks.getOrDefault(user, new HashMap<>());
        if (!mine.containsKey(id)) return "任务未开始";
        return send(user, id, data);
    }

    private JsonObject send(String user, int id, String data) {
        locks.get(user).remove(id);
        JsonObject task = task(id), record = new JsonObject();
        record.add("taskName", task.get("taskName"));
        record.add("priceDes", task.has("priceDes") ? task.get("priceDes") : task.get("packageSize"));
        record.addProperty("state", "auditing");
        record.addProperty("data", data == null ? "" : data);
        records(user).add(record);
        return record;
    }

    private JsonArray records(String user) {
        return records.computeIfAbsent(user, u -> s.getAsJsonArray("history").deepCopy());
    }

    private synchronized JsonArray mine(String user, String state) {
        JsonArray out = new JsonArray();
        for (JsonElement r : records(user)) {
            if (r.getAsJsonObject().get("state").getAsString().equals(state)) out.add(r);
        }
        return out;
    }

    /** The download host of a task's app (?task_id=): a file of the task's package size. */
    private void apk(HttpExchange exchange) throws IOException {
        JsonObject task = task(Integer.parseInt(exchange.getRequestURI().getQuery().replaceAll("\\D", "")));
        byte[] file = new byte[(int) (Double.parseDouble(task.get("packageSize").getAsString().replaceAll("[^0-9.]", "")) * 1048576)];
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    /** Keeps a screenshot (base64 in "content") and answers its address. */
    private synchronized Object upload(Map<String, String> q) {
        byte[] bytes = Base64.getDecoder().decode(q.getOrDefault("content", ""));
        if (bytes.length == 0) return "图片为空";
        String url = "http://127.0.0.1:18080/mcsdk/shots/" + q.get("user_id") + "-" + q.get("task_id") + "-" + uploads.size() + ".png";
        uploads.put(url, bytes);
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        return o;
    }
}
