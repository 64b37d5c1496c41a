/*
 * Pager adapter that serves fragments and tab titles by position from two parallel lists. The page
 * count comes from the fragment list, so the titles list needs at least as many entries.
 */
package com.mitebex.mobile1.main.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class IndexCusPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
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
