/*
 * A PlaceholderView that sets the grey_f8 background and swaps whatever children the base class
 * created for the placeholder_view_info layout. All three constructors repeat the same steps after
 * their super call.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.information.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlaceholderViewInfo extends PlaceholderView {
    public PlaceholderViewInfo(@NotNull Context context) {
        super(context);
        setBackgroundColor(AppUtils.getColor(R.color.grey_f8));
        // Removes the base class's children so the inflated layout is the only content.
        removeAllViews();
        // Inflating with this view as root attaches the layout's views directly to it.
        LayoutInflater.from(context).inflate(R.layout.placeholder_view_info, this);
    }

    public PlaceholderViewInfo(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(AppUtils.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.placeholder_view_info, this);
    }

    public PlaceholderViewInfo(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(AppUtils.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.placeholder_view_info, this);
    }
}
