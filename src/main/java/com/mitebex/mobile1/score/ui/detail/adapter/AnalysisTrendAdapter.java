/*
 * Table adapter that shows a single Trend as a head view plus one body row. The row has three
 * lines, overall, host and guest. Each line gives Asia handicap win, draw and lose counts with a
 * win rate, then the same four figures for dx. Every view-building method first refreshes context
 * from its parent, because buildTintedText and image loading read that field.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.Trend;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class AnalysisTrendAdapter extends BaseTableAdapter {

    /**
     * The single data item; null means there is nothing to show.
     */
    private Trend trend;
    /**
     * Overwritten by getView, getEmptyView and getHeadView, so buildTintedText works only after
     * one of them has run.
     */
    private Context context;

    /**
     * 比率
     */
    private String percentage(String win, String draw, String lost) {
        // Parses three counts and returns the win share of their sum to one decimal plus "%". For
        // example, win 6, draw 2, lost 2 gives 100*6/10 = 60.0%. A zero total, or any null or
        // non-numeric count, gives "-". String.format uses the default locale, so the decimal
        // separator can vary.
        try {
            int totalWin = Integer.valueOf(win);
            int totalDraw = Integer.valueOf(draw);
            int totalLost = Integer.valueOf(lost);
            int total = totalWin + totalDraw + totalLost;
            if (total == 0) {
                return "-";
            }
            return String.format("%.1f", 100.f * totalWin / total) + "%";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * 给文本着色
     */
    protected SpannableStringBuilder buildTintedText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each character is compared, as a one-character string, with four resource strings. z_s
        // and z_g get color_fff16a854, z_3 and z_h get color_ffda5f54, and all others are appended
        // plain. Only single-character resources can ever match. Null or empty text gives an empty
        // builder.
        if (!TextUtils.isEmpty(text)) {
            char[] chars = text.toCharArray();
            String s;
            for (char c : chars) {
                s = String.valueOf(c);
                if (s.equals(AppUtils.getString(R.string.z_s))
                        || s.equals(AppUtils.getString(R.string.z_g))) {
                    builder.append(TextTinter.tintRes(context, s, R.color.color_fff16a854));
                } else if (s.equals(AppUtils.getString(R.string.z_3))
                        || s.equals(AppUtils.getString(R.string.z_h))) {
                    builder.append(TextTinter.tintRes(context, s, R.color.color_ffda5f54));
                } else {
                    builder.append(s);
                }
            }
        }

        return builder;
    }


    @Override
    public int getCount() {
        // -1 when there is no trend, otherwise 1, because one body row holds all three lines.
        return trend == null ? -1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Every position maps to the same trend.
        return trend;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        View view;
        // A recycled view is reused as is, assuming it came from q_ym.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.q_ym, parent, false);
        } else {
            view = convertView;
        }

        MultTextView multTextView = (MultTextView) view.findViewById(R.id.mult_tv_01);
        // trend must be non-null here. The first column is a fixed 25dp label, followed by four
        // Asia columns and four dx columns, nine in total, to line up with the nine head columns.
        multTextView.setTexts(new StyleString(AppUtils.getString(R.string.z_z)).width(SmartUtil.dp2px(25)),
                new StyleString(trend.getAsiaAllWin()),
                new StyleString(trend.getAsiaAllDraw()),
                new StyleString(trend.getAsiaAllLost()),
                new StyleString(percentage(trend.getAsiaAllWin(), trend.getAsiaAllDraw(), trend.getAsiaAllLost())),
                new StyleString(trend.getDxAllWin()),
                new StyleString(trend.getDxAllDraw()),
                new StyleString(trend.getDxAllLost()),
                new StyleString(percentage(trend.getDxAllWin(), trend.getDxAllDraw(), trend.getDxAllLost())));

        // Same nine-column layout, filled with the host-side figures.
        multTextView = (MultTextView) view.findViewById(R.id.mult_tv_02);
        multTextView.setTexts(new StyleString(AppUtils.getString(R.string.z_t)).width(SmartUtil.dp2px(25)),
                new StyleString(trend.getAsiaHostWin()),
                new StyleString(trend.getAsiaHostDraw()),
                new StyleString(trend.getAsiaHostLost()),
                new StyleString(percentage(trend.getAsiaHostWin(), trend.getAsiaHostDraw(), trend.getAsiaHostLost())),
                new StyleString(trend.getDxHostWin()),
                new StyleString(trend.getDxHostDraw()),
                new StyleString(trend.getDxHostLost()),
                new StyleString(percentage(trend.getDxHostWin(), trend.getDxHostDraw(), trend.getDxHostLost())));

        // Same nine-column layout, filled with the guest-side figures.
        multTextView = (MultTextView) view.findViewById(R.id.mult_tv_03);
        multTextView.setTexts(new StyleString(AppUtils.getString(R.string.z_m)).width(SmartUtil.dp2px(25)),
                new StyleString(trend.getAsiaGuestWin()),
                new StyleString(trend.getAsiaGuestDraw()),
                new StyleString(trend.getAsiaGuestLost()),
                new StyleString(percentage(trend.getAsiaGuestWin(), trend.getAsiaGuestDraw(), trend.getAsiaGuestLost())),
                new StyleString(trend.getDxGuestWin()),
                new StyleString(trend.getDxGuestDraw()),
                new StyleString(trend.getDxGuestLost()),
                new StyleString(percentage(trend.getDxGuestWin(), trend.getDxGuestDraw(), trend.getDxGuestLost())));

        return view;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // Inflates a new empty layout on every call; convertView is ignored.
        context = parent.getContext();
        return LayoutInflater.from(context).inflate(R.layout.q_0t, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        context = parent.getContext();
        View head;
        if (convertView == null) {
            head = LayoutInflater.from(context).inflate(R.layout.q_lj, parent, false);
        } else {
            head = convertView;
        }

        // With no trend, the head is returned unfilled; a recycled head keeps whatever it showed
        // before.
        if (trend == null) {
            return head;
        }

        TextView tv = (TextView) head.findViewById(R.id.tv_team_name);
        tv.setText(trend.getCurrTeamName());

        ImageView imageView = (ImageView) head.findViewById(R.id.iv_team_name);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(context, trend.getCurrTeamLogo(), imageView);

        tv = (TextView) head.findViewById(R.id.tv_detail);
        // Both descriptions are joined with a space, then colored character by character.
        tv.setText(buildTintedText(trend.getAsiaDesc() + " " + trend.getDxDesc()));

        MultTextView multTextView = (MultTextView) head.findViewById(R.id.mult_tv_01);
        // Nine column titles matching the body rows; the fifth comes from a StringChartEncrypt
        // constant rather than from resources.
        multTextView.setTexts(
                new StyleString(AppUtils.getString(R.string.z_z)).width(SmartUtil.dp2px(25)),
                new StyleString(AppUtils.getString(R.string.z_3)),
                new StyleString(AppUtils.getString(R.string.z_l)),
                new StyleString(AppUtils.getString(R.string.z_s)),
                new StyleString(StringChartEncrypt.ypl),
                new StyleString(AppUtils.getString(R.string.z_h)),
                new StyleString(AppUtils.getString(R.string.z_l)),
                new StyleString(AppUtils.getString(R.string.z_g)),
                new StyleString(AppUtils.getString(R.string.z_7)));

        return head;
    }

}
