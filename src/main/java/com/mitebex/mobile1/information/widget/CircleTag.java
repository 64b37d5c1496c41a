/*
 * A compound view for a post's circle tag that inflates view_circle_tag into itself and shows the
 * circle's name beside its logo. All three constructors end in initViews, so both child views
 * exist before setCircleInfo is called.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;

/**
 * 社区帖子-圈子标签
 */
public class CircleTag extends LinearLayout {
    private ImageView logoView;
    private TextView nameView;

    public CircleTag(Context context) {
        this(context, null);
    }

    public CircleTag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's views to this LinearLayout, which the
        // findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_circle_tag, this);
        logoView = findViewById(R.id.ivCircleLogo);
        nameView = findViewById(R.id.tvCircleName);
    }

    public void setCircleInfo(String name, String imgUrl) {
        nameView.setText(name);
        // The logo image is loaded through ImgLoadUtil with a mipmap placeholder.
        ImgLoadUtil.loadImageWithMipmapPlaceholder(getContext(), imgUrl, logoView);
    }
}
