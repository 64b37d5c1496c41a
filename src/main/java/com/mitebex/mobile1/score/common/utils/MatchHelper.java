/*
 * Writes a score-setting change for one sport in three places: the stored preference, the
 * in-memory value held in Constants, and an event on that sport's LiveEventBus channel.
 */
package com.mitebex.mobile1.score.common.utils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.utils.Constants;

/**
 * 比分设置的共用操作。
 */
public class MatchHelper {

    /**
     * 保存某项目的赛事语言（1 简体、2 繁体、3 英文），并在该项目的设置频道上发出变化（篮球 2、棒球 3、网球 5）。
     */
    public static void setLanguage(int sportType, int language) {
        String key;
        String channel;
        // 3 selects baseball and 5 tennis, and every other value, basketball included, falls into
        // the basketball branch.
        switch (sportType) {
            case 3:
                key = "base_t_language_Base";
                Constants.ScoreBaseballSet.Companion.setSetCount(language);
                channel = "key_setting_event_baseball";
                break;
            case 5:
                key = "t_language_tenis";
                Constants.ScoreTennisballSet.Companion.setSetCount(language);
                channel = "key_setting_event_tennisball";
                break;
            default:
                key = "b_language_basket";
                Constants.ScoreBasketballSet.Companion.setSetCount(language);
                channel = "key_setting_event_basketball";
                break;
        }
        // The preference is written before the event is posted, so a subscriber that reads SpUtil
        // on receipt sees the new language.
        SpUtil.putInt(key, language);
        LiveEventBus.get(channel).post(new MatchSettingEvent(key, sportType));
    }
}
