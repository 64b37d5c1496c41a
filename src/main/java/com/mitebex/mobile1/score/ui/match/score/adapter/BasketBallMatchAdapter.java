/*
 * Binds AnchorHotMatch items to the rows of a BaseQuickAdapter list of basketball matches. Each
 * row shows team names, logos and scores, the league, and up to four anchor avatars; home and away
 * are swapped when sportType is "2". Depending on status, the row then shows either the scores or
 * a start-time label with a reservation button. Taps on the reservation button are registered as
 * child clicks, so the list's owner receives them through the adapter's child-click callback.
 * millisToDate turns the millisecond strings into day and time text.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatch;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 热门赛事 - 篮球
 */
public class BasketBallMatchAdapter extends BaseQuickAdapter<AnchorHotMatch, BaseViewHolder> {

    /**
     * Used only for loading team logos and anchor avatars.
     */
    private Context context;

    public BasketBallMatchAdapter(Context context) {
        super(R.layout.d_j);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorHotMatch bean, int pos) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Registers the reservation view with the adapter's item-child click listener; the tap is
        // handled by whoever sets that listener.
        holder.addOnClickListener(R.id.tvReservation);

        TextView tv_host_score = holder.getView(R.id.tv_host_score);
        TextView tv_guest_score = holder.getView(R.id.tv_guest_score);

        String homeScore = bean.getHostTeamScore();
        String guestScore = bean.getGuestTeamScore();

        StringParser.toInt(homeScore);
        StringParser.toInt(guestScore);

        // sportType 为 2 时主客队位置互换显示
        if ("2".equals(bean.getSportType())) {

            // 主队队名/主队得分
            holder.setText(R.id.tv_host_name2,
                    SubStringUtil.truncate(bean.getGuestTeamName(), 7));
            // When sportType is "2" the guest team fills the left-hand host slots and the host
            // team fills the right-hand ones.
            tv_host_score.setText(bean.getGuestTeamScore());

            // 客队队名/客队得分
            holder.setText(R.id.tv_guest_name,
                    SubStringUtil.truncate(bean.getHostTeamName(), 7));
            tv_guest_score.setText(bean.getHostTeamScore());

            // Logos follow the swapped names, so each side's name, score and logo stay together.
            ImgLoadUtil.loadImageWithMipmapPlaceholder(context, bean.getGuestTeamLogo(),
                    holder.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadImageWithMipmapPlaceholder(context, bean.getHostTeamLogo(),
                    holder.getView(R.id.iv_guest_logo));

        } else {
            // 主队队名/主队得分
            holder.setText(R.id.tv_host_name2,
                    SubStringUtil.truncate(bean.getHostTeamName(), 7));
            // Names in both branches pass through SubStringUtil.truncate with a limit of 7.
            tv_host_score.setText(bean.getHostTeamScore());

            // 客队队名/客队得分
            holder.setText(R.id.tv_guest_name,
                    SubStringUtil.truncate(bean.getGuestTeamName(), 7));
            tv_guest_score.setText(bean.getGuestTeamScore());

            ImgLoadUtil.loadImageWithMipmapPlaceholder(context, bean.getHostTeamLogo(),
                    holder.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadImageWithMipmapPlaceholder(context, bean.getGuestTeamLogo(),
                    holder.getView(R.id.iv_guest_logo));
        }

        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tvReservation = holder.getView(R.id.tvReservation);
        // 设置联赛名称
        holder.setText(R.id.tv_league, bean.getLeagueName());

        // ---------- 主播 相关信息处理 begin ----------
        List<AnchorInfo> room = bean.getList();
        // getList must return a non-null list, since isEmpty is called on it directly here and
        // again in the status branch.
        if (!room.isEmpty()) {
            try {
                // setGone shows a view when its flag is true and sets it GONE otherwise, so with
                // three anchors avatars one to three show and the fourth is hidden.
                holder.setGone(R.id.iv_anchor1, room.size() > 0);
                holder.setGone(R.id.iv_anchor2, room.size() > 1);
                holder.setGone(R.id.iv_anchor3, room.size() > 2);
                holder.setGone(R.id.iv_anchor4, room.size() > 3);

                // Images are loaded for as many slots as there are anchors; five or more anchors
                // still fill only the first four.
                if (room.size() == 1) {
                    ImgLoadUtil.loadImageWithDefault(context, room.get(0).getHeadImageUrl(),
                            holder.getView(R.id.iv_anchor1));
                } else if (room.size() == 2) {
                    ImgLoadUtil.loadImageWithDefault(context, room.get(0).getHeadImageUrl(),
                            holder.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadImageWithDefault(context, room.get(1).getHeadImageUrl(),
                            holder.getView(R.id.iv_anchor2));
                } else if (room.size() == 3) {
                    ImgLoadUtil.loadImageWithDefault(context, room.get(0).getHeadImageUrl(),
                            holder.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadImageWithDefault(context, room.get(1).getHeadImageUrl(),
                            holder.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadImageWithDefault(context, room.get(2).getHeadImageUrl(),
                            holder.getView(R.id.iv_anchor3));
                } else if (room.size() >= 4) {
                    ImgLoadUtil.loadImageWithDefault(context, room.get(0).getHeadImageUrl(),
                            holder.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadImageWithDefault(context, room.get(1).getHeadImageUrl(),
                            holder.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadImageWithDefault(context, room.get(2).getHeadImageUrl(),
                            holder.getView(R.id.iv_anchor3));
                    ImgLoadUtil.loadImageWithDefault(context, room.get(3).getHeadImageUrl(),
                            holder.getView(R.id.iv_anchor4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ---------- 主播 相关信息处理 end ----------

        // 比分和日期所占的区域是互斥的
        String status = bean.getStatus();
        // Statuses "3" and "2" show the scores, hide the time and reservation views, and show the
        // anchor strip only when anchors exist. Any other status, null included, takes the
        // not-started branch.
        if ("3".equals(status) || "2".equals(status)) {// 比赛结束或进行中
            tv_host_score.setVisibility(View.VISIBLE);
            tv_guest_score.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);

            // ---------- 主播 相关信息处理 begin ----------
            holder.setGone(R.id.layout_anchor1, !room.isEmpty());
            // ---------- 主播 相关信息处理 end ----------

        } else {// 比赛未开始

            tv_host_score.setVisibility(View.GONE);
            tv_guest_score.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            tvReservation.setVisibility(View.VISIBLE);

            // ---------- 主播 相关信息处理 begin ----------
            holder.setGone(R.id.layout_anchor1, false);
            // ---------- 主播 相关信息处理 end ----------

            // 赛事的开始时间的毫秒数
            String matchTime = bean.getMatchTime();
            try {
                // 将日期毫秒值转换为yyyyMMdd格式
                String Y = millisToDate(matchTime, "yyyyMMdd");

                // 将日期毫秒值转换为yyyyMMdd格式（当前日期毫秒值）
                String y = millisToDate(String.valueOf(System.currentTimeMillis()), "yyyyMMdd");

                // Day labels compare yyyyMMdd strings as ints. A match day equal to today's gives
                // "今天", one equal to the day of now plus 86,400,000 ms gives "明天", and any other
                // day shows MM-dd. The second line is always HH:mm.
                int Y_ = StringParser.toInt(Y);
                int y_ = StringParser.toInt(y);

                // 将日期毫秒值转换为yyyyMMdd格式（明天日期毫秒值）
                String m = millisToDate(String.valueOf(System.currentTimeMillis() + 24 * 60 * 60 * 1000), "yyyyMMdd");
                int m_ = StringParser.toInt(m);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                // 今天
                if (Y_ == y_) {
                    // The day label and the time are tinted with two different ARGB colours and
                    // joined by a newline, so they sit on two lines.
                    spannableStringBuilder.append(TextTinter.tint("今天", 0xff999999)).append("\n")
                            .append(TextTinter.tint(millisToDate(matchTime, "HH:mm"), 0xff333333));
                } else if (Y_ == m_) {
                    // 明天
                    spannableStringBuilder.append(TextTinter.tint("明天", 0xff999999)).append("\n")
                            .append(TextTinter.tint(millisToDate(matchTime, "HH:mm"), 0xff333333));
                } else {
                    spannableStringBuilder.append(TextTinter.tint(millisToDate(matchTime, "MM-dd"), 0xff999999)).append("\n")
                            .append(TextTinter.tint(millisToDate(matchTime, "HH:mm"), 0xff333333));
                }

                tv_time.setText(spannableStringBuilder);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // ---------- 预约 业务 begin ----------
            // 预约业务
            boolean userIsAppointment = bean.isUserIsAppointment();

            try {
                // An existing reservation shows "已预约" in the muted #b6bccb colour with background
                // x_g, the same look as the not-yet-open state.
                if (userIsAppointment) {// 已预约
                    tvReservation.setText("已预约");
                    tvReservation.setTextColor(Color.parseColor("#b6bccb"));
                    tvReservation.setBackgroundResource(R.drawable.x_g);
                } else {
                    // 赛事的开赛时间戳与当前时间戳的时间差值
                    long dd = StringParser.toLong(matchTime) - System.currentTimeMillis();
                    // 时间间隔的分钟数
                    long mm = dd / (60 * 1000);

                    // 距离赛事开赛时间在五分钟以内，就显示未开赛
                    if (mm <= 5) {
                        // mm is whole minutes truncated toward zero. A start 5 min 59 s ahead
                        // gives 359,000 ms → 5 and shows "未开赛"; 6 minutes ahead gives 6 and shows
                        // "预约". A start time already past gives a negative mm and also lands here.
                        tvReservation.setText("未开赛");
                        tvReservation.setTextColor(Color.parseColor("#b6bccb"));
                        tvReservation.setBackgroundResource(R.drawable.x_g);
                    } else {
                        // Only here does the button get white text and the x_q background.
                        tvReservation.setText("预约");
                        tvReservation.setTextColor(Color.parseColor("#ffffff"));
                        tvReservation.setBackgroundResource(R.drawable.x_q);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // ---------- 预约 业务 end ----------
        }
    }

    /**
     * 将日期毫秒值转换为指定格式
     */
    private String millisToDate(String dateMillis, String format) {
        // Returns "" when dateMillis is null or not a whole number, because Long.valueOf throws
        // and the catch keeps this initial value.
        String date = "";
        try {
            // 指定格式的时间
            Date dateFormat = new Date(Long.valueOf(dateMillis));
            // 将日期毫秒值转换为指定格式
            SimpleDateFormat format_ = new SimpleDateFormat(format);
            date = format_.format(dateFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
