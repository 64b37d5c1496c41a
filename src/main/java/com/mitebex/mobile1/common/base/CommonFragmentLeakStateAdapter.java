/*
 * Pager adapter whose fragments are appended one at a time after construction, while titles come
 * from the constructor and can be replaced by setTitles. As a FragmentPagerAdapter it keeps
 * visited fragment instances in the FragmentManager, and only the current page is resumed.
 */
package com.mitebex.mobile1.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentLeakStateAdapter extends FragmentPagerAdapter {


    private final List<Fragment> fragments;
    private String[] titles;

    public CommonFragmentLeakStateAdapter(FragmentManager fm, List<String> data) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // Starts empty, so getCount is zero until addFragment runs.
        this.fragments = new ArrayList<>();
        this.titles = data.toArray(new String[0]);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void setTitles(List<String> titles) {
        // Replaces the whole title array. Index i still pairs with the i-th fragment added.
        this.titles = titles.toArray(new String[0]);
    }

    @Override
    public int getCount() {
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

        // An empty or missing title array gives every page an empty title. Otherwise there must be
        // one title per added fragment.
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
