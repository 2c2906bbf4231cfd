package com.yj.mcsdk.module.cpa;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * CPA 体验任务：下载（或扫码）、打开应用，再提交身份信息与截图；各步骤是服务器给的 JSON 字符串
 */
public class CpaTaskInfo implements Serializable {
    private int id;
    private String taskName;
    private String taskIcon;
    private String priceDes;
    private String taskIntroduce;
    private boolean underway;
    private int surplusCount;
    private int lockedTaskId;
    private int currentStep;
    private boolean signInTask;
    private String showSignInTaskTotalPrice;
    private int initialSteps;
    private boolean supplementStep;
    private boolean submitIdentity;
    private boolean submitScreenshot;
    private ArrayList<String> cpaTaskInitialSteps;
    private ArrayList<String> cpaTaskCustomSteps;
    private ArrayList<String> cpaTaskSupplementSteps;
    private ArrayList<String> cpaTaskSubmitIdentities;
    private ArrayList<String> cpaTaskSubmitStepsImageUrls;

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

    public String getTaskIntroduce() {
        return taskIntroduce;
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

    public boolean isSignInTask() {
        return signInTask;
    }

    public String getShowSignInTaskTotalPrice() {
        return showSignInTaskTotalPrice;
    }

    public int getInitialSteps() {
        return initialSteps;
    }

    public boolean isSupplementStep() {
        return supplementStep;
    }

    public boolean isSubmitIdentity() {
        return submitIdentity;
    }

    public boolean isSubmitScreenshot() {
        return submitScreenshot;
    }

    public ArrayList<String> getCpaTaskInitialSteps() {
        return cpaTaskInitialSteps;
    }

    public ArrayList<String> getCpaTaskCustomSteps() {
        return cpaTaskCustomSteps;
    }

    public ArrayList<String> getCpaTaskSupplementSteps() {
        return cpaTaskSupplementSteps;
    }

    public ArrayList<String> getCpaTaskSubmitIdentities() {
        return cpaTaskSubmitIdentities;
    }

    public ArrayList<String> getCpaTaskSubmitStepsImageUrls() {
        return cpaTaskSubmitStepsImageUrls;
    }
}
