package com.mitebex.mobile1.match.util;

import com.mitebex.mobile1.baselib.data.AchieveEnum;
import com.mitebex.mobile1.match.R;

/**
 * 电竞比赛页的小工具：成就图标、分段进度条的两段长度
 */
public class MatchUtil {

    private MatchUtil() {
    }

    /**
     * 成就图标：达成时为亮色图标，未达成为灰色图标；未知成就返回 0（不显示）。
     * 各游戏共用同一套成就图标（matchType 不影响结果）。
     */
    public static int getAchieveIconId(int matchType, int achieveCode, boolean achieved) {
        switch (AchieveEnum.typeOfValue(achieveCode)) {
            case FIRST_BLOOD:
                return achieved ? R.drawable.ic_achieve_first_blood : R.drawable.ic_achieve_first_blood_off;
            case TEN_KILL:
                return achieved ? R.drawable.ic_achieve_ten_kill : R.drawable.ic_achieve_ten_kill_off;
            case FIRST_TOWER:
                return achieved ? R.drawable.ic_achieve_first_tower : R.drawable.ic_achieve_first_tower_off;
            case FIRST_ROSHAN:
                return achieved ? R.drawable.ic_achieve_first_roshan : R.drawable.ic_achieve_first_roshan_off;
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
     * 分段进度条的第一段（已占的部分）：value，超出 totalWeight 时按 totalWeight，负数按 0
     */
    public static int getFirstValue(int totalWeight, int value) {
        return Math.max(0, Math.min(value, totalWeight));
    }

    /**
     * 分段进度条的第二段（余下的部分）：totalWeight 减去第一段
     */
    public static int getSecondValue(int totalWeight, int value) {
        return Math.max(0, totalWeight - getFirstValue(totalWeight, value));
    }
}
