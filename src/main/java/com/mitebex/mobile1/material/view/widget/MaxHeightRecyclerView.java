/*
 * A RecyclerView whose height is capped by the maxHeight styleable attribute. When the cap is
 * positive, onMeasure replaces the parent's height spec with AT_MOST maxHeight, so the list wraps
 * its content but never grows past the cap. The one-argument constructor reads no attributes, so
 * maxHeight stays 0 and the parent's spec is used unchanged.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.information.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    private void readStyleAttrs(Context context, AttributeSet attributeSet) {
        TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView);
        // Keeps the current value (0) when the attribute is absent. Layout constants such as
        // wrap_content come back negative and so fail the positive check in onMeasure, which means
        // no cap.
        maxHeight = arr.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);

        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // When capped, the parent's spec is discarded, even an EXACTLY one.
        int expandSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, expandSpec);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttrs(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttrs(context, attrs);
    }
}
