/*
 * Binds each MatchPlanBean into a match row with team names, logos, scores, a kickoff label and a
 * reservation button. convert first wires both click handlers, then places host and guest data,
 * swapping sides when sportType is 2. It then lets status decide whether the time label or the
 * scores show, and what the reservation button says. A row tap goes to listener.onAnchorClick. A
 * button tap vibrates, then calls listener.onItemClick with this adapter, the button view and the
 * bound position.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.MatchPlanBean;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.help.OnAnchorItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 这个适配器用于足球列表
 */
public class FootballMatchHeadAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MatchPlanBean, BaseViewHolder> {

    /**
     * Used for logo loading and skin colour lookups during binding.
     */
    private Context mContext;
    /**
     * Both click handlers call this without a null check, so it must be non-null whenever a row
     * can be tapped.
     */
    private OnAnchorItemClickListener<MatchPlanBean> listener;

    public FootballMatchHeadAdapter(Context context, OnAnchorItemClickListener<MatchPlanBean> listener) {
        // Every row inflates this single layout.
        super(R.layout.q_hj);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Parses the string as epoch milliseconds and formats it in the device's default zone and
     * locale. Any failure, such as a non-numeric string, is printed and yields "". Example: "0"
     * with "yyyyMMdd" gives "19700101" when the zone is UTC.
     */
    private String millisToDate(String millis, String format) {
        try {
            Date date = new Date(Long.valueOf(millis));
            return new SimpleDateFormat(format).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    @Override
    protected void convert(final BaseViewHolder holder, final MatchPlanBean item, final int pos) {
        // Listeners are set again on every bind because holders are recycled, so each one captures
        // this bind's item and pos.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                listener.onAnchorClick(item, pos);
            }
        });

        holder.getView(R.id.tvReservation).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                listener.onItemClick(FootballMatchHeadAdapter.this, holder.getView(R.id.tvReservation), pos);
            }
        });

        // By default each score goes into the view on its own team's side.
        TextView scoreHost = holder.getView(R.id.tv_host_score);
        TextView scoreGuest = holder.getView(R.id.tv_guest_score);

        // With sportType 2 the score views, names and logos below are all swapped together;
        // changing only one of them would pair a team with the wrong score or logo.
        if (item.getSportType() == 2) {
            scoreHost = holder.getView(R.id.tv_guest_score);
            scoreGuest = holder.getView(R.id.tv_host_score);
        }
        holder.setText(R.id.tv_guest_name, SubStringUtil.truncate(item.getGuestTeamName(), 7));
        holder.setText(R.id.tv_host_name2, SubStringUtil.truncate(item.getHostTeamName(), 7));
        if (item.getSportType() == 2) {
            holder.setText(R.id.tv_host_name2, SubStringUtil.truncate(item.getGuestTeamName(), 7));
            holder.setText(R.id.tv_guest_name, SubStringUtil.truncate(item.getHostTeamName(), 7));
        }

        scoreHost.setText(item.getHostTeamScore() + "");
        scoreGuest.setText(item.getGuestTeamScore() + "");

        if (item.getSportType() == 2) {
            ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getHostTeamLogo(), (ImageView) holder.getView(R.id.iv_guest_logo));
            ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getGuestTeamLogo(), (ImageView) holder.getView(R.id.iv_host_logo));
        } else {
            ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getHostTeamLogo(), (ImageView) holder.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getGuestTeamLogo(), (ImageView) holder.getView(R.id.iv_guest_logo));
        }


        TextView tv_time = holder.getView(R.id.tv_time);

        TextView tv_score = holder.getView(R.id.tv_score);
        TextView tvReservation = holder.getView(R.id.tvReservation);

        holder.setText(R.id.tv_league, item.getRound());

        // Match time becomes a string so it can go through millisToDate and StringParser.toLong; a
        // null time becomes "null".
        String time = item.getMatchTime() + "";

        int status = item.getStatus();

        // Both the match and the current clock are formatted as yyyyMMdd integers, so equal
        // integers mean the same calendar day in the device zone.
        if (status == 1) {
            SpannableStringBuilder str = new SpannableStringBuilder();

            int timeInt = StringParser.toInt(millisToDate(time, "yyyyMMdd"));
            int nowTimeInt = StringParser.toInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));
            // "Tomorrow" is now plus 86,400,000 ms (24 × 60 × 60 × 1000), which fits in an int
            // before it is added to the long clock.
            int nowTimeInt1 = StringParser.toInt(millisToDate((System.currentTimeMillis() + 24 * 60 * 60 * 1000) + "", "yyyyMMdd"));

            if (timeInt == nowTimeInt) {
                str.append("今天")
                        .append("\n")
                        .append(millisToDate(time, "HH:mm"));
            } else if (timeInt == nowTimeInt1) {
                str.append("明天")
                        .append("\n")
                        .append(millisToDate(time, "HH:mm"));
            } else {
                // Any other day shows month-day on the first line and hour:minute on the second.
                str.append(millisToDate(time, "MM-dd"))
                        .append("\n")
                        .append(millisToDate(time, "HH:mm"));
            }

            tv_time.setText(str);
            tv_time.setVisibility(View.VISIBLE);
            // Status 1 hides the scores completely; other statuses make the time INVISIBLE, so it
            // keeps its space while the scores show.
            scoreHost.setVisibility(View.GONE);
            scoreGuest.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.INVISIBLE);
            scoreHost.setVisibility(View.VISIBLE);
            scoreGuest.setVisibility(View.VISIBLE);
        }


        // Status 2 hides the button; every other status shows it with text set below.
        if (status == 2) {
            tvReservation.setVisibility(View.GONE);
        } else {
            tvReservation.setVisibility(View.VISIBLE);
            // Any exception while styling is printed and swallowed, which can leave the button
            // with partly updated text or colours.
            try {
                if (status == 3) {
                    //status = 3 取statusName
                    tvReservation.setText(item.getStatusName() + "");
                    tvReservation.setTextColor(SkinCompatResources.getColor(mContext, R.color.white));
                    tvReservation.setBackgroundResource(R.drawable.h_4);
                } else {
                    boolean isReservated = item.isUserIsAppointment();
                    if (isReservated) {
                        tvReservation.setText("已预约");
                        tvReservation.setTextColor(SkinCompatResources.getColor(mContext, R.color.white));
                        tvReservation.setBackgroundResource(R.drawable.h_4);
                    } else {
                        // Minutes left until kickoff, using integer division. Example: 359,999 ms
                        // left gives 5, so "未开赛"; 360,000 ms gives 6, so "预约". A kickoff already
                        // in the past gives a negative value and also falls into "未开赛".
                        long m = (StringParser.toLong(time) - System.currentTimeMillis()) / (60 * 1000);
                        if (m <= 5) {
                            //开赛前5分钟内不可预约
                            tvReservation.setText("未开赛");
                            tvReservation.setTextColor(SkinCompatResources.getColor(mContext, R.color.white));
                            tvReservation.setBackgroundResource(R.drawable.h_4);
                        } else {
                            tvReservation.setText("预约");
                            tvReservation.setTextColor(SkinCompatResources.getColor(mContext, R.color.white));
                            tvReservation.setBackgroundResource(R.drawable.d_c);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
}
