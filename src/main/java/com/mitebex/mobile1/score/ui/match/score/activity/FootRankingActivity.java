/*
 * Shows points-ranking tabs for football or, for any other sportType, basketball. viewBindRootView
 * inflates the binding. initView then injects sportType through RouteManager, styles the title,
 * background and tab strip for the chosen sport, and calls setupTabs, which fills a ViewPager with
 * one ranking fragment per id. binding is assigned only in viewBindRootView, so it must run before
 * initView or getPlaceholderView.
 */
package com.mitebex.mobile1.score.ui.match.score.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.manager.RouteManager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.databinding.ActivityFootRankingBinding;
import com.mitebex.mobile1.score.ui.match.score.fragment.BaseketballRankFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.FootRankFragment;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/SCORE/FootRankingActivity")
public class FootRankingActivity extends BaseRefreshActivity {
    /**
     * Filled from the "sport_type" extra by the generated injector. It stays "" when the extra is
     * missing, which selects the basketball layout.
     */
    @Autowired
    public String sportType = "";
    private ActivityFootRankingBinding binding;
    /**
     * Never reassigned here, so the pager always opens on the first tab.
     */
    private int currentPosition = 0;

    @Override
    public PlaceholderView getPlaceholderView() {
       return binding.placeholderView;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        // Both branches end with transparent status and navigation bars, and only night mode asks
        // for light status-bar text.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar
                    .with(this)
                    .statusBarDarkFont(false, 0.5F)
                    .statusBarColor(com.mitebex.mobile1.score.R.color.transparent)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(com.mitebex.mobile1.score.R.color.transparent)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        }
    }
    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Must come first, because sportType is read just below and in setupTabs, and before
        // injection it still holds "".
        RouteManager.INSTANCE.inject(this);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // Vibrates on every page change, whether by swipe or tab tap.
                VibratorManager.INSTANCE.vibrate();
            }
        });
        // The cast assumes the tab strip sits in a FrameLayout, and both branches edit this params
        // object in place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tabLayout.getLayoutParams();
        // Exact, case-sensitive match: any other value, including "", takes the basketball branch.
        if (sportType.equals("football")){
            binding.title.setText("足球积分排行榜");
            // The six football tabs span the full width, while the two basketball tabs get a
            // centered 100 dp strip.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.matchBg.setBackgroundColor(Color.parseColor("#242433"));
            binding.matchBg.setImageResource(com.mitebex.mobile1.score.R.drawable.bg_football_rank);
        }else {
            binding.matchBg.setBackgroundColor(Color.parseColor("#363459"));
            binding.matchBg.setImageResource(com.mitebex.mobile1.score.R.drawable.bg_basketball_rank);
            binding.title.setText("篮球积分排行榜");
            layoutParams.width = DisplayUtil.dipToPx(100.0F);
            layoutParams.gravity = Gravity.CENTER;
        }

        setupTabs();
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootRankingActivity.this.finish();
            }
        });
    }

    private void setupTabs(){
        List<String> titles = new ArrayList<>();
        // titles and fragments are built in parallel, so index i of one pairs with index i of the
        // other.
        List<Fragment> fragments = new ArrayList<>();
        if (sportType.equals("football")) {
            titles.add("英超");
            // Each fragment receives its own id string, and the title at the same index labels its
            // tab.
            fragments.add(FootRankFragment.newInstance("9"));
            titles.add("意甲");
            fragments.add(FootRankFragment.newInstance("15"));
            titles.add("西甲");
            fragments.add(FootRankFragment.newInstance("3"));
            titles.add("德甲");
            fragments.add(FootRankFragment.newInstance("21"));
            titles.add("法甲");
            fragments.add(FootRankFragment.newInstance("20"));
            titles.add("中超");
            fragments.add(FootRankFragment.newInstance("227"));
        }else {
            titles.add("NBA");
            fragments.add(BaseketballRankFragment.newInstance("580"));
            titles.add("CBA");
            fragments.add(BaseketballRankFragment.newInstance("673"));
        }
        // This guard keeps labels aligned with pages, and on a mismatch the pager is left without
        // an adapter.
        if(titles.size()==fragments.size()) {
            CommonFragmentStateAdapter fastAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
            binding.viewPager.setAdapter(fastAdapter);
            // The offscreen limit equals the page count (6 or 2), so no ranking page is dropped
            // when the user moves away from it.
            binding.viewPager.setOffscreenPageLimit(fragments.size());
            binding.tabLayout.setViewPager(binding.viewPager, titles);
            binding.viewPager.setCurrentItem(currentPosition);
        }

    }

    @Override
    protected void bindEvent() {

    }

    @Override public View viewBindRootView() {
        // The only place binding is assigned, so every other use of binding depends on this having
        // run.
        binding = ActivityFootRankingBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }
}
