/*
 * Feeds a caller-supplied list of fragments, with optional titles, to a ViewPager through
 * FragmentPagerAdapter. The list is held by reference, so the count reads its current size, while
 * titles are copied into an array once at construction. Failures while restoring pager state are
 * printed instead of thrown.
 */
package com.mitebex.mobile1.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 兼容性ViewPager控制器
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private final List<Fragment> fragments;

    public CommonFragmentAdapter(@NonNull FragmentManager fm,
                                 List<Fragment> data) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // selected page reaches RESUMED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = data;
    }

    public CommonFragmentAdapter(@NonNull FragmentManager fm,
                                 List<Fragment> data,
                                 List<String> titles) {
        this(fm, data);
        // A null titles list throws NullPointerException here. Titles pair with pages by index.
        this.titles = titles.toArray(new String[0]);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // With no titles, every page gets an empty title. Otherwise position indexes the array
        // directly, so the array needs at least one entry per page.
        if (titles != null && titles.length != 0) {
            return titles[position];
        }
        return "";
    }

    /**
     * 捕获异常，防止恢复状态时出现crash
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
