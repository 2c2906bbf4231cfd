package com.yj.mcsdk.module.asoandcpa;

import com.yj.mcsdk.recycler.TaskLoader;

/**
 * 优质（ASO）、体验（CPA）与签到三个列表：结果投递到 ASO_/CPA_/SIGN_LIST_REFRESH_RESULT_KEY
 */
public class TaskPresenter {
    private final TaskLoader aso = new TaskLoader("aso/list", "ASO_LIST_REFRESH_RESULT_KEY", null);
    private final TaskLoader cpa = new TaskLoader("cpa/list", "CPA_LIST_REFRESH_RESULT_KEY", null);
    private final TaskLoader sign = new TaskLoader("sign/list", "SIGN_LIST_REFRESH_RESULT_KEY", null);

    public void start() {
        refresh();
    }

    public void refresh() {
        refreshAsoList();
        refreshCpaList();
        refreshSignList();
    }

    public void refreshAsoList() {
        aso.refresh();
    }

    public void refreshCpaList() {
        cpa.refresh();
    }

    public void refreshSignList() {
        sign.refresh();
    }

    public void loadMoreAsoList() {
        aso.loadMore();
    }

    public void loadMoreCpaList() {
        cpa.loadMore();
    }

    public void loadMoreSignList() {
        sign.loadMore();
    }

    public void stop() {
        aso.stop();
        cpa.stop();
        sign.stop();
    }
}
