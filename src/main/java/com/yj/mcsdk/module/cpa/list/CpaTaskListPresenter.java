package com.yj.mcsdk.module.cpa.list;

import com.yj.mcsdk.recycler.TaskLoader;

/**
 * 体验（CPA）与签到两个列表：结果投递到 CPA_/SIGN_LIST_REFRESH_RESULT_KEY
 */
public class CpaTaskListPresenter {
    private final TaskLoader cpa = new TaskLoader("cpa/list", "CPA_LIST_REFRESH_RESULT_KEY", null);
    private final TaskLoader sign = new TaskLoader("sign/list", "SIGN_LIST_REFRESH_RESULT_KEY", null);

    public void start() {
        reload();
    }

    public void reload() {
        refreshCpaTasks();
        refreshSignTasks();
    }

    public void refreshCpaTasks() {
        cpa.refresh();
    }

    public void refreshSignTasks() {
        sign.refresh();
    }

    public void loadMoreCpaTasks() {
        cpa.loadMore();
    }

    public void loadMoreSignTasks() {
        sign.loadMore();
    }

    public void release() {
        cpa.stop();
        sign.stop();
    }
}
