// Part of the server stand-in (see StubServer): one user's task centre, seeded from stubs/data/taskcenter.json.
// Claims add to the balances; a timed coin can be claimed again when its cooldown has run; browse-coin shares run
// out; boxes unlock as recommended tasks are claimed; a recommended task is claimed once it is completed.
// TaskCenterFragment4's part ("center4"): four timed coins, a 7-day sign-in, one sign a day, allowed once the day's
// mark task is done (has/need: claimed recommended tasks and reported tasks), the mark task's reward, the ZB task list.
package com.zaltavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.Locale;
import java.util.function.IntSupplier;

class TaskCenter {
    private final JsonObject s;
    private long cents;
    private int signedDays, reported;
    private LocalDate signedOn, markClaimedOn;

    TaskCenter(JsonObject template) {
        s = template.deepCopy();
        cents = Math.round(Double.parseDouble(s.get("balance").getAsString()) * 100);
        long now = System.currentTimeMillis();
        for (JsonArray slots : new JsonArray[]{s.getAsJsonArray("timer"), center4().getAsJsonArray("coin")}) {
            for (JsonElement t : slots) {
                JsonObject slot = t.getAsJsonObject();
                slot.addProperty("next_at", now + slot.get("wait").getAsLong() * 1000);
            }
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
        bus.add("timer", slotsNow(s.getAsJsonArray("timer")));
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

    /** Timed coin slots as the app shows them: claimable, or the seconds until they are. */
    private static JsonArray slotsNow(JsonArray slots) {
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonElement t : slots) {
            JsonObject slot = t.getAsJsonObject(), shown = new JsonObject();
            long left = Math.max(0, slot.get("next_at").getAsLong() - now);
            for (String key : new String[]{"id", "amount", "is_coin"}) shown.add(key, slot.get(key));
            shown.addProperty("can_get", left == 0);
            shown.addProperty("count_down", (left + 999) / 1000);
            out.add(shown);
        }
        return out;
    }

    /** Claims a timed slot that has come due, times its amount, and starts its cooldown: the new balances and count_down. */
    private JsonObject claimSlot(JsonObject slot, IntSupplier times) {
        if (System.currentTimeMillis() < slot.get("next_at").getAsLong()) throw new IllegalStateException("还未到领取时间");
        String amount = award(slot, times.getAsInt());
        slot.addProperty("next_at", System.currentTimeMillis() + slot.get("cooldown").getAsLong() * 1000);
        JsonObject bus = balances(slot, amount);
        bus.add("count_down", slot.get("cooldown"));
        return bus;
    }

    /** 1 locked, 2 claimable, 3 opened. */
    private int boxStatus(JsonObject box) {
        if (box.get("opened").getAsBoolean()) return 3;
        return s.get("today_recommend_complete_count").getAsInt() >= box.get("need_count").getAsInt() ? 2 : 1;
    }

    synchronized JsonObject receiveTimeCoins(int id, int type) {
        return wrap(claimSlot(find(s.getAsJsonArray("timer"), "id", id, "没有这个领取位"), () -> multiple(type)));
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

    private JsonObject center4() {
        return s.getAsJsonObject("center4");
    }

    /** TaskCenterFragment4's data. */
    synchronized JsonObject info4() {
        return wrap(bus4());
    }

    private JsonObject bus4() {
        JsonObject bus = new JsonObject();
        bus.addProperty("balance", balance());
        bus.addProperty("coin_total", s.get("coin_balance").getAsString());
        for (String key : new String[]{"error_rate", "multiple", "inspire_error_rate"}) bus.add(key, s.get(key));
        bus.add("coin", slotsNow(center4().getAsJsonArray("coin")));
        bus.add("fixed_jumps", center4().get("fixed_jumps"));
        JsonObject mark = new JsonObject();
        mark.add("show", center4().getAsJsonObject("mark").get("show"));
        mark.add("detail", markDetail());
        bus.add("mark", mark);
        JsonObject down = new JsonObject();
        down.add("own_downloads", center4().get("own_downloads"));
        bus.add("down", down);
        JsonArray recommend = new JsonArray();
        for (JsonElement r : s.getAsJsonArray("today_recommend")) {
            JsonObject task = r.getAsJsonObject(), out = new JsonObject();
            boolean done = task.get("has_complete").getAsBoolean(), claimed = task.has("claimed");
            for (String key : new String[]{"jump_url", "img", "name", "amount", "is_coin"}) out.add(key, task.get(key));
            out.add("id", task.get("index"));
            out.addProperty("profile", "奖励" + task.get("recommend_txt").getAsString());
            out.addProperty("need", 1);
            out.addProperty("has", done ? 1 : 0);
            out.addProperty("today_get", claimed);
            out.addProperty("can_get", done && !claimed);
            recommend.add(out);
        }
        bus.add("today_recommend", recommend);
        return bus;
    }

    /** The sign-in (day: today's day of the seven) and the day's mark task. */
    private JsonObject markDetail() {
        JsonObject mark = center4().getAsJsonObject("mark"), detail = new JsonObject();
        boolean signedToday = LocalDate.now().equals(signedOn), markDone = markHas() >= mark.get("need").getAsInt();
        int done = signedToday ? signedDays : signedDays % 7;
        detail.addProperty("today_get", signedToday);
        detail.addProperty("today_get_can", !signedToday && markDone);
        detail.addProperty("day", String.valueOf(signedToday ? done : done + 1));
        JsonArray days = new JsonArray();
        JsonArray rewards = center4().getAsJsonArray("sign_days");
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject reward = rewards.get(i).getAsJsonObject(), day = new JsonObject();
            day.addProperty("has_get", i < done);
            day.add("is_coin", reward.get("is_coin"));
            day.add("amount", reward.get("amount"));
            day.add("get_amount", reward.get("amount"));
            days.add(day);
        }
        detail.add("days", days);
        for (String key : new String[]{"title", "amount", "img", "is_coin", "profile", "need", "jump_url"}) detail.add(key, mark.get(key));
        detail.addProperty("has", Math.min(markHas(), mark.get("need").getAsInt()));
        boolean markClaimed = LocalDate.now().equals(markClaimedOn);
        detail.addProperty("today_reward_get", markClaimed);
        detail.addProperty("today_reward_get_can", !markClaimed && markDone);
        return detail;
    }

    private int markHas() {
        return s.get("today_recommend_complete_count").getAsInt() + reported;
    }

    synchronized JsonObject receiveTimeCoins4(int id, int type) {
        JsonObject coin = find(center4().getAsJsonArray("coin"), "id", id, "没有这个领取位");
        JsonObject bus = claimSlot(coin, () -> type <= 1 ? 1 : multiple(type));
        bus.add("next_amount", coin.get("amount"));
        return wrap(bus);
    }

    /** Signs today in: the next of the seven days' rewards. */
    synchronized JsonObject sign4() {
        JsonObject detail = markDetail();
        if (detail.get("today_get").getAsBoolean()) throw new IllegalStateException("今日已签到");
        if (!detail.get("today_get_can").getAsBoolean()) throw new IllegalStateException("请先完成今日任务");
        signedDays = signedDays % 7 + 1;
        signedOn = LocalDate.now();
        return reward(center4().getAsJsonArray("sign_days").get(signedDays - 1).getAsJsonObject());
    }

    synchronized JsonObject markReward4() {
        JsonObject detail = markDetail();
        if (detail.get("today_reward_get").getAsBoolean()) throw new IllegalStateException("奖励已领取");
        if (!detail.get("today_reward_get_can").getAsBoolean()) throw new IllegalStateException("任务未完成");
        markClaimedOn = LocalDate.now();
        return reward(center4().getAsJsonObject("mark"));
    }

    /** A task reported done counts toward the day's mark task. */
    synchronized JsonObject report4(int taskId) {
        reported++;
        return bus4();
    }

    private JsonObject reward(JsonObject item) {
        JsonObject reward = new JsonObject();
        reward.add("is_coin", item.get("is_coin"));
        reward.addProperty("amount", award(item, 1));
        return wrap(reward);
    }

    /** The ZB task server's list for a user: the template's ZB tasks, none for a user it does not know. */
    static JsonObject zbTasks(JsonObject template, boolean knownUser) {
        JsonObject page = new JsonObject();
        page.add("data", knownUser ? template.getAsJsonObject("center4").get("zb_tasks") : new JsonArray());
        return page;
    }
}
