/*
 * ViewPager2 adapter over a caller-supplied fragment list held by reference. The item count is the
 * list size, and each position returns the fragment at that index through ListUtil.get. The list
 * must be non-null, since getItemCount reads its size directly.
 */
package com.mitebex.mobile1.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mitebex.mobile1.baselib.utils.ListUtil;

import java.util.List;

public class ViewPager2FragmentStateAdapter extends FragmentStateAdapter {
    List<Fragment> fragments;

    public ViewPager2FragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    @com.github.skin.support.annotation.NonNull
    public Fragment createFragment(int position) {
        return ListUtil.get(fragments, position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
