/*
 * Basketball variant of the football list, requesting sport type 2.
 */
package com.mitebex.mobile1.main.home.fragment;

public class BasketballListFragment extends FootballListFragment {
    @Override
    public int getSportType() {
        return 2;
    }
}
