/*
 * Wealth-level page, filled from the cached user info and wealth data. The avatar loads only when
 * user info exists. When wealth data exists, the page sets both level images, the "V" label, the
 * experience still needed, and a progress bar sized from the percentage; otherwise the progress
 * area is hidden. Below these, three fixed ways to gain levels fill a three-column grid that does
 * not scroll.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.UserWealth;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserWealthItem;
import com.mitebex.mobile1.user.ui.account.adapter.WalletDescAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 财富等级页：头像、当前与下一等级图标、经验进度和升级说明，以及三条提升财富等级的途径。
 * 与主播等级页（AnchorFragment）用同一布局。
 */
public class WalletFragment extends BaseFragment {

    private ImageView avatarIcon;
    private ImageView levelIcon;
    private ImageView nextLevelIcon;
    private TextView currentLevelText;
    private TextView levelUpText;
    private TextView progressText;
    private RelativeLayout progressLayout;
    private RelativeLayout progressAniLayout;
    private WalletDescAdapter wealthAdapter;

    /**
     * @param notAnchor 用户是否不是主播（不是主播时只有这一页）
     */
    public static Fragment newInstance(boolean notAnchor) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putBoolean("notAnchor", notAnchor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_7p;
    }

    @Override
    protected void initView() {
        avatarIcon = findViewById(R.id.iv_wealth_icon);
        levelIcon = findViewById(R.id.iv_wealth_level);
        nextLevelIcon = findViewById(R.id.iv_next_level);
        currentLevelText = findViewById(R.id.tv_current_level);
        levelUpText = findViewById(R.id.tv_level_up);
        progressText = findViewById(R.id.tv_progress);
        progressLayout = findViewById(R.id.rl_progress);
        progressAniLayout = findViewById(R.id.rl_progress_ani);
        RecyclerView wealthTabRcv = findViewById(R.id.rv_wealth_tab);
        // With three columns and vertical scrolling turned off, the three entries sit in one row
        // inside the page.
        wealthTabRcv.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        wealthTabRcv.setAdapter(wealthAdapter = new WalletDescAdapter(new ArrayList<>()));
    }

    @Override
    protected void initData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            ImgLoadUtil.loadAvatar(mContext, userInfo.getImg(), avatarIcon);
        }
        UserWealth wealth = LoginManager.getUserWealth();
        if (wealth != null) {
            ImgLoadUtil.loadImage(mContext, wealth.getWealthLevelImg(), levelIcon);
            ImgLoadUtil.loadImage(mContext, wealth.getNextWealthLevelImg(), nextLevelIcon);
            // The next level is the current level plus 1; for example, level 4 shows "V4", and the
            // level-up text names level 5.
            currentLevelText.setText("V" + wealth.getWealthLevel());
            levelUpText.setText("还需要" + wealth.getNextWealthLevelDifferExperience() + "经验值达到"
                    + (wealth.getWealthLevel() + 1) + "级");
            // The percentage is clamped to 0–100 before it is displayed and used for sizing, so
            // 130 becomes 100 and -5 becomes 0. The text drops the fraction, so 42.7 shows "42%".
            float percent = Math.max(0f, Math.min(100f, wealth.getExperiencePercentage()));
            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText((int) percent + "%");
            // 进度条最短 8%，否则按百分比取满宽 dp_214 的一部分
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressAniLayout.getLayoutParams();
            // For example, 3 percent gives a width of 8/100 of dp_214, and 50 gives half of it.
            layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_214) * (Math.max(percent, 8f) / 100f));
            progressAniLayout.setLayoutParams(layoutParams);
        } else {
            // Without cached wealth data, only the progress area is hidden; the level views keep
            // whatever the layout gives them.
            progressLayout.setVisibility(View.GONE);
        }
        // These entries are fixed in code, not loaded from the server.
        List<UserWealthItem> wealthItems = new ArrayList<>();
        wealthItems.add(new UserWealthItem("赠送礼物", "多多送礼 快快升级", R.drawable.e_pi));
        wealthItems.add(new UserWealthItem("观看直播", "常看常聊 增加经验", R.drawable.e_pb));
        wealthItems.add(new UserWealthItem("开通贵族", "贵族身份 升级提速", R.drawable.e_ws));
        wealthAdapter.setNewData(wealthItems);
    }
}
