package com.mitebex.mobile1.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签到任务的一天：奖励数量与类型（"2" 为积分，其他为金额），以及该天的签到序号。
 */
public class MissionBean implements Parcelable {

    private String rewardAmount;

    private String rewardTypeId;

    private String checkIn;

    public MissionBean() {
    }

    protected MissionBean(Parcel in) {
        rewardAmount = in.readString();
        rewardTypeId = in.readString();
        checkIn = in.readString();
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public String getCheckIn() {
        return checkIn;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rewardAmount);
        dest.writeString(rewardTypeId);
        dest.writeString(checkIn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MissionBean> CREATOR = new Creator<MissionBean>() {
        @Override
        public MissionBean createFromParcel(Parcel in) {
            return new MissionBean(in);
        }

        @Override
        public MissionBean[] newArray(int size) {
            return new MissionBean[size];
        }
    };
}
