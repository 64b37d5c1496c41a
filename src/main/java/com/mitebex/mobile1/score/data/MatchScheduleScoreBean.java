/*
 * Wraps one schedule-list match with a base view type and a dataType. When the row is marked hot,
 * getItemType may return view type 4 or 5 instead of the base type, depending on the sport and on
 * the hot flags held by MatchListManager.
 */
package com.mitebex.mobile1.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.manager.MatchListManager;
import com.mitebex.mobile1.score.utils.Constants;

/**
 * 赛事列表 Item bean
 */
public class MatchScheduleScoreBean implements MultiItemEntity {
    public boolean isHotItem = false; // 是否是热门赛事
    @SerializedName("match")
    public MatchScheduleListItemBean match;
    public int type;
    public int dataType;

    public MatchScheduleScoreBean(MatchScheduleListItemBean match, int type, int dataType) {
        this.match = match;
        this.type = type;
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public int getItemType() {
        if (!isHotItem) { // 如果不是热门赛事
            return type;
        } else if (match == null) {
            return type;
        }
        if (match.sportType == 2 && MatchListManager.getInstance().basketballHotEnabled) { // 篮球
            return 4;
        }
        if (match.sportType == 1 && MatchListManager.getInstance().footballHotEnabled) { // 足球
            // A positive getBallCount() keeps hot sportType 1 rows on their base type. At zero or
            // below, a playing or finished match maps to 4 and a not-started one maps to 5.
            // Example: a hot row with sportType 1, footballHotEnabled true, count 0 and no kickoff
            // yet gives 5.
            int maskValue = Constants.ScoreSetConstant.Companion.getBallCount();
            if (maskValue > 0) {
                return type;
            }
            if (match.isPlaying() || match.isFinished()) { // 进行中或者已完场
                return 4;
            } else { // 未开赛
                return 5;
            }
        }

        return type;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public int getType() {
        return type;
    }

    public void setMatch(MatchScheduleListItemBean match) {
        this.match = match;
    }

    public void setType(int type) {
        this.type = type;
    }
}
