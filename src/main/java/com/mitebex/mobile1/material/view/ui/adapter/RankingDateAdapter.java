/*
 * Binds ranking entries into rows with a rank marker, divider, avatar, name, badges, a platform or
 * level label, and two stat texts chosen by the entry's type. The two span helpers build the
 * reward text by enlarging the number part and, for streaks, coloring the suffix. Visibility and
 * margins are set in both branches because rows are recycled.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.LevelLabel;
import com.mitebex.mobile1.material.model.entity.PlatformLabel;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;

public class RankingDateAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    protected RankingDateAdapter() {
        super(0);
    }

    /**
     * Sizes only the first part. For shitouTag 56.3 and joyName %, the text is 56.3%, with
     * characters 0 to 4 at the sp_26 size and the % left at the view's default size.
     */
    private SpannableString buildSizedText(String shitouTag, String joyName) {
        int start = shitouTag.length();
        SpannableString text = new SpannableString(shitouTag + joyName);
        text.setSpan(new AbsoluteSizeSpan
                ((int) mContext.getResources().getDimension(R.dimen.sp_26)
                ), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Like buildSizedText, but it also colors the second part, from start to end, with
     * color_999999. For tag 5 the size span covers just the 5.
     */
    private SpannableString buildSizedColoredText(String shitouTag, String joyName) {
        int start = shitouTag.length();
        int end = (shitouTag + joyName).length();
        SpannableString text = new SpannableString(shitouTag + joyName);
        text.setSpan(new AbsoluteSizeSpan
                ((int) mContext.getResources().getDimension(R.dimen.sp_26)
                ), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_999999)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        ImageView rankIcon = helper.getView(R.id.ivRanking);
        TextView rankNum = helper.getView(R.id.tvRanking);
        STCircleImageView header = helper.getView(R.id.ivHeader);
        helper.addOnClickListener(R.id.rl_root);
        // Positions 0 to 2 show a drawable instead of a number. From position 3 on, the number is
        // position + 1, so position 3 reads 4.
        if (position == 0) {
            rankIcon.setImageResource(R.drawable.q_pd);
            rankIcon.setVisibility(View.VISIBLE);
            rankNum.setVisibility(View.GONE);
        } else if (position == 1) {
            rankIcon.setImageResource(R.drawable.q_pr);
            rankIcon.setVisibility(View.VISIBLE);
            rankNum.setVisibility(View.GONE);
        } else if (position == 2) {
            rankIcon.setImageResource(R.drawable.q_pi);
            rankIcon.setVisibility(View.VISIBLE);
            rankNum.setVisibility(View.GONE);
        } else {
            rankNum.setText((position + 1)+"");
            rankIcon.setVisibility(View.GONE);
            rankNum.setVisibility(View.VISIBLE);
        }

        View view = helper.getView(R.id.vDivider);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

        // The last row's divider spans the full width, and every other row indents it by dp_110.
        // Both cases set margins because the params object stays with the recycled view.
        if (position == getItemCount() - 1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_110), 0, 0, 0);
        }
        view.setLayoutParams(params);


        ImgLoadUtil.loadImage(mContext, item.headImgUrl, header);

        helper.setText(R.id.tvName, item.nickname);

        // Each badge is visible only for a positive count, but its text is set either way.
        helper.setVisible(R.id.tvRedContinuous, item.getContinuousRed() > 0)
                .setText(R.id.tvRedContinuous, item.continuousRed + AppUtils.getString(R.string.v_o));
        helper.setVisible(R.id.tvNewCount, item.newCount > 0)
                .setText(R.id.tvNewCount, AppUtils.getString(R.string.m_t) + item.newCount);

        try {
            int platformId = item.getPlatformLabel();
            // A positive platform id shows layout_id_01 with that platform's icon and name;
            // otherwise that layout is GONE.
            if (platformId > 0) {
                helper.setGone(R.id.layout_id_01, true);
                PlatformLabel label = PlatformLabel.getPlatform(platformId);
                helper.setImageResource(R.id.iv_id_01, label.getIcon());
                helper.setText(R.id.tv_id_01, label.getName());
            } else {
                helper.setGone(R.id.layout_id_01, false);
            }
            // The level label is always filled, even when it ends up hidden below.
            LevelLabel levelLabel = LevelLabel.getLevel(item.getLevelLabel());
            helper.setImageResource(R.id.iv_id_02, levelLabel.getIcon());
            helper.setText(R.id.tv_id_02, levelLabel.getName());

            View layout01 = helper.getView(R.id.layout_id_01);
            View layout02 = helper.getView(R.id.layout_id_02);
            // This reads back the visibility set just above, so the two label blocks never show
            // together.
            if (layout01.getVisibility() == View.VISIBLE) {
                //01标签可见时隐藏02标签
                layout02.setVisibility(View.GONE);
            } else {
                //显示02标签
                layout02.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // An exception here skips only the rest of the label binding; the stat texts below
            // still run.
            e.printStackTrace();
        }

        // WIN and the fallback branch both show sumCount, or - when it is empty, then v_a and
        // winCount, for example 20, v_a, 12. They differ only in using adWR rather than
        // responseRate for the percent.
        if ("WIN".equals(item.type)) {
            helper.setText(R.id.tvWin, (TextUtils.isEmpty(item.sumCount) ? "-" : item.sumCount) + AppUtils.getString(R.string.v_a) + item.winCount);
            helper.setText(R.id.tvReward, !TextUtils.isEmpty(item.adWR) ? buildSizedText(item.adWR, "%") : "-");

        } else if ("STREAK".equals(item.type)) {
            // A streak row shows a fixed m_m string and the longest streak with the v_o suffix.
            helper.setText(R.id.tvWin, AppUtils.getString(R.string.m_m));
            helper.setText(R.id.tvReward, buildSizedColoredText(item.maxStreakCount + "", AppUtils.getString(R.string.v_o)));
        } else {

            helper.setText(R.id.tvWin, (TextUtils.isEmpty(item.sumCount) ? "-" : item.sumCount) + AppUtils.getString(R.string.v_a) + item.winCount);
            helper.setText(R.id.tvReward, !TextUtils.isEmpty(item.responseRate) ? buildSizedText(item.responseRate + "", "%") : "-");
        }
    }
}
