/*
 * Draws a single table row holding two rows of vertical score bars, one for the host side and one
 * for the guest side, built from a list of two Bdan lists. update normalizes the input to zero or
 * two lists, and getCount turns that into zero or one row. getView passes list 0 to the host
 * container and list 1 to the guest container through fillBars. Bar heights scale each score's
 * share of matches against maxBarHeight, with minBarHeight as a floor, and both heights are loaded
 * from resources on first inflation and kept in fields.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.entity.Bdan;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnaBdanAdapterTop extends BaseTableAdapter {
    //0 --- 主  1 ---- 客
    private List<List<Bdan>> bdanLists;

    /**
     * Pixel height of a bar whose share is 1.0. Both heights stay 0 until getView first inflates a
     * row.
     */
    private float maxBarHeight = 0f;
    private float minBarHeight = 0f;

    /**
     * Fills every child of container, so the layout decides how many bars there are. Extra Bdan
     * entries are ignored, and missing or null entries show "0-0" with zero matches. Height is
     * times divided by total, times maxBarHeight; for example 3 of 12 matches gives a quarter of
     * the maximum, truncated to whole pixels.
     */
    private void fillBars(ViewGroup container, List<Bdan> bdans, boolean isHost) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View barItem = container.getChildAt(i);
            View ivBar = (ImageView) barItem.findViewById(R.id.iv_ana_hot_score_to_pro);
            TextView tvScore = barItem.findViewById(R.id.tv_ana_hot_score_to_score);
            TextView tvSession = barItem.findViewById(R.id.tv_ana_hot_score_to_session);
            if (isHost) {
                ivBar.setBackgroundResource(R.drawable.bg_score_bar_host);
            } else {
                ivBar.setBackgroundResource(R.drawable.bg_score_bar_guest);
            }
            RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) ivBar.getLayoutParams();
            // Reset before filling because the container's children may still hold heights from an
            // earlier binding.
            barParams.height = 0;
            if (bdans != null && i < bdans.size()) {
                Bdan bdan = bdans.get(i);
                if (bdan != null) {
                    tvScore.setText(bdan.getScores());
                    tvSession.setText(bdan.getTimes() + AppUtils.getString(R.string.bdan_times_unit));
                    float per = StringParser.toFloat(bdan.getTimes()) / bdan.getTotal();
                    //主队比分高、低、持平分别显示不同颜色
                    if (bdan.getHostScore() > bdan.getGuestScore())
                        tvScore.setTextColor(0xffff4343);
                    else if (bdan.getHostScore() < bdan.getGuestScore())
                        tvScore.setTextColor(0xff4185ff);
                    else
                        tvScore.setTextColor(0xff009900);

                    barParams.height = (int) (maxBarHeight * per);
                } else {
                    tvScore.setText("0-0");
                    tvSession.setText("0场");
                    tvScore.setTextColor(0xff009900);
                }
            } else {
                tvScore.setText("0-0");
                tvSession.setText("0场");
                tvScore.setTextColor(0xff009900);
            }
            // A bar that came out at zero, from an empty slot or from a share too small to reach
            // one pixel, is raised to minBarHeight.
            if (barParams.height == 0)
                barParams.height = (int) minBarHeight;
            ivBar.setLayoutParams(barParams);
        }
    }

    @Override
    public int getCount() {
        // Zero or one row, because after update bdanLists is either empty or holds two lists.
        return bdanLists == null || bdanLists.isEmpty() ? 0 : 1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_bdan_top, parent, false);
            // The guards keep the first loaded values, so later inflations do not read the
            // dimensions again.
            if (maxBarHeight == 0f) {
                maxBarHeight = parent.getContext().getResources().getDimension(R.dimen.dp_70);
            }
            if (minBarHeight == 0f) {
                minBarHeight = parent.getContext().getResources().getDimension(R.dimen.dp_10);
            }
        }
        LinearLayout hostLayout = (LinearLayout) convertView.findViewById(R.id.layout_host);
        LinearLayout guestLayout = (LinearLayout) convertView.findViewById(R.id.layout_guest);
        // Index 0 is the host side and index 1 the guest side. getCount returns 1 only when both
        // exist.
        fillBars(hostLayout, bdanLists.get(0), true);
        fillBars(guestLayout, bdanLists.get(1), false);
        return convertView;
    }

    /**
     * Normalizes the input so that after each call the stored list has size 0 or 2. Null input, or
     * input whose sublists are all null or empty, becomes a new empty list, and any other size is
     * cleared in place. For example, a caller's list of three non-empty sublists is emptied, and
     * the table shows its empty state.
     */
    public void update(List<List<Bdan>> bdanList) {
        if (bdanList == null) {
            bdanList = new ArrayList<>();
        }
        boolean isEmpty = true;
        // The data counts as empty unless at least one sublist is non-null and non-empty.
        for (List<Bdan> bdans : bdanList) {
            if (bdans != null && !bdans.isEmpty()) {
                isEmpty = false;
                break;
            }
        }
        if (isEmpty) {
            bdanList = new ArrayList<>();
        }
        if (bdanList.size() != 2 && !bdanList.isEmpty()) {
            bdanList.clear();
        }
        this.bdanLists = bdanList;
        notifyDataSetChanged();
    }
}
