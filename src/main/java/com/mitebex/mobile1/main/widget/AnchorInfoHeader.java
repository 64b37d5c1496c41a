/*
 * A LinearLayout that inflates k_d into itself. The one- and two-argument constructors chain into
 * the three-argument one, so every path inflates exactly once.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.main.R;

public class AnchorInfoHeader extends LinearLayout {
    public AnchorInfoHeader(Context context) {
        this(context, null);
    }

    public AnchorInfoHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorInfoHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // With a non-null root and no attach flag, inflate adds the layout's views as children of
        // this header.
        LayoutInflater.from(getContext()).inflate(R.layout.k_d,this);
    }
}
