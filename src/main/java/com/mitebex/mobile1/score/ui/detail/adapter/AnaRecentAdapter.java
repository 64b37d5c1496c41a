/*
 * Binds a team's recent-match rows into the generic common adapter, which holds the item list. The
 * constructor fixes the team id from which every row is judged. setHistory passes the history's
 * match list to setData, and bindHeadView and bindItemView fill the two layouts named by the
 * layout-id methods. A row shows date, league, both team names, full and half scores, two rate
 * columns tinted by their result strings, and a corner column. The full-score color depends on
 * whether the tracked team won, drew or lost.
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
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.RecentHistory;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.score.R;

// 近期战绩 adapter  - common 布局
public class AnaRecentAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    /**
     * Must be non-null, because bindItemView calls equals on it for every row.
     */
    private String teamId;

    public AnaRecentAdapter(String teamId) {
        this.teamId = teamId;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_ana_recent;
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.item_ana_recent_head;
    }

    @Override
    protected void bindHeadView(View convertView, ViewGroup parent) {
        TextView tvProp = convertView.findViewById(R.id.tv_03);
        tvProp.setText(StringChartEncrypt.da_x);
    }

    @Override
    protected void bindItemView(int position, View convertView, ViewGroup parent, MatchTeamInfo item) {
        // A null entry leaves the recycled view exactly as it was last bound.
        if (item == null) return;

        RelativeLayout itemLayout = convertView.findViewById(R.id.rl_match_history_item_layout);
        TextView tv01 = convertView.findViewById(R.id.tv_01);
        TextView tv02 = convertView.findViewById(R.id.tv_02);
        TextView tvAsiaProp = convertView.findViewById(R.id.tv_04);
        tvAsiaProp.setText(StringChartEncrypt.rang_q);
        TextView tvBallProp = convertView.findViewById(R.id.tv_05);
        TextView tv07 = convertView.findViewById(R.id.tv_07);
        TextView tvScore01 = convertView.findViewById(R.id.tv_score_01);
        TextView tvScore02 = convertView.findViewById(R.id.tv_score_02);
        TextView tv08 = convertView.findViewById(R.id.tv_08);
        // The tv_03 id in the row layout is a LinearLayout. Its first two children must be
        // TextViews, which are read at the end for the corner count and corner score.
        LinearLayout cornerLayout = convertView.findViewById(R.id.tv_03);

        // Scores are oriented to the tracked team. If that team played as guest, the pair is
        // swapped so that homeScoreInt is its own score. For example, host 1 and guest 2 with
        // teamId as guest give 2 against 1, which counts as a win.
        int homeScoreInt = StringParser.toInt(item.getHostTeamScore());
        int guestScoreInt = StringParser.toInt(item.getGuestTeamScore());

        if (teamId.equals(item.getGuestTeamId())){
            homeScoreInt = StringParser.toInt(item.getGuestTeamScore());
            guestScoreInt = StringParser.toInt(item.getHostTeamScore());
        }

        tv01.setText(formatDate(item.getMatchTime()));
        tv02.setText(item.getLeagueName());
        tv07.setText(item.getHostTeamNameLen4());
        tvScore01.setText(item.getHostTeamNormalScore() + "-" + item.getGuestTeamNormalScore());
        // The text is the normal-time score in host-guest order, but the color uses the
        // team-oriented pair. The first constant marks a win, the second a draw and the third a
        // loss.
        tvScore01.setTextColor(homeScoreInt > guestScoreInt ? -64251 : (homeScoreInt == guestScoreInt ? -16738048 : -12483073));
        tvScore02.setText(item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore());
        tv08.setText(item.getGuestTeamNameLen4());

        // The opponent's name takes the 505B71 skin color. The tracked team's own name takes the
        // 74829B color, and so do both names when teamId matches neither side.
        if (teamId.equals(item.getGuestTeamId())){
            tv07.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF));
        }else {
            tv07.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_74829B_99ffffff));
        }

        if (teamId.equals(item.getHostTeamId())){
            tv08.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF));
        }else {
            tv08.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_74829B_99ffffff));
        }

        // Without rate detail, both rate columns show "-".
        if (item.getRateDetail() == null) {
            tvAsiaProp.setText("-");
            tvBallProp.setText("-");
        } else {
            // tv_04 shows the _$3 entry's number above the dx result. An empty value or the
            // literal string "null" becomes "-", but the result line is kept. The color comes from
            // comparing the result with the red and blue string resources, with a third constant
            // as the fallback.
            MatchTeamInfo.WfBean mx = item.getRateDetail().get_$3();
            if (mx != null) {
                String ball1 = mx.getOvalue0Num() + "\n" + item.getDxResult();
                tvAsiaProp.setText(TextTinter.tint(TextUtils.isEmpty(mx.getOvalue0Num()) || mx.getOvalue0Num().equals("null") ? "-" + "\n" + item.getDxResult() : ball1,
                        item.getDxResult().equals(AppUtils.getString(R.string.dx_result_red)) ? -64251 : item.getDxResult().equals(AppUtils.getString(R.string.dx_result_blue)) ? -12483073 : -4800562
                ));
            } else {
                tvAsiaProp.setText("-");
            }
            MatchTeamInfo.WfBean wfBean = item.getRateDetail().get_$1();
            if (wfBean != null) {
                // tv_05 follows the same pattern with the _$1 entry's slash value and the asia
                // result.
                String asiaProp = wfBean.getOvalue0Slash() + "\n" + item.getAsiaResult();
                if (TextUtils.isEmpty(wfBean.getOvalue0Slash()) || wfBean.getOvalue0Slash().equals("null")) {
                    asiaProp = "-" + "\n" + item.getAsiaResult();
                }

                int color = item.getAsiaResult().equals(AppUtils.getString(R.string.asia_result_red)) ? -64251 : item.getAsiaResult().equals(AppUtils.getString(R.string.asia_result_blue)) ? -12483073 : -4800562;
                tvBallProp.setText(TextTinter.tint(asiaProp, color));
            } else {
                tvBallProp.setText("-");
            }

        }

        // Row parity sets both the league text color and the row background, so a recycled row
        // always gets its own stripe.
        if (position % 2 == 0) {
            tv02.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_74829B_99FFFFFF));
            itemLayout.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_0affffff));
        } else {
            tv02.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF));
            itemLayout.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_05ffffff));
        }

        // These casts depend on the child order in the layout; any other child type throws
        // ClassCastException here.
        TextView corner = (TextView) cornerLayout.getChildAt(0);
        TextView cornerScore = (TextView) cornerLayout.getChildAt(1);
        corner.setText(item.getCorners());
        cornerScore.setText(item.getHostCornerStr() + "-" + item.getGuestCornerStr());
    }

    @Override
    public int getCount() {
        // Reads the superclass's items directly and counts null as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * A null history is replaced by an empty one, so getMatches is still called on a real object
     * before setData.
     */
    public void setHistory(RecentHistory history) {
        if (history == null) {
            history = new RecentHistory();
        }
        setData(history.getMatches());
    }

}
