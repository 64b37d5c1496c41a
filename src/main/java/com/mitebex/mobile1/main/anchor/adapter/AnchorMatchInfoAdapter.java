/*
 * Fills a match row from a MatchInfo with its start time, league, team logos and names, a
 * status-dependent score, a status label, and either a booking button or up to three live-host
 * avatars. The status string drives three choices in convert: "1" is not started, "2" is in
 * progress, and any other value is treated as finished. Each bind first resets the button and
 * avatar area, then the status branch sets them again.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnchorMatchInfoAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {

    private int itemMode;
    public AnchorMatchInfoAdapter(@Nullable List<MatchInfo> data, int itemMode) {
        super(R.layout.s_t, data);
        this.itemMode = itemMode;
    }


    /**
     * 将毫秒时间转换为 HH:mm 格式
     * @param matchTime 毫秒值的时间字符串
     * @return 格式化后的时间字符串，如 "20:30"
     */
    private String formatMatchTime(String matchTime) {
        // Reads the string as epoch milliseconds and formats it in the device's default time zone.
        // For example, "0" gives "00:00" on a UTC device and "08:00" on a UTC+8 device. A null or
        // non-numeric value throws inside the try and yields an empty time cell.
        try {
            long timeMillis = Long.valueOf(matchTime);
            Date date = new Date(timeMillis);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int position ) {
        if(item == null) return;
        // 1. 时间
        helper.setText(R.id.tv_time, formatMatchTime(item.getMatchTime()));

        // 2. 赛事名称
        helper.setText(R.id.tv_league, item.getLeagueName());

        // 3. 主队 Logo
        ImgLoadUtil.loadImageWithMipmapPlaceholder(
                mContext,
                item.getHostTeamLogo(),
                (ImageView) helper.getView(R.id.iv_logo_host)
        );

        // 4. 客队 Logo
        ImgLoadUtil.loadImageWithMipmapPlaceholder(
                mContext,
                item.getGuestTeamLogo(),
                (ImageView) helper.getView(R.id.iv_logo_guest)
        );

        // 5. 主队名称
        helper.setText(R.id.tv_name_host, SubStringUtil.truncate(item.getHostTeamName(),7));
        
        // 6. 客队名称
        helper.setText(R.id.tv_name_guest, SubStringUtil.truncate(item.getGuestTeamName(),7));

        // 7. 比分
        if ("1".equals(item.getStatus())) {
            try{
                int tv_score_host = R.id.tv_score_host;
                helper.setTextColor(tv_score_host,Color.parseColor("#959db0"));
                int tv_score_guest = R.id.tv_score_guest;
                helper.setTextColor(tv_score_guest,Color.parseColor("#959db0"));
                helper.setText(tv_score_host, "-");
                helper.setText(tv_score_guest, "-");
                helper.setText(R.id.tv_score, "-");
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // For any status other than "1", the combined score reads host-guest, so host 2 and
            // guest 1 gives "2-1". Each side's score also goes in its own cell, and both colors
            // are set on every bind so a row reused from a not-started match loses the gray.
            try{
                int tv_score = R.id.tv_score;
                helper.setTextColor(tv_score,Color.parseColor("#3a3a3c"));
                helper.setText(tv_score, item.getHostTeamScore() + "-" + item.getGuestTeamScore());

                int tv_score_host = R.id.tv_score_host;
                helper.setTextColor(tv_score_host,Color.parseColor("#9f6324"));
                int tv_score_guest = R.id.tv_score_guest;
                helper.setTextColor(tv_score_guest,Color.parseColor("#9f6324"));
                helper.setText(tv_score_host, item.getHostTeamScore() + "");
                helper.setText(tv_score_guest,item.getGuestTeamScore() + "");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // 8. 预约按钮
        TextView appointmentButton = helper.getView(R.id.tv_appointment);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        // These resets undo state a previous bind may have left on a reused row. The button
        // becomes visible, the avatar layout turns invisible but keeps its space, and the host
        // count is removed from the layout.
        appointmentButton.setVisibility(View.VISIBLE);
        helper.setVisible(R.id.layout_anchor1, false);
        helper.setGone(R.id.tv_anchor_count, false);
        if ("1".equals(item.getStatus())) {
            // Before kickoff the button has three outcomes: already booked shows the booked style,
            // not booked with booking disabled hides it, and otherwise the bookable style is
            // shown.
            boolean isAppointment = item.isUserIsAppointment();
            tv_status.setText("未");
            if(isAppointment) {
                appointmentButton.setBackgroundResource(R.drawable.q_lx);
                appointmentButton.setTextColor(Color.parseColor("#b6bccb"));
                appointmentButton.setText("已预约");
            }else{
                if(!item.enableAppointment()){
                    appointmentButton.setVisibility(View.GONE);
                }else{
                    appointmentButton.setBackgroundResource(R.drawable.q_lb);
                    appointmentButton.setTextColor(Color.parseColor("#ffffff"));
                    appointmentButton.setText("预约");
                }
            }
        } else if ("2".equals(item.getStatus())) {
            // An in-progress match never shows the button. The label switches from the in-progress
            // text to the live text only when the host list is non-empty, which also shows a count
            // such as "2位主播" and reveals the avatar row.
            appointmentButton.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#f26161"));
            tv_status.setText("进行中");
            try{
                List<AnchorInfo2> anchors = item.getAnchors();
                // A null host list throws here, and the catch prints it. The row then keeps the
                // in-progress label with the avatar row still hidden.
                if(! anchors.isEmpty()) {
                    tv_status.setText("直播中");
                    helper.setGone(R.id.tv_anchor_count, true);
                    helper.setText(R.id.tv_anchor_count, anchors.size() + "位主播");
                    helper.setVisible(R.id.layout_anchor1, true);
                    // Each avatar slot shows only when the list reaches its index, so two hosts
                    // show slots one and two and remove slot three. At most the first three hosts
                    // are drawn.
                    helper.setGone(R.id.iv_anchor1, anchors.size() > 0);
                    helper.setGone(R.id.iv_anchor2, anchors.size() > 1);
                    helper.setGone(R.id.iv_anchor3, anchors.size() > 2);
                    if(anchors.size() == 1){
                        ImgLoadUtil.loadImageWithDefault(
                                mContext,
                                anchors.get(0).getHeadImageUrl(),
                                (ImageView) helper.getView(R.id.iv_anchor1)
                        );
                    }else if(anchors.size() == 2){
                        ImgLoadUtil.loadImageWithDefault(
                                mContext,
                                anchors.get(0).getHeadImageUrl(),
                                (ImageView) helper.getView(R.id.iv_anchor1)
                        );
                        ImgLoadUtil.loadImageWithDefault(
                                mContext,
                                anchors.get(1).getHeadImageUrl(),
                                (ImageView) helper.getView(R.id.iv_anchor2)
                        );
                    }else if(anchors.size() >= 3){
                        ImgLoadUtil.loadImageWithDefault(
                                mContext,
                                anchors.get(0).getHeadImageUrl(),
                                (ImageView) helper.getView(R.id.iv_anchor1)
                        );
                        ImgLoadUtil.loadImageWithDefault(
                                mContext,
                                anchors.get(1).getHeadImageUrl(),
                                (ImageView) helper.getView(R.id.iv_anchor2)
                        );
                        ImgLoadUtil.loadImageWithDefault(
                                mContext,
                                anchors.get(2).getHeadImageUrl(),
                                (ImageView) helper.getView(R.id.iv_anchor3)
                        );
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // Any status other than "1" or "2" lands here. The button stays visible from the reset
            // above but is restyled as a finished marker.
            appointmentButton.setText("已结束");
            appointmentButton.setTextColor(Color.parseColor("#b6bccb"));
            appointmentButton.setBackgroundResource(R.drawable.q_35);

            tv_status.setText("完");
        }

        // Both ids route taps to the adapter's item child click listener, where the tapped view's
        // id tells the button and the avatar row apart.
        helper.addOnClickListener(R.id.tv_appointment, R.id.layout_anchor1);
    }

    /**
     * 根据赛事信息为预约/已预约按钮设置样式
     * @param button 预约按钮的 TextView 对象
     * @param item 赛事信息数据实体
     */
    public void styleAppointmentButton(TextView button, final MatchInfo item) {
        // Uses the same booked or bookable styling as the not-started branch of convert, but never
        // hides the button when booking is disabled. An exception, such as from a null item, is
        // printed and styling stops where it failed.
        try {
            if (item.isUserIsAppointment()) {
                button.setBackgroundResource(R.drawable.q_lx);
                button.setTextColor(Color.parseColor("#b6bccb"));
                button.setText("已预约");
            } else {
                button.setBackgroundResource(R.drawable.q_lb);
                button.setTextColor(Color.parseColor("#ffffff"));
                button.setText("预约");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
