/*
 * Read-only holder of pending tasks in five lists, daily, first, weekly, times and monthly, that
 * all share the DailyTaskDetailListBean record. Each list is returned as stored, so an absent
 * group comes back as null rather than empty and callers check before iterating.
 */
package com.mitebex.mobile1.user.ui.member.bean;

import java.util.List;

/**
 * 未完成的会员任务，按每日、新手、每周、次数、每月分组
 */
public class MemberUnDoneTaskBean {

    private List<DailyTaskDetailListBean> dailyTaskDetailList;
    private List<DailyTaskDetailListBean> firstTaskDetailList;
    private List<DailyTaskDetailListBean> weeklyTaskDetailList;
    private List<DailyTaskDetailListBean> timesTaskDetailList;
    /**
     * Read through getOnthlyTaskDetailList, which keeps the field's exact spelling.
     */
    private List<DailyTaskDetailListBean> onthlyTaskDetailList;

    public List<DailyTaskDetailListBean> getDailyTaskDetailList() {
        return dailyTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getFirstTaskDetailList() {
        return firstTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getWeeklyTaskDetailList() {
        return weeklyTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getTimesTaskDetailList() {
        return timesTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getOnthlyTaskDetailList() {
        return onthlyTaskDetailList;
    }

    /**
     * 一个任务：编号、名称、奖励成长值、状态
     */
    public static class DailyTaskDetailListBean {

        /**
         * taskId is a primitive int, so a missing id reads as 0.
         */
        private int taskId;
        private String taskName;
        /**
         * value and status are Integers, so a missing reward or state stays null and is distinct
         * from 0; unboxing them without a null check throws NullPointerException.
         */
        private Integer value;
        private Integer status;

        public int getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public Integer getValue() {
            return value;
        }

        public Integer getStatus() {
            return status;
        }
    }
}
