/*
 * Builds the tab pager under a user's personal page from a PersonalInfo passed in the fragment
 * arguments. initVM reads that object and substitutes an empty one when it is absent. initView
 * then builds matching title and fragment lists and binds them to the ViewPager and sliding tabs.
 * A publish tab appears only when getIsProphecyAuthor() is 1, a subscribe tab always, and a
 * consume tab only when the shown id equals the logged-in uid, giving one to three tabs.
 */
package com.mitebex.mobile1.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.material.view.ui.home.MaterialConsumeFragment;
import com.mitebex.mobile1.material.view.ui.home.MaterialSubscribeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心专家空间下的tab
 */
public class MaterialZoneFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PersonalInfo personalInfo;

    /**
     * 是否是当前用户
     *
     * @param idStr 用户id
     * @return true是
     */
    private boolean isCurrentUser(String idStr) {
        if (TextUtils.isEmpty(idStr)) {
            return false;
        }

        // The uid is turned into its decimal string and compared exactly, so uid 42 matches "42"
        // but not "042"; a uid of 0 never matches.
        long uid = LoginManager.getUid2();
        if (uid == 0) {
            return false;
        }

        return String.valueOf(uid).equals(idStr);
    }

    public static MaterialZoneFragment newInstance(PersonalInfo data) {
        MaterialZoneFragment fragment = new MaterialZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_ca;
    }

    @Override
    protected void processClick(View v) {

    }



    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        // Without a profile the page shows empty and no adapter is set.
        if (personalInfo == null) {
            showPageEmpty(getString(R.string.v_5));
            return;
        }
        List<String> names = createTitles();
        List<Fragment> fragments = createFragments();
        // Titles and fragments come from separate methods that use the same conditions in the same
        // order. The size check keeps a mismatch from pairing titles with the wrong pages and
        // leaves the pager unbound instead.
        if (hasItems(names) && hasItems(fragments) && names.size() == fragments.size()) {
            tabLayout.setSnapOnTabClick(true);
            CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, names);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            viewPager.setCurrentItem(0);
            // This later call replaces the earlier limit with the page count, so every tab page is
            // kept; three tabs give a limit of 3.
            viewPager.setOffscreenPageLimit(adapter.getCount());
            tabLayout.setViewPager(viewPager, names);
            tabLayout.setGradientIndicatorDrawable(R.drawable.r_l);

        }
    }


    protected boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 构造 tab
     *
     * @return tab 的 fragment
     */
    protected List<Fragment> createFragments() {
        MaterialParams params;
        params = new MaterialParams();
        // One params object carrying the profile id is shared by the subscribe and consume tabs.
        params.setUserId(personalInfo.getId());
        List<Fragment> fragments = new ArrayList<>();
        if (1 == personalInfo.getIsProphecyAuthor()) { //是否是专家
            fragments.add(MaterialPublishFragment.newInstance(personalInfo));
        }
        fragments.add(MaterialSubscribeFragment.newInstance(params));//订阅

        if (isCurrentUser(personalInfo.getId())) {
            fragments.add(MaterialConsumeFragment.newInstance(params));
        }
        return fragments;
    }


    /**
     * 构造 tab 的 title
     *
     * @return tab 的 title
     */
    protected List<String> createTitles() {
        List<String> names = new ArrayList<>();
        if (1 == personalInfo.getIsProphecyAuthor()) { //是否是专家
            names.add(getString(R.string.v_w));
        }
        names.add(getString(R.string.v_0));
        if (isCurrentUser(personalInfo.getId())) {
            names.add(getString(R.string.v_3));
        }
        return names;
    }

    @Override
    public void initVM() {
        // Missing arguments fall back to an empty bundle, so getSerializable runs without a null
        // check and a missing key yields null.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();

        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
