/*
 * Horizontal, vertically centred row that rebuilds one small TextView per node string on each
 * setNodes call.
 */
package com.mitebex.mobile1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 比分行里一队的状态节点：每个节点一个小字标签，从左到右排开；没有节点时不占地方。
 */
public class FootMatchStatusView extends LinearLayout {

    public FootMatchStatusView(@NonNull Context context) {
        this(context, null);
    }

    public FootMatchStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setNodes(List<String> nodes) {
        // Old labels are removed first, so each call fully replaces the row.
        removeAllViews();
        if (nodes == null || nodes.isEmpty()) {
            // GONE rather than INVISIBLE, so an empty row takes no space.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Two dp of side padding per label; at density 3 that is (int)(2*3) = 6px.
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (String node : nodes) {
            TextView label = new TextView(getContext());
            label.setText(node);
            label.setTextSize(9);
            label.setPadding(gap, 0, gap, 0);
            addView(label);
        }
    }
}
