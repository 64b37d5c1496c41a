/*
 * Fragment pager that serves pages from one list and tab titles from another, both read at the
 * same position.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class IndexCusPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    /**
     * Read at the same positions as fragments, so it needs at least as many entries.
     */
    private List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }



    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    protected IndexCusPagerAdapter() {
        super(null);
    }
}
