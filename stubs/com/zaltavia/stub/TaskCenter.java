// Part of the server stand-in (see StubServer): one user's task centre, seeded from stubs/data/taskcenter.json.
// Claims add to the balances; a timed coin can be claimed again when its cooldown has run; browse-coin shares run
// out; boxes unlock as recommended tasks are claimed; a recommended task is claimed once it is completed.
package com.zaltavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;

class TaskCenter {
    private final JsonObject s;
    private long cents;

    TaskCenter(JsonObject template) {
        s = template.deepCopy();
        cents = Math.round(Double.parseDouble(s.get("balance").getAsString()) * 100);
        long now = System.currentTimeMillis();
        for (JsonElement t : s.getAsJsonArray("timer")) {
            JsonObject timer = t.getAsJsonObject();
            timer.addProperty("next_at", now + timer.get("wait").getAsLong() * 1000);
        }
    }

    /** The task centre as the app shows it. */
    synchronized JsonObject info() {
        JsonObject bus = new JsonObject();
        for (String key : new String[]{"coin_balance", "error_rate", "multiple", "inspire_error_rate", "coin_jumps", "fixed_jumps",
                "banner", "today_recommend_complete_count", "enter_position", "common_task"}) {
            bus.add(key, s.get(key));
        }
        bus.addProperty("balance", balance());
        long now = System.currentTimeMillis();
        JsonArray timers = new JsonArray();
        for (JsonElement t : s.getAsJsonArray("timer")) {
            JsonObject timer = t.getAsJsonObject(), out = new JsonObject();
            long left = Math.max(0, timer.get("next_at").getAsLong() - now);
            out.add("id", timer.get("id"));
            out.add("amount", timer.get("amount"));
            out.add("is_coin", timer.get("is_coin"));
            out.addProperty("can_get", left == 0);
            out.addProperty("count_down", (left + 999) / 1000);
            timers.add(out);
        }
        bus.add("timer", timers);
        JsonObject browse = s.getAsJsonObject("browse").deepCopy();
        browse.add("get_amount", browse.get("amount"));
        bus.add("browse", browse);
        JsonArray boxes = new JsonArray();
        for (JsonElement b : s.getAsJsonArray("box")) {
            JsonObject box = b.getAsJsonObject().deepCopy();
            box.addProperty("status", boxStatus(box));
            box.remove("opened");
            boxes.add(box);
        }
        bus.add("box", boxes);
        JsonArray open = new JsonArray();
        for (JsonElement r : s.getAsJsonArray("today_recommend")) {
            if (!r.getAsJsonObject().has("claimed")) open.add(r);
        }
        bus.add("today_recommend", open);
        JsonObject data = new JsonObject();
        data.add("busData", bus);
        return data;
    }

    /** 1 locked, 2 claimable, 3 opened. */
    private int boxStatus(JsonObject box) {
        if (box.get("opened").getAsBoolean()) return 3;
        return s.get("today_recommend_complete_count").getAsInt() >= box.get("need_count").getAsInt() ? 2 : 1;
    }

    synchronized JsonObject receiveTimeCoins(int id, int type) {
        JsonObject timer = find(s.getAsJsonArray("timer"), "id", id, "没有这个领取位");
        if (System.currentTimeMillis() < timer.get("next_at").getAsLong()) throw new IllegalStateException("还未到领取时间");
        String amount = award(timer, multiple(type));
        timer.addProperty("next_at", System.currentTimeMillis() + timer.get("cooldown").getAsLong() * 1000);
        JsonObject bus = balances(timer, amount);
        bus.add("count_down", timer.get("cooldown"));
        return wrap(bus);
    }

    synchronized JsonObject receiveBrowseCoins(int type) {
        JsonObject browse = s.getAsJsonObject("browse");
        int waiting = browse.get("wait_count").getAsInt();
        if (waiting <= 0) throw new IllegalStateException("暂无可领取的金币");
        String amount = award(browse, multiple(type));
        browse.addProperty("wait_count", waiting - 1);
        JsonObject bus = balances(browse, amount);
        bus.addProperty("wait_count", waiting - 1);
        return wrap(bus);
    }

    synchronized JsonObject receiveBox(int id) {
        JsonObject box = find(s.getAsJsonArray("box"), "id", id, "没有这个宝箱");
        int status = boxStatus(box);
        if (status != 2) throw new IllegalStateException(status == 1 ? "宝箱未解锁" : "宝箱已领取");
        award(box, 1);
        box.addProperty("opened", true);
        return null;
    }

    synchronized JsonObject completeRecommendTask(int index) {
        JsonObject task = find(s.getAsJsonArray("today_recommend"), "index", index, "没有这个任务");
        if (task.has("claimed")) throw new IllegalStateException("奖励已领取");
        if (!task.get("has_complete").getAsBoolean()) throw new IllegalStateException("任务未完成");
        award(task, 1);
        task.addProperty("claimed", true);
        s.addProperty("today_recommend_complete_count", s.get("today_recommend_complete_count").getAsInt() + 1);
        return info();
    }

    private int multiple(int type) {
        if (type != 1 && type != s.get("multiple").getAsInt()) throw new IllegalStateException("领取倍数不对");
        return type;
    }

    /** Adds amount × times to the coins (is_coin 1) or the money; answers what it added. */
    private String award(JsonObject item, int times) {
        String amount = item.get("amount").getAsString();
        if (item.get("is_coin").getAsInt() == 1) {
            int coins = Integer.parseInt(amount) * times;
            s.addProperty("coin_balance", s.get("coin_balance").getAsInt() + coins);
            return String.valueOf(coins);
        }
        long added = Math.round(Double.parseDouble(amount) * 100) * times;
        cents += added;
        return String.format(Locale.ROOT, "%d.%02d", added / 100, added % 100);
    }

    private String balance() {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private JsonObject balances(JsonObject item, String amount) {
        JsonObject bus = new JsonObject();
        bus.add("is_coin", item.get("is_coin"));
        bus.addProperty("amount", amount);
        bus.add("coin_balance", s.get("coin_balance"));
        bus.addProperty("balance", balance());
        return bus;
    }

    private static JsonObject wrap(JsonObject bus) {
        JsonObject data = new JsonObject();
        data.add("busData", bus);
        return data;
    }

    private static JsonObject find(JsonArray list, String key, int value, String missing) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) return e.getAsJsonObject();
        }
        throw new IllegalStateException(missing);
    }
}
