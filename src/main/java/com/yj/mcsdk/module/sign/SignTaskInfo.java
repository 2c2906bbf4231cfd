package com.yj.mcsdk.module.sign;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 签到任务：装好应用后按天打开；当天与各天的配置是服务器给的 JSON 字符串
 */
public class SignTaskInfo implements Serializable {
    private int id;
    private String taskName;
    private String taskIcon;
    private String packageSize;
    private String fileUrl;
    private boolean underway;
    private int surplusCount;
    private String currentSignInConfig;
    private ArrayList<String> cpaTaskSingInConfigs;

    public int getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public boolean isUnderway() {
        return underway;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public String getCurrentSignInConfig() {
        return currentSignInConfig;
    }

    public ArrayList<String> getCpaTaskSingInConfigs() {
        return cpaTaskSingInConfigs;
    }
}
