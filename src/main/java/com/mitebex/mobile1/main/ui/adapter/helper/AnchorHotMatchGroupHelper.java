/*
 * Binds a horizontal row of hot matches: each item shows shortened team names, logos, league name,
 * up to four anchor avatars, and either scores or a start-time label with a booking button, chosen
 * by the match status. It plugs into the base helper by giving the item and footer layouts and
 * overriding bindItem, which the base adapter calls for each row it binds. Booked state is read
 * from the shared UserResourceRepository.userResources first, because the booking button depends
 * on it. Item taps go to the listener's onItemClick, reservation taps to its onItemChildClick, and
 * a footer tap posts a tab-selection event on LiveEventBus.
 */
package com.mitebex.mobile1.main.ui.adapter.helper;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.supportappcompat.widget.SkinCompatTextView;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatch;
import com.mitebex.mobile1.baselib.data.live.data.entity.UserResources;
import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnchorHotMatchGroupHelper extends HorizentalRecycleViewGroupHelper<AnchorHotMatch> {


    public AnchorHotMatchGroupHelper(RecyclerView recyclerView, List<AnchorHotMatch> datas, OnAnchorItemClickListener<AnchorHotMatch> l) {
        super(recyclerView, datas, l);
    }


    /**
     * Posts true on the MAIN_SELECT_MATCH_TAB LiveEventBus key; it is static because it needs no
     * helper state and is used as a method reference for the footer.
     */
    private static void onMatchTabClick(View v) {
        LiveEventBus.get("MAIN_SELECT_MATCH_TAB", Boolean.class).post(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.d_j;
    }

    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.d_y;
    }

    @Override
    public void onHeaderCreated(View headerView) {

    }

    @Override
    public void onFooterCreated(View footerView) {
        // Runs once, from the base constructor, and only when the RecyclerView had no adapter yet.
        footerView.setOnClickListener(AnchorHotMatchGroupHelper::onMatchTabClick);
    }

    /**
     * Forwards child-view taps (the reservation button registered in bindItem) to the listener's
     * onItemChildClick, which does nothing unless overridden.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        listener.onItemChildClick(adapter, view, position);
    }

    /**
     * Reads timeMillis as epoch milliseconds and formats it in the device's default time zone; any
     * parse or format failure is logged and returns an empty string instead of throwing.
     */
    private String formatTime(String timeMillis, String format) {
        try {
            long time = Long.valueOf(timeMillis);
            Date date = new Date(time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void bindItem(BaseViewHolder helper, AnchorHotMatch match, int position) {


        // Marks the match as booked when its matchId equals any booked id written as decimal text,
        // e.g. id 1024 matches "1024". This loop only sets the flag to true, never clears it, and
        // must run before the reservation button is drawn below.
        UserResources userResources = UserResourceRepository.userResources;
        if (userResources != null && userResources.getBookMatchIds() != null) {
            int[] ids = UserResourceRepository.userResources.getBookMatchIds() ;
            int length = ids.length;
            for (int i = 0; i < length; i++) {
                if ((ids[i]+"").equals(match.getMatchId())) {
                    match.setUserIsAppointment(true);
                }
            }
        }



        // The listener is set again on every bind because a recycled holder may now show another
        // match and position.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(match, position);
            }
        });

        // Registers the reservation button as a child view so its taps reach the adapter's
        // child-click listener and from there onChildClick.
        helper.addOnClickListener(R.id.tvReservation);
        adapter.setOnItemChildClickListener((adapter, view, pos) -> AnchorHotMatchGroupHelper.this.onChildClick(adapter, view, pos));



        TextView tvHotScore = helper.getView(R.id.tv_host_score);
        TextView tvGuestScore = helper.getView(R.id.tv_guest_score);

        StringParser.toInt(match.getHostTeamScore());
        StringParser.toInt(match.getGuestTeamScore());




        helper.setText(R.id.tv_host_name2, SubStringUtil.truncate(match.getHostTeamName(),7));
        tvHotScore.setText(match.getHostTeamScore());
        helper.setText(R.id.tv_guest_name, SubStringUtil.truncate(match.getGuestTeamName(),7));
        tvGuestScore.setText(match.getGuestTeamScore());


        ImageView ivHostLogo = helper.getView(R.id.iv_host_logo);
        ImageView ivGuestLogo = helper.getView(R.id.iv_guest_logo);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, match.getHostTeamLogo(), ivHostLogo);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, match.getGuestTeamLogo(), ivGuestLogo);



    TextView textTime = helper.getView(R.id.tv_time);


        SkinCompatTextView tvReservation = helper.getView(R.id.tvReservation);


        helper.setText(R.id.tv_league, match.getLeagueName());

        List<AnchorInfo> list = match.getList();

        // Each anchor slot is shown only if the list has at least that many entries (setGone shows
        // the view when its flag is true), and at most the first four avatars are loaded; e.g. six
        // anchors fill slots 1-4, two anchors fill slots 1-2 and hide 3-4. An empty list skips
        // this block entirely.
        if (!list.isEmpty())
        {
            try {
                helper.setGone(R.id.iv_anchor1, list.size() > 0);
                helper.setGone(R.id.iv_anchor2, list.size() > 1);
                helper.setGone(R.id.iv_anchor3, list.size() > 2);
                helper.setGone(R.id.iv_anchor4, list.size() > 3);

                if (list.size() == 1) {
                    ImgLoadUtil.loadImageWithDefault(context, list.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                } else if (list.size() == 2) {
                    ImgLoadUtil.loadImageWithDefault(context, list.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadImageWithDefault(context, list.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                } else if (list.size() == 3) {
                    ImgLoadUtil.loadImageWithDefault(context, list.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadImageWithDefault(context, list.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadImageWithDefault(context, list.get(2).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor3));
                } else if (list.size() >= 4) {
                    ImgLoadUtil.loadImageWithDefault(context, list.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadImageWithDefault(context, list.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadImageWithDefault(context, list.get(2).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor3));
                    ImgLoadUtil.loadImageWithDefault(context, list.get(3).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor4));
                }
            }catch (Exception e)
            {
            e.printStackTrace();
            }
        }

        String status = match.getStatus();

        // Status "2" or "3" shows both scores and the anchor row (only when anchors exist) and
        // hides time and button; any other status, null included, takes the pre-match branch.
        if ("3".equals(status) || "2".equals(status)) {
            tvHotScore.setVisibility(View.VISIBLE);
            tvGuestScore.setVisibility(View.VISIBLE);
            textTime.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);
            helper.setGone(R.id.layout_anchor1, list.isEmpty()?false:true);
        } else {
            tvHotScore.setVisibility(View.GONE);
            tvGuestScore.setVisibility(View.GONE);
            textTime.setVisibility(View.VISIBLE);
            tvReservation.setVisibility(View.VISIBLE);
            helper.setGone(R.id.layout_anchor1, false);


            String time = match.getMatchTime();

            try {

                // Each timestamp becomes a yyyyMMdd integer in local time, so equal integers mean
                // the same calendar day; date3 adds 86,400,000 ms to now to get tomorrow. The
                // label is "今天" (today) or "明天" (tomorrow) plus HH:mm, otherwise MM-dd plus HH:mm,
                // split by a line break.
                int date1 = StringParser.toInt(formatTime(time, "yyyyMMdd"));
                int date2 = StringParser.toInt(formatTime("" + System.currentTimeMillis(), "yyyyMMdd"));
                int date3 = StringParser.toInt(formatTime("" + (System.currentTimeMillis() + 24 * 3600 * 1000), "yyyyMMdd"));
                SpannableStringBuilder ssb = new SpannableStringBuilder();

                if (date1 == date2) {
                    ssb.append("今天").append("\n").append(formatTime(time, "HH:mm"));
                } else if (date1 == date3) {
                    ssb.append("明天").append("\n").append(formatTime(time, "HH:mm"));
                } else {
                    ssb.append(formatTime(time, "MM-dd")).append("\n").append(formatTime(time, "HH:mm"));
                }
                textTime.setText(ssb);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A booked match always shows the booked label on the h_4 background; otherwise the
            // label depends on the whole minutes left before the match time.
            boolean isReservation = match.isUserIsAppointment();
            try {
                if (isReservation) {
                    tvReservation.setText("已预约");
                    tvReservation.setTextColorResource(R.color.white);
                    tvReservation.setBackgroundResource(R.drawable.h_4);
                } else {
                    long time1 = StringParser.toMillis(time);
                    long time2 = (System.currentTimeMillis());
                    // Integer division truncates toward zero, so 5 min 59 s ahead gives 5 and
                    // shows the not-started label, while 6 min ahead gives 6 and shows the booking
                    // label; past start times give zero or less and also take the first case.
                    long min = (time1 - time2) / (1000 * 60);

                    if (min <= 5) {
                        tvReservation.setText("未开赛");
                        tvReservation.setTextColorResource(R.color.white);
                        tvReservation.setBackgroundResource(R.drawable.h_4);
                    } else {
                        tvReservation.setText("预约");
                        tvReservation.setTextColorResource(R.color.color_FFFFFF);
                        tvReservation.setBackgroundResource(R.drawable.d_c);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
