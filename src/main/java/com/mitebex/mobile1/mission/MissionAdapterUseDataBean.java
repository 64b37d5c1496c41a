/*
 * Mutable bean for one mission group, which Gson can fill from JSON and which the setters let code
 * build or adjust afterwards. It pairs group-level details with useList, the MissionItemBean
 * entries belonging to the group. The group-level details are a name and id, the progress step out
 * of stepSum, and the task, reward and business type ids. step and stepSum are primitives, so
 * absent keys leave them 0, while the String fields and useList stay null. rewardAmount is text,
 * so any arithmetic on it needs parsing first.
 */
package com.mitebex.mobile1.mission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionAdapterUseDataBean {

    @SerializedName("groupName")
    private String groupName;
    @SerializedName("step")
    private int step;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("stepSum")
    private int stepSum;

    @SerializedName("taskTypeId")
    private String taskTypeId;
    @SerializedName("rewardAmount")
    private String rewardAmount;
    @SerializedName("rewardTypeId")
    private String rewardTypeId;
    @SerializedName("businessTypeId")
    private String businessTypeId;
    @SerializedName("useList")
    private List<MissionItemBean> useList;

    public String getGroupName() {
        return groupName;
    }

    public int getStep() {
        return step;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getStepSum() {
        return stepSum;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    /**
     * Returns the stored list itself, which may be null, so a change the caller makes to it is
     * visible through this bean.
     */
    public List<MissionItemBean> getUseList() {
        return useList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardTypeId(String rewardTypeId) {
        this.rewardTypeId = rewardTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    /**
     * Keeps the reference as given, so later changes to the caller's list show here too.
     */
    public void setUseList(List<MissionItemBean> useList) {
        this.useList = useList;
    }
}
