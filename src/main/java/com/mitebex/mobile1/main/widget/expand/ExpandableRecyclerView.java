/*
 * A RecyclerView for ExpandableAdapter's grouped lists that turns off change animations on its
 * default item animator, so the partial refresh done when a group is expanded or collapsed does
 * not cross-fade the header.
 */
package com.mitebex.mobile1.main.widget.expand;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * 放 ExpandableAdapter 分组列表的 RecyclerView。
 * 组头展开/收起时只做局部刷新，关掉变更的淡入淡出，免得组头闪一下。
 */
public class ExpandableRecyclerView extends RecyclerView {

    public ExpandableRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only a SimpleItemAnimator has this switch, and getItemAnimator may return another type
        // or null.
        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }
}
