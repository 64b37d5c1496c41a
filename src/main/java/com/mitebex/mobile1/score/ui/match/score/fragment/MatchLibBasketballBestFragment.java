/*
 * Holds team and player leaderboards as two child pages behind tab buttons, with one shown at a
 * time. A child is created the first time its tab is chosen, tagged "team" or "player", and gets
 * the season id and sport type held at that moment. Later switches just hide and show the existing
 * children, which keep their loaded data. The season id comes from the host activity at start and
 * is updated by season-select events. The team tab opens first.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 最佳榜单
 */
public class MatchLibBasketballBestFragment extends BaseRefreshIntervalFragment {

    /**
     * 球队标签
     */
    private TextView teamTab;

    /**
     * 球员标签
     */
    private TextView playerTab;

    /**
     * VM
     */
    private MatchLibDetailVM viewModel;

    /**
     * 当前片段
     */
    private Fragment currentFragment;

    /**
     * 球种
     */
    private int sportType = 0;

    /**
     * 赛季id
     */
    private String seasonId = "";

    /**
     * 是否支持懒加载数据
     */

    @Override
    public boolean enableLazyData() {
        return true;
    }

    // ============================================== 消息 =============================================

    /**
     * 切换tab
     */
    private void switchTab(int bestType, String tag) {
        // A child found by tag is reused instead of being recreated.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        Fragment targetFragment = fm.findFragmentByTag(tag);
        if (targetFragment == null) {
            // Created with the season id current at this moment. Later season changes reach the
            // child through its own event subscription, not through this fragment.
            targetFragment = MatchLibBasketballBestChildFragment.newInstance(seasonId, sportType, bestType);
            tx.add(R.id.fl_best_container, targetFragment, tag);
        }
        if (currentFragment != null) {
            tx.hide(currentFragment);
        } else {
            // On the first switch there is no current child, so it hides every other child the
            // manager holds, such as ones it restored itself.
            for (Fragment f : fm.getFragments()) {
                if (f != targetFragment) {
                    tx.hide(f);
                }
            }
        }
        tx.show(targetFragment);
        currentFragment = targetFragment;
        // Allowing state loss lets the switch commit even after state is saved, at the risk of the
        // change being lost on restore.
        tx.commitAllowingStateLoss();
    }


    // =========================================== Click ========================================

    private void onTeamTabClick(View view) {
        // Each tab click vibrates, switches the child, then updates the selected state and the
        // text colours. Clicking the active tab hides and re-shows the same child.
        VibratorManager.INSTANCE.vibrate();
        switchTab(1, "team");
        teamTab.setSelected(true);
        playerTab.setSelected(false);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        playerTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    private void onPlayerTabClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        switchTab(2, "player");
        teamTab.setSelected(false);
        playerTab.setSelected(true);
        teamTab.setTextColor(getResources().getColor(R.color.color_959db0));
        playerTab.setTextColor(getResources().getColor(R.color.white));
    }

    private void onSeasonChanged(MatchLibSeason season) {
        Log.d("打印赛季选择器消息分发", "收到消息11");
        if (season != null) {
            // Only updates the id for children created later; nothing is reloaded here.
            seasonId = season.getSeasonId();
        }
    }

    /**
     * 新实例化
     */

    public static MatchLibBasketballBestFragment newInstance(int sportType) {
        Bundle args = new Bundle();
        // Must use the same key that initData reads.
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibBasketballBestFragment fragment = new MatchLibBasketballBestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // =========================================== 实现 ===========================================

    /**
     * 绑定事件
     */
    @Override
    protected void bindEvent() {
        teamTab.setOnClickListener(this::onTeamTabClick);
        playerTab.setOnClickListener(this::onPlayerTabClick);
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, this::onSeasonChanged);
    }

    /**
     * 获取内容资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.q_vy;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The season id is read only when the host is MatchLibDetailActivity; otherwise it stays
        // "".
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
        // Runs after the season id and sport type are read, because the team child is built from
        // them.
        switchTab(1, "team");
    }

    /**
     * 初始化视图模型
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }


    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        teamTab = findView(R.id.tvTeam);
        // The player tab is the view with id tvCountry.
        playerTab = findView(R.id.tvCountry);
        // The initial selected state and colours match the team child that initData shows.
        teamTab.setSelected(true);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        playerTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    @Override
    protected void processClick(View view) {}
}
