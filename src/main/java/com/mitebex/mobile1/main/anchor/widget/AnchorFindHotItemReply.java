/*
 * Item reply view that only inflates its layout into itself; the one- and two-argument
 * constructors chain to the three-argument one, which calls initView.
 */
package com.mitebex.mobile1.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.main.R;

/**
 * 这是探索热点item回复的view
 */

public class AnchorFindHotItemReply extends LinearLayout
{
    public AnchorFindHotItemReply(Context context)
    {
        this(context,null);
    }

    public AnchorFindHotItemReply(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AnchorFindHotItemReply(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        // Passing this as root attaches the inflated views as children of this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_find_hot_item_reply,this);
    }
}
