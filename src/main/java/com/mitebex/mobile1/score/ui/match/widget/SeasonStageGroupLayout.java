/*
 * Builds a row of tabs from a list of season stage groups, one tab per group, and rebuilds them on
 * each setData call. A click highlights the tab and passes the group and its index to the
 * listener. The first tab is highlighted on each rebuild without firing the listener.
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

import com.mitebex.mobile1.baselib.api.data.SeasonStageGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛季阶段分组的切换条：每个分组一个页签（分组名），默认选中第一个，点击回调 onGroupItemSelected(分组, 位置)。
 */
public class SeasonStageGroupLayout extends LinearLayout {

    public interface OnGroupItemListener {
        void onGroupItemSelected(SeasonStageGroup group, int index);
    }

    private final List<TextView> items = new ArrayList<>();
    private OnGroupItemListener groupItemListener;

    public SeasonStageGroupLayout(@NonNull Context context) {
        this(context, null);
    }

    public SeasonStageGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** 按分组重建页签；null 清空 */
    public void setData(List<SeasonStageGroup> groups) {
        // Old tabs are removed first, so a rebind, including one with null, never keeps stale
        // groups.
        removeAllViews();
        items.clear();
        if (groups == null) {
            return;
        }
        // 8 dp is converted to pixels once for all items.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < groups.size(); i++) {
            // The group and index are captured per iteration so each click reports its own group.
            final SeasonStageGroup group = groups.get(i);
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(group.getGroupName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                select(index);
                if (groupItemListener != null) {
                    groupItemListener.onGroupItemSelected(group, index);
                }
            });
            items.add(item);
            // Wrap-content widths let the tabs size to their names instead of sharing the row.
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // On an empty list this highlights nothing.
        select(0);
    }

    /**
     * The matching index gets the highlight colour and the others get the plain colour.
     */
    private void select(int position) {
        for (int i = 0; i < items.size(); i++) {
            TextView item = items.get(i);
            boolean selected = i == position;
            item.setSelected(selected);
            item.setTextColor(selected ? Color.parseColor("#FF2D6BF4") : Color.parseColor("#FF666666"));
        }
    }

    public void setGroupItemListener(OnGroupItemListener listener) {
        this.groupItemListener = listener;
    }
}
