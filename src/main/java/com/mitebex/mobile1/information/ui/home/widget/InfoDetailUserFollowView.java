/*
 * Shows an author row with avatar, name, time, a follow button and a status image. The constructor
 * inflates the row into this layout. setUserInfo then fills it from an InfoDetailUserFollowBean
 * and decides whether the follow button or a status badge applies. playFollowAnimation updates the
 * button after a follow change. A tap on the follow button vibrates and goes to the
 * OnFollowClickListener, and avatar or name taps open the author's personal page.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.FollowLayout1;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.InfoDetailUserFollowBean;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.information.widget.GoodView;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;

public class InfoDetailUserFollowView extends RelativeLayout {

    /**
     * 头像
     */
    private ImageView headImage;
    private TextView nameView;
    private TextView timeView;
    private FollowLayout1 followButton;
    private ImageView statusImage;
    /**
     * 关注事件
     */
    private OnFollowClickListener listener;
    /**
     * 上下文
     */
    private Context context;

    public InfoDetailUserFollowView(Context context) {
        this(context, null);
    }

    public InfoDetailUserFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Clears any existing children, so the inflated row ends up as this layout's only child.
        removeAllViews();
        // Inflated with attachToRoot false and then added explicitly with addView.
        View itiView = LayoutInflater.from(getContext())
                .inflate(R.layout.n_p, this, false);
        addView(itiView);
        headImage = itiView.findViewById(R.id.iv_user_head_info_detial);
        nameView = itiView.findViewById(R.id.tv_name_detail_info);
        timeView = itiView.findViewById(R.id.tv_time_detail_info);
        followButton = itiView.findViewById(R.id.tv_follow_info_detail);
        statusImage = itiView.findViewById(R.id.ivStatus);
        followButton.setOnClickListener(v -> onFollowClick(v));
    }

    private void onFollowClick(View view) {
        // With no listener set, the tap neither vibrates nor does anything else.
        if (listener != null) {
            VibratorManager.INSTANCE.vibrate();
            listener.onFollowClick(view);
        }
    }

    /**
     * When the bean says followed, a GoodView floats "+1" over the follow button; otherwise the
     * GoodView is reset. Either way the button's selected state comes from the bean, so the bean
     * must already hold the new follow state.
     */
    public void playFollowAnimation(View origin, @NonNull InfoDetailUserFollowBean bean) {
        GoodView mGoodView = new GoodView(context);
        if (bean.isHasFollow()) {
            mGoodView.setText("+1");
            mGoodView.show(followButton);
        } else {
            mGoodView.reset();
        }
        followButton.setSelected(bean.isHasFollow());
    }

    /**
     * 设置关注事件
     *
     * @param listener
     */
    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置内容
     */
    public void setUserInfo(@NonNull InfoDetailUserFollowBean bean) {
        // The logged-in user's id is turned into a string and compared with the bean's user id. On
        // the user's own item the follow button is made INVISIBLE, which keeps its space in the
        // row.
        if (String.valueOf(LoginManager.getUid2()).equals(bean.getUserId())) {
            followButton.setVisibility(INVISIBLE);
            String status = bean.getStatus();
            // Statuses "0", "1" and "2" each pick a badge drawable and show it; any other status
            // leaves the status image as it was.
            if ("0".equals(status)) {
                statusImage.setImageResource(R.drawable.h_50);
                statusImage.setVisibility(VISIBLE);
            } else if ("1".equals(status)) {
                statusImage.setImageResource(R.drawable.h_5r);
                statusImage.setVisibility(VISIBLE);
            } else if ("2".equals(status)) {
                statusImage.setImageResource(R.drawable.h_5f);
                statusImage.setVisibility(VISIBLE);
            }
        } else {
            followButton.setVisibility(VISIBLE);
        }
        nameView.setText(StringUtils.safeString(bean.getUserName()));
        timeView.setText(StringUtils.safeString(bean.getTime()));
        ImgLoadUtil.loadImageWithDefault(context, bean.getUserHeadImg(), headImage);
        // 点击头像
        headImage.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                InformationPersonalActivityNew.start(context, bean.getUserId(), 0);
            }
        });
        // 点击姓名
        nameView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                InformationPersonalActivityNew.start(context, bean.getUserId(), 0);
            }
        });

        // The selected state mirrors the follow flag, even on the user's own item where the button
        // is invisible.
        followButton.setSelected(bean.isHasFollow());
    }

    /**
     * 关注事件
     */
    public interface OnFollowClickListener {
        void onFollowClick(View view);
    }
}
