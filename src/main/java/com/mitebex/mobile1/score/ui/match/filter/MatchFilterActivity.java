package com.mitebex.mobile1.score.ui.match.filter;

import com.mitebex.mobile1.common.base.BaseActivity;

/**
 * 赛事筛选页（按联赛、让球、大小球筛选比赛的页面）。
 * 现有代码只用到它的类型：比分弹层（ScoreAnimationHelper）在这个页面上也跟随显示。
 * 页面本身（各筛选页签与 BaseMatchFilterFragment）还没有接回，也没有入口打开它。
 */
public class MatchFilterActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }
}
