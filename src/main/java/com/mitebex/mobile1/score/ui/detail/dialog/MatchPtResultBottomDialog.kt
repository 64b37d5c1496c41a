/*
 * Bottom popup showing a match's result breakdown as five PtTextView rows plus an analysis text.
 * bindViews() fills the view fields once the q_0s layout is inflated by createContentView().
 * setViewByData() then pushes a PtMatchBean into those rows. Every view write goes through a safe
 * call, so calling setViewByData() before bindViews() leaves the dialog unchanged. sportType is
 * shared state: setViewByData() overwrites it from the bean, and formatScore() reads it to pick
 * its format string.
 */
package com.mitebex.mobile1.score.ui.detail.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mitebex.mobile1.baselib.api.data.PtMatchBean
import com.mitebex.mobile1.baselib.utils.AppUtils
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt
import com.mitebex.mobile1.common.widget.xpopup.BottomPopupView
import com.mitebex.mobile1.score.R
import com.mitebex.mobile1.score.data.MatchItemBean
import com.mitebex.mobile1.score.ui.detail.widget.PtTextView

class MatchPtResultBottomDialog(context: Context) : BottomPopupView(context) {
    var matchItem: MatchItemBean? = null
    var tvPtResult: TextView? = null
    var matchId: Int? = null
    var sportType = 1  /*1足球 2篮球*/
    var to_member_level: TextView? = null
    var tv_title_name: TextView? = null
    var placeholder: PlaceholderView? = null
    var ptvOne: PtTextView? = null
    var ptvTwo: PtTextView? = null
    var ptvThree: PtTextView? = null
    var ptvFour: PtTextView? = null
    var ptvFive:PtTextView ?= null

    /**
     * The score is passed as the single format argument. For example, with sportType 1 it goes
     * into q_xb, and for any other value it goes into q_xx.
     */
    fun formatScore(score:String) :String{
        return if(sportType == 1){
            AppUtils.getString(R.string.q_xb).format(score)
        }else{
            AppUtils.getString(R.string.q_xx).format(score)
        }
    }

    /**
     * A null bean returns early, which keeps whatever was shown before. sportType must be set
     * before formatScore() is called further down, or the total would use the previous sport's
     * format.
     */
    fun setViewByData(bean: PtMatchBean?) {
        if (bean == null) {
            return
        }
        sportType = bean.sportId
        val isFootball = sportType == 1
        // Each row gets the bean, a label, a value text and its index 0–4. Row 0 has an empty
        // value and only its label varies by sport.
        ptvOne?.setData(bean,if(isFootball) context.getString(R.string.q_cz) else context.getString(R.string.q_ct),"",0)
        ptvTwo?.setData(bean,context.getString(R.string.q_cm),"${bean.homeTeamScore} - ${bean.awayTeamScore}",1)
        ptvThree?.setData(bean,if(isFootball) StringChartEncrypt.rang_q else StringChartEncrypt.rang_f,bean.adHText.toString(),2)
        ptvFour?.setData(bean,context.getString(R.string.q_c7),"${bean.homeTeamCorner} - ${bean.awayTeamCorner}",3)
        // The corner row is only shown for football (sportId 1). Any other sportId hides it with
        // GONE, so it takes no space.
        ptvFour?.visibility = if(isFootball) View.VISIBLE else View.GONE
        // The total is the sum of both teams' scores. For example, 2 and 1 give 3, which
        // formatScore() then wraps.
        val total = bean.homeTeamScore + bean.awayTeamScore
        ptvFive?.setData(bean,if(isFootball) context.getString(R.string.q_c4) else context.getString(R.string.q_xc),formatScore(total.toString()),4)
        tvPtResult?.text = bean.analysis
    }

    override fun createContentView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        // The inflater is asserted non-null, so a null inflater throws here. Inflating with
        // attachToRoot false leaves attaching to the popup.
        return inflater!!.inflate(R.layout.q_0s, parent, false)
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        to_member_level = view.findViewById(R.id.to_member_level)
        tvPtResult = view.findViewById(R.id.tvPtResult)
        tv_title_name = view.findViewById(R.id.tv_title_name)
        placeholder = view.findViewById(R.id.placeholder)
        ptvFour = view.findViewById(R.id.ptvFour)
        ptvThree = view.findViewById(R.id.ptvThree)
        ptvOne = view.findViewById(R.id.ptvOne)
        ptvTwo = view.findViewById(R.id.ptvTwo)
        ptvFive = view.findViewById(R.id.ptvFive)
        view.findViewById<TextView>(R.id.tv_title_name2).text = StringChartEncrypt.yc03
        tv_title_name?.text = StringChartEncrypt.yc02
    }
}
