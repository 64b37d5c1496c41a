/*
 * Shows one comparison row per HotScoreBottomData item: a type label, two values, and two bars
 * whose widths come from the item's two rates. barUnitWidth holds the full bar length in pixels,
 * read from a dimension when the first row is inflated, and each bar is that length times its
 * rate. The backgrounds of the two bars are chosen by which rate is larger.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.data.HotScoreBottomData;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.List;

public class TechnicalAdapter extends BaseTableAdapter {

    private List<HotScoreBottomData> items;
    /**
     * Zero until a row is first inflated; later rows reuse the value read at that point.
     */
    private float barUnitWidth = 0;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getEmptyView(View mEmptyView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.q_0t, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_yd, parent, false);
            barUnitWidth = convertView.getContext().getResources().getDimension(R.dimen.dp_99);

        }

        TextView tv_goal_host_number_ods = convertView.findViewById(R.id.tv_goal_host_number_ods);

        TextView tv_goal_host_number_pro = convertView.findViewById(R.id.tv_goal_host_number_pro);
        TextView tv_goal_guest_number_pro = convertView.findViewById(R.id.tv_goal_guest_number_pro);
        TextView tv_guest_current_pro = convertView.findViewById(R.id.tv_guest_current_pro);
        TextView tv_host_current_pro = convertView.findViewById(R.id.tv_host_current_pro);

        HotScoreBottomData bean = items.get(position);
        // Rates are treated as fractions, so "0.62" gives 62 here. Only these truncated
        // percentages are compared, which makes 0.621 and 0.625 count as equal.
        int rate2 = (int)(StringParser.toFloat(bean.getRate2()) * 100);
        int rate1 = (int)(StringParser.toFloat(bean.getRate1()) * 100);

        // Bar width is the rate times barUnitWidth, so a rate of 0.5 gives half the pixel length
        // of the dp_99 dimension.
        int w2 = (int)(StringParser.toFloat(bean.getRate2()) * barUnitWidth);
        int w1 = (int)(StringParser.toFloat(bean.getRate1()) * barUnitWidth);
        tv_guest_current_pro.setWidth(w2);
        tv_host_current_pro.setWidth(w1);

        // All three cases set both bars' backgrounds, so a recycled row never keeps the previous
        // row's pairing.
        if(rate2 > rate1){
            tv_guest_current_pro.setBackgroundResource(R.drawable.e_m);
            tv_host_current_pro.setBackgroundResource(R.drawable.e_z);
        }else if(rate2 < rate1){
            tv_guest_current_pro.setBackgroundResource(R.drawable.e_a);
            tv_host_current_pro.setBackgroundResource(R.drawable.e_7);
        }else{
            tv_guest_current_pro.setBackgroundResource(R.drawable.e_a);
            tv_host_current_pro.setBackgroundResource(R.drawable.e_z);
        }

        tv_goal_host_number_ods.setText(bean.getType());
        // getValue2 goes into the host-named view and getValue1 into the guest-named view.
        tv_goal_host_number_pro.setText(bean.getValue2());
        tv_goal_guest_number_pro.setText(bean.getValue1());
        return convertView;
    }

    public void update(List<HotScoreBottomData> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        notifyDataSetChanged();
    }
}
