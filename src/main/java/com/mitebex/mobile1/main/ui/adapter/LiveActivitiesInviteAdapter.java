/*
 * Binds one tier of an invite-friends reward list to each row. A row shows a numbered title with
 * the required number of sign-ups, the current progress and a claim button styled by status. It
 * also has up to four reward groups (qiuzuan, horn, noble VIP and coloured barrage), each shown
 * only when its amount is positive. Counts arrive as strings and are converted with StringParser
 * before comparison. Claim taps reach the caller through the base adapter's child click listener.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.utils.VipConfigUtils;
import com.mitebex.mobile1.main.R;

import java.util.List;

/**
 * 直播邀请好友活动
 */
public class LiveActivitiesInviteAdapter extends BaseQuickAdapter<LiveActivitiesInvite, BaseViewHolder> {

    public LiveActivitiesInviteAdapter(List<LiveActivitiesInvite> lists) {
        super(R.layout.t_r, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActivitiesInvite item, int position) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvQiuzuan = helper.getView(R.id.tvQiuzuan);
        LinearLayout llQiuzuan = helper.getView(R.id.llQiuzuan);
        ImageView ivQiuzuan = helper.getView(R.id.ivQiuzuan);
        TextView tvQiuzuanCount = helper.getView(R.id.tvQiuzuanCount);

        TextView tvHorn = helper.getView(R.id.tvHorn);
        LinearLayout llHorn = helper.getView(R.id.llHorn);
        ImageView ivHorn = helper.getView(R.id.ivHorn);
        TextView tvHornCount = helper.getView(R.id.tvHornCount);

        TextView tvVip = helper.getView(R.id.tvVip);
        LinearLayout llVip = helper.getView(R.id.llVip);
        ImageView ivVip = helper.getView(R.id.ivVip);
        TextView tvVipCount = helper.getView(R.id.tvVipCount);

        TextView tvBarrage = helper.getView(R.id.tvBarrage);
        LinearLayout llBarrage = helper.getView(R.id.llBarrage);
        ImageView ivBarrage = helper.getView(R.id.ivBarrage);
        TextView tvBarrageCount = helper.getView(R.id.tvBarrageCount);

        TextView tvReceiveProgress = helper.getView(R.id.tvReceiveProgress);
        TextView tvReceive = helper.getView(R.id.tvReceive);

        View viewLine = helper.getView(R.id.line);
        // The divider under the last row is made INVISIBLE rather than GONE, so it keeps its
        // space.
        viewLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        String title = item.getRequiredRegCount();
        // Tiers are numbered from the adapter position: position 0 with a requirement of 5 reads
        // "SP1· 邀请5位好友注册".
        String index = String.valueOf(position + 1);
        tvTitle.setText("SP" + index + "· 邀请" + title + "位好友注册");
        long qzCount = StringParser.toLong(item.getQzCount());

        // Every group sets all of its views in both branches, because rows are reused. The qiuzuan
        // group shows a fixed label instead of the count.
        if (qzCount > 0) {
            tvQiuzuan.setVisibility(View.VISIBLE);
            llQiuzuan.setVisibility(View.VISIBLE);
            ivQiuzuan.setVisibility(View.VISIBLE);
            tvQiuzuanCount.setText("球钻");
        } else {
            tvQiuzuan.setVisibility(View.GONE);
            llQiuzuan.setVisibility(View.GONE);
            ivQiuzuan.setVisibility(View.GONE);
            tvQiuzuanCount.setText("");
        }

        long hornCount = StringParser.toLong(item.getHornCount());
        if (hornCount > 0) {
            tvHorn.setVisibility(View.VISIBLE);
            llHorn.setVisibility(View.VISIBLE);
            ivHorn.setVisibility(View.VISIBLE);
            tvHornCount.setText("x" + hornCount);
        } else {
            tvHorn.setVisibility(View.GONE);
            llHorn.setVisibility(View.GONE);
            ivHorn.setVisibility(View.GONE);
            tvHornCount.setText("");
        }

        // The VIP group needs both a known noble icon (getVipIconRes above -1) and a positive
        // number of days; 7 days shows "7天".
        int nobilityId = StringParser.toInt(item.getNobilityId());
        int vipIconRes = VipConfigUtils.getVipIconRes(nobilityId);
        String vipName = VipConfigUtils.getNobleName(nobilityId);
        long nobExpDays = StringParser.toLong(item.getNobExpDays());
        if (vipIconRes > -1 && nobExpDays > 0) {
            tvVip.setVisibility(View.VISIBLE);
            llVip.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(vipIconRes);
            tvVip.setText("贵族" + vipName);
            tvVipCount.setText(nobExpDays + "天");
        } else {
            tvVip.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            tvVip.setText("");
            tvVipCount.setText("");
        }

        long colorCount = StringParser.toLong(item.getColorCount());
        if (colorCount > 0) {
            tvBarrage.setVisibility(View.VISIBLE);
            llBarrage.setVisibility(View.VISIBLE);
            ivBarrage.setVisibility(View.VISIBLE);
            tvBarrageCount.setText("x" + colorCount);
        } else {
            tvBarrage.setVisibility(View.GONE);
            llBarrage.setVisibility(View.GONE);
            ivBarrage.setVisibility(View.GONE);
            tvBarrageCount.setText("");
        }

        // Progress shows registered over required, for example "3/5".
        tvReceiveProgress.setText(item.getRegCount() + "/" + title);

        // 状态：2=已领取 1=可领取 其他=未完成
        String status = item.getStatus();
        // Claimed and claimable rows use white text on their own backgrounds. The fallback, which
        // also covers a null status, uses a fixed text colour and a third background.
        if ("2".equals(status)) {
            tvReceive.setText("已领取");
            tvReceive.setTextColor(Color.WHITE);
            tvReceive.setBackgroundResource(R.drawable.q_sh);
        } else if ("1".equals(status)) {
            tvReceive.setText("领取");
            tvReceive.setTextColor(Color.WHITE);
            tvReceive.setBackgroundResource(R.drawable.q_ll);
        } else {
            tvReceive.setText("未完成");
            tvReceive.setTextColor(0xFFD2A65F);
            tvReceive.setBackgroundResource(R.drawable.q_sy);
        }

        // Claim taps go to the base adapter's child click listener whatever the status, so the
        // handler must check the status itself.
        helper.addOnClickListener(R.id.tvReceive);
    }
}
