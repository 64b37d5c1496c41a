/*
 * Shows three fixed tabs built in the constructor: two sport tabs that can be selected and a
 * search tab that only reports clicks. A click highlights the tab when it is selectable, then
 * passes its label and enum code to the listener.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.data.MatchEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * “其他”比分页顶部的页签：网球、棒球与搜索。回调给出页签名与 MatchEnum 编码
 * （网球 5、棒球 3、搜索 2）；网球、棒球点了即选中，搜索只回调（由页面打开搜索页）。
 */
public class MatchTennisBaseBallTab extends LinearLayout {

    private final List<TextView> tabs = new ArrayList<>();
    private OnMatchTabSelectedListener listener;

    public MatchTennisBaseBallTab(@NonNull Context context) {
        this(context, null);
    }

    public MatchTennisBaseBallTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The insertion order fixes the on-screen order and which tab is first.
        addTab(MatchEnum.TENNIS_BALL.desc, MatchEnum.TENNIS_BALL.code, true);
        addTab(MatchEnum.BASE_BALL.desc, MatchEnum.BASE_BALL.code, true);
        // The search tab uses a literal label and is not selectable, so clicking it leaves the
        // current highlight unchanged.
        addTab("搜索", MatchEnum.SEARCH.code, false);
        // The first sport tab is highlighted at start without notifying the listener.
        select(tabs.get(0));
    }

    private void addTab(String name, int code, boolean selectable) {
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding * 2, padding, padding * 2, padding);
        // selectable is captured per tab, so only the search tab skips the highlight.
        tab.setOnClickListener(v -> {
            if (selectable) {
                select(tab);
            }
            if (listener != null) {
                listener.onTabSelected(name, code);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Tabs are matched by reference, not by index.
     */
    private void select(TextView selectedTab) {
        for (TextView tab : tabs) {
            boolean selected = tab == selectedTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.parseColor("#FF2D6BF4") : Color.parseColor("#FF666666"));
        }
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    /** 页签点击回调：页签名与 MatchEnum 编码 */
    public interface OnMatchTabSelectedListener {
        void onTabSelected(String tabTitle, int tabType);
    }
}
