/*
 * Shows past meetings as table rows, each with date, league, both team names, full-time and
 * half-time scores, two rate cells with their results, and corner figures. setHistory passes an
 * AnalysisFbHistory's matches to the base adapter, which inflates rows and calls bindItemView for
 * each match. Colors follow the team whose id was given to the constructor: its result decides the
 * score color, and the opposing side's name gets the secondary skin color.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.AnalysisFbHistory;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.score.R;

/**
 * 足球
 * 分析
 * 历史交锋
 */
public class AnaFBHistoryAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    private String teamId;

    public AnaFBHistoryAdapter(String teamId) {
        super();
        this.teamId = teamId;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_ana_fb_history;
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.head_ana_fb_history;
    }

    /**
     * The header's third column text comes from a constant in StringChartEncrypt.
     */
    @Override
    protected void bindHeadView(View headView, ViewGroup parent) {
        TextView tvChart = headView.findViewById(R.id.tv_03);
        tvChart.setText(StringChartEncrypt.da_x);
    }

    @Override
    protected void bindItemView(int i, View itemView, ViewGroup parent, MatchTeamInfo item) {
        if (item == null) {
            return;
        }
        RelativeLayout allItem = itemView.findViewById(R.id.rl_match_history_item_layout);
        TextView tvMatchTime = itemView.findViewById(R.id.tv_01);
        TextView tvLeagueName = itemView.findViewById(R.id.tv_02);
        TextView tvRateDxc = itemView.findViewById(R.id.tv_04);
        TextView tvRateRqspf = itemView.findViewById(R.id.tv_05);
        TextView tvTeamHost = itemView.findViewById(R.id.tv_07);
        TextView tvScore = itemView.findViewById(R.id.tv_score_01);
        TextView tvScoreHalf = itemView.findViewById(R.id.tv_score_02);
        TextView tvTeamGuest = itemView.findViewById(R.id.tv_08);

        // tv_03 is a LinearLayout in this row. Its first child shows the corners value and its
        // second shows the host-guest corner split.
        LinearLayout ll = itemView.findViewById(R.id.tv_03);

        //以当前球队的视角比较比分
        int host = StringParser.toInt(item.getHostTeamScore());
        int guest = StringParser.toInt(item.getGuestTeamScore());
        // Scores are swapped when the tracked team played as guest, so host here means the tracked
        // team. For example, a 1-3 match with the tracked team as guest gives host 3 and guest 1,
        // which is colored as a win.
        if (teamId.equals(item.getGuestTeamId())) {
            host = StringParser.toInt(item.getGuestTeamScore());
            guest = StringParser.toInt(item.getHostTeamScore());
        }
        tvMatchTime.setText(formatDate(item.getMatchTime()));
        tvLeagueName.setText(item.getLeagueName());
        tvTeamHost.setText(item.getHostTeamNameLen4());
        // The shown score keeps the match's own host-guest order; only its color follows the
        // tracked team's side.
        tvScore.setText(item.getHostTeamScore() + "-" + item.getGuestTeamScore());
        tvScore.setTextColor(host > guest ? 0xffff0505 : host == guest ? 0xff009900 : 0xff4185ff);
        tvScoreHalf.setText(item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore());
        tvTeamGuest.setText(item.getGuestTeamNameLen4());

        // A name gets the secondary skin color when it belongs to the side opposite the tracked
        // team. If the tracked id matches neither side, both names use the primary color.
        tvTeamHost.setTextColor(teamId.equals(item.getGuestTeamId()) ? SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_74829B_99ffffff) : SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF));
        tvTeamGuest.setTextColor(teamId.equals(item.getHostTeamId()) ? SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_74829B_99ffffff) : SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF));
        //大小
        if (item.getRateDetail() == null) {
            tvRateDxc.setText("-");
            tvRateRqspf.setText("-");
        } else {
            // get_$3 feeds the tvRateDxc cell and get_$1 feeds the tvRateRqspf cell. Either may be
            // null, and the cell then shows a single dash.
            MatchTeamInfo.WfBean dxc = item.getRateDetail().get_$3();
            if (dxc != null) {
                String rateDxcStr = dxc.getOvalue0Num() + "\n" + item.getDxResult();
                // An empty line value, or the literal text "null", is shown as a dash above the
                // result. The whole text is tinted by matching the result against two fixed
                // strings, with a third color for anything else.
                tvRateDxc.setText(TextTinter.tint(TextUtils.isEmpty(dxc.getOvalue0Num()) || dxc.getOvalue0Num().equals("null") ?
                                "-\n" + item.getDxResult() : rateDxcStr,
                        item.getDxResult().equals("大") ? 0xffff0505 : item.getDxResult().equals("小") ? 0xff4185ff : 0xff009900));
            } else {
                tvRateDxc.setText("-");
            }
            MatchTeamInfo.WfBean rqspf = item.getRateDetail().get_$1();
            if (rqspf != null) {
                String lineStr = rqspf.getOvalue0Slash() + "\n" + item.getAsiaResult();
                // The same dash rule applies to the handicap line. Its tint compares the result
                // with the win and lose string resources.
                if (TextUtils.isEmpty(rqspf.getOvalue0Slash())
                        || rqspf.getOvalue0Slash().equals("null"))
                    lineStr = "-\n" + item.getAsiaResult();
                tvRateRqspf.setText(TextTinter.tint(lineStr, item.getAsiaResult().equals(AppUtils.getString(R.string.asia_result_win)) ? 0xffff0505 : item.getAsiaResult().equals(AppUtils.getString(R.string.asia_result_lose)) ? 0xff4185ff : 0xff009900));
            } else {
                tvRateRqspf.setText("-");
            }
        }
        // Background alternates by list position: even indices use one skin color and odd indices
        // the other.
        if (i % 2 == 0) {
            allItem.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_0affffff));
        } else {
            allItem.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_05ffffff));
        }
        ((TextView) ll.getChildAt(0)).setText(item.getCorners());
        ((TextView) ll.getChildAt(1)).setText(item.getHostCornerStr() + "-" + item.getGuestCornerStr());
    }

    /**
     * Returns the same count as the base class, so every match gets a row.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A null history becomes an empty AnalysisFbHistory. If its getMatches returns null, setData
     * substitutes an empty list.
     */
    public void setHistory(AnalysisFbHistory history) {
        if (history == null) {
            history = new AnalysisFbHistory();
        }
        setData(history.getMatches());
    }
}
