/*
 * Opens the score settings screen for a sport id. openSetActivity maps loveId to an activity class
 * and hands it, with the given Context, to AppUtils.startActivity.
 */
package com.mitebex.mobile1.score.ui.match.score;

import android.content.Context;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.mitebex.mobile1.score.ui.match.score.baseball.ScoreBaseballSetActivity;
import com.mitebex.mobile1.score.ui.match.score.basketball.ScoreBasketballSetActivity;
import com.mitebex.mobile1.score.ui.match.score.football.ScoreFootballSetActivity;
import com.mitebex.mobile1.score.ui.match.score.football.TrackingSettingActivity;
import com.mitebex.mobile1.score.ui.match.score.tennis.ScoreTennisballSetActivity;

public class ScoreUtils {
    public static void openSetActivity(int loveId, Context context) {
        Class<?> cls = null;
        // Every branch, including default, assigns cls, so startActivity never receives null. An
        // unlisted id such as 4 falls to the football settings screen.
        switch (loveId) {
            case 1:  //足球
                cls = ScoreFootballSetActivity.class;
                break;
            case 2: //篮球
                cls = ScoreBasketballSetActivity.class;
                break;
            case 3: //棒球
                cls = ScoreBaseballSetActivity.class;
                break;
            case 5: //网球
                cls = ScoreTennisballSetActivity.class;
                break;
            case 101: //电竞
            // The four ids 101 to 104 fall through to one shared screen.
            case 102:
            case 103:
            case 104:
                cls = MatchNoticeConfigESportsActivity.class;
                break;
            // -2 opens the same screen as 101 to 104.
            case -2:
                cls = MatchNoticeConfigESportsActivity.class;
                break;
            case 10: //追踪设置
                cls = TrackingSettingActivity.class;
                break;
            default:
                cls = ScoreFootballSetActivity.class;
        }
        AppUtils.startActivity(context, cls);
    }
}
