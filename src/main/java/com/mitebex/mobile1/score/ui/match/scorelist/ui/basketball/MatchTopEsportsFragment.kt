/*
 * Hosts the e-sports section as a tab strip over a pager of five ESportIndexFragment pages: LOL,
 * DOTA, CS, KOG and a general e-sports page. Tab beans come from ScoreTabUtil. Selecting a tab
 * maps the bean to a page through getTabIndex, publishes it on EsportsTabUtil.eSportsLiveData and
 * posts several LiveEventBus events. initView initialises the push manager, bindEvent starts the
 * data manager and onDestroy stops and clears both. onResume reloads titles when ScoreTabUtil
 * reports a change, and buildTabTitle assembles a dash-joined label from the strip and the current
 * page.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.mitebex.mobile1.baselib.data.MatchEnum
import com.mitebex.mobile1.baselib.entity.BaseBehavior
import com.mitebex.mobile1.baselib.utils.ListUtil
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean
import com.mitebex.mobile1.common.base.BaseFragment
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter
import com.mitebex.mobile1.common.utils.StringUtils
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager
import com.mitebex.mobile1.manager.BehaviorReportManger
import com.mitebex.mobile1.manager.VibratorManager
import com.mitebex.mobile1.match.manager.ESportPushManager
import com.mitebex.mobile1.match.ui.MatchHomeESportsFragment
import com.mitebex.mobile1.match.ui.fragment.MatchListESportsFragment
import com.mitebex.mobile1.score.R
import com.mitebex.mobile1.score.ui.match.manager.ESportDataManager
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment
import com.mitebex.mobile1.score.ui.match.scorelist.ui.esport.ESportIndexFragment
import com.mitebex.mobile1.score.util.ScoreTabUtil
import com.mitebex.mobile1.score.utils.EsportsTabUtil
import com.mitebex.mobile1.utils.TagIndexManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scorenet.sncomponent.loglib.Logan

/**
 * 赛果 VS 电竞
 */
class MatchTopEsportsFragment : BaseFragment() {
    /**
     * Filled only in setupTabs, and only when tab beans exist, in the fixed order LOL, DOTA, CS,
     * KOG, general; getTabIndex returns indices into this order, so reordering the adds breaks the
     * mapping.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    private var adapter: CommonFragmentStateAdapter? = null
    private var tabLayout: SlidingTabLayout? = null
    var viewPager: NoScrollViewPager? = null
    /**
     * Tab strip positions index into this list, not into fragments; the list is reloaded in
     * setupTabs and onResume.
     */
    var tabBeans: List<ScoreLeagueTabBean?>? = null

    /**
     * Strip position last selected, reset to 0 when tabs are reloaded in onResume; picks the bean
     * whose tag onResume reports.
     */
    var currentTabIndex = 0

    override fun initView() {
        tabLayout = findView(R.id.sTabLayoutLeague) as SlidingTabLayout
        viewPager = findView(R.id.vpMatchContainer) as NoScrollViewPager
        ESportPushManager.getInstance().init()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_top_esports
    }

    override fun bindEvent() {
        ESportDataManager.getInstance().start()
    }

    override fun initData() {
        setupTabs()
    }

    private fun fetchTabBeans(): List<ScoreLeagueTabBean?>? {
        return ScoreTabUtil.getESportTabs()
    }

    private fun setupTabs() {
        tabBeans = fetchTabBeans()
        // With no beans the strip is hidden and no listener, pages or adapter are created, so
        // adapter stays null and the refresh branch in onResume is skipped.
        if (ListUtil.isEmpty(tabBeans)) {
            tabLayout!!.visibility = View.GONE
            tabLayout!!.drawingCache
        } else {
            tabLayout!!.visibility = View.VISIBLE
            tabLayout!!.setTitles(ScoreTabUtil.getTitles(tabBeans))
            tabLayout!!.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    currentTabIndex = position

                    // Update Tag
                    com.mitebex.mobile1.utils.TagIndexManager.getInstance().updateTag(2, tabBeans?.get(position)?.tag, false)
                    if (position < 0) return
                    val fatherTabBean = tabBeans?.get(position)
                    if (fatherTabBean != null) {
                        // A null bean ends handling here, so the page, events and filter button
                        // keep their previous state.
                        EsportsTabUtil.eSportsLiveData.setValue(fatherTabBean)
                    } else {
                        return
                    }
                    // For example, a bean with the DOTA sportId and an empty tournamentId maps to
                    // page 1; with any tournamentId it maps to page 4.
                    val index = getTabIndex(fatherTabBean)
                    val fragment = fragments[index]
                    viewPager!!.setCurrentItem(index)
                    // The change-tab event and onTabChanged(false) are sent only when the selected
                    // page is a MatchListESportsFragment.
                    if (fragment is MatchListESportsFragment) {
                        LiveEventBus.get<Any>("KEY_CHANGE_TAB_EVENT")
                            .post(true)
                        fragment.onTabChanged(false)
                    }
                    //刷新赛程赛果选项卡
                    LiveEventBus.get<Any>("KEY_SCORE_FOOT_BASKET_TOAST").post(true)
                    updateFilterButton(fatherTabBean)
                    // sportId is converted with StringUtils.toInt and posted as an Int on
                    // MATCH_LIST_CHANGE.
                    LiveEventBus.get("MATCH_LIST_CHANGE", Int::class.java)
                        .post(StringUtils.toInt(fatherTabBean.sportId))
                }

                override fun onTabReselect(position: Int) {}
            })

            //LOL，DOTA，CS，KOG，电竞
            fragments.add(
                ESportIndexFragment.newInstance(
                    MatchEnum.LOL.code.toString(),
                    null
                )
            )
            fragments.add(
                ESportIndexFragment.newInstance(
                    MatchEnum.DOTA.code.toString(),
                    null
                )
            )
            fragments.add(
                ESportIndexFragment.newInstance(
                    MatchEnum.CS.code.toString(),
                    null
                )
            )
            fragments.add(
                ESportIndexFragment.newInstance(
                    MatchEnum.KOG.code.toString(),
                    null
                )
            )
            // The fifth page, index 4, gets "0" as its second argument where the other four get
            // null; getTabIndex sends every tab with a tournamentId here.
            fragments.add(
                ESportIndexFragment.newInstance(
                    MatchEnum.E_SPORT.code.toString(),
                    "0"
                )
            )

            adapter =
                CommonFragmentStateAdapter(childFragmentManager, fragments)
            // A limit of 4 with five pages keeps every page alive beside the current one.
            viewPager?.setOffscreenPageLimit(4)
            viewPager?.setAdapter(adapter)
            // The list is non-empty here, so the first bean exists; only the pager is moved, the
            // strip stays at its default position.
            val topBean = tabBeans?.get(0)
            EsportsTabUtil.eSportsLiveData.setValue(topBean)
            viewPager?.setCurrentItem(getTabIndex(topBean))
        }
    }

    /**
     * A null bean gives 0; a non-empty tournamentId always gives 4; otherwise LOL, DOTA, CS and
     * KOG give 0 to 3 and any other sportId gives 0.
     */
    fun getTabIndex(topBean: ScoreLeagueTabBean?): Int {
        if (topBean == null) return 0
        val sportId = topBean.sportId
        return if (sportId == MatchEnum.LOL.code.toString()) {
            //LOL
            if (TextUtils.isEmpty(topBean.tournamentId)) 0 else 4
        } else if (sportId == MatchEnum.DOTA.code.toString()) {
            //DOTA
            if (TextUtils.isEmpty(topBean.tournamentId)) 1 else 4
        } else if (sportId == MatchEnum.CS.code.toString()) {
            //CS
            if (TextUtils.isEmpty(topBean.tournamentId)) 2 else 4
        } else if (sportId == MatchEnum.KOG.code.toString()) {
            //KOG
            if (TextUtils.isEmpty(topBean.tournamentId)) 3 else 4
        } else {
            if (TextUtils.isEmpty(topBean.tournamentId)) 0 else 4
        }
    }

    override fun onResume() {
        super.onResume()
        VibratorManager.attachShock(tabLayout)
        ESportPushManager.getInstance().attach(activity)
        // The flag is cleared before the reload so one change triggers one refresh.
        if (ScoreTabUtil.isTabChanged()) {
            ScoreTabUtil.setTabChanged(false)
            // Refresh only happens if initial setup created the adapter; if the first load was
            // empty, later tabs get no pages or listener here.
            if (adapter != null) {
                tabBeans = fetchTabBeans()
                if (ListUtil.isEmpty(tabBeans)) {
                    tabLayout!!.visibility = View.GONE
                    tabLayout!!.drawingCache
                } else {
                    tabLayout!!.visibility = View.VISIBLE
                    tabLayout!!.setTitles(ScoreTabUtil.getTitles(tabBeans))
                    // Strip and currentTabIndex are both reset to 0 so the tag report below
                    // matches the first bean; the fragments list itself is not rebuilt.
                    tabLayout!!.currentTab = 0
                    currentTabIndex = 0
                    val topBean = tabBeans?.get(0)
                    EsportsTabUtil.eSportsLiveData.setValue(topBean)
                    viewPager?.setCurrentItem(getTabIndex(topBean))
                }
            }
        }


        // Update Tag
        if (!ListUtil.isEmpty(tabBeans)) TagIndexManager.getInstance()
            .updateTag(2, tabBeans?.get(currentTabIndex)?.tag, true)
        // The HOME_TAG report started here is stopped in onPause, so each resume and pause pair
        // opens and closes one report.
        BehaviorReportManger.getInstance().startReport(BaseBehavior.BehaviorType.HOME_TAG)
    }


    override fun onPause() {
        BehaviorReportManger.getInstance().stopReport(BaseBehavior.BehaviorType.HOME_TAG)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the data manager started in bindEvent, detaches the push manager attached on each
        // onResume, then clears it.
        ESportDataManager.getInstance().stop()
        ESportPushManager.getInstance().detach(activity)
        ESportPushManager.getInstance().clear()
    }

    /**
     * Joins the leading segments in buildTabTitle; the final join uses a literal "-".
     */
    private var separator = "-"

    /**
     * Returns "" before initView has run and a fixed label when no pages exist. Otherwise it joins
     * "电竞", the current strip title if the strip is visible and the page's toast text if the page
     * is a MatchHomeESportsFragment, then appends "-" and the page's currentTitle if it is a
     * BaseIndexFragment. For example, a visible strip on "DOTA" with a BaseIndexFragment page
     * titled "完整" yields "电竞-DOTA-完整".
     */
    fun buildTabTitle(): String? {
        val tabLayout = tabLayout ?: return ""
        if (fragments.isEmpty()) return "电竞$separator" + "LOL" + "$separator" + "完整"
        val stringList: MutableList<String> = ArrayList()
        stringList.add("电竞")
        val tabLayoutShow = tabLayout.visibility == View.VISIBLE
        val joinedTabTitles: String
        val fragmentContent: String
        if (tabLayoutShow) {
            val secondTabText = tabLayout.getTitleView(tabLayout.currentTab)?.text.toString()
            stringList.add(secondTabText)
            val position = viewPager?.currentItem!!
            val frg = fragments[position]
            if (frg is MatchHomeESportsFragment) {
                val thirdTabText = frg.buildToastText()
                if (thirdTabText != null) {
                    stringList.add(thirdTabText)
                }
            }
            joinedTabTitles = StringUtils.join(separator, stringList)
        } else {
            val position = viewPager?.currentItem!!
            val frg = fragments[position]
            if (frg is MatchHomeESportsFragment) {
                val thirdTabText = frg.buildToastText()
                if (thirdTabText != null) {
                    stringList.add(thirdTabText)
                }
            }
            joinedTabTitles = StringUtils.join(separator, stringList)
        }
        // The same current page as above, read again for the trailing segment.
        val subTabFragment = fragments[viewPager!!.currentItem]
        fragmentContent = if (subTabFragment is BaseIndexFragment) {
            val thirdTabText = subTabFragment.currentTitle
            if (thirdTabText != null) {
                thirdTabText
            } else {
                ""
            }
        } else {
            ""
        }
        // If the page is not a BaseIndexFragment or its title is null, the result ends with a
        // trailing "-".
        return joinedTabTitles + "-" + fragmentContent
    }

    /**
     * 更新筛选按钮
     */
    fun updateFilterButton(topBean: ScoreLeagueTabBean) {
        // Posts key_hide_filter_button true only for LOL, DOTA, CS or KOG with an empty
        // tournamentId, and false otherwise, including a null sportId; for example, CS with a
        // tournamentId posts false.
        val tab = tabLayout?.getTitleView(tabLayout!!.currentTab)
        Logan.log("esportesport", "secondTabName=" + tab!!.text.toString())
        val id = topBean.sportId
        val sportId: Int? = if (id == null) null else Integer.parseInt(id)
        if (sportId != null && (sportId == MatchEnum.LOL.code
                        || sportId == MatchEnum.DOTA.code
                        || sportId == MatchEnum.CS.code
                        || sportId == MatchEnum.KOG.code)
        ) {
            if (TextUtils.isEmpty(topBean.tournamentId)) {
                LiveEventBus.get<Any>("key_hide_filter_button").post(true)
            } else {
                LiveEventBus.get<Any>("key_hide_filter_button").post(false)
            }
        } else {
            LiveEventBus.get<Any>("key_hide_filter_button").post(false)
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its tabs from ScoreTabUtil in initData.
         */
        fun newInstance3(): MatchTopEsportsFragment {
            return MatchTopEsportsFragment()
        }
    }
}
