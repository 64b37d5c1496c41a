/*
 * Shows one table row per team, under a fixed header layout, with the team's average points scored
 * and conceded and five per-period values for each. For every row, analyzeQuarters finds the
 * largest of the five values and whether they are all equal. The highlight helpers then color the
 * cells whose text matches that maximum, red on the scored line and blue on the conceded line.
 * update swaps in a new list and refreshes the table.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.entity.SingleScoreBean;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.List;

public class SingleScoreAdapter extends BaseTableAdapter {

    /**
     * Null until the first update and never null after it; getView indexes it by row position.
     */
    private List<SingleScoreBean> scores;

    /**
     * Holds the result of analyzeQuarters: maxText is the maximum in Float string form, and
     * allEqual turns highlighting off.
     */
    class Bean {
        String maxText;
        boolean allEqual;
    }

    /**
     * Needs at least five entries. Values are parsed with StringParser, and the largest is turned
     * into text by string concatenation, so 7 becomes "7.0".
     */
    private Bean analyzeQuarters(List<String> items) {
        float a = StringParser.toFloat(items.get(0));
        float b = StringParser.toFloat(items.get(1));
        float c = StringParser.toFloat(items.get(2));
        float d = StringParser.toFloat(items.get(3));
        float e = StringParser.toFloat(items.get(4));

        float maxValue = Math.max(Math.max(Math.max(Math.max(a,b),c),d),e);
        Bean bean = new Bean();
        bean.allEqual = (a == b && b == c && c == d && d == e);
        // A zero maximum also counts as all equal, so a row of zeros, or of values that all parse
        // as zero, gets no highlight.
        if(maxValue == 0){
            bean.allEqual = true;
        }
        bean.maxText = "" + maxValue;

        return bean;
    }

    private void highlightRedIfMax(Bean bean, TextView tvDetail){
        // Cells are matched by exact text, so a cell is colored only when its shown text equals
        // maxText. Every other cell is set transparent, which also clears color left on a recycled
        // view.
        if(!bean.allEqual && tvDetail.getText().toString().equals(bean.maxText)){
            tvDetail.setBackgroundColor(0xFFFF4343);
        }else{
            tvDetail.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void highlightBlueIfMax(Bean bean, TextView tvDetail){
        if(!bean.allEqual && tvDetail.getText().toString().equals(bean.maxText)){
            tvDetail.setBackgroundColor(0xFF4185FF);
        }else{
            tvDetail.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getCount() {
        return scores == null ? 0 : scores.size();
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
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View mHeadView, ViewGroup parent) {
        // The header is inflated once and reused whenever the table passes it back in.
        return mHeadView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.q_gj, parent, false) : mHeadView;
    }

    @Override
    public View getEmptyView(View mEmptyView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.q_0t, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_gv, parent, false);
        }

        ImageView iv_team_logo = convertView.findViewById(R.id.iv_team_logo);
        TextView tv_team_name = convertView.findViewById(R.id.tv_team_name);
        TextView tv_win_score = convertView.findViewById(R.id.tv_win_score);
        TextView tv_win_ot_1 = convertView.findViewById(R.id.tv_win_ot_1);
        TextView tv_win_ot_2 = convertView.findViewById(R.id.tv_win_ot_2);
        TextView tv_win_ot_3 = convertView.findViewById(R.id.tv_win_ot_3);
        TextView tv_win_ot_4 = convertView.findViewById(R.id.tv_win_ot_4);
        TextView tv_win_ot_5 = convertView.findViewById(R.id.tv_win_ot_5);

        SingleScoreBean bean = scores.get(position);
        ImgLoadUtil.loadImageWithDefault(parent.getContext(), bean.getTeamLogo(), iv_team_logo);
        String gname = bean.getTeamName();
        // Team names longer than four characters are cut to their first four.
        if(gname.length() > 4){
            gname = gname.substring(0,4);
        }
        tv_team_name.setText(gname);
        tv_win_score.setText("均得" + bean.getGetAvg());

        // The scored list must have at least five entries; the first five fill the five period
        // cells.
        List<String> strings = bean.getGetQuarter();
        tv_win_ot_1.setText(strings.get(0));
        tv_win_ot_2.setText(strings.get(1));
        tv_win_ot_3.setText(strings.get(2));
        tv_win_ot_4.setText(strings.get(3));
        tv_win_ot_5.setText(strings.get(4));

        // Each line is analyzed on its own, so the scored and conceded maxima are independent of
        // each other.
        Bean beanWin = analyzeQuarters(strings);
        highlightRedIfMax(beanWin, tv_win_ot_1);
        highlightRedIfMax(beanWin, tv_win_ot_2);
        highlightRedIfMax(beanWin, tv_win_ot_3);
        highlightRedIfMax(beanWin, tv_win_ot_4);
        highlightRedIfMax(beanWin, tv_win_ot_5);

        TextView tv_lose_score = convertView.findViewById(R.id.tv_lose_score);
        TextView tv_lose_ot_1 = convertView.findViewById(R.id.tv_lose_ot_1);
        TextView tv_lose_ot_2 = convertView.findViewById(R.id.tv_lose_ot_2);
        TextView tv_lose_ot_3 = convertView.findViewById(R.id.tv_lose_ot_3);
        TextView tv_lose_ot_4 = convertView.findViewById(R.id.tv_lose_ot_4);
        TextView tv_lose_ot_5 = convertView.findViewById(R.id.tv_lose_ot_5);

        List<String> strings2 = bean.getLoseQuarter();
        tv_lose_score.setText("均失" + bean.getLoseAvg());
        tv_lose_ot_1.setText(strings2.get(0));
        tv_lose_ot_2.setText(strings2.get(1));
        tv_lose_ot_3.setText(strings2.get(2));
        tv_lose_ot_4.setText(strings2.get(3));
        tv_lose_ot_5.setText(strings2.get(4));

        Bean loseBean = analyzeQuarters(strings2);
        highlightBlueIfMax(loseBean, tv_lose_ot_1);
        highlightBlueIfMax(loseBean, tv_lose_ot_2);
        highlightBlueIfMax(loseBean, tv_lose_ot_3);
        highlightBlueIfMax(loseBean, tv_lose_ot_4);
        highlightBlueIfMax(loseBean, tv_lose_ot_5);
        return convertView;
    }

    /**
     * A null list becomes empty, which gives zero rows and shows the empty layout.
     */
    public void update(List<SingleScoreBean> scores) {
        if (scores == null) {
            scores = new ArrayList<>();
        }
        this.scores = scores;
        notifyDataSetChanged();
    }

}
