/*
 * Fragment state pager whose getItem writes each page's tab title into that fragment's arguments
 * under "title", where the fragment can read it, before returning the fragment.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mitebex.mobile1.score.ui.detail.fragment.IndexSubFragment;

import java.util.List;

public class IndexPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;


    public IndexPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        // Every entry must be an IndexSubFragment that already has an arguments Bundle, or the
        // cast or the putString fails.
        IndexSubFragment tw = (IndexSubFragment) fragments.get(position);
        Bundle bundle = tw.getArguments();
        bundle.putString("title", titles.get(position));

        return fragments.get(position);
    }



    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The same titles list that getItem writes into the fragment's arguments, read at the same
        // position.
        return titles.get(position);
    }
}
