/*
 * Wraps a schedule item for a multi-type list adapter and derives the values used to group matches
 * by day. Every getter tolerates a null match by treating the start time as 0.
 */
package com.mitebex.mobile1.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 热门赛事列表的一场比赛；列表项类型为比赛的运动类型（1 足球、2 篮球、3 棒球……），按比赛日期分组。
 */
public class HotMatchScoreBean implements MultiItemEntity {

    public MatchScheduleListItemBean match;

    public HotMatchScoreBean(MatchScheduleListItemBean match) {
        this.match = match;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    @Override
    public int getItemType() {
        // The sport type doubles as the adapter view type; a null match gives 0.
        return match == null ? 0 : match.sportType;
    }

    /**
     * 开赛时间（毫秒）。
     */
    public long getMatchTime() {
        return match == null ? 0 : match.matchTime;
    }

    /**
     * 开赛日期 yyyy-MM-dd，分组标题用。
     */
    public String getMatchDate() {
        // A new formatter on each call, using the default locale and time zone; a null match
        // yields the epoch date in that zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(getMatchTime()));
    }

    /**
     * 开赛当天零点（毫秒），同一天的比赛相等。
     */
    public long getMatchDateLong() {
        // Truncates to local midnight: matches at 08:00 and 21:30 on the same day both return that
        // day's 00:00, so equal values mean the same group.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getMatchTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
