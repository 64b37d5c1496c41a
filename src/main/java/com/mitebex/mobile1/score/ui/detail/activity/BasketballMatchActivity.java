/*
 * Basketball detail screen: three pages built from the match info go before the base class's live
 * page, and a hidden tip label sits between the header and the tabs.
 */
package com.mitebex.mobile1.score.ui.detail.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;

/**
 * 篮球比赛详情：赛况、指数、分析、直播。头部下方的 scoreTipView 由赛况页在有足够节次比分时显示。
 */
public class BasketballMatchActivity extends BaseMatchDetailActivity {

    /**
     * Public and set in addBelowHeader, so it is null until the view tree is built; the label
     * starts INVISIBLE and still keeps its space in the layout.
     */
    public View scoreTipView;

    @Override
    protected void addBelowHeader(LinearLayout root) {
        TextView tip = new TextView(this);
        tip.setText("各节比分");
        tip.setGravity(Gravity.CENTER);
        tip.setVisibility(View.INVISIBLE);
        scoreTipView = tip;
        root.addView(tip);
    }

    @Override
    protected void addPages(MatchItemBean info) {
        addPage("赛况", BasketballMatchOutsLiveFragment.newInstance(info));
        addPage(StringChartEncrypt.zh_sh, indexPage(info, 2));
        addPage("分析", BasketballAnalysisFragment.newInstance(info));
    }
}
