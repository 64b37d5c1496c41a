/*
 * Reuses the football list screen, reporting sport type 5 instead.
 */
package com.mitebex.mobile1.main.home.fragment;

public class TennisListFragment extends FootballListFragment {

    @Override
    public int getSportType() {
        return 5;
    }
}
