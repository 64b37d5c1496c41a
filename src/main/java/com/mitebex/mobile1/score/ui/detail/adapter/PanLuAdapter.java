/*
 * Fills a one-row table with trend summaries for two teams. update keeps a list only when it has
 * exactly two entries and at least one of them is non-null; otherwise it stores an empty list, so
 * getCount reports no rows and the empty layout shows. getView inflates the row once, then binds
 * the first trend into the host panels and the second into the guest panels. Each team gets an
 * Asian handicap panel and an over/under panel. Each panel draws a three-slice pie of win, loss
 * and draw counts, plus colored count text and the win percentage.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.Trend;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PanLuAdapter extends BaseTableAdapter {

    /**
     * Null before the first update, and afterwards either empty or exactly two entries; getView
     * relies on indexes 0 and 1 existing whenever getCount is 1.
     */
    private List<Trend> trends;
    private String hostLabel;
    private String guestLabel;

    public PanLuAdapter(String hostLabel, String guestLabel) {

        this.hostLabel = hostLabel;
        this.guestLabel = guestLabel;
        // Null labels are stored as empty strings.
        if(this.hostLabel == null){
            this.hostLabel = "";
        }
        if(this.guestLabel == null){
            this.guestLabel = "";
        }

    }

    private void bindOverUnderPanel(View rootView, Trend trend, boolean isHostFirst) {
        // A null trend is replaced by a fresh Trend so that the getters below can still be called.
        if (trend == null) {
            trend = new Trend();
        }
        TextView tvWinRate = rootView.findViewById(R.id.tv_00);
        TextView tvRate = rootView.findViewById(R.id.tv_01);
        PieChart pieChart = rootView.findViewById(R.id.pie_chart);

        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setRingWidth(DensityUtil.dp2px(rootView.getContext(), 10));
        pieChart.setBackColor(SkinCompatResources.getColor(pieChart.getContext(), R.color.skin_bg_FFFFFF_181920));
        List<PieChartBean> listData = new ArrayList<>();
        // Slice order is win, loss, draw, matching the three color rows set below. Only the win
        // slice gets red (255, 96, 96); the other two share the neutral color of the current skin.
        PieChartBean winBean = new PieChartBean(StringParser.toFloat(trend.getDxAllWin()), "");
        PieChartBean lostBean = new PieChartBean(StringParser.toFloat(trend.getDxAllLost()), "");
        PieChartBean drawBean = new PieChartBean(StringParser.toFloat(trend.getDxAllDraw()), "");
        listData.add(winBean);
        listData.add(lostBean);
        listData.add(drawBean);

        int[][] arrColors = null;
        // Night mode is read at bind time, so a skin change shows only after the row is bound
        // again.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            arrColors = new int[][]{{255, 96, 96}, {41, 41, 50}, {41, 41, 50}};
        } else {
            arrColors = new int[][]{{255, 96, 96}, {233, 234, 235}, {233, 234, 235}};
        }
        pieChart.setArrColorRgb(arrColors);
        pieChart.setChartData(listData, null);

        SpannableStringBuilder winStrBuilder = new SpannableStringBuilder();
        winStrBuilder.append(TextTinter.tint(trend.getDxAllWin() + "大", 0xFFFF4343)).append("    ");
        // The draw count is shown only when it parses to a nonzero integer, while win and loss
        // always appear; with 0 draws the text reads like 6大    3小.
        if(StringParser.toInt(trend.getDxAllDraw()) != 0) {
            winStrBuilder.append(TextTinter.tint(trend.getDxAllDraw() + "走", 0xFF009900)).append("    ");
        }
        winStrBuilder.append(TextTinter.tint(trend.getDxAllLost() + "小", 0xFF4185FF));

        tvWinRate.setText(winStrBuilder);

        SpannableStringBuilder rateStr = new SpannableStringBuilder();
        {
            // The percentage is the win count over the sum of all three slices, truncated to an
            // int: 6 wins, 3 losses and 1 draw give 6 / 10 * 100 = 60%.
            int sum = 0;
            for (PieChartBean item : listData) {
                sum += item.getValue();
            }
            int rate = (int) (StringParser.toFloat(trend.getDxAllWin()) /
                    sum * 100);
            rateStr.append(TextTinter.tint(rate + "%", 0xFFFF4343)).append("\n")
                    .append(TextTinter.tint(StringChartEncrypt.big_q, SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_959db0_e6ffffff)));
        }
        tvRate.setText(rateStr);
    }

    /**
     * Uses the same layout, colors and percentage math as the over/under panel, but reads the
     * Asian handicap fields, takes its suffixes from string resources and puts a different caption
     * under the percentage.
     */
    private void bindAsiaHandicapPanel(View rootView, Trend trend, boolean isHostFirst) {
        if (trend == null) {
            trend = new Trend();
        }
        TextView tvWinRate = rootView.findViewById(R.id.tv_00);
        TextView tvRate = rootView.findViewById(R.id.tv_01);
        PieChart pieChart = rootView.findViewById(R.id.pie_chart);
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setRingWidth(DensityUtil.dp2px(rootView.getContext(), 10));
        pieChart.setBackColor(SkinCompatResources.getColor(pieChart.getContext(), R.color.skin_bg_FFFFFF_181920));
        List<PieChartBean> listData = new ArrayList<>();
        PieChartBean winBean = new PieChartBean(StringParser.toFloat(trend.getAsiaAllWin()), "");
        PieChartBean lostBean = new PieChartBean(StringParser.toFloat(trend.getAsiaAllLost()), "");
        PieChartBean drawBean = new PieChartBean(StringParser.toFloat(trend.getAsiaAllDraw()), "");
        listData.add(winBean);
        listData.add(lostBean);
        listData.add(drawBean);

        int[][] arrColors = null;
        if (SkinUpdateManager.getInstance().isNightMode()) {
            arrColors = new int[][]{{255, 96, 96}, {41, 41, 50}, {41, 41, 50}};
        } else {
            arrColors = new int[][]{{255, 96, 96}, {233, 234, 235}, {233, 234, 235}};
        }
        pieChart.setArrColorRgb(arrColors);
        pieChart.setChartData(listData, null);

        SpannableStringBuilder winStrBuilder = new SpannableStringBuilder();
        winStrBuilder.append(TextTinter.tint(trend.getAsiaAllWin() + AppUtils.getString(R.string.z_3), 0xFFFF4343)).append("    ");
        if(StringParser.toInt(trend.getAsiaAllDraw()) != 0) {
            winStrBuilder.append(TextTinter.tint(trend.getAsiaAllDraw() + AppUtils.getString(R.string.z_l), 0xFF009900)).append("    ");
        }
        winStrBuilder.append(TextTinter.tint(trend.getAsiaAllLost() + AppUtils.getString(R.string.z_s), 0xFF4185FF));

        tvWinRate.setText(winStrBuilder);

        SpannableStringBuilder rateStr = new SpannableStringBuilder();

        int sum = 0;
        for (PieChartBean item : listData) {
            sum += item.getValue();
        }
        int rate = (int) (StringParser.toFloat(trend.getAsiaAllWin()) /
                sum * 100);
        rateStr.append(TextTinter.tint(rate + "%", 0xFFFF4343)).append("\n")
                .append(TextTinter.tint(StringChartEncrypt.yp, SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_959db0_e6ffffff)));

        tvRate.setText(rateStr);
    }


    @Override
    public int getCount() {
        // Returns at most one row, because both teams are drawn inside the same row view.
        if (trends == null || trends.isEmpty()) {
            return 0;
        }
        return 1;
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
        // The two column captions are set only when the row is inflated, since they do not depend
        // on the data.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_yh, parent, false);
            TextView rang_q = convertView.findViewById(R.id.tv_rang_q);
            TextView big_small = convertView.findViewById(R.id.tv_big_small);
            if (rang_q != null) {
                rang_q.setText(StringChartEncrypt.rang_q);

            }
            if (big_small != null) {
                big_small.setText(StringChartEncrypt.da_x);
            }
        }

        // Binding errors, such as a missing panel view, are printed, and the row is returned as it
        // stands instead of crashing the list.
        try {
            View layout_host_ypan = convertView.findViewById(R.id.layout_host_ypan);
            View layout_host_dxq = convertView.findViewById(R.id.layout_host_dxq);
            View layout_geust_ypan = convertView.findViewById(R.id.layout_geust_ypan);
            View layout_geust_dxq = convertView.findViewById(R.id.layout_geust_dxq);

            // Index 0 fills the host panels and index 1 fills the guest panels.
            bindAsiaHandicapPanel(layout_host_ypan, trends.get(0), true);
            bindOverUnderPanel(layout_host_dxq, trends.get(0), true);
            bindAsiaHandicapPanel(layout_geust_ypan, trends.get(1), false);
            bindOverUnderPanel(layout_geust_dxq, trends.get(1), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public void update(List<Trend> trends) {
        // A null list, or a list whose entries are all null, is replaced by a new empty list.
        if (trends == null) {
            trends = new ArrayList<>();
        }
        boolean isEmpty = true;
        for (Trend trend : trends) {
            if (trend != null) {
                isEmpty = false;
                break;
            }
        }

        if (isEmpty) {
            trends = new ArrayList<>();
        }

        // 只接受主队和客队两条数据
        if (trends.size() != 2 && !trends.isEmpty()) {
            trends.clear();
        }
        this.trends = trends;
        notifyDataSetChanged();
    }
}
