/*
 * Fragment with football and basketball tabs, each holding a MatchPtHistoryFragment built for
 * sport 1 or 2. initView() attaches the pager to the tabs, then selects the tab that matches the
 * sportType argument.
 */
package com.mitebex.mobile1.score.ui.detail.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt
import com.mitebex.mobile1.common.base.BaseFragment
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager
import com.mitebex.mobile1.score.R

class MatchPtRecordFragment : BaseFragment() {

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: NoScrollViewPager? = null

    companion object {
        fun newInstance(sportType: Int): MatchPtRecordFragment? {
            val args = Bundle()
            args.putInt("sportType", sportType)
            val fragment = MatchPtRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.q_lc
    }

    override fun initView() {
        tabLayout = findView(R.id.x_tab)
        viewPager = findView(R.id.view_pager)

        val titles = ArrayList<String>()
        titles.add("足球")
        titles.add("篮球")

        val fragments = ArrayList<Fragment>()
        // The list order fixes each sport's tab index: sport 1 is page 0 and sport 2 is page 1.
        fragments.add(MatchPtHistoryFragment.newInstance(1))
        fragments.add(MatchPtHistoryFragment.newInstance(2))

        val adapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
        viewPager!!.offscreenPageLimit = 2
        viewPager!!.adapter = adapter
        tabLayout?.setViewPager(viewPager, titles)
        // The sport type maps to a tab index by subtracting one. For example, 2 selects tab 1
        // (basketball), and with no arguments Bundle the default of 1 selects tab 0.
        tabLayout?.setCurrentTab((arguments?.getInt("sportType") ?: 1) - 1)
        findView<TextView>(R.id.tv_title_name).text = StringChartEncrypt.yc + "记录"
    }

    override fun initData() {
    }

    override fun bindEvent() {
    }
}
