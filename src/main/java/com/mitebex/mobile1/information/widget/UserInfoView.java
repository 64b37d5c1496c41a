/*
 * Builds a horizontal author row in code: a square avatar, a name that takes the spare width, and
 * a time text at the end. setData fills the three views, and setOnClickListeners shares one
 * listener between the avatar and the name. Callers tell the two apart by the ids set in the
 * constructor.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.UserInfoData;

/**
 * 作者行：头像（iv_user_head_info）、昵称（tv_name_info）与发布时间，子视图在代码里搭建。
 */
public class UserInfoView extends LinearLayout {

    private final ImageView ivHead;
    private final TextView tvName;
    private final TextView tvTime;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        // Converts 32dp to pixels and truncates, e.g. density 3 gives 96px. The same value later
        // sets the name padding.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        ivHead = new ImageView(context);
        ivHead.setId(R.id.iv_user_head_info);
        addView(ivHead, new LayoutParams(size, size));
        tvName = new TextView(context);
        tvName.setId(R.id.tv_name_info);
        // Quarter-size padding on both sides of the name, e.g. 24px (8dp) at density 3.
        tvName.setPadding(size / 4, 0, size / 4, 0);
        // A zero width with weight 1 lets the name fill whatever the avatar and time leave, which
        // pushes the time to the right edge.
        addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tvTime = new TextView(context);
        // The time view gets an id but no click listener.
        tvTime.setId(R.id.tv_time_info);
        addView(tvTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(UserInfoData data) {
        // A null item leaves the previous avatar, name and time on screen.
        if (data == null) {
            return;
        }
        ImgLoadUtil.loadImageWithDefault(getContext(), data.getHeadImgUrl(), ivHead);
        // Null nickname or post date shows as empty text, so a reused row does not keep stale
        // text.
        tvName.setText(data.getNickname() == null ? "" : data.getNickname());
        tvTime.setText(data.getPostDate() == null ? "" : data.getPostDate());
    }

    /**
     * 头像与昵称的点击，按 v.getId() 区分。
     */
    public void setOnClickListeners(View.OnClickListener listener) {
        ivHead.setOnClickListener(listener);
        tvName.setOnClickListener(listener);
    }
}
