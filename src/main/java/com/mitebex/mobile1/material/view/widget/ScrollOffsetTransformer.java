/*
 * A ViewPager.PageTransformer that shifts each page left by offset times its position and logs
 * every call. For example, offset 40 at position 0.5 gives translationX -20. Pages at position -1
 * or less keep whatever translation they had.
 */
package com.mitebex.mobile1.material.view.widget;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScrollOffsetTransformer implements ViewPager.PageTransformer {
    private int offset;

    public ScrollOffsetTransformer(int offset) {
        this.offset = offset;
    }

    @Override
    public void transformPage(View page, float position) {
        Log.d("azzz", "page = " + page + ",pos = " + position);
        // Pages fully off to the left (position -1 or less) are skipped.
        if (position > -1) {
            page.setTranslationX(-offset * position);
        }
    }
}
