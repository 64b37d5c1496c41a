/*
 * Shows community best posts as a paged banner. bindData cuts the list into pages of eight with
 * splitIntoPages, and hands them to the banner, which builds one BestBannerHolder per page. Each
 * holder lays its page out in a two-column grid and passes child taps to the listener stored on
 * the view. The listener is read when a holder is created, so it should be set before pages are
 * bound.
 */
package com.mitebex.mobile1.information.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout
import com.mitebex.mobile1.baselib.utils.ListUtil
import com.mitebex.mobile1.information.R
import com.mitebex.mobile1.information.ui.community.CommunityBestPost
import com.mitebex.mobile1.information.ui.community.adapter.CommunityBestPostAdapter
import com.pingerx.banner.BannerView
import com.pingerx.banner.holder.BannerHolderCreator
import com.pingerx.banner.holder.BaseBannerHolder

class BestPostsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {
    var bannerViewBest: BannerView<List<CommunityBestPost>>? = null
    var mListener: BestItemChildClickListener? = null

    init {
        initView()
    }

    /**
     * Kotlin runs this initializer after the init block above, so initView must not read it or it
     * would see 0.
     */
    val onePageSize = 8
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.q_rh, this, true)
        bannerViewBest = findViewById(R.id.bannerViewBest)
    }

    fun bindData(list: List<CommunityBestPost>) {
        val pageList: List<List<CommunityBestPost>> = splitIntoPages(list)
        if (bannerViewBest != null) {
            bannerViewBest!!.setPages(pageList, object :
                BannerHolderCreator<List<CommunityBestPost>, BaseBannerHolder<List<CommunityBestPost>>> {
                override fun createViewHolder(): BaseBannerHolder<List<CommunityBestPost>> {
                    // mListener is read each time a holder is created, so holders built before
                    // setOnItemClickListener keep the earlier value.
                    return BestBannerHolder(mListener)
                }
            })
        }
    }

    fun splitIntoPages(allData: List<CommunityBestPost>): List<List<CommunityBestPost>> {
        val pages: MutableList<List<CommunityBestPost>> = ArrayList()
        // 处理空列表
        if (ListUtil.isEmpty(allData)) {
            // An empty or missing list gives no pages rather than one empty page.
            return emptyList<List<CommunityBestPost>>()
        }

        // 计算总页数
        val totalPages: Int =
            if (allData.size % onePageSize == 0) allData.size / onePageSize else allData.size / onePageSize + 1


        // For 19 posts, 19 % 8 is 3, so totalPages is 19 / 8 + 1 = 3, and the pages hold 8, 8 and
        // 3 posts; the bounds check below stops the last page at the list's end.
        for (i in 0..<totalPages) {
            val page: MutableList<CommunityBestPost> = ArrayList()
            // 添加当前页数据
            for (j in 0..<onePageSize) {
                if (i * onePageSize + j < allData.size) {
                    page.add(allData[i * onePageSize + j])
                }
            }
            pages.add(page)
        }

        return pages
    }

    fun setOnItemClickListener(lis: BestItemChildClickListener) {
        mListener = lis
    }

    class BestBannerHolder(private var listener: BestItemChildClickListener?) :
        BaseBannerHolder<List<CommunityBestPost>> {
        override fun getLayoutId(): Int {
            return R.layout.d_w
        }


        override fun onBind(itemView: View, listBean: List<CommunityBestPost>) {
            val mRecyclerBest = itemView.findViewById<RecyclerView>(R.id.recyclerView)
            // Two columns, so a full page of eight posts fills four rows.
            mRecyclerBest.layoutManager = GridLayoutManager(itemView.context, 2)
            // The cast succeeds for pages from splitIntoPages, since each page is built as an
            // ArrayList.
            val bestPostAdapter = CommunityBestPostAdapter(listBean as MutableList<CommunityBestPost>)
            mRecyclerBest.adapter = bestPostAdapter
            bestPostAdapter.setOnItemChildClickListener { adapter, view, position ->
                dispatchItemClick(
                    listBean,
                    adapter,
                    view,
                    position
                )
            }
        }

        override fun onPageClick(
            view: View,
            position: Int,
            bean: List<CommunityBestPost>
        ) {
        }

        private fun dispatchItemClick(
            listBean: List<CommunityBestPost>,
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            position: Int
        ) {
            // position indexes this page's list, not the full list given to bindData, so the
            // listener gets a page-relative position.
            listener?.onChildClick(listBean[position], position)
        }
    }
}
