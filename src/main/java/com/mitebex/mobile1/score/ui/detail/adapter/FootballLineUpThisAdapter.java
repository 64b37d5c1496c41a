/*
 * Multi-type RecyclerView adapter for player lineup rows from this match and from the season. The
 * constructor maps view types 1 to 5 to layouts, and each data object's item type picks the layout
 * and the convert branch. Only types 1 and 2 are bound, so rows of types 3, 4 and 5 show their
 * layouts as inflated. A type 1 row gets number, name and position, colours that depend on the
 * substitute flag, event icons from bindEvents and substitution times from bindTimeline, while a
 * type 2 row gets season totals as text.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.mitebex.mobile1.baselib.api.data.FootballLineupThisMatchData;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.component.widget.ThisFieldPerformanceTextView;

import java.util.ArrayList;
import java.util.List;

public class FootballLineUpThisAdapter extends BaseMultiItemQuickAdapter<FootballLineupThisMatchData, BaseViewHolder> {

    /**
     * Starts empty, and every type must be registered here before a row of that type is created.
     */
    public FootballLineUpThisAdapter() {
        super(new ArrayList());


        addItemType(1, R.layout.q_hq);
        addItemType(3, R.layout.q_qc);
        addItemType(5, R.layout.q_hv);
        addItemType(2, R.layout.q_gd);
        addItemType(4, R.layout.q_gr);
    }

    /**
     * Maps an event category index from 0 to 10 to its drawable; any other index falls back to
     * R.mipmap.c_r.
     */
    private int getPositionIcon(int cate) {
        int resId = R.mipmap.c_r;
        switch (cate) {
            case 0:
                resId = R.drawable.q_zi;
                break;
            case 1:
                resId = R.drawable.q_zf;
                break;
            case 2:
                resId = R.drawable.q_zs;
                break;
            case 3:
                resId = R.drawable.q_at;
                break;
            case 4:
                resId = R.drawable.q_a4;
                break;
            case 5:
                resId = R.drawable.q_zl;
                break;
            case 6:
                resId = R.drawable.q_zb;
                break;
            case 7:
                resId = R.drawable.q_z5;
                break;
            case 8:
                resId = R.drawable.q_zd;
                break;
            case 9:
                resId = R.drawable.q_zr;
                break;
            case 10:
                resId = R.drawable.q_zx;
                break;
        }
        return resId;
    }

    /**
     * Rebuilds the flexbox from a '^'-separated string: the first field is skipped, and the field
     * at index i holds the count for category i. A field that is not an integer counts as zero and
     * adds nothing, a count of one adds the bare icon, and higher counts add the icon with an "x"
     * label; for "x^2^0^1", index 1 gives "x2" with q_zf, index 2 is skipped, and index 3 gives an
     * unlabelled q_at.
     */
    private void bindEvents(FlexboxLayout flexboxLayout, String events) {

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setFlexBasisPercent(-1);
        layoutParams.setAlignSelf(2);
        // 需要间隔
        layoutParams.setMargins(10, 0, 0, 0);


        // Cleared first, because a recycled row would otherwise keep the previous player's icons.
        flexboxLayout.removeAllViews();
        // String.split drops trailing empty fields, so a string ending in '^' yields fewer
        // categories rather than extra zero counts.
        String[] eventsArray = events.split("\\^");
        for (int i = 0; i < eventsArray.length; i++) {
            if (i == 0) {
                continue;
            }
            String epCate = eventsArray[i];
            int epCount = 0;
            try {
                epCount = Integer.parseInt(epCate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (epCount > 0) {
                String tag = "";
                if (epCount > 1) {
                    tag = "x" + epCate;
                }
                ThisFieldPerformanceTextView textView = new ThisFieldPerformanceTextView(mContext);
                textView.setTextAndIcon(tag, getPositionIcon(i));
                flexboxLayout.addView(textView, layoutParams);
            }
        }
    }

    /**
     * Rebuilds the flexbox with one entry per time in upTimeList, using h_df, followed by one
     * entry per time in downTimeList, using q_gl. When both lists are null or empty, it adds a
     * single "-" entry with icon -1.
     */
    private void bindTimeline(FlexboxLayout flexboxLayout, FootballLineupThisMatchData item) {
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setFlexBasisPercent(-1);
        layoutParams.setAlignSelf(2);
        // 需要间隔
        layoutParams.setMargins(10, 0, 0, 0);

        // Cleared for the same reason as in bindEvents, since rows are recycled.
        flexboxLayout.removeAllViews();
        boolean isAddUp = false, isAddDown = false;

        List<Integer> upTimeList = item.upTimeList;
        if (upTimeList != null && !upTimeList.isEmpty()) {
            isAddUp = true;
            for (int i = 0; i < upTimeList.size(); i++) {
                Integer time = upTimeList.get(i);
                // Integer division by 60 drops the remainder, so 3725 becomes 62 and is shown as
                // "62'".
                int hour = time / 60;
                ThisFieldPerformanceTextView textView = new ThisFieldPerformanceTextView(mContext);
                textView.setTextAndIcon(hour + "'", R.drawable.h_df);
                flexboxLayout.addView(textView, layoutParams);
            }
        }

        List<Integer> downTimeList = item.downTimeList;
        if (downTimeList != null && !downTimeList.isEmpty()) {
            isAddDown = true;
            for (int i = 0; i < downTimeList.size(); i++) {
                Integer time = downTimeList.get(i);
                int hour = time / 60;
                ThisFieldPerformanceTextView textView = new ThisFieldPerformanceTextView(mContext);
                textView.setTextAndIcon(hour + "'", R.drawable.q_gl);
                flexboxLayout.addView(textView, layoutParams);
            }
        }

        if (!isAddUp && !isAddDown) {
            ThisFieldPerformanceTextView textView = new ThisFieldPerformanceTextView(mContext);
            textView.setTextAndIcon("-", -1);
            flexboxLayout.addView(textView, layoutParams);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, FootballLineupThisMatchData item, int position) {
        switch (getItemViewType(position)) {
            case 1:
                FlexboxLayout fb_performance = helper
                        .getView(R.id.layout_football_player_performance);
                FlexboxLayout fb_upDown = helper.getView(R.id.layout_football_player_up_down);

                // Empty or null fields show "-" instead of blank text.
                helper.setText(R.id.tv_football_player_number, TextUtils.isEmpty(item.shirtNumber) ? "-" : item.shirtNumber + "");
                helper.setText(R.id.tv_football_player_name, TextUtils.isEmpty(item.name) ? "-" : item.name);
                helper.setText(R.id.tv_football_player_position, TextUtils.isEmpty(item.position) ? "-" : item.position);

                // When substitute equals 1, number, name and position use grey_66 on a white
                // background; any other value gives color_1e1e1e on the #fffcfb background.
                helper.setTextColor(R.id.tv_football_player_number, item.substitute == 1 ?
                        mContext.getResources().getColor(R.color.grey_66) :
                        mContext.getResources().getColor(R.color.color_1e1e1e));
                helper.setTextColor(R.id.tv_football_player_name, item.substitute == 1 ?
                        mContext.getResources().getColor(R.color.grey_66) :
                        mContext.getResources().getColor(R.color.color_1e1e1e));
                helper.setTextColor(R.id.tv_football_player_position, item.substitute == 1 ?
                        mContext.getResources().getColor(R.color.grey_66) :
                        mContext.getResources().getColor(R.color.color_1e1e1e));
                helper.setBackgroundColor(R.id.layout_item_statistics, item.substitute == 1 ? Color.WHITE : Color.parseColor("#fffcfb"));


                // events must be non-null here, because bindEvents splits it directly.
                bindEvents(fb_performance, item.events);
                bindTimeline(fb_upDown, item);
                break;
            case 2:
                helper.setText(R.id.tv_football_player_number, TextUtils.isEmpty(item.shirtNumber) ? "-" : item.shirtNumber + "");
                helper.setText(R.id.tv_football_player_name, TextUtils.isEmpty(item.name) ? "-" : item.name);
                // Follows the same text rules as the season content adapter: starts over
                // substitute appearances, minutes with an apostrophe, and penalties only when
                // positive, as in "3/1" or "3", with "-" for empty minutes or assists.
                helper.setText(R.id.tv_football_player_start_substitute, item.startingNum + "/" + item.subsUp);
                helper.setText(R.id.tv_football_player_time_length, TextUtils.isEmpty(item.playTime) ? "-" : item.playTime + "'");
                helper.setText(R.id.tv_football_player_goal_penalty, item.penalties > 0 ? item.goal + "/" + item.penalties : item.goal + "");
                helper.setText(R.id.tv_football_player_assists, TextUtils.isEmpty(item.assists) ? "-" : item.assists);
                break;
        }
    }
}
