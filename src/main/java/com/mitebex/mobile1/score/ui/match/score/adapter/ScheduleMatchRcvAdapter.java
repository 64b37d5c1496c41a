/*
 * Binds schedule rows for football or basketball: team names, date and time, handicap and
 * over/under lines with result colors, corners, and either a score block or team rankings
 * depending on match state. setSportType sets which score fields and corner section apply, and the
 * weight of the score column. A stored risk flag, read on each bind, decides whether odds text is
 * shown or replaced by "--" with the last two columns hidden. Colors come from getRateColor and
 * getScoreColor, placeholders come from isEmptyText, and taps are forwarded by position to the
 * registered listener.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.ScheduleMatch;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.utils.YPanTransformation;

import java.util.List;

public class ScheduleMatchRcvAdapter extends BaseQuickAdapter<ScheduleMatch, BaseViewHolder> {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnMatchItemClickListener clickListener;

    /**
     * Only 1 turns on the corner section and normal-time scores; every other value uses the full
     * scores and hides corners.
     */
    private int sportType = 1;  //默认为足球
    /**
     * Applied as the layout weight of the score container on every bind.
     */
    private float scoreWeight = 1.4f;

    public ScheduleMatchRcvAdapter(@Nullable List<ScheduleMatch> data) {
        super(R.layout.item_schedule_match, data);

    }

    /**
     * 列表项点击回调
     */
    public interface OnMatchItemClickListener {

        void itemClick(int position);
    }

    public void setOnMatchItemClickListener(OnMatchItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 1 maps the weight to 1.0 and 2 to 1.4; any other value changes the sport but keeps the
     * previous weight. No refresh is triggered, so callers must rebind existing rows.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
        if (sportType == 1) {    //足球
            scoreWeight = 1.0f;
        } else if (sportType == 2) {  //篮球
            scoreWeight = 1.4f;
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, ScheduleMatch item, int position) {
        holder.setText(R.id.tv_item_match_host_name, item.getHostTeamName());
        holder.setText(R.id.tv_item_match_guest_name, item.getGuestTeamName());
        holder.setText(R.id.tv_item_match_date, item.getStartDate());
        holder.setText(R.id.tv_item_match_time, item.getStartTime());
        FrameLayout flContainer = holder.getView(R.id.fl_item_schedule_root);
        TextView tvHostRanking = holder.getView(R.id.tv_item_match_host_rank);
        TextView tvGuestRanking = holder.getView(R.id.tv_item_match_guest_rank);
        TextView tvVS = holder.getView(R.id.tv_item_match_vs);
        TextView tvScore = holder.getView(R.id.tv_item_match_whole_score);
        TextView tvHalfScore = holder.getView(R.id.tv_item_match_half_score);
        TextView tvHostRC = holder.getView(R.id.tv_item_match_host_red_card);
        TextView tvGuestRC = holder.getView(R.id.tv_item_match_guest_red_card);
        //设置比分权重
        LinearLayout llScore = holder.getView(R.id.ll_item_schedule_score_container);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llScore.getLayoutParams();
        lp.weight = scoreWeight;

        //赢 走 输 对应的颜色 -64251 -16738048 -12483073
        TextView tvRangQ = holder.getView(R.id.tv_item_match_rang_q);
        // The line string decides whether a colored state applies at all, and the result picks
        // which color. The result cell passes its result as both arguments, so an empty result
        // yields -3421237.
        tvRangQ.setTextColor(getRateColor(item.getAsiaRate2ndStr(), item.getAsiaResult(), item.getMatchState()));
        TextView tvRangQResult = holder.getView(R.id.tv_item_match_rang_q_result);
        tvRangQResult.setTextColor(getRateColor(item.getAsiaResult(), item.getAsiaResult(), item.getMatchState()));

        TextView tvBS = holder.getView(R.id.tv_item_match_big_small);
        tvBS.setTextColor(getRateColor(item.getDxRateStr(), item.getDxResult(), item.getMatchState()));
        TextView tvBSResult = holder.getView(R.id.tv_item_match_big_small_result);
        LinearLayout llLastItem = holder.getView(R.id.llLastItem);
        LinearLayout llLastSecondItem = holder.getView(R.id.llLastSecondItem);
        tvBSResult.setText(isEmptyText(item.getDxResult()));
        tvBSResult.setTextColor(getRateColor(item.getDxResult(), item.getDxResult(), item.getMatchState()));
        //未受限时显示盘口数据
        if (!SpUtil.getBoolean("riskFlag", true)) {
            tvRangQ.setText(isEmptyText(YPanTransformation.convert(item.getAsiaRate2ndStr())));
            tvBS.setText(isEmptyText(item.getDxRateStr()));
            tvRangQResult.setText(isEmptyText(item.getAsiaResult()));
            tvBSResult.setText(isEmptyText(item.getDxResult()));
        }
        //受限状态
        else {
            // Dashes replace all four odds cells regardless of the data, and the last two column
            // groups are hidden.
            tvRangQ.setText("--");
            tvBS.setText("--");

            tvRangQResult.setText("--");
            tvBSResult.setText("--");
            llLastItem.setVisibility(View.GONE);
            llLastSecondItem.setVisibility(View.GONE);

        }

        //角球
        TextView tvCorners = holder.getView(R.id.tv_item_match_corners);
        TextView tvCornersHg = holder.getView(R.id.tv_item_match_corners_hg);
        if (sportType == 1) {
            // The corner views' parent must be a LinearLayout; the whole group is shown only for
            // football.
            LinearLayout parent = (LinearLayout) tvCorners.getParent();
            parent.setVisibility(View.VISIBLE);
        } else {
            LinearLayout parent = (LinearLayout) tvCorners.getParent();
            parent.setVisibility(View.GONE);
        }
        //用position 进行判断
        if (position % 2 == 0) {
            flContainer.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_05ffffff));
        } else {
            flContainer.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_fbfbfb_OAFFFFFF));
        }
        //实现中间部分的Layout替换
        //如果当前比赛进行中或者已结束
        if (item.getMatchState() >= 2) {
            tvHostRanking.setVisibility(View.GONE);
            tvGuestRanking.setVisibility(View.GONE);
            tvVS.setVisibility(View.GONE);
            tvScore.setVisibility(View.VISIBLE);
            tvHalfScore.setVisibility(View.VISIBLE);
            String score = "";
            String halfScore = "";
            if (sportType == 1) {   //足球
                // Football shows normal-time scores and other sports the full score; for example
                // host 2 and guest 1 give "2-1". The half score uses the half fields in both
                // cases.
                score = item.getHostTeamNormalScore() + "-" + item.getGuestTeamNormalScore();
                halfScore = item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore();
            } else {
                score = item.getHostTeamScore() + "-" + item.getGuestTeamScore();
                halfScore = item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore();
            }
            tvScore.setText(score);
            tvHalfScore.setText(halfScore);
            // getScoreColor compares the normal-time scores, whichever score the text shows.
            tvScore.setTextColor(getScoreColor(item, tvScore));
            // Red card counts are shown only when positive; zero hides the badge so a recycled row
            // does not keep an old count.
            if (item.getHostRedCard() > 0) {
                tvHostRC.setVisibility(View.VISIBLE);
                tvHostRC.setText(String.valueOf(item.getHostRedCard()));
            } else {
                tvHostRC.setVisibility(View.GONE);
            }
            if (item.getGuestRedCard() > 0) {
                tvGuestRC.setVisibility(View.VISIBLE);
                tvGuestRC.setText(String.valueOf(item.getGuestRedCard()));
            } else {
                tvGuestRC.setVisibility(View.GONE);
            }
            // Without a corners value, both corner cells show "-" in -3421237. Otherwise the host
            // and guest corners are joined, so 4 and 2 give "4-2", and the text uses -10066330.
            if (TextUtils.isEmpty(item.getCorners())) {
                tvCorners.setText("-");
                tvCornersHg.setText("-");
                tvCorners.setTextColor(-3421237);
            } else {
                tvCorners.setText(item.getCorners());
                tvCornersHg.setText(item.getHostCorner() + "-" + item.getGuestCorner());
                tvCorners.setTextColor(-10066330);
            }

        } else {
            // Matches below state 2 show VS and hide all score and red card views. Rankings appear
            // only when positive; for example rank 3 shows "[3]".
            tvVS.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.GONE);
            tvHalfScore.setVisibility(View.GONE);
            tvHostRC.setVisibility(View.GONE);
            tvGuestRC.setVisibility(View.GONE);
            //显示排名
            int hostRank = item.getHostTeamRank();
            int guestRank = item.getGuestTeamRank();
            if (hostRank > 0) {
                tvHostRanking.setText("[" + hostRank + "]");
                tvHostRanking.setVisibility(View.VISIBLE);
            } else {
                tvHostRanking.setVisibility(View.GONE);
            }
            if (guestRank > 0) {
                tvGuestRanking.setText("[" + guestRank + "]");
                tvGuestRanking.setVisibility(View.VISIBLE);
            } else {
                tvGuestRanking.setVisibility(View.GONE);
            }
            //角球未开始
            tvCorners.setText("-");
            tvCornersHg.setText("-");
            tvCorners.setTextColor(-3421237);
        }


        //实现点击
        flContainer.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.itemClick(position);
            }
        });

    }

    /**
     * Returns -64251 when the host's normal score is higher, -12483073 when it is lower, and
     * -16738048 on a tie or if reading the scores throws. For example, a 3-1 score gives -64251.
     */
    private int getScoreColor(ScheduleMatch item, TextView tvScore) {
        try {
            int host = item.getHostTeamNormalScore();
            int guest = item.getGuestTeamNormalScore();
            if (host > guest) {
                return -64251;
            } else if (host < guest) {


                return -12483073;


            }
        } catch (Exception ex) {
            return -16738048;
        }
        return -16738048;
    }

    /**
     * A missing line, a bare "-" line or an empty result yields -3421237, and before state 3 any
     * other row gets -10066330. In state 3, win or over results give -64251, loss or under results
     * give -12483073, "走" gives -16738048, and anything else gives -3421237.
     */
    private int getRateColor(String asiaRate2ndStr, String asiaResult, int matchState) {
        if (TextUtils.isEmpty(asiaRate2ndStr) || TextUtils.equals("-", asiaRate2ndStr) || TextUtils.isEmpty(asiaResult)) {
            return -3421237;
        }
        if (matchState == 3) {
            if (asiaResult.equals(StringChartEncrypt.win) || asiaResult.equals(StringChartEncrypt.BTTING_ITEM_OVER)) {
                return -64251;
            } else if (asiaResult.equals(StringChartEncrypt.loss) || asiaResult.equals(StringChartEncrypt.BTTING_ITEM_UNDER)) {
                return -12483073;
            } else if (asiaResult.equals("走")) {
                return -16738048;
            } else {
                return -3421237;
            }
        } else {
            return -10066330;
        }
    }



    /**
     * Maps null, empty text and the literal string "null" to "-", and passes anything else through
     * unchanged.
     */
    private String isEmptyText(String txt) {
        if (TextUtils.isEmpty(txt) || "null".equals(txt)) {
            return "-";
        } else {
            return txt;
        }

    }

    private void setBasketballScoreColor(ScheduleMatch item, TextView textView) {

        String set = "";
        String setGoals = "";
        String setVisit = "";

        set = item.getGuestTeamScore() + "-" + item.getHostTeamScore();
        setGoals = String.valueOf(item.getGuestTeamScore());
        setVisit = String.valueOf(item.getHostTeamScore());




        SpannableString styledText = new SpannableString(set);
        int star = 0;
        int end = 0;
        if(Integer.valueOf(setGoals) > Integer.valueOf(setVisit)) {
            star = 0;
            end = setGoals.length();

        }else if(Integer.valueOf(setGoals) < Integer.valueOf(setVisit)){
            star = set.indexOf(setVisit);
            end = set.length();

        }
        styledText.setSpan(new ForegroundColorSpan(-64251), star, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



        textView.setText(styledText);
    }
}
