/*
 * Handles taps on the basketball league tab strip. Tab 0 shows the host's match page. Any other
 * tab publishes the chosen league, shows the league page and refreshes its current list. Both
 * paths first record the tab in TagIndexManager and in the host, and then post a toast event.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball

import androidx.fragment.app.Fragment

import com.flyco.tablayout.listener.OnTabSelectListener
import com.mitebex.mobile1.baselib.utils.ListUtil
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseScoreListFragment
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType
import com.mitebex.mobile1.score.util.ScoreTabUtil
import com.mitebex.mobile1.utils.TagIndexManager
import com.jeremyliao.liveeventbus.LiveEventBus

class LeagueTabSelectListener(private val host: MatchTopBasketLeagueFragment) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        // position must lie within getLeagueTabs(), since get throws for an index past the end of
        // the list.
        TagIndexManager.getInstance().updateTag(2, host.getLeagueTabs()?.get(position)?.tag, false)
        host.setSelectedTabIndex(position)
        if (position == 0) {
            MatchTopBasketLeagueFragment.showMatchPageOf(host)
            val f: Fragment? = ListUtil.get(host.fragments, 0)
            if (f != null) {
                if (f is BaseIndexFragment) {
                    f.updateFilterButtonVisibility()
                }
            }
        } else {
            LiveEventBus.get<Any>("key_hide_filter_button").post(false)
            // A null tab returns here, so the toast event at the end is not posted.
            val selectedTab = host.getLeagueTabs()?.get(position) ?: return
            // The league is published before the league page is shown and before its list is
            // refreshed.
            ScoreTabUtil.getSelectedLeagueTab().setValue(selectedTab)
            MatchTopBasketLeagueFragment.showLeaguePageOf(host)
            val currentFragment: Fragment? = host.notHotFragment?.getCurrentFragment()
            currentFragment?.let {
                if (it is BaseScoreListFragment) {
                    LiveEventBus.get<Any>("KEY_CHANGE_TAB_EVENT").post(true)
                    it.refreshData(RefreshType.FILTER_LOADING)
                }
            }

            host.notHotFragment?.updateFilterButtonVisibility()
        }

        LiveEventBus.get<Any>("KEY_SCORE_FOOT_BASKET_TOAST").post(true)
    }

    override fun onTabReselect(position: Int) {
    }
}
