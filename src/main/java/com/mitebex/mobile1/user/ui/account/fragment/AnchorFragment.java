/*
 * Shows the logged-in user's anchor level: avatar, current and next level badges, a text saying
 * how much experience is still needed, and a percentage bar that grows by animation. Below them
 * sits a fixed three-cell grid of ways to gain experience. initView creates the views and the grid
 * adapter and draws an empty bar; initData then fills them from LoginManager, so initView must
 * have run first. The bar's width is always set through updateProgressWidth, which also switches
 * its background and wave icon at the 10 percent mark. A toggle button shows and hides the main
 * layout and the description text together.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.UserAnchor;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.helper.span.TextSpanHelper;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserWealthItem;
import com.mitebex.mobile1.user.ui.account.activity.UserWealthActivity;
import com.mitebex.mobile1.user.ui.account.adapter.WalletDescAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnchorFragment extends BaseFragment {
    private ImageView wealthIcon;
    private ImageView levelIcon;
    private TextView wealthDesc;
    private TextView currentLevelText;
    private ImageView nextLevelIcon;
    private TextView levelUpText;
    /**
     * Created in initView and filled by loadWealthItems, so it is null until initView runs.
     */
    private WalletDescAdapter wealthAdapter;
    private ImageView gifView;
    private ImageView showWealthButton;
    private View mainLayout;
    private RelativeLayout progressAniLayout;
    private RelativeLayout progressLayout;
    private TextView progressText;
    private ImageView progressWaveIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.q_7p;
    }

    @Override
    protected void initData() {
        // Any failure while filling user data is printed, which leaves the initial empty bar on
        // screen.
        try {
            refreshUserInfo();
            loadWealthItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        mainLayout = findViewById(R.id.v_main_layout);
        showWealthButton = (ImageView) findViewById(R.id.iv_show_wealth);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressText.setTypeface(TextSpanHelper.getNumberTypeface());
        wealthIcon = (ImageView) findViewById(R.id.iv_wealth_icon);
        levelIcon = (ImageView) findViewById(R.id.iv_wealth_level);
        wealthDesc = (TextView) findViewById(R.id.tv_wealth_desc);
        gifView = (ImageView) findViewById(R.id.iv_gif_view);
        currentLevelText = (TextView) findViewById(R.id.tv_current_level);
        nextLevelIcon = (ImageView) findViewById(R.id.iv_next_level);
        levelUpText = (TextView) findViewById(R.id.tv_level_up);
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);
        progressWaveIcon = (ImageView) findViewById(R.id.iv_progress_wenli);
        progressAniLayout = (RelativeLayout) findViewById(R.id.rl_progress_ani);
        RecyclerView wealthTabRcv = (RecyclerView) findViewById(R.id.rv_wealth_tab);
        // Three columns with vertical scrolling disabled, so the three cells sit in a single fixed
        // row.
        wealthTabRcv.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        wealthTabRcv.setAdapter(wealthAdapter = new WalletDescAdapter(new ArrayList<>()));
        ImgLoadUtil.loadGif(mContext, R.drawable.h_dm, gifView);
        // Starting state: the bar sits at its 8 percent minimum with the text 0%, until
        // refreshUserInfo replaces it.
        updateProgressWidth(8);
        progressAniLayout.setBackgroundResource(R.drawable.h_sa);
        progressText.setText("0%");
    }

    private void refreshUserInfo() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            ImgLoadUtil.loadAvatar(mContext, userInfo.getImg(), wealthIcon);
        }
        UserAnchor userAnchor = LoginManager.getUserAnchor();
        // This gif stays unless a branch below swaps in h_dm. The null-anchor branch and the
        // branch at or below 10 percent do so, and the animation does so when it ends; level 0
        // keeps this gif.
        ImgLoadUtil.loadGif(mContext, R.drawable.h_d7, gifView);
        if (userAnchor != null) {
            ImgLoadUtil.loadImage(mContext, userAnchor.getAnchorLevelImg(), levelIcon);
            ImgLoadUtil.loadImage(mContext, userAnchor.getNextAnchorLevelImg(), nextLevelIcon);
            // The default text names the experience still missing and the next level; for example,
            // level 3 with 200 points missing reads as reaching level 4. Level 0 replaces it with
            // a first-level invitation and hides the bar.
            String wealthDesc = "还需要" + userAnchor.getNextAnchorLevelDifferExperience()+ "经验值达到" + (userAnchor.getAnchorLevel() + 1) + "级";
            if (userAnchor.getAnchorLevel() == 0) {
                wealthDesc = "您目前直播经验值为0，再有" + userAnchor.getNextAnchorLevelDifferExperience() + "直播经验值就能获得主播特有的主播等级及标识，等你哦！";
                progressLayout.setVisibility(View.GONE);
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                // Above 10 percent the bar animates up from zero. At or below 10 only the text is
                // set, and the bar keeps the 8 percent width from initView. For example, 45.6
                // animates for 1140 ms and ends showing 45%.
                if (userAnchor.getExperiencePercentage() > 10) {
                    progressAniLayout.setBackgroundResource(R.drawable.h_sj);
                    animateProgress(userAnchor.getExperiencePercentage());
                } else {
                    progressText.setText((int)userAnchor.getExperiencePercentage() + "%");
                    ImgLoadUtil.loadGif(mContext, R.drawable.h_dm, gifView);
                }
            }
            // The level label is V followed by the number, e.g. V3.
            currentLevelText.setText("V" + userAnchor.getAnchorLevel());
            levelUpText.setText(wealthDesc);
        } else {
            progressLayout.setVisibility(View.GONE);
            ImgLoadUtil.loadGif(mContext, R.drawable.h_dm, gifView);
        }
    }

    private void loadWealthItems() {
        List<UserWealthItem> wealthItems = new ArrayList<>();
        // Fixed entries, each with a title, subtitle and icon: gifts from fans, live time and
        // noble users.
        wealthItems.add(new UserWealthItem("粉丝礼物", "多多收礼 快快升级", R.drawable.e_pi));
        wealthItems.add(new UserWealthItem("直播时间", "常播多播 增加经验", R.drawable.e_pb));
        wealthItems.add(new UserWealthItem("贵族用户", "用户贵族 升级提速", R.drawable.e_ws));
        wealthAdapter.setNewData(wealthItems);
    }

    public static Fragment newInstance() {
        AnchorFragment fragment = new AnchorFragment();
        // An empty argument bundle; nothing is read from it here.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void animateProgress(float targetProgress) {
        // Duration scales with the target: 100 percent takes 2500 ms and 40 percent takes 1000 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0, targetProgress).setDuration((int)((targetProgress / 100) * 2500));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Frames are drawn only while the host is a UserWealthActivity that is neither
                // finishing nor destroyed; otherwise the update is skipped.
                if (mContext instanceof UserWealthActivity && !((UserWealthActivity)mContext).isFinishing() && !((UserWealthActivity)mContext).isDestroyed()) {
                    float currentProgress = (float) animation.getAnimatedValue();
                    // The text truncates toward zero, so 9.9 shows 9%. While the value is under
                    // 10, updateProgressWidth keeps the bar at its 8 percent minimum.
                    progressText.setText((int)currentProgress + "%");
                    updateProgressWidth(currentProgress);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(@NonNull Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation, boolean isReverse) {
                // On completion the gif switches to h_dm, under the same host check.
                if (mContext instanceof UserWealthActivity && !((UserWealthActivity)mContext).isFinishing() && !((UserWealthActivity)mContext).isDestroyed()) {
                    ImgLoadUtil.loadGif(mContext, R.drawable.h_dm, gifView);
                }
            }
        });
        animator.start();
    }

    private void updateProgressWidth(float progress) {
        // Values below 10 are clamped to 8 percent, with the wave hidden and the h_sa background.
        // From 10 up the wave shows and h_sj is used.
        if (progress < 10) {
            progress = 8;
            progressWaveIcon.setVisibility(View.INVISIBLE);
            progressAniLayout.setBackgroundResource(R.drawable.h_sa);
        } else {
            progressWaveIcon.setVisibility(View.VISIBLE);
            progressAniLayout.setBackgroundResource(R.drawable.h_sj);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressAniLayout.getLayoutParams();
        // The width is that share of the dp_214 dimension: 50 gives half of it, and 5 gives 8
        // percent of it.
        layoutParams.width = (int)(getResources().getDimension(R.dimen.dp_214) * (progress/ 100f));
        progressAniLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindEvent() {
        showWealthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both views read wealthDesc's visibility before it changes, so mainLayout and
                // wealthDesc always end in the same state.
                mainLayout.setVisibility(wealthDesc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                wealthDesc.setVisibility(wealthDesc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping mainLayout hides it and the description, but only while the description
                // is showing.
                if (wealthDesc.getVisibility() == View.VISIBLE) {
                    wealthDesc.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {

    }
}
