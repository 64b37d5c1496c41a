/*
 * List adapter that binds MatchLiveAnchor items into q_qg rows with avatar, label, name, fan count
 * and heat count. A status badge in each row is driven by one adapter-wide status string. Status
 * "3" shows a replay badge, "1" an appointment badge styled per item, and "2" the online indicator
 * with the avatar marked as living; any other value hides both. setStatus does not refresh rows,
 * so a new status appears only when rows are bound again.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.anchor.MatchLiveAnchor;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.widget.ScoreDetailAnchorView;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;

public class AnchorThisHeadAdapter extends BaseQuickAdapter<MatchLiveAnchor, BaseViewHolder> {

    /**
     * Shared by all rows; null falls through to the branch that hides both indicators.
     */
    private String status;

    public AnchorThisHeadAdapter() {
        super(R.layout.q_qg, new ArrayList<MatchLiveAnchor>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLiveAnchor item, int position) {

        ScoreDetailAnchorView headImage = (ScoreDetailAnchorView) helper.getView(R.id.iv_header);
        TextView anchorStatus = (TextView) helper.getView(R.id.iv_status);
        TextView anchorName = (TextView) helper.getView(R.id.tv_name);
        TextView anchorLabel = (TextView) helper.getView(R.id.tv_label);
        TextView anchorFans = (TextView) helper.getView(R.id.tv_fans);
        RelativeLayout hotContainer = (RelativeLayout) helper.getView(R.id.rl_hot_container);
        TextView anchorHot = (TextView) helper.getView(R.id.tv_hot);
        ViewGroup lottieAnimationView = (ViewGroup) helper.getView(R.id.rlOnline);

        View bottomLine = helper.getView(R.id.iv_anchor_list_item_bottom);
        // Only the last item in the data list hides its bottom divider.
        if (position == getData().size() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getAnchorLabel())) {
            anchorLabel.setVisibility(View.GONE);
        } else {
            anchorLabel.setVisibility(View.VISIBLE);
            anchorLabel.setText(item.getAnchorLabel());
        }
        // Concatenating with an empty string passes a non-null String even when the URL is null.
        headImage.setAnchor("" + item.getHeadImageUrl());
        // getMatchStatus must be non-null; "1" marks the anchor as living. Status "2" below can
        // still force living to true.
        headImage.setLiving(item.getMatchStatus().equals("1"));

        if ("3".equals(status)) {
            lottieAnimationView.setVisibility(View.GONE);
            anchorStatus.setVisibility(View.VISIBLE);
            anchorStatus.setText("回放");
            anchorStatus.setBackgroundResource(R.drawable.b_b);
        } else if ("1".equals(status)) {
            lottieAnimationView.setVisibility(View.GONE);
            anchorStatus.setVisibility(View.VISIBLE);
            styleAppointment(anchorStatus, item);
        } else if ("2".equals(status)) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            anchorStatus.setVisibility(View.GONE);
            headImage.setLiving(true);
        } else {
            lottieAnimationView.setVisibility(View.GONE);
            anchorStatus.setVisibility(View.GONE);
        }

        anchorName.setText(item.getNickName());
        anchorFans.setText(AppUtils.getString(R.string.i_b) + " " + item.getFans());
        // The heat string is converted to a long by StringParser, then shortened for display by
        // NumberFormat.formatLongCount.
        anchorHot.setText(NumberFormat.formatLongCount(StringParser.toLong(item.getAnchorHot())));

        // Registers child clicks on the status container for every row; handling is left to the
        // base adapter's child-click listener.
        helper.addOnClickListener(R.id.rl_status_container);
    }


    public String getStatus() {
        return status;
    }

    /**
     * 设置预约样式
     **/
    public void styleAppointment(TextView view, MatchLiveAnchor item) {
        // An appointed item gets background e_zg, the skin-aware color color_82B4D5 and the text
        // "已预约". Otherwise the badge gets q_ld, white text and "预约". Any exception is logged and
        // swallowed, which can leave the badge partly styled.
        try {
            if (item.isUserIsAppointment()) {
                view.setBackgroundResource(R.drawable.e_zg);
                view.setTextColor(SkinCompatResources.getColor(view.getContext(), R.color.color_82B4D5));
                view.setText("已预约");
            } else {
                view.setBackgroundResource(R.drawable.q_ld);
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setText("预约");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the value; call a data refresh afterwards for rows to change.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
