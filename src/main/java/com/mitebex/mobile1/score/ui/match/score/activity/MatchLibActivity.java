package com.mitebex.mobile1.score.ui.match.score.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.information.MatchLibFragment;
import com.mitebex.mobile1.score.R;

/**
 * 某一运动的赛事资料库（H5 的 goMatchDataBase 打开，带 int sportType）：
 * 页面里放数据页同一个 MatchLibFragment（按大洲的联赛分组），点联赛进 MatchLibDetailActivity。
 */
@Route(path = "/SCORE/MatchLibActivity")
public class MatchLibActivity extends BaseRefreshActivity {

    private int sportType = 1;     // 1-足球 2-篮球
    private CommonTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_lib;
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            sportType = getIntent().getIntExtra("sportType", 1);
        }
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        setupTitleBar();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_match_lib_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_match_lib_container, MatchLibFragment.newInstance(sportType))
                    .commitAllowingStateLoss();
        }
    }
}
