/*
 * Item header that only inflates its layout into itself; each constructor chains to the
 * three-argument one, which calls initView.
 */
package com.mitebex.mobile1.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mitebex.mobile1.main.R;

/**
 * 这是探索热点item头部view
 */
public class AnchorFindHotItemHeader extends RelativeLayout
{
    public AnchorFindHotItemHeader(Context context)
    {
        this(context,null);
    }

    public AnchorFindHotItemHeader(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AnchorFindHotItemHeader(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView()
    {
        // Passing this as root attaches the inflated views as children of the header.
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_find_hot_item_header, this);
    }
}
