/*
 * Binds one bet record (BtingInfo) to each list row. A row shows the order number and time, a
 * sport icon and score width, the teams and league, the play type and handicap, the chosen side
 * with its odds, and the stake. A result area below changes with the settlement status. convert
 * sets every view again on each call because BaseQuickAdapter reuses row views, so a listener,
 * colour, visibility or image set for one item must be reset for the next. The cancel button uses
 * one shared listener given through setOnCanOrderListener, and that listener finds the bet from a
 * view tag set in enableOrderView.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtingInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.Match;
import com.mitebex.mobile1.baselib.helper.span.TextSpanHelper;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.manager.GsBtManager;
import com.mitebex.mobile1.widget.PowerTextView;
import com.mitebex.mobile1.widget.TwoTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;

public class GsRecordAdapter extends BaseQuickAdapter<BtingInfo, BaseViewHolder> {

    /**
     * Shared formatter for the potential win, which keeps at most two decimals and drops trailing
     * zeros: 85.00 prints as 85 and 12.3456 as 12.35.
     */
    private final DecimalFormat decimalFormat;

    /**
     * Click target for the cancel button. While it is null, rows enabled for cancelling get no
     * click handler.
     */
    private View.OnClickListener orderClickListener;

    public GsRecordAdapter() {
        super(R.layout.y_i, Collections.emptyList());
        this.decimalFormat = new DecimalFormat("#.##");

    }

    @Override
    protected void convert(BaseViewHolder helper, BtingInfo item, int pos) {
        helper.setText(R.id.tvNumber, "订单号：" + item.getBttingNo());
        helper.setText(R.id.tvOrderCreatedTime, item.getBttingTime());
        PowerTextView tvLeagueName = helper.getView(R.id.tvLeagueName);
        TextView tvScore = helper.getView(R.id.tvScore);
        PowerTextView tvHomeTeam = helper.getView(R.id.tvHomeTeam);
        PowerTextView tvAwayTeam = helper.getView(R.id.tvAwayTeam);
        TwoTextView tvPlayType = helper.getView(R.id.tvPlayType);
        TwoTextView tvPlayOds = helper.getView(R.id.tvPlayOds);
        TwoTextView tvBtAmount = helper.getView(R.id.tvBtAmount);
        TwoTextView tvPlayResult = helper.getView(R.id.tvPlayResult);
        ImageView ivResult = helper.getView(R.id.ivResult);
        TextView tvCancelOrder = helper.getView(R.id.tvCancelOrder);
        tvBtAmount.setText1(StringChartEncrypt.jc +"额度");

        tvScore.setTypeface(TextSpanHelper.getTypeface());
        ViewGroup.LayoutParams layoutParams = tvScore.getLayoutParams();
        // sportId goes through String.valueOf, so the check works whatever its type. Sport 1 gets
        // one league icon and a 44dp score box, and sport 2 another icon and 56dp. Other ids leave
        // the icon and width the reused view already had.
        if (String.valueOf(item.getSportId()).equals("1")) {
            tvLeagueName.setDrawableLeft(SkinCompatResources.getDrawable(tvLeagueName.getContext(), R.drawable.q_sf));
            layoutParams.width = tvScore.getResources().getDimensionPixelSize(R.dimen.dp_44);
            tvScore.setLayoutParams(layoutParams);
        }else if (String.valueOf(item.getSportId()).equals("2")) {
            tvLeagueName.setDrawableLeft(SkinCompatResources.getDrawable(tvLeagueName.getContext(), R.drawable.q_si));
            layoutParams.width = tvScore.getResources().getDimensionPixelSize(R.dimen.dp_56);
            tvScore.setLayoutParams(layoutParams);
        }
        // Without a match, the score, teams and league text stay as the reused row left them.
        if (item.getMatch() !=null) {
            Match match = item.getMatch();
            tvScore.setText(match.getHomeTeamScore() + "-" + match.getAwayTeamScore());
            tvHomeTeam.setDrawableRight(match.getHomeTeamLogo());
            tvHomeTeam.setText(match.getHomeTeamName());
            tvAwayTeam.setDrawableLeft(match.getAwayTeamLogo());
            tvAwayTeam.setText(match.getAwayTeamName());
            if (match.getTournament()!= null){
                tvLeagueName.setText(match.getTournament().getCnName());
            }

        }
        // Type ids 1, 2 and 3 get the 【初】 tag and a plain play name. Every other id, including
        // 121, 128 and 122, gets 【即】 and the bet-time score in full-width brackets after the play
        // name.
        boolean firstHalf = false;
        if (TextUtils.equals(item.getTypeId(), "2") || TextUtils.equals(item.getTypeId(), "3") || TextUtils.equals(item.getTypeId(),"1")) {
            firstHalf = true;
        }
        helper.setText(R.id.tvType, firstHalf ? "【初】" : "【即】");
        //玩法类型
        switch (item.getTypeId()) {
            case  "1" :
            case  "121" :
                tvPlayType.setText1(GsBtManager.fullCourtRang +
                        (firstHalf ? "" : String.format("（%s）", item.getBttingScore())));
                // For an away-team pick, the handicap goes through StringParser.reverseSign before
                // display. getOdsIndex() must be non-null for the contains call below.
                String odsIndex = item.getOdsIndex();
                if ("客队".equals(item.getBttingItem())) {
                    odsIndex = StringParser.reverseSign(odsIndex);
                }
                // A plus sign is added unless the value already has '-' or is exactly "0": "0.5"
                // shows "+0.5", "-0.25" and "0" stay as they are.
                tvPlayType.setText2(odsIndex.contains("-")  || odsIndex.equals("0") ? odsIndex : "+" + odsIndex);
                break;
            case  "2":
            case  "128":
                tvPlayType.setText1(GsBtManager.fullCourtDy +
                        (firstHalf ? "" : String.format("（%s）", item.getBttingScore())));
                tvPlayType.setText2(null);
                break;
            case "3"  :
            case "122" :
                tvPlayType.setText1("全场大/小" + (firstHalf ? "" : String.format("（%s）", item.getBttingScore())));
                tvPlayType.setText2(item.getOdsIndex());
                break;
            default:
                tvPlayType.setText1(null);
                tvPlayType.setText2(null);
        }
        // Home and win picks both show 主胜, away and loss picks show 客胜, and any other pick is
        // shown as given. getBttingItem() must be non-null for the same switch reason as above.
        switch (item.getBttingItem()) {
            case  "主队" :
            case "胜":
                tvPlayOds.setText1("主胜");
                break;
            case "客队" :
            case "负":
                tvPlayOds.setText1("客胜");
                break;
            default:
                tvPlayOds.setText1(item.getBttingItem());
        }
        // getOd() must be non-null here and in the potential-win sums below.
        tvPlayOds.setText2("@ " + item.getOd().toString());
        tvBtAmount.setText2(item.getBttingAmountString());

        // 结算，取消显示的值
        if (TextUtils.equals(item.getSt(), "2")) {
            // In the settled state the result icon is shown and the cancel button is hidden with
            // its listener cleared. The sign of stAmount picks the colour and icon: positive gets
            // the up colour, negative the down colour, and zero a neutral skin colour.
            ivResult.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.GONE);
            tvCancelOrder.setOnClickListener(null);

            if (item.getStAmount() > 0) {
                tvPlayResult.setTextColorRes(R.color.ods_up, false);
                ivResult.setImageResource(R.drawable.q_g4);
            } else if (item.getStAmount() < 0) {
                tvPlayResult.setTextColorRes(R.color.ods_down, false);
                ivResult.setImageResource(R.drawable.q_g7);
            } else {
                tvPlayResult.setTextColorRes(R.color.skin_505B71_ccffffff, false);
                ivResult.setImageResource(R.drawable.q_gm);
            }
            tvPlayResult.setText1("输赢");
            tvPlayResult.setText2(StringParser.formatAmount(item.getStAmount()));

        } else if (TextUtils.equals(item.getSt(), "1")) {
            ivResult.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            // Cancelling is offered only while matchStatus is "1". Otherwise the button is
            // disabled, which also drops a listener left from a reused row.
            if (TextUtils.equals(item.getMatchStatus(), "1")) {
                enableOrderView(tvCancelOrder, item);
            } else {
                disableOrderView(tvCancelOrder);
            }
            tvPlayResult.setTextColorRes(R.color.ods_up, false);
            tvPlayResult.setText1("可赢");
            // The potential win is profit only, stake × (odds − 1). For example, 100 at odds 1.85
            // gives 85, shown as "+85".
            BigDecimal fs = item.getBttingAmount().multiply(item.getOd().subtract(BigDecimal.ONE));
            tvPlayResult.setText2("+" + decimalFormat.format(fs));

        } else {//其他状态
            // Any other status shows the same potential win as status 1, but cancelling is never
            // enabled.
            ivResult.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            disableOrderView(tvCancelOrder);
            tvPlayResult.setTextColorRes(R.color.ods_up, false);
            tvPlayResult.setText1("可赢");
            BigDecimal fs = item.getBttingAmount().multiply(item.getOd().subtract(BigDecimal.ONE));
            tvPlayResult.setText2("+" + decimalFormat.format(fs));
        }

        // A bttingType of 1 picks one left badge, and every other value picks the other.
        if (item.getBttingType() == 1) {
            tvPlayResult.setLeftDrawable(R.drawable.h_bg);
        } else {
            tvPlayResult.setLeftDrawable(R.drawable.h_bq);
        }
    }

    /**
     * Greys out and disables the cancel button and drops its listener, so a reused view cannot
     * fire for the item it showed before.
     */
    private void disableOrderView(TextView tvCancelOrder) {
        tvCancelOrder.setOnClickListener(null);
        tvCancelOrder.setTextColor(SkinCompatResources.getColor(tvCancelOrder.getContext(), R.color.skin_9BA7BD_66ffffff));
        tvCancelOrder.setEnabled(false);
    }

    /**
     * Enables the button and stores the bound item under R.id.tag_first, so the single shared
     * listener can read which bet was tapped. If no listener is set yet, the button is enabled but
     * does nothing until the row is bound again.
     */
    private void enableOrderView(TextView tvCancelOrder, BtingInfo item) {
        tvCancelOrder.setEnabled(true);
        if (orderClickListener != null) {
            tvCancelOrder.setTag(R.id.tag_first, item);
            tvCancelOrder.setOnClickListener(orderClickListener);
        }
        tvCancelOrder.setTextColor(SkinCompatResources.getColor(tvCancelOrder.getContext(), R.color.colo_67B6FF));
    }

    /**
     * Takes effect only for rows bound after this call; rows already on screen keep what they had.
     */
    public void setOnCanOrderListener(View.OnClickListener onClickListener) {
        this.orderClickListener = onClickListener;
    }
}
