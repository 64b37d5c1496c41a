/*
 * Table adapter for rows of BasketFenChaBean. update replaces the stored list and requests a
 * refresh, and getCount and getView read that list to fill seven text cells per row on alternating
 * backgrounds. Separate methods supply a header view and an empty view.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.entity.BasketFenChaBean;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.List;

public class BasKetFenChaAdapter extends BaseTableAdapter {
    /**
     * Null until update is first called; getCount treats null as zero rows.
     */
    private List<BasketFenChaBean> beans;

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows straight from beans, so no item is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; a reused row keeps its layout and is
            // refilled below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_0x, parent, false);
        }
        BasketFenChaBean bean = beans.get(position);
        LinearLayout layoutTopLeft = convertView.findViewById(R.id.ll_01);
        LinearLayout layoutBottomLeft = convertView.findViewById(R.id.ll_02);
        TextView homeTotal = convertView.findViewById(R.id.tv_01);
        TextView homeWin = convertView.findViewById(R.id.tv_02);
        TextView homeLose = convertView.findViewById(R.id.tv_03);
        TextView gap = convertView.findViewById(R.id.tv_04);
        TextView awayTotal = convertView.findViewById(R.id.tv_05);
        TextView awayWin = convertView.findViewById(R.id.tv_06);
        TextView awayLose = convertView.findViewById(R.id.tv_07);

        homeTotal.setText(bean.getHomeTotal());
        homeWin.setText(bean.getHomeWin());
        homeLose.setText(bean.getHomeLose());
        gap.setText(bean.getGap());
        awayTotal.setText(bean.getAwayTotal());
        awayWin.setText(bean.getAwayWin());
        awayLose.setText(bean.getAwayLose());
        layoutTopLeft.setBackgroundColor(position % 2 == 0 ? 0xFFFFFFFF : 0xFFF6F7F9);
        layoutBottomLeft.setBackgroundColor(position % 2 != 0 ? 0xFFF6F7F9 : 0xFFFFFFFF);
        // Even positions give both left blocks one skin colour resource and odd positions the
        // other, so rows 0, 1, 2 alternate between the two.
        if (position % 2 == 0) {
            layoutTopLeft.setBackgroundResource(R.color.skin_ffffff_0affffff);
            layoutBottomLeft.setBackgroundResource(R.color.skin_ffffff_0affffff);
        } else {
            layoutTopLeft.setBackgroundResource(R.color.skin_f6f7f9_14ffffff);
            layoutBottomLeft.setBackgroundResource(R.color.skin_f6f7f9_14ffffff);
        }
        return convertView;
    }

    public void update(List<BasketFenChaBean> beans) {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        // A list with every element null, or an empty list, counts as no data. [null, null] is
        // swapped for a fresh empty list so getCount returns 0, while [null, bean] is kept as
        // given.
        boolean isAllNull = true;
        for (BasketFenChaBean rank : beans) {
            if (rank != null) {
                isAllNull = false;
                break;
            }
        }
        this.beans = isAllNull ? new ArrayList<>() : beans;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        // The header row is inflated once and reused whenever a convertView is passed back.
        return convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.q_0c, parent, false) : convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // Unlike the header, the empty view is inflated anew on every call and convertView is
        // ignored.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.q_0t, parent, false);
    }
}
