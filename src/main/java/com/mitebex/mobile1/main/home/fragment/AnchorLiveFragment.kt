/*
 * Lists live anchors for one tournament in a two-column grid, moves the first anchor of each
 * refresh into an inline player card, and can show a bottom slide-up panel of hot or followed
 * teams. Data arrives through AnchorLiveVM LiveData: refreshData picks the promoted anchor and
 * fills the grid, loadMoreData replaces the grid list, and getLiveData fills the team panel and
 * the flipper banner according to tabType. The arguments written by newInstance decide whether the
 * panel is laid out, and the refresh, login, tab-select and timer paths request panel data only
 * when isShowBottom is true. One DanmukuVideoView, built in initPlayer, is re-attached and
 * restarted on resume, paused on pause and released in onDestroyView. LiveEventBus keys drive skin
 * changes, timed reloads, login, tab selection and the guide overlay.
 */
package com.mitebex.mobile1.main.home.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.dueeeke.videocontroller.HotAnchorVideoController
import com.dueeeke.videocontroller.component.match.MatchErrorView
import com.dueeeke.videocontroller.component.match.MatchPrepareView
import com.dueeeke.videoplayer.videoview.DanmukuVideoView
import com.github.skin.support.content.res.SkinCompatResources
import com.mitebex.mobile1.anchor.AnchorHotInfoItem
import com.mitebex.mobile1.anchor.AnchorInfo
import com.mitebex.mobile1.anchor.ChildAnchor
import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent
import com.mitebex.mobile1.baselib.data.UserInfo
import com.mitebex.mobile1.baselib.repository.UserResourceRepository
import com.mitebex.mobile1.baselib.utils.AppUtils
import com.mitebex.mobile1.baselib.utils.StringParser
import com.mitebex.mobile1.baselib.utils.ViewUtils
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView
import com.mitebex.mobile1.common.api.DomainCacheManager
import com.mitebex.mobile1.common.base.BaseRefreshFragment
import com.mitebex.mobile1.common.manager.BaseLiveVideoManager
import com.mitebex.mobile1.common.manager.LiveVideoManager
import com.mitebex.mobile1.common.manager.LoginManager
import com.mitebex.mobile1.common.manager.VirtualLiveVideoManager
import com.mitebex.mobile1.common.utils.CommondUtil
import com.mitebex.mobile1.common.utils.ImgLoadUtil
import com.mitebex.mobile1.common.utils.NumberFormat
import com.mitebex.mobile1.common.webview.LiveWebview
import com.mitebex.mobile1.launcher.LiveLauncher
import com.mitebex.mobile1.launcher.entity.LiveParams
import com.mitebex.mobile1.main.R
import com.mitebex.mobile1.main.anchor.adapter.AnchorsAdapter
import com.mitebex.mobile1.main.home.adapter.AnchorLiveFlipperAdapter
import com.mitebex.mobile1.main.home.adapter.FlipperBanner
import com.mitebex.mobile1.main.home.adapter.HotTeamAdapter
import com.mitebex.mobile1.main.home.vm.AnchorLiveVM
import com.mitebex.mobile1.main.widget.expand.ExpandableRecyclerView
import com.mitebex.mobile1.main.widget.viewdrag.SlidingUpPanelLayout
import com.mitebex.mobile1.manager.EcupSkinManager
import com.mitebex.mobile1.manager.VibratorManager
import com.mitebex.mobile1.skin.SkinUpdateManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.superplayer.SuperPlayerGlobalConfig
import com.youth.banner.listener.OnPageChangeListener
import java.util.ArrayList
import java.util.HashMap

class AnchorLiveFragment : BaseRefreshFragment() {

    /**
     * Set in showAnchor from whether the promoted anchor's league is an animation league. When
     * true, playUrl overlays the web page on a muted player instead of streaming a URL, and
     * onResume leaves the player without a controller.
     */
    private var useAnimation = false

    /**
     * Whether the panel's last slide offset was at least 0.5. It is posted as KEY_MAIN_TAB_SHADOW
     * on resume and whenever the fragment is shown again, so the main tab shadow follows the
     * panel.
     */
    private var panelExpanded = false

    /**
     * Card that holds the promoted anchor's player. playUrl shows it when playback can start and
     * hides it otherwise, and initView sets its top margin according to showBottom.
     */
    private val anchorCard: CardView by lazy {
        findView(
            R.id.anchor_card
        )
    }
    /**
     * The player, the animation page laid over it and its controller are created together in
     * initPlayer and set to null in onDestroyView, so every use goes through a safe call.
     */
    private var videoView: DanmukuVideoView? = null
    private var webView: LiveWebview? = null
    private var videoController: HotAnchorVideoController? = null
    private val slidingView: LinearLayout by lazy {
        findView(R.id.sliding_view)
    }
    private val slidingLayout: SlidingUpPanelLayout by lazy {
        (findView(R.id.sliding_layout))
    }
    private val flContent: FrameLayout by lazy {
        (findView(R.id.fl_cotent))
    }

    private val placeholder: HomePlaceholderView by lazy {
        (findView(R.id.placeholder))
    }
    /**
     * Obtained in initVM with the tournament id. Calls on it are null-safe, so nothing loads while
     * it is unset.
     */
    private var viewModel: AnchorLiveVM? = null
    /**
     * The promoted anchor, taken as element 0 of each successful sorted refresh and removed from
     * the grid list. playUrl puts it back at index 0 of anchors when it cannot be played.
     */
    private var anchor: AnchorInfo? = null
    /**
     * Replaced on every showAnchor call: VirtualLiveVideoManager for robot anchors,
     * LiveVideoManager otherwise. It is given playAddr before a URL is picked from it.
     */
    private var liveVideoManager: BaseLiveVideoManager? = null
    private val anchorLiveRv: RecyclerView by lazy {
        (findView(R.id.anchor_live_rv))
    }
    private val bannerBg: View by lazy {
        findView(R.id.banner_bg)
    }
    private val bottomContent1: ConstraintLayout by lazy {
        findView(R.id.bottom_content1)
    }
    private val bottomContent2: ConstraintLayout by lazy {
        findView(R.id.bottom_content2)
    }

    private val bgView: View by lazy {
        findView(R.id.bg_view)
    }
    private val llLiveVideoContainer: LinearLayout by lazy {
        findView(R.id.ll_live_video_container)
    }
    private val tvBanner: FlipperBanner by lazy {
        findView(R.id.tv_banner)
    }
    private val anchorRv: ExpandableRecyclerView by lazy {
        findView(R.id.anchor_rv)
    }
    private val flEmpty: FrameLayout by lazy {
        (findView(R.id.fl_empty))
    }
    private val tvTeamName: TextView by lazy {
        (findView(R.id.tv_team_name))
    }
    private val tvNick: TextView by lazy {
        (findView(R.id.tv_nick))
    }
    private val tvFollowNum: TextView by lazy {
        (findView(R.id.tv_follow_num))
    }
    private val ivPhoto: ImageView by lazy {
        (findView(R.id.iv_photo))
    }
    private val flLiveVideoContainer: FrameLayout by lazy {
        (findView(R.id.fl_live_video_container))
    }
    /**
     * Backing list passed to anchorsAdapter by reference, so every change here must be followed by
     * notifyDataSetChanged on that adapter to show up.
     */
    private val anchors: MutableList<AnchorInfo> = ArrayList()
    /**
     * Starts true and turns false when playUrl hides the card. onResume re-attaches and restarts
     * the player only while it is true.
     */
    private var videoVisible = true
    private var guideShowing = true
    /**
     * Read lazily from the arguments that newInstance writes. tabName holds newInstance's infoId
     * value and is the name compared with tab_select events.
     */
    private val tournamentId: String? by lazy {
        arguments?.getString("tournamentId")
    }
    private val tabName: String? by lazy {
        arguments?.getString("tabName")
    }
    /**
     * The fragment must be created through newInstance: without arguments this is null, and the !!
     * reads in initData, onRefresh and the event observers would throw.
     */
    private val showBottom:Boolean? by lazy {
        arguments?.getBoolean("isShowBottom")
    }

    companion object {

        /**
         * Stores each value under the key that the lazy properties read back; infoId is stored
         * under "tabName".
         */
        @JvmStatic
        fun newInstance(
            tournamentId: String,
            showBottom:Boolean,
            infoId: String?
        ): AnchorLiveFragment {
            return AnchorLiveFragment().apply {
                arguments = Bundle().apply {
                    putString("tournamentId", tournamentId)
                    putString("tabName", infoId)
                    putBoolean("isShowBottom",showBottom)
                }
            }
        }
    }

    /**
     * Created lazily over anchors, so the grid always shows the current contents of that list.
     */
    private val anchorsAdapter: AnchorsAdapter by lazy {
        AnchorsAdapter(anchors)
    }

    /**
     * Moves view into group. Any current ViewGroup parent is removed first, because a View can
     * have only one parent and addView throws if it still has one. A null group or view makes the
     * call do nothing. Calling it again with the same group removes the view and adds it back, so
     * it ends up as a child only once.
     */
    private fun attachView(group: ViewGroup?, view: View?) {
        if (group != null && view != null) {
            val parent = view.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(view)
            }
            group.addView(view)
        }
    }

    /**
     * Plays url in the promoted card. When the fragment is not resumed or url is null or empty, it
     * hides the card, releases the player and returns the promoted anchor to the front of the
     * grid. Otherwise it shows the card, stops earlier playback, attaches the player and then
     * either lays the animation page over it or sets the controller and starts url with the given
     * headers.
     */
    private fun playUrl(url: String?, header: Map<String, String>?) {
        //1. 页面不可见或没有地址，不播放
        if (!this.isResumed || TextUtils.isEmpty(url)) {
            //2. 把主推主播放回列表
            if (anchor != null) {
                videoVisible = false
                anchorCard.visibility = View.GONE
                //3.释放播放器
                videoView?.release()
                videoView?.removeMask()
                // Index 0 puts the promoted anchor back at the front of the grid, the place it
                // held in the sorted list before the refresh removed it.
                anchors.add(0,anchor as AnchorInfo)
                anchorsAdapter.notifyDataSetChanged()
            }
            return
        }
        //1.页面可见 显示播放器
        videoVisible = true
        anchorCard.visibility = View.VISIBLE
        // Releasing first stops any stream the player still holds, so the setUrl below starts on
        // an idle player.
        videoView?.release()
        if (videoView != null) {
            videoView?.removeMask()
            attachView(
                flLiveVideoContainer,
                videoView
            )//attach the player
            //动画直播：用网页动画盖在播放器上
            if (useAnimation) {
                //不使用播放器控制器
                videoView?.setVideoController(null)
                // In animation mode the player gets neither a controller nor a URL. The page loads
                // only when animUrl is non-empty, and it is laid over the player on a black
                // background.
                webView?.setBackgroundColor(Color.BLACK)
                if (!TextUtils.isEmpty(anchor?.animUrl))
                //通过webView 加载动画地址
                    webView?.loadPage(anchor?.animUrl)
                videoView?.addMask(webView)
            } else {
                // Only in stream mode does the controller come back. A null url leaves the card
                // visible with nothing started, but the empty check above has already handled the
                // empty cases.
                videoView?.setVideoController(videoController)
                if (url != null) {
                    videoView?.setUrl(url, header)
                    videoView?.start()
                }
            }
        }
        // This sits after both branches, so an animation-league card stays muted on every call;
        // onResume mutes it again.
        if (useAnimation) {
            videoView?.setMute(true)
        }
    }


    /**
     * Stays true until the first refreshData result arrives. Until then tab_select does not reload
     * the panel and onResume does not auto-start the player.
     */
    private var loading = true

    override fun getRefreshLayout(): SmartRefreshLayout {
        return findView<SmartRefreshLayout>(R.id.live_refresh)
    }

    /**
     * The base class handles its own load-more work first. The results arrive through the
     * loadMoreData observer in bindEvent, which replaces the whole grid list.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        viewModel?.loadMore()
    }

    /**
     * Pull-to-refresh reloads the grid through refreshData and, when the panel is shown, the team
     * data through getLiveData.
     */
    override fun onRefresh() {
        super.onRefresh()
        viewModel?.refresh()
        if (showBottom!!) {
            viewModel?.loadAnchorLives()
        }
    }

    override fun getPlaceholderView(): PlaceholderView {
        return findView<PlaceholderView>(R.id.placeholder)
    }

    override fun enableLazyData(): Boolean {
        return true
    }

    /**
     * tournamentId.toString() turns a missing id into the text "null" instead of failing, so the
     * view model always gets a string.
     */
    override fun initVM() {
        super.initVM()
        viewModel = getViewModel(AnchorLiveVM::class.java)
        viewModel?.setTournamentId(tournamentId.toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.f_h
    }

    /**
     * Also run by the error-retry button. It shows the page loader and makes the same requests as
     * onRefresh.
     */
    override fun initData() {
        showPageLoading()
        viewModel?.refresh()
        if (showBottom!!) {
            viewModel?.loadAnchorLives()
        }
    }

    /**
     * Wires the event-bus observers, panel listeners, LiveData observers and click handlers. Every
     * observer is tied to this fragment as lifecycle owner, so events stop arriving once it is
     * destroyed.
     */
    override fun bindEvent() {
        val flBannerBg = findView<FrameLayout>(R.id.fl_banner_bg)
        val placeholderView = findView<HomePlaceholderView>(R.id.placeholder)
        flBannerBg.setBackground(
            SkinCompatResources.getDrawable(
                context,
                R.drawable.z_y
            )
        )
        // The drawable is fetched again on each skin change because SkinCompatResources resolves
        // it against the current skin. The panel height follows the same rule as initView (58dp
        // for the ecup skin, 36dp otherwise), but it is applied only while the sliding layout is
        // visible.
        LiveEventBus.get("KEY_SKIN_CHANGE", String::class.java)
            .observe(this) { skinName ->
                flBannerBg.setBackground(
                    SkinCompatResources.getDrawable(
                        context,
                        R.drawable.z_y
                    )
                )
                if (SkinUpdateManager.getInstance().isCustomSkin()) {
                    placeholderView.setBackground(null)
                } else {
                    placeholderView.setBackground(resources.getDrawable(R.drawable.q_ip))
                }
                if (slidingLayout.visibility == View.VISIBLE) {
                    if (EcupSkinManager.getInstance().isEcupSkin()) {
                        slidingLayout.panelHeight = CommondUtil.dpToPxInt(58)
                    } else {
                        slidingLayout.panelHeight = CommondUtil.dpToPxInt(36)
                    }
                }
            }

        // Reloads the panel only when the selected tab's name equals this fragment's tabName and
        // the first refresh has finished. Other tabs and early events are ignored.
        LiveEventBus.get("tab_select", String::class.java).observe(this) { s ->
            if (s == tabName && !loading) {
                if (showBottom!!) {
                    viewModel?.loadAnchorLives()
                }
            }
        }

        // Ignored unless resumed. Otherwise it shows a guide that highlights cos_cotent with
        // layout f_c placed above it, and alwaysShow makes it appear every time this event
        // arrives.
        LiveEventBus.get("guide1_remove", String::class.java).observe(this) {
            if (!isResumed) return@observe
            guideShowing = true
            NewbieGuide.with(this@AnchorLiveFragment)
                .setLabel("anchor_guide2")
                .alwaysShow(true)
                .addGuidePage(
                    GuidePage.newInstance().addHighLight(
                        findView<View>(R.id.cos_cotent),
                        RelativeGuide(
                            R.layout.f_c,
                            Gravity.TOP
                        )
                    )
                )
                .show()
        }

        // After login the panel is reloaded, so the followed-team data now belongs to the
        // signed-in user.
        LiveEventBus.get(
            "KEY_UserLoginSuccess",
            UserInfo::class.java
        ).observe(this) { userInfo ->
            if (showBottom!!) {
                viewModel?.loadAnchorLives()
            }
        }
        // Any value posted on this key collapses the panel; the Int payload is not read.
        LiveEventBus.get("key_slide_view_close", Int::class.java).observe(
            this
        ) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        }

        slidingLayout.setFadeOnClickListener {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        }

        // A collapsed panel expands; any other state, including expanded or mid-drag, collapses
        // it.
        bannerBg.setOnClickListener { v ->
            if (slidingLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
            } else {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            }
        }
        slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            // Posts every offset on key_slide_up. Below 0.5 the first bottom header shows, the
            // second becomes INVISIBLE (keeping its space) and the tab shadow is turned off. From
            // 0.5 up the first becomes GONE and the second shows. For example, 0.49 keeps the
            // collapsed header and sets panelExpanded false, while 0.5 switches headers and sets
            // it true. No true shadow is posted here; only onResume and onHiddenChanged post
            // panelExpanded.
            override fun onPanelSlide(panel: View?, slideOffset: Float) {
                LiveEventBus.get("key_slide_up", Float::class.java).post(slideOffset)
                if (slideOffset < 0.5) {
                    bottomContent1.visibility = View.VISIBLE
                    bottomContent2.visibility = View.INVISIBLE
                    LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean::class.java)
                        .post(false)
                    panelExpanded = false
                } else {
                    bottomContent1.visibility = View.GONE
                    bottomContent2.visibility = View.VISIBLE
                    panelExpanded = true
                }
            }

            // Switches the panel background to match the expanded or collapsed skin drawable, and
            // redraws the team list when the panel opens.
            override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED && slidingView != null) {
                    slidingView.setBackground(
                        SkinCompatResources.getDrawable(
                            context,
                            R.drawable.w_t
                        )
                    )
                    teamAdapter.notifyDataSetChanged()
                }
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED && slidingView != null) {
                    slidingView.setBackground(
                        SkinCompatResources.getDrawable(
                            context,
                            R.drawable.i
                        )
                    )
                }
            }
        })
        // Any result hides the page loader, clears loading and ends both refresh indicators. On
        // success with data, the list is sorted, its first item becomes the promoted anchor, the
        // rest replace anchors, and showAnchor fills the card. An empty list hides the card and
        // grid and shows the empty page with the go-home button checked by the retry listener; a
        // failure shows the error page.
        viewModel?.refreshData?.observe(this) { result ->
            hidePageLoading()
            loading = false
            getRefreshLayout().finishLoadMore()
            getRefreshLayout().finishRefresh()
            if (result.isSuccessed) {
                // result.data must be an ArrayList of AnchorInfo; the cast throws for any other
                // type.
                val anchorInfoList: MutableList<AnchorInfo> =
                    result.data as ArrayList<AnchorInfo>
                if (!anchorInfoList.isEmpty()) {
                    anchorLiveRv.visibility = View.VISIBLE
                    viewModel?.sortData(anchorInfoList) {
                        //取第一个主播作为主推，并从列表中移除
                        anchor = anchorInfoList[0]
                        val iterator = anchorInfoList.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next() == anchor) {
                                iterator.remove()
                                break
                            }
                        }
                        anchors.clear()
                        anchors.addAll(anchorInfoList)
                        anchorsAdapter.notifyDataSetChanged()
                        showAnchor()
                    }
                } else {
                    anchorCard.visibility = View.GONE
                    anchorLiveRv.visibility = View.GONE
                    showPageEmptyAndGoBackHomePage("暂无数据，其他内容也精彩！", "返回首页")
                    getPlaceholderView().setEmptyImage(placeholderView.emptyImageForTab(tabName))
                }
            } else {
                anchorCard.visibility = View.GONE
                anchorLiveRv.visibility = View.GONE
                showPageError(result.errorMsg)
            }
        }
        // result.data is taken as the whole list: anchors is cleared and refilled, not appended
        // to. The clear happens only on success.
        viewModel?.loadMoreData?.observe(this) { result ->
            hidePageLoading()
            // On success the list is replaced and sorted before the grid is notified.
            getRefreshLayout().finishLoadMore()
            getRefreshLayout().finishRefresh()
            if (result.isSuccessed) {
                anchors.clear()
                anchors.addAll(result.data)
                viewModel?.sortData(anchors) {
                    anchorsAdapter.notifyDataSetChanged()
                }
            } else {
                // Only error code Int.MAX_VALUE switches the footer to no-more-data; any other
                // failure just ends the indicators above.
                if (result.errorCode == Int.MAX_VALUE) {
                    getRefreshLayout().finishLoadMoreWithNoMoreData()
                }
            }
        }


        // getItem may return something other than an AnchorInfo; such taps are ignored.
        anchorsAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item !is AnchorInfo) {
                return@setOnItemClickListener
            }
            openLive(item)
        }
        // Tapping the card background or its video container opens the promoted anchor's live
        // room, and does nothing when there is none.
        bgView.setOnClickListener { v ->
            if (anchor != null) {
                openLive(anchor!!)
            }
        }
        llLiveVideoContainer.setOnClickListener { v ->
            if (anchor != null) {
                openLive(anchor!!)
            }
        }

        // Each 300-second tick reloads the panel, but only while the fragment is resumed and the
        // panel exists.
        LiveEventBus.get(
            "KEY_REFRESH_RATE_300S",
            TimeToRefreshScoreDataEvent::class.java
        )
            .observe(this) {
                if (showBottom!! && isResumed) {
                    viewModel?.loadAnchorLives()
                }
            }

        // Every hot item gets two ChildAnchor entries (flag true, then false) that wrap its
        // anchorList. Items whose userIsAppointment is true, with null counting as false, are
        // collected as appointed. hotItems keeps them all. tabType 1 shows all items and any other
        // value shows only appointed ones, in the team list, its empty state and the banner. The
        // banner is stopped and started again so it cycles over the new adapter.
        viewModel?.getLiveData()?.observe(this) { result ->
            if (result.isSuccessed) {
                val hotInfoItems = result.data
                appointedItems.clear()
                for (item in hotInfoItems) {
                    // childAnchors must be an ArrayList for the two entries to be appended.
                    val childAnchors = item.childAnchors as ArrayList<ChildAnchor>
                    childAnchors.add(ChildAnchor(true, item.anchorList))
                    childAnchors.add(ChildAnchor(false, item.anchorList))
                    if (item.userIsAppointment == true) {
                        appointedItems.add(item)
                    }
                }
                hotItems.clear()
                hotItems.addAll(hotInfoItems)
                if (tabType == 1) {
                    teamAdapter.setDatas(hotItems)
                    updateHotEmptyState(hotItems)
                    tvBanner.setAdapter(AnchorLiveFlipperAdapter(hotItems))
                } else {
                    teamAdapter.setDatas(appointedItems)
                    updateHotEmptyState(appointedItems)
                    tvBanner.setAdapter(AnchorLiveFlipperAdapter(appointedItems))
                }
                tvBanner.stop()
                tvBanner.start()
            }
        }

        tvBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Positions outside 0 to realCount - 1 are ignored; for example, with realCount 3,
            // position 3 returns at once. A valid position increments that item's countIndex and
            // redraws the banner. Any exception here is swallowed, so a bad adapter state cannot
            // crash paging.
            override fun onPageSelected(position: Int) {
                try {
                    val adapter = (tvBanner?.adapter as AnchorLiveFlipperAdapter)
                    if (position > adapter.realCount - 1 || position < 0) {
                        return
                    }
                    val item = adapter.getData(position) as AnchorHotInfoItem
                    item.countIndex = item.countIndex + 1
                    tvBanner?.adapter?.notifyDataSetChanged()
                } catch (e: Exception) {

                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Each 180-second tick reloads the view model's data only while the fragment is resumed.
        LiveEventBus.get(
            "KEY_REFRESH_RATE_180S",
            TimeToRefreshScoreDataEvent::class.java
        )
            .observe(this) {
                if (isResumed) {
                    viewModel?.reload()

                }
            }

        // The tapped view is the placeholder's button. If its text is the go-home label given to
        // showPageEmptyAndGoBackHomePage, it posts switch_tab_event to leave this tab; any other
        // label re-runs initData.
        placeholderView.setPageErrorRetryListener { v ->
            val text = (v as TextView).text.toString()
            if ("返回首页" == text) {
                LiveEventBus.get("switch_tab_event", String::class.java).post("全部")
            } else {
                initData()
            }
        }
    }

    /**
     * 1 shows all hot teams and 2 shows followed teams. The tab handlers set it, and the
     * getLiveData observer reads it to choose which list to show.
     */
    private var tabType = 1

    /**
     * With showBottom, the panel is visible with a 4dp shadow, a 58dp or 36dp height by skin, 36dp
     * of bottom padding on the content and a 16dp top margin on the card. Without it, all of these
     * are zero, so the list fills the page. The margin change takes effect only because lp is
     * assigned back to anchorCard.
     */
    override fun initView() {

        val lp = anchorCard.layoutParams as ViewGroup.MarginLayoutParams
        //显示底部热门球队面板时如下显示
        if (showBottom == true) {
            slidingView.visibility = View.VISIBLE
            slidingLayout.shadowHeight = CommondUtil.dpToPxInt(4)
            if (EcupSkinManager.getInstance().isEcupSkin()) {
                slidingLayout.panelHeight = CommondUtil.dpToPxInt(58)
            } else {
                slidingLayout.panelHeight = CommondUtil.dpToPxInt(36)
            }
            flContent.setPadding(0, 0, 0, CommondUtil.dpToPxInt(36))
            lp.topMargin = CommondUtil.dpToPxInt(16)
        } else {
            slidingView.visibility = View.GONE
            slidingLayout.shadowHeight = CommondUtil.dpToPxInt(0)
            slidingLayout.panelHeight = CommondUtil.dpToPxInt(0)
            flContent.setPadding(0, 0, 0, 0)
            lp.topMargin = 0
        }
        anchorCard.layoutParams = lp

        // Posted so that the shadow and placeholder background are set once the layout has been
        // attached.
        slidingLayout.post(Runnable { applySkinShadow() })
        showPageLoading()

        //下拉刷新
        setRefreshEnabled(true)

        //上拉加载
        setLoadMoreEnabled(false)

        // initPlayer must run before the grid and data are set up, because playUrl and onResume
        // expect videoView and videoController to exist.
        initPlayer()
        initTabs()
        anchorsAdapter.setHasStableIds(true)
        anchorLiveRv.layoutManager = GridLayoutManager(mContext, 2)
        anchorLiveRv.adapter = anchorsAdapter
        anchorLiveRv.isFocusable = false
    }

    /**
     * Fills the card with the anchor's title, nickname, a 32dp avatar and a hot count parsed as
     * Long and formatted. A robot anchor gets the virtual manager, its best definition and a
     * Referer header from DomainCacheManager. Any other anchor gets LiveVideoManager: logged-out
     * users get the 高清 URL, or 原画质 if that one is empty, and logged-in users get 原画质 directly.
     * playUrl then either plays the URL or returns the anchor to the grid.
     */
    private fun showAnchor() {
        if (anchor != null) {
            tvTeamName.text = anchor!!.title
            tvNick.text = anchor!!.nickName
            ImgLoadUtil.loadImageWithDefaultResized(
                mContext,
                anchor!!.headImageUrl,
                ivPhoto,
                AppUtils.getDimension(R.dimen.dp_32).toInt(),
                AppUtils.getDimension(R.dimen.dp_32).toInt()
            )
            tvFollowNum.text =
                NumberFormat.formatLongCount(StringParser.toLong(
                    anchor!!.anchorHot
                )
                )

            val playAddr = anchor!!.playAddr
            // Only isRobot equal to 1 selects the virtual manager; any other value takes the
            // normal stream path.
            val robot = 1 == anchor!!.isRobot
            useAnimation =
                UserResourceRepository.isAnimationLeague("" + anchor!!.leagueId)
            if (robot) {
                liveVideoManager = VirtualLiveVideoManager()
                liveVideoManager?.play(playAddr)
                val headers: MutableMap<String, String> = HashMap()
                headers["Referer"] =
                    DomainCacheManager.getInstance().referer
                playUrl(liveVideoManager?.bestDefinition, headers)
            } else {
                liveVideoManager =
                LiveVideoManager()
                liveVideoManager?.play(playAddr)
                var url: String?
                if (!LoginManager.isLoggedIn()) {
                    //未登录优先高清，取不到时用原画质
                    url = liveVideoManager?.getUrlByDefinition("高清")
                    if (TextUtils.isEmpty(url)) {
                        url = liveVideoManager?.getUrlByDefinition("原画质")
                    }
                } else {
                    url = liveVideoManager?.getUrlByDefinition("原画质")
                }
                playUrl(url, null)
            }
        }
    }

    /**
     * 根据皮肤调整阴影和占位背景
     */
    private fun applySkinShadow() {
        if (SkinUpdateManager.getInstance().isCustomSkin()) {
            slidingLayout.setShadowHeight(0)
            placeholder.setBackground(null)
        } else {
            placeholder.setBackground(resources.getDrawable(R.drawable.q_ip))
            slidingLayout.setShadowHeight(CommondUtil.dpToPxInt(0))
        }
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        videoView = DanmukuVideoView(mContext)
        webView = LiveWebview(mContext)
        videoController = HotAnchorVideoController(mContext)
        val prepareView = MatchPrepareView(mContext)
        val errorView = MatchErrorView(mContext)
        videoController?.showLock(false)
        videoController?.setEnableOrientation(false)
        videoController?.setAdaptCutout(true)
        videoController?.setCanChangePosition(false)
        videoController?.setGestureEnabled(false)
        videoController?.addControlComponent(prepareView, errorView)
        videoView!!.setVideoController(videoController)
        attachView(
            findView<FrameLayout>(R.id.fl_live_video_container),
            videoView
        )
    }

    override fun loadOnResume() {
        super.loadOnResume()
    }

    /**
     * Syncs the tab shadow, then sets renderMode to 0, which onPause sets back to 1. The player is
     * released and re-attached only while the card was last shown. It auto-starts only in stream
     * mode, when visible on screen and after the first refresh. An animation-league card is muted
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean::class.java).post(panelExpanded)
        }
        SuperPlayerGlobalConfig.getInstance().renderMode = 0
        videoView?.release()
        if (videoView != null && videoVisible) {
            attachView(
                flLiveVideoContainer,
                videoView
            )//attach the player
            if (useAnimation) {
                videoView?.setVideoController(null)
            } else {
                videoView?.setVideoController(videoController)
                if (ViewUtils.isShown(videoView) && !loading) {
                    videoView?.start()
                }
            }
        }
        if (useAnimation) {
            videoView?.setMute(true)
        }
        if (SkinUpdateManager.getInstance().isCustomSkin()) {
            if (slidingLayout.shadowHeight != 0) {
                slidingLayout.setShadowHeight(0)
            }
        } else {
            if (slidingLayout.shadowHeight == 0) {
                slidingLayout.setShadowHeight(CommondUtil.dpToPxInt(0))
            }
        }
    }


    /**
     * Showing the fragment again re-posts the panel state, so the main tab shadow matches this tab
     * and not the one just left.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean::class.java).post(panelExpanded)
        }
    }

    /**
     * The player is only paused here; onResume releases it and attaches it again.
     */
    override fun onPause() {
        super.onPause()
        SuperPlayerGlobalConfig.getInstance().renderMode = 1
        videoView?.pause()
    }


    /**
     * Teardown runs before super.onDestroyView, while the banner and player are still reachable,
     * and then drops the player references.
     */
    override fun onDestroyView() {
        tvBanner.stop()
        tvBanner.destroy()
        videoView?.release()
        videoView?.removeMask()
        videoView = null
        webView = null
        videoController = null
        super.onDestroyView()
    }

    /**
     * Two sets of tab controls, the all-tabs and the collect icons, are kept in the same selected
     * state by every handler. The all-tabs start selected, matching the initial tabType of 1. The
     * banner ignores swipes, the team list uses teamAdapter in a vertical layout, and all four
     * controls vibrate on tap.
     */
    private fun initTabs() {
        val tabAll = findView<TextView>(R.id.tv_all)
        val tabAll2 = findView<TextView>(R.id.tv_all2)
        val typeName = findView<TextView>(R.id.tv_type_name)
        val typeName2 = findView<TextView>(R.id.tv_type_name2)
        val tvPlaceholder = findView<TextView>(R.id.tv_empty)
        val ivCollect = findView<ImageView>(R.id.iv_collect)
        val ivCollect2 = findView<ImageView>(R.id.iv_collect2)

        tabAll.setSelected(true)
        tabAll2.setSelected(true)

        tabAll.setOnClickListener { v ->
            selectHotTeams(
                typeName,
                typeName2,
                tvPlaceholder,
                tabAll,
                ivCollect,
                tabAll2,
                ivCollect2,
                v
            )
        }

        tabAll2.setOnClickListener { v ->
            selectHotTeamsSecondary(
                typeName,
                typeName2,
                tvPlaceholder,
                tabAll,
                ivCollect,
                tabAll2,
                ivCollect2,
                v
            )
        }
        ivCollect2.setOnClickListener { v ->
            selectFollowed(
                typeName,
                typeName2,
                tvPlaceholder,
                tabAll,
                ivCollect,
                tabAll2,
                ivCollect2,
                v
            )
        }
        ivCollect.setOnClickListener { v ->
            selectFollowedSecondary(
                typeName,
                typeName2,
                tvPlaceholder,
                tabAll,
                ivCollect,
                tabAll2,
                ivCollect2,
                v
            )
        }

        val flipperBanner = findView<FlipperBanner>(R.id.tv_banner)
        val hotTeamRv = findView<ExpandableRecyclerView>(R.id.anchor_rv)
        flipperBanner.setUserInputEnabled(false)
        hotTeamRv.layoutManager = LinearLayoutManager(mContext)
        hotTeamRv.setAdapter(teamAdapter)

        //点击震动
        VibratorManager.attachShock(tabAll)
        VibratorManager.attachShock(tabAll2)
        VibratorManager.attachShock(ivCollect)
        VibratorManager.attachShock(ivCollect2)
    }

    /**
     * Requests the panel data again, sets tabType to 1 and marks both all-tabs selected. The
     * getLiveData observer then shows every hot item. selectHotTeamsSecondary runs the same steps
     * for the second all-tab.
     */
    private fun selectHotTeams(typeName:TextView, typeName2:TextView, tvPlaceholder:TextView, tabAll:TextView, ivCollect:ImageView , tabAll2:TextView, ivCollect2:ImageView ,v: View?) {
        if (viewModel != null) {
            viewModel?.loadAnchorLives()
        }
        tabType = 1
        typeName.text = "热门球队"
        typeName.visibility = View.GONE
        typeName2.text = "热门球队"
        tvPlaceholder.text = "暂无数据"
        tabAll.isSelected = true
        ivCollect.isSelected = false
        tabAll2.isSelected = true
        ivCollect2.isSelected = false
    }

    private fun selectHotTeamsSecondary(typeName:TextView, typeName2:TextView, tvPlaceholder:TextView, tabAll:TextView, ivCollect:ImageView , tabAll2:TextView, ivCollect2:ImageView ,v: View?) {
        if (viewModel != null) {
            viewModel?.loadAnchorLives()
        }
        tabType = 1
        typeName.text = "热门球队"
        typeName.visibility = View.GONE
        typeName2.text = "热门球队"
        tvPlaceholder.text = "暂无数据"
        tabAll.isSelected = true
        ivCollect.isSelected = false
        tabAll2.isSelected = true
        ivCollect2.isSelected = false
    }

    /**
     * Only a logged-in user can switch to followed teams (tabType 2, both collect icons selected).
     * Otherwise the view model opens login and the tab state stays unchanged.
     * selectFollowedSecondary runs the same steps for the other icon.
     */
    private fun selectFollowed(typeName:TextView, typeName2:TextView, tvPlaceholder:TextView, tabAll:TextView, ivCollect:ImageView , tabAll2:TextView, ivCollect2:ImageView ,v: View?) {
        if (viewModel != null && viewModel!!.isLogin()) {
            if (viewModel != null) {
                viewModel?.loadAnchorLives()
            }
            tabType = 2
            typeName.text = "我关注的球队"
            typeName2.text = "我关注的球队"
            tvPlaceholder.text = "您还未预约或收藏赛事"
            tabAll.isSelected = false
            ivCollect.isSelected = true
            tabAll2.isSelected = false
            ivCollect2.isSelected = true
        } else {
            if (viewModel != null) {
                viewModel?.navigateToLogin(mContext)
            }
        }
    }

    private fun selectFollowedSecondary(typeName:TextView, typeName2:TextView, tvPlaceholder:TextView, tabAll:TextView, ivCollect:ImageView , tabAll2:TextView, ivCollect2:ImageView ,v: View?) {
        if (viewModel != null && viewModel!!.isLogin()) {
            if (viewModel != null) {
                viewModel?.loadAnchorLives()
            }
            tabType = 2
            typeName.text = "我关注的球队"
            typeName2.text = "我关注的球队"
            tvPlaceholder.text = "您还未预约或收藏赛事"
            tabAll.isSelected = false
            ivCollect.isSelected = true
            tabAll2.isSelected = false
            ivCollect2.isSelected = true
        } else {
            if (viewModel != null) {
                viewModel?.navigateToLogin(mContext)
            }
        }
    }

    /**
     * Shared by initTabs, which sets it on anchor_rv, and by the getLiveData observer, which gives
     * it data.
     */
    private val teamAdapter by lazy {
        HotTeamAdapter()
    }

    /**
     * The last full hot list and its appointed subset, both rebuilt on each successful getLiveData
     * result so that switching tabs has a list ready.
     */
    private val hotItems: MutableList<AnchorHotInfoItem> = ArrayList()
    private val appointedItems: MutableList<AnchorHotInfoItem> = ArrayList()
    /**
     * An empty list hides the team list and shows the empty frame; a non-empty list does the
     * opposite.
     */
    private fun updateHotEmptyState(items: List<AnchorHotInfoItem>) {
        if (items.isEmpty()) {
            anchorRv.setVisibility(View.GONE)
            flEmpty.setVisibility(View.VISIBLE)
        } else {
            anchorRv.setVisibility(View.VISIBLE)
            flEmpty.setVisibility(View.GONE)
        }
    }

    //查看直播详情
    private fun openLive(anchor: AnchorInfo) {
        val params = LiveParams()
        params.anchorId = anchor.anchorId
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing live activity in the task forward
        // instead of stacking another one.
        params.flag = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        LiveLauncher.launch(requireContext(), params)
    }
}
