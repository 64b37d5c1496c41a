/*
 * Baseball variant of the football list, requesting sport type 3.
 */
package com.mitebex.mobile1.main.home.fragment;

public class BaseballListFragment extends FootballListFragment {
    @Override
    public int getSportType() {
        return 3;
    }
}
