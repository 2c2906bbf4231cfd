package com.yj.mcsdk.module.aso.list.detail.task;

import java.util.List;

/**
 * 任务详情页交给任务流程的数据
 */
public interface TaskStepSource {
    /** What the user fills in to send in a CPA task (identities, then screenshot paths). */
    default List<String> getSubmitData() {
        return null;
    }

    /** The sign-in days' configurations. */
    default List<String> getSignInConfigs() {
        return null;
    }
}
