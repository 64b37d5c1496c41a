/*
 * Binds each AnchorAppointment to a row showing league, kick-off time, both teams' logos and
 * names, and a reservation button. The button's look is first reset through
 * restoreReservationStyle. It is then set from whether the user already booked and how many
 * minutes remain before kick-off. Finally the match status fields override it for cancelled,
 * postponed or interrupted matches. Row margins are set last, from night mode and the row's
 * position, and taps on the button go to the adapter's child-click listener.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorAppointment;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.List;

/**
 * 主播预约适配器
 *
 */

public class AnchorReservationAdapter extends BaseQuickAdapter<AnchorAppointment, BaseViewHolder> {

    public AnchorReservationAdapter(List<AnchorAppointment> data) {
        super(R.layout.t_3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorAppointment item, int position) {
        TextView tv_league_name = helper.getView(R.id.tvLeague);
        TextView tv_match_time = helper.getView(R.id.tvDate);
        TextView tv_reservation = helper.getView(R.id.tvReservation);
        TextView tv_name_home = helper.getView(R.id.tvNameA);
        ImageView iv_logo_home = helper.getView(R.id.ivLogoA);
        TextView tv_name_away = helper.getView(R.id.tvNameB);
        ImageView iv_logo_away = helper.getView(R.id.ivLogoB);

        tv_name_home.getPaint().setFakeBoldText(true);//文字加粗
        tv_name_away.getPaint().setFakeBoldText(true);//文字加粗
        // setGone with false hides the anchors block on every row.
        helper.setGone(R.id.layoutAnchors, false);
        // Registers the button as a clickable child, so taps reach whatever child-click listener
        // is set on this adapter instead of the row click.
        helper.addOnClickListener(R.id.tvReservation);
        //联赛
        tv_league_name.setText(item.getTournamentName());

        //时间
        tv_match_time.setText("");
        if (!TextUtils.isEmpty(item.getMatchTime())){
            tv_match_time.setText(DefaultV.ifEmpty(TimeUtil.formatTime(StringParser.toLong(item.getMatchTime()),"HH:mm"),item.getMatchTime()));//时:分
            tv_match_time.setTextColor(Color.parseColor("#333333"));
        }
        // Must run before any branch below touches the button, because the status branches replace
        // its text colour and background and a recycled row would otherwise keep them.
        restoreReservationStyle(tv_reservation);
        if (item.isUserIsAppointment()) {
            tv_reservation.setText("已预约");
            tv_reservation.setEnabled(false);
            tv_reservation.setSelected(true);
        } else {
            // Minutes until kick-off, truncated by integer division: 10 minutes away gives 10 and
            // can be booked, 5 min 59 s gives 5 and shows as not started, and a past match gives
            // zero or less.
            long min = (StringParser.toLong(item.getMatchTime()) - System.currentTimeMillis()) / (60 * 1000);
            if (min <= 5) {
                tv_reservation.setText("未开赛");
                tv_reservation.setEnabled(false);
                tv_reservation.setSelected(true);
            } else {
                tv_reservation.setText("预约");
                tv_reservation.setEnabled(true);
                tv_reservation.setSelected(false);
            }
        }
        //赛事状态
        String match_status = item.getStatus();
        // Status 1 with codes 40 to 43 (cancelled, postponed, delayed, interrupted) overrides the
        // booking state set above, even an existing booking: the time becomes the label and the
        // button a disabled plain reservation button.
        if ("1".equals(match_status)){
            String status_code = item.getStatusCode();
            if ("40".equals(status_code)){//取消
                tv_match_time.setTextColor(Color.parseColor("#F26161"));
                tv_match_time.setText("取消");
                tv_reservation.setText("预约");
                tv_reservation.setTextColor(Color.parseColor("#ffffff"));
                tv_reservation.setBackgroundResource(R.drawable.e_b4);
                tv_reservation.setEnabled(false);
            }
            else if ("41".equals(status_code)){//延期
                tv_match_time.setTextColor(Color.parseColor("#F26161"));
                tv_match_time.setText("延期");
                tv_reservation.setText("预约");
                tv_reservation.setTextColor(Color.parseColor("#ffffff"));
                tv_reservation.setBackgroundResource(R.drawable.e_b4);
                tv_reservation.setEnabled(false);
            }
            else if ("42".equals(status_code)){//推迟
                tv_match_time.setTextColor(Color.parseColor("#F26161"));
                tv_match_time.setText("推迟");
                tv_reservation.setText("预约");
                tv_reservation.setTextColor(Color.parseColor("#ffffff"));
                tv_reservation.setBackgroundResource(R.drawable.e_b4);
                tv_reservation.setEnabled(false);
            }
            else if ("43".equals(status_code)){//中断
                tv_match_time.setTextColor(Color.parseColor("#F26161"));
                tv_match_time.setText("中断");
                tv_reservation.setText("预约");
                tv_reservation.setTextColor(Color.parseColor("#ffffff"));
                tv_reservation.setBackgroundResource(R.drawable.e_b4);
                tv_reservation.setEnabled(false);
            }
        }
        // Status 4 gets the same cancelled label and disabled button as code 40.
        if ("4".equals(match_status)){
            tv_match_time.setTextColor(Color.parseColor("#F26161"));
            tv_match_time.setText("取消");
            tv_reservation.setText("预约");
            tv_reservation.setTextColor(Color.parseColor("#ffffff"));
            tv_reservation.setBackgroundResource(R.drawable.e_b4);
            tv_reservation.setEnabled(false);
        }
        String sportId = item.getSportId();

        //主场logo
        ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getHostTeamLogo(), iv_logo_home);
        //主场名称
        tv_name_home.setText(SubStringUtil.truncate(item.getHostTeamName(), 7));
        //客场logo
        ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.getGuestTeamLogo(), iv_logo_away);
        //客场名称
        tv_name_away.setText(SubStringUtil.truncate(item.getGuestTeamName(), 7));

        //区分第1项和最后1项
        View view = helper.itemView;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Night mode gives every row a 7 dp top margin and resets the time colour, replacing any
        // red status colour set above; in day mode only the first row gets a 6 dp top gap.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            tv_match_time.setTextColor(Color.parseColor("#E6FFFFFF"));
            params.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(7), 0);
        } else if (position == 0) {
            params.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(6), DisplayUtil.dipToPx(7), 0);
        } else if (position == getItemCount() - 1) {
            params.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(7), 0);
        } else {
            params.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(7), 0);
        }
        // The params object is changed in place; setting it back makes the view lay out again with
        // the new margins.
        view.setLayoutParams(params);
    }

    /**
     * Keeps the button's inflated text colours and background on first bind and puts them back on later binds.
     */
    private static void restoreReservationStyle(TextView tv) {
        // The view id doubles as the tag key, so the saved style stays on the button itself and
        // follows it through recycling.
        Object tag = tv.getTag(R.id.tvReservation);
        // No array yet means first bind: the inflated colours and background are the ones to keep,
        // so they are stored and left as they are.
        if (!(tag instanceof Object[])) {
            tv.setTag(R.id.tvReservation, new Object[]{tv.getTextColors(), tv.getBackground()});
            return;
        }
        Object[] style = (Object[]) tag;
        tv.setTextColor((ColorStateList) style[0]);
        tv.setBackground((Drawable) style[1]);
    }
}
