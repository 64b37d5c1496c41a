/*
 * Hosts a pager of tennis and baseball score pages and lets the user switch between them with a
 * floating type tab, a small type icon and a switch button. Pages come from the "other" tab list
 * and are filtered by two config toggles. sportCode (5 for tennis, 3 for baseball) holds the
 * current sport; each switch posts 1 or 2 on the KEY_MATCH_BASE_TENNIS bus, moves the pager and
 * sets the icon image. The tab and the icon take turns on screen: resetAutoHideTimer shows the tab
 * and hides the icon, and showTabRunnable, run on the lifecycle handler after the delay, swaps
 * them back. initView must run before initData, because initData uses the views it finds.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.utils.TextUtils;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.utils.ListUtil;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.utils.AnimUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.config.match.MatchConfig;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.ui.home.ui.HotSearchActivity;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.mitebex.mobile1.score.ui.match.widget.MatchTennisBaseBallTab;
import com.mitebex.mobile1.score.util.ScoreTabUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchOtherFragment extends BaseFragment {

    private ImageView matchTypeIcon;
    private NoScrollViewPager otherViewPager;
    private ImageView switchIcon;
    protected MatchTennisBaseBallTab matchTypeTab;

    /**
     * Delay in milliseconds (5000) before showTabRunnable swaps the tab back to the icon.
     */
    private int autoHideDelay = 5 * 1000;

    /**
     * Pager pages in tab-data order; the tab and switch handlers treat index 0 as tennis and index
     * 1 as baseball.
     */
    private List<Fragment> fragments = new ArrayList<>();

    // 5: tennis, 3: baseball
    private int sportCode = 5;

    protected LifecycleHandler handler;
    /**
     * Hides the type tab with a 400 ms animation and brings the type icon back; posted by
     * resetAutoHideTimer and onMatchTabSelected.
     */
    private final Runnable showTabRunnable = new Runnable() {
        @Override
        public void run() {
            AnimUtil.hideView(matchTypeTab, 400);
            setTypeIconVisible(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_other
                ;
    }

    @Override
    protected void initData() {
        // Tabs with an empty sport id are skipped; id "3" adds a baseball page when toggle two is
        // on, and any other id adds a tennis page when toggle seven is on.
        List<ScoreLeagueTabBean> tabData = ScoreTabUtil.getOtherTabs();
        if (!ListUtil.isEmpty(tabData)) {
            for (ScoreLeagueTabBean item : tabData) {
                if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(item.getSportId())) {
                    continue;
                }
                if("3".equals(item.getSportId())){
                    //棒球
                    if (MatchConfig.isMatchToggleTwo()) {
                        fragments.add(BaseballIndexFragment.newInstance(item));
                    }
                }else{
                    //网球
                    if (MatchConfig.isMatchToggleSeven()) {
                        fragments.add(TennisIndexFragment.newInstance(item));
                    }
                }
            }
        }
        // Tennis is the starting sport whenever toggle seven is on; baseball starts only when
        // toggle two alone is on. With neither toggle on, nothing is posted and sportCode stays 5.
        if (MatchConfig.isMatchToggleSeven() && MatchConfig.isMatchToggleTwo()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            setTennisIcon();
        }else if(MatchConfig.isMatchToggleSeven()){
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            setTennisIcon();
        }else if(MatchConfig.isMatchToggleTwo()){
            sportCode=3;
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
            setBaseballIcon();
        }
        // With no pages there is nothing to switch, so the type icon is hidden.
        if(fragments.size()==0){
            matchTypeIcon.setVisibility(View.GONE);
        }
        // Uses the child fragment manager, so the pages are nested inside this fragment.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        otherViewPager.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        otherViewPager = findViewById(R.id.viewpager_other);
        matchTypeIcon = findViewById(R.id.iv_match_other_type);
        matchTypeTab = findView(R.id.tennisBaseMatchTypeTab);
        switchIcon = findView(R.id.ivSwitchIcon);
        handler = new LifecycleHandler(this);


        // Each time the view is built, the stored selection is reset to tennis (1), or to
        // baseball (2) when baseball alone is enabled, matching the initial sportCode.
        SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", !MatchConfig.isMatchToggleSeven() && MatchConfig.isMatchToggleTwo() ? 2 : 1);
    }

    @Override
    protected void bindEvent() {
        matchTypeTab.setOnMatchTabSelectedListener((tabTitle, tabType) -> onMatchTabSelected(tabTitle, tabType));
        matchTypeIcon.setOnClickListener(this::onTypeIconClick);

        // Both bus observers are bound to this fragment's lifecycle, so they stop when it does.
        LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).observe(this, this::onHotTennisFlagChanged);

        LiveEventBus.get("KEY_BAR_ANIMATION_START", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                resetAutoHideTimer();
            }
        });
        switchIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // sportCode flips and the bus is posted before the page check. The pager and icon
                // change only if page 0 is a TennisIndexFragment (for tennis) or page 1 is
                // non-null (for baseball).
                if(sportCode== 3){
                    sportCode=5;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                    if (ListUtil.get(fragments, 0) instanceof TennisIndexFragment) {
                        otherViewPager.setCurrentItem(0, false);
                        setTennisIcon();
                    }
                }else if(sportCode== 5){
                    sportCode=3;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                    if (ListUtil.get(fragments, 1) != null) {
                        otherViewPager.setCurrentItem(1, false);
                        setBaseballIcon();
                    }
                }
            }
        });
    }

    private void onMatchTabSelected(String tabTitle, int tabType) {
        // The search tab only opens the search screen and leaves the auto-hide countdown alone.
        if(tabType == MatchEnum.SEARCH.code) {
            startActivity(new Intent(getActivity(), HotSearchActivity.class));
        }else {
            // Removing the runnable before posting it keeps at most one pending, so each selection
            // restarts the full 5 s countdown.
            handler.removeCallbacks(showTabRunnable);
            handler.postDelayed(showTabRunnable, autoHideDelay);

            // For a tab type that is neither tennis nor baseball, the pager is not moved and type
            // stays 5, so the tennis filter config is the one saved below.
            int position = -1;
            int type = 5;
            if (tabType == MatchEnum.TENNIS_BALL.code) {
                position = 0;
                type = 5;
                sportCode=5;
                LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                if (ListUtil.get(fragments, position) != null) {
                    otherViewPager.setCurrentItem(position, false);
                    setTennisIcon();
                }
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 1);
            } else if (tabType == MatchEnum.BASE_BALL.code) {
                position = 1;
                type = 3;
                sportCode=3;
                LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                if (ListUtil.get(fragments, position) != null) {
                    otherViewPager.setCurrentItem(position, false);
                    setBaseballIcon();
                }
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 2);
            }
            // Saves an all-matches filter config for the chosen sport's type (5 or 3).
            MatchFilterConfig config = new MatchFilterConfig();
            config.isAll = true;
            MatchFilterConstants.saveConfig(type, 1, config);

            // Sends the visible page's title as a toast tip; it is an empty string when there is
            // no titled page.
            LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(getCurrentFragmentTitle());
        }

    }

    private void onTypeIconClick(View v) {
        resetAutoHideTimer();
    }

    /**
     * True brings the tab back and restarts the countdown; false cancels the countdown and hides
     * both the icon and the tab.
     */
    private void onHotTennisFlagChanged(Boolean flag) {
        if (flag) {
            resetAutoHideTimer();
        } else {
            handler.removeCallbacks(showTabRunnable);
            ViewUtils.setVisible(matchTypeIcon, false);
            ViewUtils.setVisible(matchTypeTab, false);
        }
    }

    private void setTennisIcon() {
        matchTypeIcon.setImageResource(R.drawable.ic_match_type_tennis);
        matchTypeIcon.setSelected(true);
    }
    private void setBaseballIcon(){
        matchTypeIcon.setImageResource(R.drawable.ic_match_type_baseball);
        matchTypeIcon.setSelected(true);
    }

    /**
     * Returns early when the icon is already in the target state, so the in or out animation is
     * not restarted. Showing sets the animation before the icon becomes visible; hiding sets it
     * after.
     */
    private void setTypeIconVisible(boolean visible){
        //防止重复start anim
        if(visible){
            if(matchTypeIcon.getVisibility()==View.VISIBLE){
                return;
            }
            matchTypeIcon.setAnimation(AnimationUtils.makeInAnimation(mContext,false));
            matchTypeIcon.setVisibility(View.VISIBLE);
        }else{
            if(matchTypeIcon.getVisibility()==View.GONE){
                return;
            }
            matchTypeIcon.setVisibility(View.GONE);
            matchTypeIcon.setAnimation(AnimationUtils.makeOutAnimation(mContext,true));
        }
    }

    /**
     * Shows the tab in place of the icon, then restarts the countdown after which showTabRunnable
     * reverses this.
     */
    private void resetAutoHideTimer(){
        setTypeIconVisible(false);
        AnimUtil.showView(matchTypeTab, 400);
        handler.removeCallbacks(showTabRunnable);
        handler.postDelayed(showTabRunnable, autoHideDelay);
    }

    /**
     * Returns "" when the pager is not built, when there is no page at the current position, or
     * when that page is not a BaseIndexFragment.
     */
    public String getCurrentFragmentTitle() {
        if (otherViewPager == null) return "";
        int pos = otherViewPager.getCurrentItem();

        Fragment f = ListUtil.get(fragments, pos);
        if (f == null) return "";

        if (f instanceof BaseIndexFragment) {
            return ((BaseIndexFragment) f).getCurrentTitle();
        } else {
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending callback, so showTabRunnable cannot run after the fragment is
        // destroyed.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Vibration is attached to the switch button, tab and icon again on every resume.
        VibratorManager.INSTANCE.attachShock(switchIcon,matchTypeTab,matchTypeIcon);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
