/*
 * Builds a frame that stacks the four lucky-packet panels (home, edit, list and pay) as children.
 * Each panel is exposed through a getter so outside code can drive them. Every constructor calls
 * `addChildViews`, so all four children exist and the getters return non-null as soon as
 * construction ends.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 抢红包视图
 */

public class LuckyPkgView extends FrameLayout {
    private LuckyPkgEditView editView;
    private LuckyPkgHomeView homeView;
    private LuckyPkgListView listView;
    private LuckyPkgPayView payView;

    public LuckyPkgEditView getLuckyPkgEditView() {
        return editView;
    }

    public LuckyPkgHomeView getLuckyPkgHomeView() {
        return homeView;
    }

    public LuckyPkgListView getLuckyPkgListView() {
        return listView;
    }

    public LuckyPkgPayView getLuckyPkgPayView() {
        return payView;
    }

    public LuckyPkgView(@NonNull Context context) {
        super(context);
        addChildViews(context);
    }

    private void addChildViews(Context context) {
        // Order matters in a `FrameLayout`: later children draw on top. When several panels are
        // visible, the pay panel covers the list panel, which covers the edit panel, which covers
        // the home panel. All four wrap their content and set no gravity.
        homeView = new LuckyPkgHomeView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(homeView, params);

        editView = new LuckyPkgEditView(context);
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(editView, params1);

        listView = new LuckyPkgListView(context);
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(listView, params2);

        payView = new LuckyPkgPayView(context);
        ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(payView, params3);
    }

    /**
     * The attrs go only to this frame. The children are built with the context alone, so XML
     * attributes never reach them.
     */
    public LuckyPkgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addChildViews(context);
    }

    public LuckyPkgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addChildViews(context);
    }
}
