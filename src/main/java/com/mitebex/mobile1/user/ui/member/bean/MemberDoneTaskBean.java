/*
 * Read-only done-task record with no setters, read by both done-task adapters; value is an
 * Integer, so a missing reward stays null and is shown as empty text.
 */
package com.mitebex.mobile1.user.ui.member.bean;

/**
 * 已完成的会员任务（列表项）
 */
public class MemberDoneTaskBean {

    private String taskName;
    /** 任务奖励的经验值 */
    private Integer value;
    /** 完成时间 */
    private String createdDate;

    public String getTaskName() {
        return taskName;
    }

    public Integer getValue() {
        return value;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
