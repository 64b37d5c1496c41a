/*
 * Builds the tab strip and the swipe-locked pager of sport index pages from
 * ScoreTabUtil.getOtherTabs(). A bean with a non-empty sportId gets a page: sportId "3" gets a
 * BaseballIndexFragment when MatchConfig.isMatchToggleTwo() is true, and any other sportId gets a
 * TennisIndexFragment when isMatchToggleSeven() is true. Beans without a page are then dropped
 * from tabBeans. Selecting a tab moves the pager, records position, publishes the bean to
 * OtherTabUtil.otherLiveData and posts bus events. onResume rebuilds everything when ScoreTabUtil
 * reports a tab change, and it starts behavior reporting, which onPause stops.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.mitebex.mobile1.baselib.entity.BaseBehavior
import com.mitebex.mobile1.baselib.utils.ListUtil
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean
import com.mitebex.mobile1.common.base.BaseFragment
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter
import com.mitebex.mobile1.common.utils.StringUtils
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager
import com.mitebex.mobile1.config.match.MatchConfig
import com.mitebex.mobile1.manager.BehaviorReportManger
import com.mitebex.mobile1.manager.VibratorManager
import com.mitebex.mobile1.score.R
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchOtherFragment
import com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment
import com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis.TennisIndexFragment
import com.mitebex.mobile1.score.util.ScoreTabUtil
import com.mitebex.mobile1.score.utils.OtherTabUtil
import com.mitebex.mobile1.utils.TagIndexManager
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 赛事顶部TAG Fragment
 */
class MatchTopOhterFragment : BaseFragment() {
    /**
     * Null until initView runs, so every later use goes through a safe call.
     */
    private var tabLayout: SlidingTabLayout? = null
    var viewPager: NoScrollViewPager? = null
        private set
    /**
     * After setup this holds only beans that got a page, so index i here, fragments[i] and pager
     * page i all refer to the same tab.
     */
    var tabBeans: List<ScoreLeagueTabBean>? = null
        private set
    private var adapter: CommonFragmentStateAdapter? = null
    /**
     * Index of the last selected tab, which onResume reads to refresh the tag index; it is reset
     * to 0 whenever the tabs are rebuilt.
     */
    var position = 0
    /**
     * The same list instance is handed to each new adapter, so onResume clears it before
     * refilling.
     */
    private val fragments: MutableList<Fragment> = ArrayList<Fragment>()

    private var separator = "-"
    override fun getLayoutId(): Int {
        return R.layout.fragment_match_top_other
    }

    /**
     * The views must be looked up before setupTabs, which reads both of them.
     */
    override fun initView() {
        tabLayout = findView<SlidingTabLayout>(R.id.sTabLayoutLeague)
        viewPager = findView<NoScrollViewPager>(R.id.vpMatchContainer)
        setupTabs()
    }

    override fun initData() = Unit
    private fun loadTabBeans(): List<ScoreLeagueTabBean> {
        return ScoreTabUtil.getOtherTabs()
    }

    private fun setupTabs() {
        tabBeans = loadTabBeans()
        // On an empty list the adapter stays null, so the rebuild branch in onResume, which needs
        // a non-null adapter, will not run later.
        if (ListUtil.isEmpty(tabBeans)) {
            tabLayout?.visibility = View.GONE
            return
        }
        tabLayout?.visibility = View.VISIBLE
        val titles = ArrayList<String?>()
        val pageBeans = ArrayList<ScoreLeagueTabBean>()
        tabBeans?.forEach { bean ->
            titles.add(bean.cnAlias)
            if (!TextUtils.isEmpty(bean.sportId)) {
                // Example: sportIds "3", "5" and "" with both toggles on give a baseball page and
                // a tennis page, and tabBeans shrinks to two entries.
                if ("3" == bean.sportId) {
                    if (MatchConfig.isMatchToggleTwo()) {
                        fragments.add(BaseballIndexFragment.newInstance(bean))
                        pageBeans.add(bean)
                    }
                } else {
                    if (MatchConfig.isMatchToggleSeven()) {
                        fragments.add(TennisIndexFragment.newInstance(bean))
                        pageBeans.add(bean)
                    }
                }
            }
        }
        // Only beans that got a page keep a tab, so tab positions stay page indices.
        tabBeans = pageBeans
        adapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
        viewPager?.setAdapter(adapter)
        // Tab titles come from the filtered tabBeans, which keeps them aligned with the pages.
        tabLayout?.setTitles(ScoreTabUtil.getTitles(tabBeans))
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // updateTag is passed false here, while onResume passes true.
                TagIndexManager.getInstance().updateTag(2, tabBeans?.get(position)?.tag, false)
                viewPager?.setCurrentItem(position)
                this@MatchTopOhterFragment.position = position
                val scoreLeagueTabBean = tabBeans?.get(position)
                if (scoreLeagueTabBean != null) {
                    OtherTabUtil.otherLiveData.value = scoreLeagueTabBean
                    // 有运动类型但没有赛事ID时隐藏筛选按钮
                    if (!TextUtils.isEmpty(scoreLeagueTabBean.sportId) && TextUtils.isEmpty(
                            scoreLeagueTabBean.tournamentId
                        )
                    ) {
                        LiveEventBus.get<Any>("key_hide_filter_button").post(true)
                    } else {
                        LiveEventBus.get<Any>("key_hide_filter_button").post(false)
                    }
                    // The tab-change event is posted after the filter-button event, and only when
                    // a bean exists at that index.
                    LiveEventBus.get<Any>("KEY_CHANGE_TAB_EVENT").post(true)
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun bindEvent() = Unit


    /**
     * Returns just "其他" until views and pages exist. Otherwise it adds the visible tab's title
     * and, when the current page is a MatchOtherFragment, that page's title. Example: tab "X" with
     * page title "Y" gives "其他-X-Y".
     */
    fun getCurrentTabName(): String? {
        if (tabLayout == null) {
            return "其他"
        }
        if (fragments.size == 0) {
            return "其他"
        }
        val names: MutableList<String> = ArrayList()
        names.add("其他")
        if (tabLayout?.visibility == View.VISIBLE) {
            names.add(tabLayout?.getTitleView(tabLayout?.currentTab!!)?.text.toString())
        }
        // fragments is non-empty here, and the pager's current item indexes into it.
        val fragment = fragments[viewPager?.currentItem!!]
        if (fragment is MatchOtherFragment) {
            val fragmentTitle = fragment.currentFragmentTitle
            names.add(fragmentTitle)
        }
        return StringUtils.join(separator, names)
    }

    override fun onResume() {
        super.onResume()
        VibratorManager.attachShock(tabLayout)
        // The flag is cleared first, so later resumes skip the rebuild until the tabs change
        // again.
        if (ScoreTabUtil.isTabChanged()) {
            ScoreTabUtil.setTabChanged(false)
            if (adapter != null) {
                tabBeans = loadTabBeans()
                if (ListUtil.isEmpty(tabBeans)) {
                    tabLayout?.visibility = View.GONE
                } else {
                    // The list must be emptied first, or the new pages would be appended after the
                    // old ones.
                    fragments.clear()
                    tabLayout?.visibility = View.VISIBLE
                    val titles = ArrayList<String?>()
                    val pageBeans = ArrayList<ScoreLeagueTabBean>()
                    tabBeans?.forEach { bean ->
                        titles.add(bean.cnAlias)
                        if (!TextUtils.isEmpty(bean.sportId)) {
                            if ("3" == bean.sportId) {
                                if (MatchConfig.isMatchToggleTwo()) {
                                    fragments.add(BaseballIndexFragment.newInstance(bean))
                                    pageBeans.add(bean)
                                }
                            } else {
                                if (MatchConfig.isMatchToggleSeven()) {
                                    fragments.add(TennisIndexFragment.newInstance(bean))
                                    pageBeans.add(bean)
                                }
                            }
                        }
                    }
                    tabBeans = pageBeans
                    // A new adapter is created over the refilled list instead of notifying the old
                    // one.
                    adapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
                    viewPager?.setAdapter(adapter)
                    tabLayout?.setTitles(ScoreTabUtil.getTitles(tabBeans))
                    // The pager, the tab strip and position all return to 0, so position stays
                    // within the new tabBeans.
                    viewPager?.setCurrentItem(0)
                    tabLayout!!.setCurrentTab(0)
                    position = 0
                }
            }
        }
        // This guard keeps get(position) off an empty list.
        if (!ListUtil.isEmpty(tabBeans)) {
            TagIndexManager.getInstance().updateTag(2, tabBeans?.get(position)?.tag, true)
        }
        BehaviorReportManger.getInstance().startReport(BaseBehavior.BehaviorType.HOME_TAG)
    }

    override fun onPause() {
        // Stops the report that onResume started, before the superclass pauses.
        BehaviorReportManger.getInstance().stopReport(BaseBehavior.BehaviorType.HOME_TAG)
        super.onPause()
    }

    companion object{
    }
}
