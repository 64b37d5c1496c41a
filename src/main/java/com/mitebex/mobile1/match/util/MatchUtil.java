/*
 * Stateless static helpers. They map achievement codes to drawable ids through AchieveEnum, map
 * game names to icons through MatchEnum's desc, turn a list of codes into MatchAchieveData rows,
 * and split a progress total into two clamped segments. toAchieveList builds on getAchieveIconId,
 * and getSecondValue builds on getFirstValue.
 */
package com.mitebex.mobile1.match.util;

import com.mitebex.mobile1.baselib.data.AchieveEnum;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.MatchAchieveData;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞比赛页的小工具：成就图标、分段进度条的两段长度
 */
public class MatchUtil {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private MatchUtil() {
    }

    /**
     * 成就图标：达成时为亮色图标，未达成为灰色图标；未知成就返回 0（不显示）。
     * 各游戏共用同一套成就图标（matchType 不影响结果）。
     */
    public static int getAchieveIconId(int matchType, int achieveCode, boolean achieved) {
        // Any enum constant not listed below falls to default and gives 0, which callers treat as
        // no icon.
        switch (AchieveEnum.typeOfValue(achieveCode)) {
            case FIRST_BLOOD:
                return achieved ? R.drawable.ic_achieve_first_blood : R.drawable.ic_achieve_first_blood_off;
            case TEN_KILL:
                return achieved ? R.drawable.ic_achieve_ten_kill : R.drawable.ic_achieve_ten_kill_off;
            case FIRST_TOWER:
                return achieved ? R.drawable.ic_achieve_first_tower : R.drawable.ic_achieve_first_tower_off;
            case FIRST_ROSHAN:
                return achieved ? R.drawable.ic_achieve_first_roshan : R.drawable.ic_achieve_first_roshan_off;
            // Two constants share one icon pair, as do the dragon-type pairs further down.
            case SMALL_WIN:
            case WHOLE_WIN:
                return achieved ? R.drawable.ic_achieve_win : R.drawable.ic_achieve_win_off;
            case FIRST_ROUND_WIN:
                return achieved ? R.drawable.ic_achieve_r1 : R.drawable.ic_achieve_r1_off;
            case SIXTEEN_ROUND_WIN:
                return achieved ? R.drawable.ic_achieve_r16 : R.drawable.ic_achieve_r16_off;
            case FIRST_FIVE_ROUND:
                return achieved ? R.drawable.ic_achieve_first_five : R.drawable.ic_achieve_first_five_off;
            case FIRST_TEN_ROUND:
                return achieved ? R.drawable.ic_achieve_first_ten : R.drawable.ic_achieve_first_ten_off;
            case FIVE_KILL:
                return achieved ? R.drawable.ic_achieve_five_kill : R.drawable.ic_achieve_five_kill_off;
            case FIRST_NASHOR:
            case FIRST_DOMINATE:
                return achieved ? R.drawable.ic_achieve_first_big_dragon : R.drawable.ic_achieve_first_big_dragon_off;
            case FIRST_SMALL_DRAGON:
            case FIRST_TYRANT:
                return achieved ? R.drawable.ic_achieve_first_small_dragon : R.drawable.ic_achieve_first_small_dragon_off;
            default:
                return 0;
        }
    }

    /**
     * 游戏图标（按游戏名 MatchEnum.desc）：英雄联盟、DOTA2、CS:GO、王者荣耀，其它返回 0
     */
    public static int getSportIcon(String matchType) {
        // Uses an exact, case-sensitive match against each enum's desc; any other string gives 0.
        if (MatchEnum.LOL.desc.equals(matchType)) {
            return R.drawable.e_li;
        } else if (MatchEnum.DOTA.desc.equals(matchType)) {
            return R.drawable.e_ld;
        } else if (MatchEnum.CS.desc.equals(matchType)) {
            return R.drawable.e_l5;
        } else if (MatchEnum.KOG.desc.equals(matchType)) {
            return R.drawable.e_lr;
        }
        return 0;
    }

    /**
     * 比赛列表一行的成就图标（已达成的亮色图标），未知成就不显示
     */
    public static List<MatchAchieveData> toAchieveList(int matchType, List<Integer> achieveCodes) {
        List<MatchAchieveData> list = new ArrayList<>();
        // The list itself is iterated directly, so it must not be null. Null entries and codes
        // with no icon (0) are dropped, order is kept, and only the achieved icons are used.
        for (Integer code : achieveCodes) {
            int resId = code == null ? 0 : getAchieveIconId(matchType, code, true);
            if (resId > 0) {
                list.add(new MatchAchieveData(resId));
            }
        }
        return list;
    }

    /**
     * 分段进度条的第一段（已占的部分）：value，超出 totalWeight 时按 totalWeight，负数按 0
     */
    public static int getFirstValue(int totalWeight, int value) {
        // Clamps value into 0..totalWeight: with a total of 10, a value of 14 gives 10, -3 gives 0
        // and 4 gives 4.
        return Math.max(0, Math.min(value, totalWeight));
    }

    /**
     * 分段进度条的第二段（余下的部分）：totalWeight 减去第一段
     */
    public static int getSecondValue(int totalWeight, int value) {
        // The remainder after the first segment, never negative. With a total of 10, a value of 4
        // gives 6 and 14 gives 0, so the two segments add up to the total when it is not negative.
        // A negative total gives 0 for both segments.
        return Math.max(0, totalWeight - getFirstValue(totalWeight, value));
    }
}
