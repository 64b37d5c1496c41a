/*
 * Maps a fragment list and optional titles to pages like the FragmentPagerAdapter variants, but on
 * FragmentStatePagerAdapter. That adapter removes off-screen fragments and keeps only their saved
 * state, trading recreation cost for memory. The list is held by reference, titles are copied
 * once, and errors while restoring pager state are printed instead of thrown.
 */
package com.mitebex.mobile1.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentStateAdapter extends FragmentStatePagerAdapter {


    private final List<Fragment> fragments;
    private String[] titles;

    public CommonFragmentStateAdapter(@NonNull FragmentManager fm, List<Fragment> data) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = data;
    }

    public CommonFragmentStateAdapter(FragmentManager fm,
                                      List<Fragment> data,
                                      List<String> titles) {
        // Repeats the super call instead of delegating to the other constructor, so both
        // constructors must keep the same behavior flag.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = data;
        this.titles = titles.toArray(new String[0]);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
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

        if (titles != null && titles.length != 0) {
            // Position indexes the title array directly, so the array needs one title per page.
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
