package com.yj.mcsdk.module.aso.list;

import com.yj.mcsdk.recycler.TaskLoader;

/**
 * ASO 任务列表：结果投递到 ASO_LIST_REFRESH_RESULT_KEY，加载更多另投递 ASO_LIST_LOAD_RESULT_KEY
 */
public class AsoTaskListPresenter {
    private final TaskLoader loader = new TaskLoader("aso/list", "ASO_LIST_REFRESH_RESULT_KEY", "ASO_LIST_LOAD_RESULT_KEY");

    public void start() {
        loader.refresh();
    }

    public void refresh() {
        loader.refresh();
    }

    /** The next page. */
    public void loadTasks() {
        loader.loadMore();
    }

    public void destroy() {
        loader.stop();
    }
}
