/*
 * Basketball version of the match reminder dialog, with its own preference key, event channel and
 * sport type 2, plus a hot-only option valued 4 listed third.
 */
package com.mitebex.mobile1.score.ui.match.score.widget;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 篮球比赛提示范围设置：全部比赛 0、仅收藏 1、仅热门 4、关闭 2。
 */
public class ScoreBasketballSetMatchRemainDialog extends ScoreTennisBaseBallSetMatchRemainDialog {

    public ScoreBasketballSetMatchRemainDialog(@NonNull Context context) {
        super(context, "BASKETBALL_MATCH_REMIND_TYPE_basket", "key_setting_event_basketball", 2,
                new int[]{0, 1, 4, 2}, new String[]{"全部比赛", "仅收藏", "仅热门", "关闭"});
    }
}
