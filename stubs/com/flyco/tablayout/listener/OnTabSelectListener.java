// Stand-in for FlycoTabLayout's tab listener (private fork, not served): told when a tab is
// clicked; a click on the tab already selected is a reselect.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
