/*
 * Basketball singleton of ScoreDataManager (sport id 2). When a team scores, it reads the stored
 * reminder type and tells the animation helper whether to show the alert.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.common.utils.SpUtil;

/**
 * 篮球比分列表的数据；得分提示按设置的提示范围：1 仅收藏、4 仅热门、2 关闭，其他（0、默认）全部比赛。
 */
public class BasketballDataManager extends ScoreDataManager {

    private static volatile BasketballDataManager instance;

    private BasketballDataManager() {
    }

    public static BasketballDataManager getInstance() {
        if (instance == null) {
            synchronized (BasketballDataManager.class) {
                if (instance == null) {
                    instance = new BasketballDataManager();
                }
            }
        }
        return instance;
    }

    @Override
    public int getSportId() {
        return 2;
    }

    @Override
    protected void onScored(MatchScheduleListItemBean bean, PsScore score) {
        // Example: type 1 shows only when focus == 1, and type 4 only when hasHot == 1. Type 2
        // never shows. 0, 3 or any other value always shows.
        int type = SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket", 0);
        boolean shouldShow;
        if (type == 1) {
            shouldShow = bean.focus == 1;
        } else if (type == 4) {
            shouldShow = bean.hasHot == 1;
        } else {
            shouldShow = type != 2;
        }
        // The helper is called even when shouldShow is false, so it still receives every score
        // rise.
        animationHelper.updateBasketballScore(score, shouldShow);
    }
}
