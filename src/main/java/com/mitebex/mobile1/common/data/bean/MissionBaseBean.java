package com.mitebex.mobile1.common.data.bean;

import java.util.List;

/**
 * 签到任务数据：任务列表与用户签到状态。
 */
public class MissionBaseBean {

    private List<MissionBean> taskList;

    private UserCheckInVO userCheckInVO;

    public List<MissionBean> getTaskList() {
        return taskList;
    }

    public UserCheckInVO getUserCheckInVO() {
        return userCheckInVO;
    }

    public static class UserCheckInVO {

        /**
         * 已连续签到天数。
         */
        private String checkIn;

        /**
         * "1" 表示需要弹出签到页。
         */
        private String isShow;

        public String getCheckIn() {
            return checkIn;
        }

        public String getIsShow() {
            return isShow;
        }
    }
}
