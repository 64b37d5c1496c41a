/*
 * Hosts two basketball pages in a non-swiping pager, with the index fragment at position 0 and the
 * not-hot fragment at position 1, under a league tab strip. LeagueTabSelectListener switches pages
 * through the companion helpers. When ScoreTabUtil reports a tab change, onResume reloads the tabs
 * and resets the selection to the first tab and page. pageTitle and isNotHotSelected read the
 * pager's current page.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball

import android.view.View

import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.mitebex.mobile1.baselib.entity.BaseBehavior
import com.mitebex.mobile1.baselib.utils.ListUtil
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean
import com.mitebex.mobile1.common.base.BaseFragment
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter
import com.mitebex.mobile1.common.utils.StringUtils
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager
import com.mitebex.mobile1.manager.BehaviorReportManger
import com.mitebex.mobile1.manager.VibratorManager
import com.mitebex.mobile1.score.R
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment
import com.mitebex.mobile1.score.util.ScoreTabUtil
import com.mitebex.mobile1.utils.TagIndexManager

class MatchTopBasketLeagueFragment : BaseFragment() {

    private var leagueTabs: List<ScoreLeagueTabBean>? = null
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: NoScrollViewPager? = null
    private var pagerAdapter: CommonFragmentStateAdapter? = null
    /**
     * Index into leagueTabs, set by the tab listener and reset to 0 on reload. onResume uses it to
     * read the current tab's tag.
     */
    private var selectedTabIndex = 0
    var notHotFragment: BasketballNotHotIndexFragment? = null
        private set
    /**
     * The order matters: index 0 is the index page and index 1 is the not-hot page, and the
     * listener and the title getters index into this list directly.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    private var separator = "-"

    fun getLeagueTabs(): List<ScoreLeagueTabBean>? {
        return this.leagueTabs
    }

    fun setSelectedTabIndex(index: Int) {
        this.selectedTabIndex = index
    }

    private fun loadLeagueTabs(): List<ScoreLeagueTabBean> {
        return ScoreTabUtil.getBasketballTabs()
    }

    private fun initLeagueTabs() {
        // The strip is hidden here even when tabs are loaded.
        this.leagueTabs = loadLeagueTabs()
        tabLayout?.visibility = View.GONE
    }

    private fun showLeaguePage() {
        // Switches only once the pager has child views. viewPager must already be set, because it
        // is force-unwrapped.
        if (viewPager!!.childCount > 0) {
            viewPager?.currentItem = 1
        }
    }

    private fun showMatchPage() {
        viewPager?.currentItem = 0
    }

    /**
     * Joins titles with separator, starting with a fixed label. The tab title is added only while
     * the strip is visible, then the current page's currentTitle if it has one. A label plus
     * "Today" gives "label-Today". Returns "" while the strip is unset. The pager must be set,
     * because currentItem is force-unwrapped.
     */
    val pageTitle: String?
        get() {
            val tabLayout = tabLayout ?: return ""
            val titleList: MutableList<String?> = mutableListOf<String?>("篮球")
            if (tabLayout.visibility == View.VISIBLE) {
                titleList.add(tabLayout.getTitleView(tabLayout.currentTab)?.text.toString())
                val currentItem = viewPager?.currentItem
                val currentFragment: Fragment = fragments[currentItem!!]
                if (currentFragment is BaseIndexFragment) {
                    if (currentFragment.currentTitle != null) {
                        titleList.add(currentFragment.currentTitle)
                    }
                }
                return StringUtils.join(separator, titleList)
            } else {
                val currentItem = viewPager?.currentItem
                val currentFragment: Fragment = fragments[currentItem!!]
                if (currentFragment is BaseIndexFragment) {
                    if (currentFragment.currentTitle != null) {
                        titleList.add(currentFragment.currentTitle)
                    }
                }
                return StringUtils.join(separator, titleList)
            }
        }

    /**
     * True only while the strip is visible and the pager shows the not-hot page.
     */
    val isNotHotSelected: Boolean
        get() {
            if (tabLayout != null && tabLayout?.visibility == View.VISIBLE) {
                return fragments[viewPager!!.currentItem] is BasketballNotHotIndexFragment
            }
            return false
        }

    override fun getLayoutId(): Int
        = R.layout.fragment_match_top_basket_league

    override fun initData() {
        val indexFragment: Fragment = BasketballIndexFragment.newInstance()
        fragments.add(indexFragment)
        notHotFragment = BasketballNotHotIndexFragment.newInstance()
        fragments.add(notHotFragment!!)
        // The child fragment manager makes both pages belong to this fragment. Because of the safe
        // call, the adapter is attached only if the pager was found.
        pagerAdapter = CommonFragmentStateAdapter(getChildFragmentManager(), fragments)
        viewPager?.setAdapter(pagerAdapter)
        showMatchPage()
    }

    override fun initView() {
        this.tabLayout = findView(R.id.sTabLayoutLeague) as SlidingTabLayout?
        this.viewPager = findView(R.id.vpMatchContainer) as NoScrollViewPager?
        initLeagueTabs()
    }

    override fun bindEvent() {
    }

    override fun onPause() {
        BehaviorReportManger.getInstance().stopReport(BaseBehavior.BehaviorType.HOME_TAG)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        VibratorManager.attachShock(tabLayout)
        // The flag is cleared before the adapter check, so a change seen before initData builds
        // the adapter is consumed without a reload.
        if (ScoreTabUtil.isTabChanged()) {
            ScoreTabUtil.setTabChanged(false)
            if (pagerAdapter != null) {
                this.leagueTabs = loadLeagueTabs()
                if (ListUtil.isEmpty(this.leagueTabs)) {
                    tabLayout?.visibility = View.GONE
                } else {
                    tabLayout?.visibility = View.GONE
                    tabLayout?.setTitles(ScoreTabUtil.getTitles(this.leagueTabs))
                    // tabLayout is force-unwrapped, so the strip must exist whenever tabs are
                    // non-empty.
                    tabLayout!!.setCurrentTab(0)
                    selectedTabIndex = 0
                }
                // Page 0 is reselected whether or not any tabs loaded, matching selectedTabIndex
                // 0.
                viewPager?.currentItem = 0
            }
        }

        // get throws unless selectedTabIndex is below the list size; reloading the tabs resets it
        // to 0.
        if (!ListUtil.isEmpty(leagueTabs)) {
            TagIndexManager.getInstance().updateTag(2, leagueTabs?.get(selectedTabIndex)?.tag, true)
        }
        // Paired with stopReport in onPause.
        BehaviorReportManger.getInstance().startReport(BaseBehavior.BehaviorType.HOME_TAG)
    }

    companion object {
        fun newInstance2(): MatchTopBasketLeagueFragment {
            return MatchTopBasketLeagueFragment()
        }

        /**
         * Gives the tab listener access to the private page switches.
         */
        fun showLeaguePageOf(host: MatchTopBasketLeagueFragment) {
            host.showLeaguePage()
        }

        fun showMatchPageOf(host: MatchTopBasketLeagueFragment) {
            host.showMatchPage()
        }
    }
}
