// Stand-in for the Moku "planet" SDK's ClientSampleTaskData (vendor aar, not served): a task of the Moku task list.
package com.fendasz.moku.planet.source.bean;

public class ClientSampleTaskData {
    private int taskDataId;
    private String desc;

    public int getTaskDataId() {
        return taskDataId;
    }

    public String getDesc() {
        return desc;
    }
}
