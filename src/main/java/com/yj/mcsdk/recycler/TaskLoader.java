package com.yj.mcsdk.recycler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yj.mcsdk.module.aso.list.AsoTaskInfoImpl;
import com.yj.mcsdk.module.cpa.CpaTaskInfo;
import com.yj.mcsdk.module.sign.SignTaskInfo;
import com.yj.mcsdk.net.Api;
import com.yj.mcsdk.util.EventBus;

import java.util.ArrayList;

/**
 * 一种任务列表的分页加载：刷新取第一页，加载更多接着取下一页，结果（至今的全部行）投递到 resultKey
 */
public class TaskLoader {
    private static final int PAGE_SIZE = 10;
    private static final Gson gson = new Gson();
    private final String path;
    private final String resultKey;
    private final String loadResultKey;
    private final Object[] params;
    private ArrayList<TaskItem> items = new ArrayList<>();
    private int generation;

    /** path: aso/list, cpa/list, sign/list or mytask/list (with params state, …). */
    public TaskLoader(String path, String resultKey, String loadResultKey, Object... params) {
        this.path = path;
        this.resultKey = resultKey;
        this.loadResultKey = loadResultKey;
        this.params = params;
    }

    public void refresh() {
        generation++;
        load(new ArrayList<TaskItem>(), null);
    }

    public void loadMore() {
        load(items, loadResultKey);
    }

    /** Results still on their way are dropped. */
    public void stop() {
        generation++;
    }

    private void load(final ArrayList<TaskItem> base, final String extraKey) {
        final int mine = generation;
        Object[] query = new Object[params.length + 4];
        System.arraycopy(params, 0, query, 0, params.length);
        query[params.length] = "start";
        query[params.length + 1] = base.size();
        query[params.length + 2] = "size";
        query[params.length + 3] = PAGE_SIZE;
        Api.get(path, new Api.Callback() {
            @Override
            public void onResult(JsonElement data, String msg) {
                if (mine != generation) return;
                ArrayList<TaskItem> list = new ArrayList<>(base);
                if (data != null) {
                    for (JsonElement e : data.getAsJsonArray()) list.add(item(e.getAsJsonObject()));
                }
                items = list;
                EventBus.getInstance().post(resultKey, list);
                if (extraKey != null) EventBus.getInstance().post(extraKey, list);
            }
        }, query);
    }

    private TaskItem item(JsonObject o) {
        String name = o.get("taskName").getAsString(), icon = o.has("taskIcon") ? o.get("taskIcon").getAsString() : null;
        String state = !o.has("surplusCount") ? stateName(o.get("state").getAsString())
                : o.get("underway").getAsBoolean() ? "进行中" : o.get("surplusCount").getAsInt() > 0 ? "剩余" + o.get("surplusCount").getAsInt() + "份" : "已抢光";
        if (path.startsWith("aso")) {
            return new TaskItem(gson.fromJson(o, AsoTaskInfoImpl.class), icon, name, o.get("priceDes").getAsString(), state);
        } else if (path.startsWith("cpa")) {
            return new TaskItem(gson.fromJson(o, CpaTaskInfo.class), icon, name, o.get("priceDes").getAsString(), state);
        } else if (path.startsWith("sign")) {
            SignTaskInfo sign = gson.fromJson(o, SignTaskInfo.class);
            return new TaskItem(sign, icon, name, "共" + sign.getCpaTaskSingInConfigs().size() + "天 安装包" + sign.getPackageSize(), state);
        }
        return new TaskItem(null, icon, name, o.get("priceDes").getAsString(), state);
    }

    private static String stateName(String state) {
        return "auditing".equals(state) ? "审核中" : "complete".equals(state) ? "已完成" : "审核失败";
    }
}
