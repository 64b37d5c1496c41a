/*
 * Binds each HistoryMatchBean into a row with the match date (alone or under the league name), the
 * host and guest names around the score, and three odds cells. It then fills one cell from a
 * number that matchType decides. For "1" that number is host minus guest score plus the line from
 * getOvalue. For "2" it is the plain score difference, and for "3" it is total goals minus the
 * line. setResultColors turns the sign of the number into which cell is filled. Both settings are
 * fixed at construction.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.entity.HistoryMatchBean;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.ScorePercentUtil;
import com.mitebex.mobile1.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HistoryTPAdapter extends BaseQuickAdapter<HistoryMatchBean, BaseViewHolder> {

    /**
     * When true, the top cell shows only the date; otherwise the league name sits above a grey
     * date.
     */
    private boolean showDateOnly;
    /**
     * Compared as the strings "1", "2" and "3"; it picks both the middle cell's text and the
     * result formula.
     */
    private String matchType;

    protected HistoryTPAdapter(String matchType, boolean showDateOnly) {
        super(0);
        this.matchType = matchType;
        this.showDateOnly = showDateOnly;
    }


    @Override
    protected void convert(BaseViewHolder helper, HistoryMatchBean item, int position) {
        if (item == null) {
            return;
        }

        // Stays empty if the time cannot be normalized or parsed as a long, so the row shows no
        // date instead of failing.
        String matchDate = "";
        try {
            String time = StringUtils.normalizeTimestamp(item.getMatchTime());
            matchDate = TimeUtils.formatTime(Long.parseLong(time), new SimpleDateFormat("yy/MM/dd", Locale.getDefault()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tvLegNameDate = helper.getView(R.id.tv_leg_name_date);
        if (showDateOnly) {
            //只显示日期
            tvLegNameDate.setText(matchDate);

        } else {
            try {
                // The league name is HTML-encoded so characters such as < or & show as text
                // instead of breaking the markup.
                String topStr = TextUtils.htmlEncode(item.getLeagueName()) + "<br><font color='" + "#999999" + "'>" + matchDate + "</font>";
                tvLegNameDate.setText(Html.fromHtml(topStr));

            } catch (Exception e) {
                e.printStackTrace();
                // If building the HTML throws, the same two parts are shown as plain text on two
                // lines.
                tvLegNameDate.setText(item.getLeagueName() + "\n" + matchDate);
            }
        }
        TextView tvTeamScore = helper.getView(R.id.tv_team_score);

        String hostName = item.getHostTeamName();
        String guestName = item.getGuestTeamName();

        hostName = ScorePercentUtil.formatTeamName(hostName);

        guestName = ScorePercentUtil.formatTeamName(guestName);

        StringBuffer sb = new StringBuffer();
        // The pieces are joined with no spaces: formatted host name, host score, "-", guest score,
        // formatted guest name.
        sb.append(hostName).append(item.getHostTeamScore()).append("-").append(item.getGuestTeamScore()).append(guestName);

        tvTeamScore.setText(sb.toString());

        TextView tvWin = helper.getView(R.id.tv_win);
        tvWin.setText(item.getOvalueForType1());

        TextView tvDraw = helper.getView(R.id.tv_draw);
        // Types "1" and "3" show in the middle cell the same getOvalue line used in the formulas
        // below; type "2" shows getOvalueForTypeX.
        if ("1".equals(matchType) || "3".equals(matchType)) {
            tvDraw.setText(item.getOvalue());
        } else if("2".equals(matchType)) {
            tvDraw.setText(item.getOvalueForTypeX());
        }

        TextView tvLose = helper.getView(R.id.tv_lose);
        tvLose.setText(item.getOvalueForType2());

        if ("1".equals(matchType)) {
            //让球盘  胜平负
            try {
                String hostScore = item.getHostTeamScore();
                String guestScore = item.getGuestTeamScore();
                String plate = item.getOvalue();
                // Example: scores 2 and 1 with line -1.5 give 2 - 1 - 1.5 = -0.5, so the third
                // cell is filled.
                float points = StringParser.toFloat(hostScore) - StringParser.toFloat(guestScore) + StringParser.toFloat(plate);
                setResultColors(tvWin, tvDraw, tvLose, points);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("2".equals(matchType)) {
            //胜平负
            try {
                String hostScore = item.getHostTeamScore();
                String guestScore = item.getGuestTeamScore();
                // Example: scores 1 and 1 give 0, so the middle cell is filled.
                float points = StringParser.toFloat(hostScore) - StringParser.toFloat(guestScore);
                setResultColors(tvWin, tvDraw, tvLose, points);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("3".equals(matchType)) {
            //大小球
            try {
                String hostScore = item.getHostTeamScore();
                String guestScore = item.getGuestTeamScore();
                String plate = item.getOvalue();
                float points = StringParser.toFloat(hostScore) + StringParser.toFloat(guestScore) - StringParser.toFloat(plate);
                setResultColors(tvWin, tvDraw, tvLose, points);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        View customBot = helper.getView(R.id.view_bot_cus);
        // Rows are recycled, so visibility is set in both branches; only the row at getItemCount()
        // - 1 shows the bottom view.
        if (position == getItemCount() - 1) {
            customBot.setVisibility(View.VISIBLE);
        } else {
            customBot.setVisibility(View.GONE);
        }
    }

    /**
     * Every branch sets both background and text colour on all three cells, so a recycled row
     * never keeps an earlier highlight. One cell gets a coloured fill with white text, and the
     * other two return to white with dark text.
     */
    private void setResultColors(TextView tvWin, TextView tvDraw, TextView tvLose, float points) {
        if (points > 0) {
            //合计数>0，则盘路第①单元格底色和字体改为红色和白色；
            tvWin.setBackgroundColor(mContext.getResources().getColor(R.color.color_e75959));
            tvWin.setTextColor(mContext.getResources().getColor(R.color.white));
            tvDraw.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvDraw.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            tvLose.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvLose.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        } else if (points == 0) {
            //合计数=0，则盘路第②单元格底色和字体改为绿色和白色；
            tvWin.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvWin.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            tvDraw.setBackgroundColor(mContext.getResources().getColor(R.color.color_559b05));
            tvDraw.setTextColor(mContext.getResources().getColor(R.color.white));
            tvLose.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvLose.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        } else {
            //合计数<0，则盘路第③单元格底色和字体改为蓝色和白色；
            tvWin.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvWin.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            tvDraw.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvDraw.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            tvLose.setBackgroundColor(mContext.getResources().getColor(R.color.color_61a0e6));
            tvLose.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
