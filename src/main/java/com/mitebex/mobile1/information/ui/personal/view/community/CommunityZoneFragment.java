/*
 * Shows a user's community zone as four tabbed child pages in a ViewPager with a sliding tab
 * strip, with tab titles built from counts in a PersonalInfo. getIntentData reads the PersonalInfo
 * from the arguments and must run before initView builds the pages, since the titles and the user
 * id both come from it. Each child page gets a ZoneParams with the user id, its tab index and this
 * fragment's hash code. The same hash code suffixes the LiveEventBus key that bindEvent observes
 * to rewrite one tab's count. Visibility hints are passed on to the current child page.
 */
package com.mitebex.mobile1.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.information.ui.community.view.CommunityNewActivity;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class CommunityZoneFragment extends BaseRefreshFragment {

    private PersonalInfo personalInfo;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titles;
    private CommonFragmentStateAdapter adapter;

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so set works (bindEvent relies on
     * it) but add or remove would throw.
     */
    private <T> List<T> asList(T ... os){
        return Arrays.asList(os);
    }

    private List<Fragment> createFragments() {
        // Each page's index matches its title's position in getTitles, and that position is what
        // Count.getType selects in bindEvent; a missing id is sent as the string "-1".
        return asList(
                PersonalPostReleaseFragment.newInstance(new ZoneParams().setUserId(getUserId() + "").setIndex(0).setParentHashCode(hashCode())),
                PersonalPostReplyFragment.newInstance(new ZoneParams().setUserId(getUserId() + "").setIndex(1).setParentHashCode(hashCode())),
                PersonalPostCollectionFragment.newInstance(new ZoneParams().setUserId(getUserId() + "").setIndex(2).setParentHashCode(hashCode())),
                PersonalPostHistoryFragment.newInstance(new ZoneParams().setUserId(getUserId() + "").setIndex(3).setParentHashCode(hashCode())));

    }

    /**
     * Falls back to -1 when there is no info, the id is empty, or it does not parse; for example
     * "42" gives 42 and "4a" gives -1.
     */
    private int getUserId() {
        if (personalInfo == null) {
            return -1;
        }
        if (TextUtils.isEmpty(personalInfo.getId())) {
            return -1;
        }
        try {
            return Integer.valueOf(personalInfo.getId());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void setupViewPager() {
        titles = getTitles();
        List<Fragment> fragments = createFragments();
        // If the lists are empty or their sizes differ, no adapter is set and adapter stays null,
        // which setUserVisibleHint checks for.
        if (!hasItems(titles) || !hasItems(fragments) || titles.size() != fragments.size()) {
            return;
        }
        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every child page alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setGradientIndicatorDrawable(R.drawable.r_l);
    }

    private boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static CommunityZoneFragment newInstance(PersonalInfo personalInfo) {
        CommunityZoneFragment fragment = new CommunityZoneFragment();
        Bundle bundle = new Bundle();
        // Stored under the "personalInfo" key that getIntentData reads back.
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected List<String> getTitles() {
        // Relies on personalInfo being non-null, which getIntentData guarantees by substituting an
        // empty PersonalInfo.
        return asList("发帖(" + personalInfo.getPostCount() + ")", "回帖(" + personalInfo.getCommentCount() + ")", "收藏(" + personalInfo.getFavoriteCount() + ")", "足迹(" + personalInfo.getFootprintCount() + ")");
    }

    @Override
    protected void bindEvent() {
        // The key ends with this fragment's hash code, so only senders holding the same hash code
        // (as passed in ZoneParams) reach this observer; observing with this ties delivery to the
        // fragment's lifecycle.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + hashCode(), Count.class).observe(this, new Observer<Count>() {
            @Override
            public void onChanged(Count count) {
                // The catch absorbs a Count type outside 0 to 3, which makes titles.get throw.
                try {
                    if (count != null) {
                        // Replace the count in parentheses of the tab title at the given index
                        String title = titles.get(count.getType());
                        if (title.contains("(")) {
                            // A title "X(3)" receiving count 5 becomes "X(5)": the text is cut at
                            // the first "(" and the new count is appended in parentheses.
                            title = SubStringUtil.subString(title,title.indexOf("(")) + "(" + count.getCount() + ")";
                        } else {
                            title += "(" + count.getCount() + ")";
                        }
                        titles.set(count.getType(), title);
                    }
                    // Runs even for a null Count, so the strip is redrawn from the current titles.
                    tabLayout.setTitles(titles);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // A missing bundle or entry becomes an empty PersonalInfo so later code never sees null.
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_x5;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.xTab);
        viewPager = findView(R.id.viewPager);
        tabLayout.setSnapOnTabClick(true);
        setupViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forward the visibility to the currently shown child page
        if (adapter != null && viewPager != null) {
            int currentPosition = viewPager.getCurrentItem();
            // Guards against a current item outside the adapter's range before asking for that
            // page.
            if (adapter.getCount() > currentPosition && currentPosition > -1) {
                Fragment fragment = adapter.getItem(currentPosition);
                if (fragment != null) {
                    fragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    /**
     * The fragment field must be assigned before onSuccess runs, because it supplies the Context
     * for starting the activity.
     */
    static class PostMuteCheckCallback extends LifecycleCallback<Boolean> {
        CommunityZoneFragment fragment;

        @Override
        public void onSuccess(Boolean status) {
            // False opens CommunityNewActivity; true shows the r_q string as a toast instead.
            if (!status) {
                CommunityNewActivity.start(fragment.getContext());
            } else {
                ToastUtils.show(AppUtils.getString(R.string.r_q));
            }
        }

        @Override
        public void onFailed(int errCode, String msg) {

        }

        protected PostMuteCheckCallback() {
            super(null);
        }
    }
}
