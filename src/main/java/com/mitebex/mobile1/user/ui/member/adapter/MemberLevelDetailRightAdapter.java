/*
 * Builds each privilege column of the level-detail table by hand. Every bind clears the row's
 * LinearLayout, then adds a 42dp title cell with the privilege name, a 0.5dp divider, and one 42dp
 * value cell plus divider for each entry of the bean's level-to-value list, in list order. Missing
 * or zero values show a dash, and privileges whose name contains "汇率" show their values as ratios.
 * Colours come from SkinCompatResources so the cells follow the active skin.
 */
package com.mitebex.mobile1.user.ui.member.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.mitebex.mobile1.utils.DpUtil;

public class MemberLevelDetailRightAdapter extends BaseQuickAdapter<MemberQuanRuleAndShuomingBean, BaseViewHolder> {

    public MemberLevelDetailRightAdapter() {
        super(R.layout.q_7r);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQuanRuleAndShuomingBean item, int position) {
        if (item == null) {
            return;
        }
        LinearLayout layoutContainer = helper.getView(R.id.layout_container);
        // Clears the views added by the previous bind; without this, a recycled holder would stack
        // new cells under the old ones.
        layoutContainer.removeAllViews();
        String quanyiName = item.getPrivilegeName();
        //标题
        TextView tvTitle = new TextView(mContext);
        tvTitle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tvTitle.setHeight(DpUtil.dp2px(42f));
        tvTitle.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_f5fbfbfb_0AFFFFFF));
        tvTitle.setTextSize(11);
        tvTitle.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_505B71_ccffffff));
        tvTitle.setGravity(Gravity.CENTER);
        // Two spaces on each side pad the name inside the centred title cell.
        tvTitle.setText("  " + quanyiName + "  ");
        layoutContainer.addView(tvTitle);

        TextView tvline = new TextView(mContext);
        tvline.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tvline.setHeight(DpUtil.dp2px(0.5f));
        tvline.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_dividing));

        layoutContainer.addView(tvline);
        // The cell count equals the list size, so an empty list yields only the title and its
        // divider.
        for (int i = 0; i < item.getLevelToValueList().size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setHeight(DpUtil.dp2px(42f));
            textView.setTextSize(11);
            textView.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_505B71_ccffffff));
            textView.setGravity(Gravity.CENTER);
            // The check uses the privilege name read above, so every value in this column takes
            // the same format.
            if (quanyiName.contains("汇率")) {
                if (!TextUtils.isEmpty(item.getLevelToValueList().get(i).getValue()) && !"0".equals(item.getLevelToValueList().get(i).getValue())) {
                    // A value of "5" is shown as "5:1"; a null, empty or "0" value falls through
                    // to the dash.
                    textView.setText(item.getLevelToValueList().get(i).getValue() + ":1");
                } else {
                    textView.setText("-");
                }
            } else {
                if (!TextUtils.isEmpty(item.getLevelToValueList().get(i).getValue()) && !"0".equals(item.getLevelToValueList().get(i).getValue())) {
                    textView.setText(item.getLevelToValueList().get(i).getValue());
                } else {
                    textView.setText("-");
                }
            }

            TextView tvline1 = new TextView(mContext);
            tvline1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            tvline1.setHeight(DpUtil.dp2px(0.5f));
            tvline1.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_dividing));

            // Each value cell is followed by its own divider, matching the title-and-divider pair
            // at the top.
            layoutContainer.addView(textView);
            layoutContainer.addView(tvline1);
        }
    }
}
