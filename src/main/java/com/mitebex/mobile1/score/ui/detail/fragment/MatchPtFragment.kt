/*
 * Container fragment with two tabs on a NoScrollViewPager: a result page and a record page.
 * newInstance() stores the match and sport type in the arguments. initView() reads them back to
 * build both child fragments and ties the tab titles to the pager.
 */
package com.mitebex.mobile1.score.ui.detail.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt
import com.mitebex.mobile1.common.base.BaseFragment
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager
import com.mitebex.mobile1.score.R
import com.mitebex.mobile1.score.data.MatchItemBean

class MatchPtFragment : BaseFragment() {

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: NoScrollViewPager? = null

    companion object {
        /**
         * The return type is nullable, but this always returns a fragment with both keys set.
         */
        fun newInstance(bean: MatchItemBean?,sportType:Int): MatchPtFragment? {
            val args = Bundle()
            args.putParcelable("matchItem", bean)
            args.putInt("sportType",sportType)
            val fragment = MatchPtFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.q_s4
    }

    override fun initView() {
        tabLayout = findView(R.id.x_tab)
        viewPager = findView(R.id.view_pager)

        val title1 = StringChartEncrypt.yc02
        val title2 = StringChartEncrypt.yc + "记录"
        val titles = ArrayList<String>()
        titles.add(title1)
        titles.add(title2)
        val fragments = ArrayList<Fragment>()
        // The sport type is cast to a non-null Int, so this throws if the fragment was not created
        // through newInstance().
        val fragment1 = MatchPtResultFragment.newInstance(arguments?.get("matchItem") as MatchItemBean?,arguments?.get("sportType") as Int)
        fragments.add(fragment1!!)
        val fragment2 = MatchPtRecordFragment.newInstance(arguments?.get("sportType") as Int)
        fragments.add(fragment2!!)

        val adapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
        // A limit of 2 keeps both child pages alive when switching tabs, so neither is rebuilt.
        viewPager!!.offscreenPageLimit = 2
        viewPager!!.adapter = adapter
        // Titles are matched to pages by position, so both lists must keep the same order.
        tabLayout?.setViewPager(viewPager,titles)
    }

    override fun initData() {
    }

    override fun bindEvent() {
    }
}
