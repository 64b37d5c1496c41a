/*
 * Football singleton of ScoreDataManager (sport id 1), which getInstance also returns for any
 * unrecognised sport type. A goal shows a card only when the attached animation helper is the
 * football helper.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;

/**
 * 足球比分列表的数据；进球时由 ScoreAnimationHelperFoot 弹出进球卡片。
 */
public class FootballDataManager extends ScoreDataManager {

    private static volatile FootballDataManager instance;

    private FootballDataManager() {
    }

    public static FootballDataManager getInstance() {
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new FootballDataManager();
                }
            }
        }
        return instance;
    }

    @Override
    public int getSportId() {
        return 1;
    }

    @Override
    protected void onScored(MatchScheduleListItemBean bean, PsScore score) {
        // instanceof is false for null and for any other helper type, so in those cases no card is
        // shown and no separate null check is needed.
        if (animationHelper instanceof ScoreAnimationHelperFoot) {
            ((ScoreAnimationHelperFoot) animationHelper).showGoal(score);
        }
    }
}
