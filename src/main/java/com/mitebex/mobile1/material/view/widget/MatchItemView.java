/*
 * Shows one match row, filled from a MatchItemBean by setMatchItemDetail: the times, match name,
 * both team names and logos, a score or VS label, and an optional state label. Taps on the small
 * right icon go to the open listener and taps on the detail area go to the jump listener, each
 * only when that listener is set. The view also serves as a LifecycleOwner and returns the
 * registry created in its constructor.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.material.model.entity.MatchItemBean;
import com.mitebex.mobile1.material.util.NullJudgeUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 比赛Item组件
 */
public class MatchItemView extends RelativeLayout implements LifecycleOwner {

    /**
     * Kept from the constructor and used for resources and image loading in setMatchItemDetail.
     */
    private Context context;

    private LifecycleRegistry lifecycleRegistry;

    private TextView leftTimeText;
    private TextView rightTimeText;
    private TextView matchNameText;
    private TextView hostNameText;
    private TextView guestNameText;
    private ImageView hostLogoView;
    private ImageView guestLogoView;
    private TextView vsText;

    /**
     * 赛事状态准备描述
     */
    private TextView readyTimeText;
    /**
     * 右侧展开小图标
     */
    private View rightSmallView;
    /**
     * 比赛详情容器布局view
     */
    private View detailRootView;


    public interface OnClickOpenListener {
        void onClickOpen();
    }

    private OnClickOpenListener openListener;

    public interface OnJumpClickListener {
        void onJump();
    }

    private OnJumpClickListener jumpListener;

    public MatchItemView(Context context) {
        // Every construction goes through the two-argument constructor, which creates the
        // lifecycle registry before inflating.
        this(context, null);
    }

    public MatchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        lifecycleRegistry = new LifecycleRegistry(this);
        initView();
    }

    private void initView() {
        // Clears any existing children so that the inflated layout is the only child.
        this.removeAllViews();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.n_v, this, false);
        addView(view);

        detailRootView = view.findViewById(R.id.rl_head_info_detail_root_view);

        leftTimeText = view.findViewById(R.id.tv_mtl_left_time);
        rightTimeText = view.findViewById(R.id.tv_mtl_right_time);
        matchNameText = view.findViewById(R.id.tv_mtl_center_match_name);
        hostNameText = view.findViewById(R.id.tv_mtl_host_name);
        guestNameText = view.findViewById(R.id.tv_mtl_guest_name);
        hostLogoView = view.findViewById(R.id.iv_mtl_host_logo);
        guestLogoView = view.findViewById(R.id.iv_mtl_guest_logo);
        vsText = view.findViewById(R.id.tv_mtl_vs);

        //右边准备展示状态
        readyTimeText = view.findViewById(R.id.tv_ready_time);

        rightSmallView = view.findViewById(R.id.iv_right_small);

        // Both click handlers read their listener field at tap time, so a listener set later still
        // takes effect, and taps with no listener are ignored.
        rightSmallView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (openListener != null)
                    openListener.onClickOpen();
            }
        });

        detailRootView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (jumpListener != null) {
                    jumpListener.onJump();
                }
            }
        });
    }


    /**
     * 设置右侧状态描述内容
     */
    private void setReadTimeText(int state) {
        if (readyTimeText == null) {
            return;
        }
        // State 2 and state 3 each get their own text and colour. Any other state leaves the text
        // and colour unchanged, which is why setMatchItemDetail calls this only for 2 or 3.
        if (2 == state) {
            readyTimeText.setText(context.getResources().getString(R.string.r_d));
            readyTimeText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
        } else if (3 == state) {
            readyTimeText.setText(context.getResources().getString(R.string.r_5));
            readyTimeText.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }


    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }


    public void setMatchItemDetail(@NotNull MatchItemBean detail) {
        // Null values from the bean are passed through emptyIfNull before they are shown.
        leftTimeText.setText(NullJudgeUtil.emptyIfNull(detail.getLeftTime()));

        String rightTimeContent = detail.getRightTime();

        // The right time view is hidden when its text is null or empty and shown with the text
        // otherwise.
        if (!TextUtils.isEmpty(rightTimeContent)) {
            rightTimeText.setVisibility(View.VISIBLE);
            rightTimeText.setText(rightTimeContent);
        } else {
            rightTimeText.setVisibility(View.GONE);
        }

        matchNameText.setText(NullJudgeUtil.emptyIfNull(detail.getMatchName()));
        hostNameText.setText(NullJudgeUtil.emptyIfNull(detail.getHostTeamName()));
        guestNameText.setText(NullJudgeUtil.emptyIfNull(detail.getGuestTeamName()));
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, detail.getHostTeamLogoUrl(), hostLogoView);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, detail.getGuestTeamLogoUrl(), guestLogoView);

        String homeScore = detail.getHostScore();
        String awayScore = detail.getGuestScore();
        // The score replaces VS only when both scores are non-empty and the match is finished. For
        // example, 2 and 1 on a finished match give "2-1", while the same scores on an unfinished
        // match still show VS in the other colour.
        if (!TextUtils.isEmpty(homeScore) && !TextUtils.isEmpty(awayScore)
                && detail.isFinishMatch()) {
            vsText.setText(homeScore + "-" + awayScore);
            vsText.setTextColor(context.getResources().getColor(R.color.color_f76e00));
        } else {
            vsText.setText("VS");
            vsText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
        }

        // The right time view's existing layout params are changed in place. Its right margin is
        // 45 dp when the small icon is shown or the bean is in detail mode, and 8 dp only when
        // neither holds.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightTimeText.getLayoutParams();
        if (detail.isShowRightSmall()) {
            rightSmallView.setVisibility(View.VISIBLE);
            params.rightMargin = SmartUtil.dp2px(45);
        } else {
            rightSmallView.setVisibility(View.GONE);
            if (detail.isDetail()) {
                params.rightMargin = SmartUtil.dp2px(45);
            } else {
                params.rightMargin = SmartUtil.dp2px(8);
            }
        }

        // The right time view's background depends only on isDetail, independent of the small
        // icon.
        if (detail.isDetail()) {
            rightTimeText.setBackgroundResource(R.drawable.s_5);
        } else {
            rightTimeText.setBackgroundResource(R.drawable.s_b);
        }

        // The state label is shown only for states 2 and 3 and hidden for every other state.
        int state = detail.getState();
        if (2 == state ||
                3 == state) {
            readyTimeText.setVisibility(View.VISIBLE);
            setReadTimeText(state);
        } else {
            readyTimeText.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces any previous listener; passing null stops the tap callbacks.
     */
    public void setOnClickOpenListener(OnClickOpenListener listener) {
        this.openListener = listener;
    }

    public void setOnJumpClickListener(OnJumpClickListener listener) {
        jumpListener = listener;
    }
}
