/*
 * Turns a football match-library stats payload into chart-ready rows for the base view model.
 * buildBarInfo walks four bar-stat lists in a fixed order. It scales each value against the
 * largest value in its own list, found by findMaxValue, and tags each bar with a type number and a
 * colour pair chosen by position. buildSeasonTeamItems picks up to three season team items and
 * gives each a display name. No state is kept between calls, and each call builds fresh lists from
 * the stat it is given.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.BaseMatchLibInfoVM;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoBarStat;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoBarStatItem;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchLibInfoFootballVM extends BaseMatchLibInfoVM {
    public MatchLibInfoFootballVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Parses each non-null item's value with StringParser.toFloat and returns the largest. The list must
     * not be empty, because Collections.max throws NoSuchElementException on an empty list. Every
     * caller checks isEmpty first.
     */
    private float findMaxValue(List<MatchLibInfoBarStatItem> list) {
        List<Float> floatList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                floatList.add(Float.valueOf(StringParser.toFloat(list.get(i).getValue())));
            }
        }
        // Reached when every item is null. Returning 0 makes the callers skip setPercent, because
        // they only divide when the maximum is above zero.
        if (floatList.isEmpty()) {
            return 0f;
        }
        return Collections.max(floatList);
    }

    @Override
    public List<List<BarInfo>> buildBarInfo(MatchLibInfoBarStat stat) {
        // The returned list always holds four inner lists in this order: goal time, goal
        // distribution, corners, hot points, with type numbers 0, 1, 3 and 4. A missing or empty
        // source still adds an empty inner list, so the positions never shift.
        List<List<BarInfo>> all = new ArrayList<>();
        //进球时间
        List<BarInfo> goalTimeBars = new ArrayList<>();
        List<MatchLibInfoBarStatItem> items = stat.getGoalTime();
        if (items != null && !items.isEmpty()) {
            float maxV = findMaxValue(items);
            for (int i = 0; i < items.size(); i++) {
                MatchLibInfoBarStatItem item = items.get(i);
                if (item != null) {
                    BarInfo barInfo = new BarInfo();
                    barInfo.setContent(item.getDesc());
                    // Percent is the value divided by the list maximum, so the largest bar is 1.0;
                    // for example, values "2", "5" and "10" give 0.2, 0.5 and 1.0. When the
                    // maximum is zero or below, the percent is left unset rather than dividing by
                    // it.
                    if (maxV > 0) {
                        barInfo.setPercent(StringParser.toFloat(item.getValue()) / maxV);
                    }
                    // Every goal-time bar gets the same colour pair, unlike the groups below,
                    // which switch pairs by position.
                    barInfo.setContentBGColor(new Point(-348578, -12903));
                    barInfo.setName(item.getName());
                    barInfo.setType(0);
                    goalTimeBars.add(barInfo);
                }
            }
        }
        //进球分布
        List<BarInfo> goalBars = new ArrayList<>();
        items = stat.getGoal();
        if (items != null && !items.isEmpty()) {
            float maxV = findMaxValue(items);
            for (int i = 0; i < items.size(); i++) {
                MatchLibInfoBarStatItem item = items.get(i);
                if (item != null) {
                    BarInfo barInfo = new BarInfo();
                    barInfo.setContent(item.getDesc());
                    if (maxV > 0) {
                        barInfo.setPercent(StringParser.toFloat(item.getValue()) / maxV);
                    }
                    // i is the position in the source list with null entries counted, so positions
                    // 0 to 3 get the first pair and every later position gets the second.
                    if (i < 4) {
                        barInfo.setContentBGColor(new Point(-1283992, -33411));
                    } else {
                        barInfo.setContentBGColor(new Point(-10235769, -7610201));
                    }
                    barInfo.setName(item.getName());
                    barInfo.setType(1);
                    goalBars.add(barInfo);
                }
            }
        }
        //角球
        List<BarInfo> cornerBars = new ArrayList<>();
        items = stat.getCorner();
        if (items != null && !items.isEmpty()) {
            float maxV = findMaxValue(items);
            for (int i = 0; i < items.size(); i++) {
                MatchLibInfoBarStatItem item = items.get(i);
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(item.getDesc());
                if (maxV > 0) {
                    barInfo.setPercent(StringParser.toFloat(item.getValue()) / maxV);
                }
                // Corners switch to the second colour pair after three bars rather than four.
                if (i < 3) {
                    barInfo.setContentBGColor(new Point(-1283992, -33411));
                } else {
                    barInfo.setContentBGColor(new Point(-10235769, -7610201));
                }
                barInfo.setName(item.getName());
                barInfo.setType(3);
                cornerBars.add(barInfo);
            }
        }
        //比赛热点
        List<BarInfo> hotPointBars = new ArrayList<>();
        items = stat.getHotPoint();
        if (items != null && !items.isEmpty()) {
            float maxV = findMaxValue(items);
            for (int i = 0; i < items.size(); i++) {
                MatchLibInfoBarStatItem item = items.get(i);
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(item.getDesc());
                if (maxV > 0) {
                    barInfo.setPercent(StringParser.toFloat(item.getValue()) / maxV);
                }
                // Hot points use three colour bands: positions 0 to 3, positions 4 and 5, then 6
                // onward.
                if (i < 4) {
                    barInfo.setContentBGColor(new Point(-1283992, -33411));
                } else if (i < 6) {
                    barInfo.setContentBGColor(new Point(-10235769, -7610201));
                } else {
                    barInfo.setContentBGColor(new Point(-9592321, -7291393));
                }
                barInfo.setName(item.getName());
                barInfo.setType(4);
                hotPointBars.add(barInfo);
            }
        }
        all.add(goalTimeBars);
        all.add(goalBars);
        all.add(cornerBars);
        all.add(hotPointBars);
        return all;
    }

    @Override
    public List<MatchLibInfoSeasonTeamStatItem> buildSeasonTeamItems(MatchLibInfoSeasonTeamStat stat) {
        // Items are added in getWRate, getAttack, getDefend order and null ones are skipped, so
        // the list holds zero to three entries. setName changes the objects returned by the stat
        // getters; nothing here makes copies of them.
        List<MatchLibInfoSeasonTeamStatItem> all = new ArrayList<>();
        MatchLibInfoSeasonTeamStatItem item = stat.getWRate();
        if (item != null) {
            // The first entry's name comes from the StringChartEncrypt.sl constant, while the
            // other two use literal strings.
            item.setName(StringChartEncrypt.sl);
            all.add(item);
        }
        item = stat.getAttack();
        if (item != null) {
            item.setName("进攻");
            all.add(item);
        }
        item = stat.getDefend();
        if (item != null) {
            item.setName("防守");
            all.add(item);
        }
        return all;
    }
}
