/*
 * Renders one table row per HotScoreBottomData entry, each with a type label, a value for each
 * side with a unit suffix, and two horizontal bars whose widths follow the entry's two rates. Data
 * arrives through update, which swaps the list and asks the table to redraw. getCount then sets
 * how many times getView runs. The bar scale barWidth is read from resources when a row view is
 * inflated and is reused for later rows.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.data.HotScoreBottomData;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnaBdanAdapter extends BaseTableAdapter {

    private List<HotScoreBottomData> bottomData;
    private String hostId;
    private String guestId;

    /**
     * Pixel length of a bar at rate 1.0, loaded from the dp_110 dimension whenever getView
     * inflates a new row view.
     */
    private float barWidth = 0f;

    public AnaBdanAdapter(String hostId, String guestId) {
        this.hostId = hostId;
        this.guestId = guestId;
    }

    @Override
    public int getCount() {
        // The list is null until update is first called, and that counts as an empty table.
        return bottomData == null ? 0 : bottomData.size();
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
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ana_empty, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_bdan, parent, false);
            barWidth = convertView.getContext().getResources().getDimension(R.dimen.dp_110);
        }
        TextView tvType = (TextView) convertView.findViewById(R.id.tv_goal_host_number_ods);
        TextView tvHost = (TextView) convertView.findViewById(R.id.tv_goal_guest_number_pro);
        TextView tvGuest = (TextView) convertView.findViewById(R.id.tv_goal_host_number_pro);
        TextView tvHostPro = (TextView) convertView.findViewById(R.id.tv_host_current_pro);
        TextView tvGuestPro = (TextView) convertView.findViewById(R.id.tv_guest_current_pro);

        HotScoreBottomData data = bottomData.get(position);
        // Rates are fractions scaled to whole percents only for comparison: a rate of "0.456"
        // becomes 45, so rates within one percent compare as equal and both bars get the plain
        // background.
        int host = (int) (StringParser.toFloat(data.getRate2()) * 100);
        int guest = (int) (StringParser.toFloat(data.getRate1()) * 100);
        // Width is rate times barWidth, truncated to whole pixels; for example rate 0.5 with a
        // barWidth of 220 px gives 110 px. rate2 drives the host bar and rate1 drives the guest
        // bar.
        tvHostPro.setWidth((int) (StringParser.toFloat(data.getRate2()) * barWidth));
        tvGuestPro.setWidth((int) (StringParser.toFloat(data.getRate1()) * barWidth));
        if (host < guest) {
            tvHostPro.setBackgroundResource(R.drawable.bg_bar_host);
            tvGuestPro.setBackgroundResource(R.drawable.bg_bar_guest_lead);
        } else if (host > guest) {
            tvHostPro.setBackgroundResource(R.drawable.bg_bar_host_lead);
            tvGuestPro.setBackgroundResource(R.drawable.bg_bar_guest);
        } else {
            tvHostPro.setBackgroundResource(R.drawable.bg_bar_host);
            tvGuestPro.setBackgroundResource(R.drawable.bg_bar_guest);
        }
        // The type string picks the unit. A type containing the plain marker gets bare values, a
        // type exactly equal to the special marker gets the special unit, and any other type gets
        // the default unit.
        if (data.getType().contains(AppUtils.getString(R.string.bdan_type_plain))) {
            tvHost.setText(data.getValue1());
            tvGuest.setText(data.getValue2());
        } else if (data.getType().equals(AppUtils.getString(R.string.bdan_type_special))) {
            tvHost.setText(data.getValue1() + AppUtils.getString(R.string.bdan_unit_special));
            tvGuest.setText(data.getValue2() + AppUtils.getString(R.string.bdan_unit_special));
        } else {
            tvHost.setText(data.getValue1() + AppUtils.getString(R.string.bdan_unit_default));
            tvGuest.setText(data.getValue2() + AppUtils.getString(R.string.bdan_unit_default));
        }
        tvType.setText(data.getType());
        return convertView;
    }

    /**
     * Replaces the row list, with null becoming an empty list, so getCount and getView see a list
     * after this call. The caller's list is kept by reference.
     */
    public void update(List<HotScoreBottomData> bottomData) {
        if (bottomData == null) {
            bottomData = new ArrayList<>();
        }
        this.bottomData = bottomData;
        notifyDataSetChanged();
    }
}
