package com.yj.mcsdk.module.cpa.list.detail;

import com.yj.mcsdk.module.cpa.CpaTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务要提交的数据：身份信息（类型 1..3 各占一位）在前，截图路径在后
 */
public class CpaTaskDataHolder {
    public static final int IDENTITIES = 3;
    List<String> data = new ArrayList<>();

    public void init(CpaTaskInfo taskInfo) {
        data.clear();
        int shots = taskInfo.getCpaTaskSubmitStepsImageUrls() == null ? 0 : taskInfo.getCpaTaskSubmitStepsImageUrls().size();
        for (int i = 0; i < IDENTITIES + shots; i++) {
            data.add("");
        }
    }

    /** Keeps the screenshot of slot pos; false if there is no picture or no such slot. */
    public boolean setImage(int pos, String path) {
        if (path == null || IDENTITIES + pos >= data.size()) return false;
        data.set(IDENTITIES + pos, path);
        return true;
    }
}
