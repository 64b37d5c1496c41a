/*
 * Shows a horizontal row of equal-width text tabs that is rebuilt per sport. Clicking a tab
 * highlights it and reports its name and position to the listener. setViewState lets the list
 * highlight a tab from its filter type without firing the listener.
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
 * 比分列表顶部的筛选页签（全部 / 热门 / 竞彩）。足球、篮球三个页签，其他项目只有"全部"。
 * 页签位置即 MatchEnum 的列表页签编码；setViewState 收的是列表的筛选类型（1 全部、2 热门、3 竞彩）。
 */
public class MatchBasketFootBallTab extends LinearLayout {

    private final List<TextView> tabs = new ArrayList<>();
    private OnMatchTabSelectedListener listener;

    public MatchBasketFootBallTab(@NonNull Context context) {
        this(context, null);
    }

    public MatchBasketFootBallTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** 按项目建页签，默认选中"全部" */
    public void setSportType(int sportType) {
        // Both the views and the list are cleared, so repeated calls do not pile up tabs.
        removeAllViews();
        tabs.clear();
        addTab(MatchEnum.ALL_FOOTBALL.desc, MatchEnum.ALL_FOOTBALL.code);
        // Sport 1 and sport 2 get all three tabs; any other sport gets one.
        if (sportType == 1 || sportType == 2) {
            addTab(MatchEnum.HOT_FOOTBALL.desc, MatchEnum.HOT_FOOTBALL.code);
            addTab(MatchEnum.SEARCH.desc, MatchEnum.SEARCH.code);
        }
        select(0);
    }

    /**
     * The enum code doubles as the index given to select, so it must equal the tab's place in the
     * list for highlighting to work.
     */
    private void addTab(String name, int position) {
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        // 8 dp is converted to pixels, and the horizontal padding is twice the vertical padding.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding * 2, padding, padding * 2, padding);
        tab.setOnClickListener(v -> {
            select(position);
            if (listener != null) {
                listener.onTabSelected(name, position);
            }
        });
        tabs.add(tab);
        // Zero width with weight 1 makes the tabs split the row evenly.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** 筛选类型 1、2、3 选中对应页签；其他类型（4、5 等）不选中任何页签 */
    public void setViewState(int filterType) {
        // Filter type 1 maps to index 0.
        select(filterType - 1);
    }

    /**
     * Any index outside the list, including a negative one, leaves every tab unselected.
     */
    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.parseColor("#FF2D6BF4") : Color.parseColor("#FF666666"));
        }
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    /** 页签点击回调：页签名与位置 */
    public interface OnMatchTabSelectedListener {
        void onTabSelected(String tabName, int tabPosition);
    }
}
