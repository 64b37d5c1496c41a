/*
 * Hosts two pages in a ViewPager, a GsFragment for the match named in the arguments and a
 * GsRecordFragment, with a two-item selector kept in step with the pager. Swipes update the
 * selector through onPageSelected. Selector clicks go to LiveGsItemClickListener, which can reach
 * the private selectPage through selectPageOf. The match id is read from the arguments in initVM
 * and handed to GsFragment when initView builds the pages.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.os.BaseBundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.constant.LiveConstant;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.databinding.FragmentLiveGsBinding;
import com.mitebex.mobile1.manager.VibratorManager;

import java.util.ArrayList;
import java.util.List;

public class LiveGsFragment extends BaseFragment {
    
    private FragmentLiveGsBinding binding;
    private String matchId;
    
    @Override
    protected int getLayoutId() {
        return 0;
    }
    
    private void selectPage(int index) {
        binding.pager.setCurrentItem(index);
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected void initVM() {
        super.initVM();
        BaseBundle bundle = getArguments();
        // Without arguments, matchId stays null, and that null is what GsFragment.newInstance
        // receives.
        if (bundle != null) matchId = bundle.getString("match_id");
    }
    
    @Override
    protected void bindEvent() {
    
    }
    
    @Override
    protected void initView() {
        binding.selector.setBackground(SkinCompatResources.getDrawable(binding.selector.getContext(), R.drawable.bg_live_gs_selector));
        // Two items, in the same order as the pages added below, so a selector index equals a
        // pager position.
        binding.selector.setItems(LiveConstant.jcLabel, "记录");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GsFragment.newInstance(matchId));
        fragments.add(GsRecordFragment.newInstance());
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        binding.pager.setAdapter(adapter);
        // The limit equals the page count, so both pages are kept alive while the user switches
        // between them.
        binding.pager.setOffscreenPageLimit(fragments.size());
        binding.pager.setCurrentItem(0);
        // The selector starts on item 0 to match the pager's first page.
        binding.selector.setSelectItemNoAction(0);

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reflects the new page in the selector; both swipes and selectPage end here.
                binding.selector.setSelectItemNoAction(position);
                Fragment fragment = null;
                try {
                    fragment = fragments.get(position);
                    if (fragment instanceof AnchorRankDayWeekFragment) {
                        if (position == 0) {
                            ((AnchorRankDayWeekFragment) fragment).setRankType(0);
                            ((AnchorRankDayWeekFragment) fragment).refreshRank(true);
                        } else {
                            ((AnchorRankDayWeekFragment) fragment).setRankType(1);
                            ((AnchorRankDayWeekFragment) fragment).refreshRank(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.selector.setOnItemClickListener(new LiveGsItemClickListener(this));
        VibratorManager.INSTANCE.attachShock(binding.selector);
    }
    
    @Override
    public View viewBindRootView() {
        binding = FragmentLiveGsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    public boolean enableLazyData() {
        return true;
    }
    
    /**
     * Pager adapter over a fixed, prebuilt list. getItem hands back those same instances rather
     * than creating new ones, and getCount bounds the positions the pager requests.
     */
    private static class FragmentAdapter extends FragmentPagerAdapter {
    
        private final List<Fragment> fragments;
        
        public FragmentAdapter(
                @NonNull FragmentManager fm,
                List<Fragment> fragments
        ) {
            super(fm);
            this.fragments = fragments;
        }
        
        @Override
        public int getCount() {
            return fragments.size();
        }
        
        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
    
    /**
     * Static entry point that lets code outside this class switch pages, since selectPage is
     * private. setCurrentItem leads to onPageSelected, which updates the selector.
     */
    public static void selectPageOf(LiveGsFragment fragment, int index) {
        fragment.selectPage(index);
    }
}
