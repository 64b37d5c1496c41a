/*
 * Baseball singleton of ScoreDataManager (sport id 3), created lazily with double-checked locking;
 * on a score rise it passes the push to the animation helper.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.common.im.entity.PsScore;

/**
 * 棒球比分列表的数据；得分时交给动画助手（声音、震动按棒球设置）。
 */
public class BaseballDataManager extends ScoreDataManager {

    /**
     * volatile, so a thread passing the unlocked first check never sees a partly built instance.
     */
    private static volatile BaseballDataManager instance;

    private BaseballDataManager() {
    }

    public static BaseballDataManager getInstance() {
        if (instance == null) {
            synchronized (BaseballDataManager.class) {
                if (instance == null) {
                    instance = new BaseballDataManager();
                }
            }
        }
        return instance;
    }

    @Override
    public int getSportId() {
        return 3;
    }

    @Override
    protected void onScored(MatchScheduleListItemBean bean, PsScore score) {
        // Always passes true; basketball instead decides from a stored setting.
        animationHelper.updateBaseballScore(score, true);
    }
}
