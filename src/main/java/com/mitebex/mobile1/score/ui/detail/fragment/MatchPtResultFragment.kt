/*
 * Shows the result details and analysis text for one match, filled from a PtMatchBean that
 * PtMatchVM loads. newInstance stores the match item and sport type as arguments. initView reads
 * them back, and the load methods only run once a matchId is known. The matchResult and aiResult
 * observers both pass data to bindPtMatch. bindPtMatch stores the bean and fills five PtTextView
 * rows and the analysis text, and that stored bean decides whether the empty page appears. Reloads
 * are started by a retry click, a login event, or the first onResume.
 */
package com.mitebex.mobile1.score.ui.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.mitebex.mobile1.baselib.api.data.PtMatchBean
import com.mitebex.mobile1.baselib.data.UserInfo
import com.mitebex.mobile1.baselib.utils.AppUtils
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt
import com.mitebex.mobile1.common.base.BaseRefreshFragment
import com.mitebex.mobile1.common.livedata.LiveDataObserver
import com.mitebex.mobile1.manager.RouteManager
import com.mitebex.mobile1.score.R
import com.mitebex.mobile1.score.data.MatchItemBean
import com.mitebex.mobile1.score.ui.detail.vm.PtMatchVM
import com.mitebex.mobile1.score.ui.detail.widget.PtTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MatchPtResultFragment : BaseRefreshFragment() {
    /**
     * A value of 1 picks the first label set and keeps ptvFour visible; any other value uses the
     * other labels and hides ptvFour. Bundle.getInt returns 0 when the key is missing, so a bundle
     * without "sportType" falls into the non-1 branch.
     */
    private var sportType: Int = 1
    val ptMatchVM: PtMatchVM by lazy { getViewModel(PtMatchVM::class.java) }
    private var refreshLayout:SmartRefreshLayout?=null
    private var tvMemberLevel: TextView? = null
    private var tvPtResult: TextView? = null
    private var tv_title_name: TextView? = null
    private var mPlaceHolderView: PlaceholderView? = null


    private var ptvFour: PtTextView? = null
    private var ptvThree: PtTextView? = null
    private var ptvOne: PtTextView? = null
    private var ptvTwo: PtTextView? = null
    private var ptvFive: PtTextView? = null



    private var matchItem: MatchItemBean? = null
    /**
     * This is copied from matchItem in initView. While it is null, initData, onRetryClick and
     * onResume do not request anything.
     */
    private var matchId: Int? = null
    private var ptMatchBean: PtMatchBean? = null

    /**
     * This stays true until bindPtMatch stores a non-null bean, and nothing resets the field
     * afterwards. A later null result therefore does not bring the empty page back.
     */
    private val hasNoPtMatch: Boolean
        get() = ptMatchBean == null

    override fun getLayoutId(): Int {
        return R.layout.q_lx
    }

    override fun getPlaceholderView(): PlaceholderView {
        // The non-null assertion throws if this is called before initView has found the
        // placeholder view.
        return mPlaceHolderView!!
    }

    override fun initData() {
        // matchId is only set in initView, so a load that runs before initView, or without a
        // "matchItem" argument, does nothing.
        if (matchId == null) {
            return
        }
        showPageLoading()
        ptMatchVM.loadPtMatch(matchId.toString())
    }

    override fun initVM() {
        super.initVM()
        ptMatchVM.setOwner(this)
    }

    override fun initView() {
        refreshLayout = findView(R.id.smartRefreshLayoutPt) as SmartRefreshLayout?
        tvMemberLevel = findView(R.id.to_member_level) as TextView?
        tvPtResult = findView(R.id.tvPtResult) as TextView?
        tv_title_name = findView(R.id.tv_title_name) as TextView?
        mPlaceHolderView = findView(R.id.placeholder) as PlaceholderView?
        ptvFour = findView(R.id.ptvFour) as PtTextView?
        ptvThree = findView(R.id.ptvThree) as PtTextView?
        ptvOne = findView(R.id.ptvOne) as PtTextView?
        ptvTwo = findView(R.id.ptvTwo) as PtTextView?
        ptvFive = findView(R.id.ptvFive) as PtTextView?
        initRefreshLayout()
        // When arguments are absent, sportType keeps its default of 1 and matchId stays null.
        if (arguments != null) {
            sportType = arguments!!.getInt("sportType")
            matchItem = arguments!!.getParcelable<MatchItemBean>("matchItem")
            matchId = matchItem?.matchId
        }
        refreshLayout?.setEnableLoadMore(false);
        tv_title_name?.text = StringChartEncrypt.yc02
        (findView(R.id.tv_title_name2) as TextView).text = StringChartEncrypt.yc03
        (findView(R.id.title_ai) as TextView).text = StringChartEncrypt.yc1

        val ai_pt = findViewById<View>(R.id.rl_mengban)
        mPlaceHolderView?.setPageErrorRetryListener { onRetryClick(it) }
    }

    override fun bindEvent() {
        // This handles the main load started by loadPtMatch, and both outcomes end the refresh
        // animation.
        ptMatchVM.matchResult.observe(this, object : LiveDataObserver<PtMatchBean>() {
            override fun onError(code: Int, errorMsg: String?) {
                hidePageLoading()
                getRefreshLayout()?.finishRefresh()
                // Error code 133000 shows the rl_mengban overlay and no error page. Every other
                // code hides the overlay and shows the error message.
                if(code==133000){
                    (findViewById(R.id.rl_mengban) as RelativeLayout).setVisibility(View.VISIBLE)
                }else{
                    (findViewById(R.id.rl_mengban) as RelativeLayout).setVisibility(View.GONE)
                    showPageError(errorMsg)
                }

            }

            override fun onSuccess(t: PtMatchBean?) {
                hidePageLoading()
                (findViewById(R.id.rl_mengban) as RelativeLayout).setVisibility(View.GONE)
                getRefreshLayout()?.finishRefresh()
                bindPtMatch(t)
                // bindPtMatch ignores null, so a null success only shows the empty page when no
                // bean was ever bound.
                if (hasNoPtMatch) {
                    showPageEmpty()
                }


            }
        })

        // This result goes through the same binding as matchResult but leaves the page loading and
        // the overlay as they are. An error only shows the empty page if nothing has been bound
        // yet.
        ptMatchVM.aiResult.observe(this, object : LiveDataObserver<PtMatchBean>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                getRefreshLayout()?.finishRefresh()
                if (hasNoPtMatch) {
                    showPageEmpty()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(t: PtMatchBean?) {
                getRefreshLayout()?.finishRefresh()
                bindPtMatch(t)
                if (hasNoPtMatch) {
                    showPageEmpty()
                }
            }
        })

        // When the text request succeeds, false is posted on KEY_MATCH_AI_STATUS for other
        // listeners, and the returned string is not used.
        ptMatchVM.textResult.observe(this, object : LiveDataObserver<String>() {
            override fun onSuccess(data: String?) {
                LiveEventBus.get("KEY_MATCH_AI_STATUS", Boolean::class.java)
                    .post(false)
            }
        })

        tvMemberLevel?.setOnClickListener { onMemberLevelClick(it) }


        // After a login, the match is loaded again with the page loading indicator.
        LiveEventBus.get<UserInfo>("KEY_UserLoginSuccess", UserInfo::class.java)
            .observe(this, object : Observer<UserInfo?> {
                override fun onChanged(t: UserInfo?) { //人工登录成功后，重新拉去 AI情报
                    if (getMatchId() != null){
                        showPageLoading();
                        ptMatchVM.loadPtMatch(getMatchId().toString());
                    }
                }


            })
    }

    override fun onResume() {
        super.onResume()
        // pendingInitialLoad makes the text request run on the first resume that has a matchId,
        // not on every resume.
        if (pendingInitialLoad && matchId != null) {
            pendingInitialLoad = false
            ptMatchVM.loadPtMatchText(matchId.toString())
        }
    }

    private fun onMemberLevelClick(view: View?) {
        val bundle = Bundle()
        bundle.putBoolean("ischangeDailyTask", true)
        RouteManager.navigateWithRequestCode(getActivity(), bundle, "/USER/MyMemberActivity")
    }

    private fun onRetryClick(view: View) {
        if (matchId != null) {
            showPageLoading()
            ptMatchVM.loadPtMatch(matchId.toString())
        }
    }

    private fun bindPtMatch(ptMatchBean: PtMatchBean?) {
        if (ptMatchBean == null) {
            return
        }
        // The remaining count toast appears only when times is non-empty and not "-1".
        if (!TextUtils.isEmpty(ptMatchBean.times) && !TextUtils.equals("-1", ptMatchBean.times)) {
            showToastMsgLong(
                String.format("本月可查看AI" + StringChartEncrypt.pt + "次数还剩 %s 次", ptMatchBean.times))
        }
        // This stored bean is what hasNoPtMatch checks.
        this.ptMatchBean = ptMatchBean
        // The last argument numbers the rows 0 to 4 in the order ptvOne, ptvTwo, ptvThree,
        // ptvFour, ptvFive.
        ptvOne?.setData(
            ptMatchBean,
            if (sportType == 1) getString(R.string.q_cz) else getString(R.string.q_ct),
            "",
            0
        )
        ptvTwo?.setData(
            ptMatchBean,
            getString(R.string.q_cm),
            ptMatchBean.homeTeamScore.toString() + " - " + ptMatchBean.awayTeamScore,
            1
        )
        ptvThree?.setData(
            ptMatchBean,
            if (sportType == 1) StringChartEncrypt.rang_q else StringChartEncrypt.rang_f,
            ptMatchBean.adHText.toString(),
            2
        )
        ptvFour?.setData(
            ptMatchBean,
            getString(R.string.q_c7),
            ptMatchBean.homeTeamCorner.toString() + " - " + ptMatchBean.awayTeamCorner,
            3
        )
        ptvFour?.visibility = if (sportType == 1) View.VISIBLE else View.GONE
        // For example, a home score of 2 and an away score of 1 show "2 - 1" in ptvTwo and pass
        // "3" to formatScoreText for ptvFive.
        val goals: Int = ptMatchBean.homeTeamScore + ptMatchBean.awayTeamScore
        ptvFive?.setData(
            ptMatchBean,
            if (sportType == 1) getString(R.string.q_c4) else getString(R.string.q_xc),
            formatScoreText(Integer.toString(goals)),
            4
        )
        tvPtResult?.text = ptMatchBean.analysis
    }

    fun formatScoreText(score: String): String {
        // The score is put into the q_xb format string when sportType is 1, and into q_xx
        // otherwise.
        return if (sportType == 1) String.format(
            AppUtils.getString(R.string.q_xb),
            score
        ) else String.format(
            AppUtils.getString(R.string.q_xx),
            score
        )
    }


    override fun enableLazyData(): Boolean {
        return true
    }

    fun requireRefreshLayout(): SmartRefreshLayout{
        // This throws if initView has not yet assigned refreshLayout, unlike getRefreshLayout,
        // which returns null.
        return refreshLayout!!;
    }

    //开始网络请求
    fun startLoading() {
        initData();
    }

    fun getMatchId(): Int? {
        return matchId
    }

    override fun getRefreshLayout():SmartRefreshLayout? {
        return refreshLayout
    }



    //是否是第一次进来了，避免onResume 多次查询数据
    private var pendingInitialLoad = true


    companion object {
        /**
         * The sport type and match item are stored under the same keys that initView reads, and
         * the returned value is never null.
         */
        fun newInstance(item: MatchItemBean?, sportType: Int): MatchPtResultFragment? {
            val fragment = MatchPtResultFragment()
            val bundle = Bundle()
            bundle.putParcelable("matchItem", item)
            bundle.putInt("sportType", sportType)
            fragment.setArguments(bundle)
            return fragment
        }
    }


}
