/*
 * A LinearLayout that inflates layout k_g into itself when constructed.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mitebex.mobile1.main.R;

public class AttentionView extends LinearLayout {

    private OnClickListener clickListener;

    /**
     * Every constructor funnels into the three-argument one, so inflation happens exactly once
     * whichever is used.
     */
    public AttentionView(Context context) {
        this(context,null);
    }

    public AttentionView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AttentionView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the parent attaches the layout's top-level views as children of this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.k_g,this);
    }

    private void setOnClickListener(OnClickListener l){
        clickListener = l;
    }

    public interface OnClickListener{
    }
}
