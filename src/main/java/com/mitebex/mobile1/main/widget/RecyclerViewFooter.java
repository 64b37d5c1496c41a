/*
 * Builds a footer row inflated from a layout with a root container and a divider. Its setters
 * recolour the root and the divider and push the divider down with a top margin.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.main.R;

/**
 * RecyclerView底部布局
 */

public class RecyclerViewFooter extends LinearLayout {

    private LinearLayout root;
    private View divider;
    /**
     * These params are cached once and reused by `setMarginTop`. The cast assumes the divider's
     * parent in the layout is a `LinearLayout`.
     */
    private LayoutParams dividerParams;

    private void initViews() {
        // The two-argument inflate attaches the layout's views inside this `LinearLayout`, so
        // `root` and `divider` are its descendants.
        LayoutInflater.from(getContext()).inflate(R.layout.k_r, this);
        root = findViewById(R.id.root);
        divider = findViewById(R.id.v_divider);
        dividerParams = (LayoutParams) divider.getLayoutParams();
    }

    public RecyclerViewFooter(Context context) {
        this(context, null);
    }

    public RecyclerViewFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The colour goes to the inner root, not to this view, so the footer's own background is left
     * unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void setMarginTop(int margin) {
        // Only the top margin is kept; left, right and bottom are reset to 0 on each call.
        dividerParams.setMargins(0, margin, 0, 0);
        divider.setLayoutParams(dividerParams);
    }
}
