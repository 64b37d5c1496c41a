/*
 * Shows a tab strip and pager with one anchor-live list page per AnchorGroup passed in the
 * "children" argument. Everything is built in bindEvent: it first subscribes to skin changes so
 * the tab indicator drawables are reapplied, then fills titles and fragments in step from the
 * groups, and finally calls setupViewPager to attach the adapter and tabs. Index i of titles and
 * of fragments always refers to the same group, and the adapter and tab layout both rely on that
 * pairing.
 */
package com.mitebex.mobile1.main.home.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.github.skin.support.content.res.SkinCompatResources
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorGroup
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView
import com.mitebex.mobile1.common.base.BaseRefreshFragment
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter
import com.mitebex.mobile1.common.widget.ScoreInfoTabLayout
import com.mitebex.mobile1.main.R
import com.mitebex.mobile1.manager.VibratorManager
import com.jeremyliao.liveeventbus.LiveEventBus

class PopularFragment:BaseRefreshFragment() {
    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String>()
    private val mLiveGroupId:String? by lazy {
        arguments?.getString("liveGroupId")
    }
    /**
     * Requires a "children" argument; if it is absent, the null result fails the cast to the
     * non-null list type on first access, which happens in bindEvent.
     */
    private val mChildrens: ArrayList<AnchorGroup> by lazy {
        arguments?.getSerializable("children") as ArrayList<AnchorGroup>
    }

    override fun getLayoutId(): Int {
        return R.layout.s_l
    }

    override fun getPlaceholderView(): PlaceholderView {
      return findView(R.id.placeholder)
    }

    override fun initVM() {
        super.initVM()
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun enableLazyData(): Boolean {
        return true
    }

    private val tab_popular:ScoreInfoTabLayout by lazy {
        findView<ScoreInfoTabLayout>(R.id.tab_popular)
    }
    private val vp_popular:ViewPager by lazy {
        findView<ViewPager>(R.id.vp_popular)
    }

    private fun setupViewPager() {
        // With no groups, the empty placeholder is shown, but the pager and tabs are still wired
        // below with empty lists.
        if (titles.isEmpty()) {
            showPageEmpty()
        }
        vp_popular.adapter = CommonFragmentStateAdapter(
            childFragmentManager,
            fragments,
            titles
        )
        vp_popular.setCurrentItem(0)
        // Keeps every page alive so swiping never recreates a child list; for example, 4 groups
        // keep all 4 fragments. With 0 titles, ViewPager treats a limit below 1 as its default of
        // 1.
        vp_popular.offscreenPageLimit = titles.size
        tab_popular.setViewPager(vp_popular)
        // Marks tab 0 selected directly so the tab state matches setCurrentItem(0).
        tab_popular.onPageSelected(0)
        tab_popular.setGradientIndicatorDrawable(SkinCompatResources.getDrawable(context,R.drawable.q_ld))
        tab_popular.setUnSelectIndicatorDrawable(SkinCompatResources.getDrawable(context,R.drawable.e_zg))
        VibratorManager.attachShock(tab_popular)
    }

    override fun bindEvent() {
        LiveEventBus.get("KEY_SKIN_CHANGE",String::class.java)
            .observe(this) {
                tab_popular.setGradientIndicatorDrawable(SkinCompatResources.getDrawable(context,R.drawable.q_ld))
                tab_popular.setUnSelectIndicatorDrawable(SkinCompatResources.getDrawable(context,R.drawable.e_zg))
            }
        // The lists are never cleared, so a second run of bindEvent would append duplicate tabs
        // and pages.
        mChildrens.forEach { child ->
            titles.add(child.liveGroupName)
            // Each page is keyed only by the group's tournamentId; the other two arguments are the
            // same for every page.
            fragments.add(AnchorLiveFragment.newInstance( child.tournamentId,false,""))
        }
        setupViewPager()
    }

    companion object
}
