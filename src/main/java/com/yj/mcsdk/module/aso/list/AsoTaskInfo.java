package com.yj.mcsdk.module.aso.list;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ASO 任务：在应用市场搜索关键词下载应用
 */
public class AsoTaskInfo implements Serializable {
    private int id;
    private String taskName;
    private String taskIcon;
    private String priceDes;
    private boolean underway;
    private int surplusCount;
    private int lockedTaskId;
    private int currentStep;
    private long taskLockingTime;
    private boolean screenshot;
    private List<String> screenshotSimples;
    private ArrayList<String> screenshotSteps;
    private ArrayList<String> optimizationSteps;
    private String keyword;
    private String marketPkgName;
    private String appMarketName;

    public int getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public String getPriceDes() {
        return priceDes;
    }

    public boolean isUnderway() {
        return underway;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public int getLockedTaskId() {
        return lockedTaskId;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public long getTaskLockingTime() {
        return taskLockingTime;
    }

    public boolean isScreenshot() {
        return screenshot;
    }

    public List<String> getScreenshotSimples() {
        return screenshotSimples;
    }

    public ArrayList<String> getScreenshotSteps() {
        return screenshotSteps;
    }

    public ArrayList<String> getOptimizationSteps() {
        return optimizationSteps;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMarketPkgName() {
        return marketPkgName;
    }

    public String getAppMarketName() {
        return appMarketName;
    }

    @Override
    public String toString() {
        return "AsoTaskInfo{id=" + id + ", taskName=" + taskName + ", currentStep=" + currentStep + "}";
    }
}
