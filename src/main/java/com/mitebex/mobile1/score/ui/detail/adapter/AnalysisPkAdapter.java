/*
 * Builds a head-to-head score table for the current team from the history and match list fixed at
 * construction. The head shows the team logo, the team name and a six-column label strip. Each row
 * shows date, league, both names, the score in guest-host order, the host-minus-guest goal
 * difference and the rate string. colorCompare, scoreDiff and formatDate parse the raw strings and
 * catch parsing errors, falling back to plain or placeholder text.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnalysisPkAdapter extends BaseTableAdapter {

    private Context context;

    private AnalysisHistory history;
    private List<MatchTeamInfo> matches;

    public AnalysisPkAdapter(Context context, AnalysisHistory history, List<MatchTeamInfo> matches) {
        this.context = context;
        this.history = history;
        this.matches = matches;
    }

    @Override
    public int getCount() {
        // matches must be non-null, because this calls size on it without substituting an empty
        // list.
        return matches.size();
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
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
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_analysis_empty, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_analysis_pk_head, parent, false);
        }

        // history is dereferenced without a check, so it must be non-null whenever the head is
        // requested. In the label strip, the first label is left-aligned in 65dp and the last
        // right-aligned in 35dp, while the middle four use the StyleString defaults.
        ImgLoadUtil.loadImage(context, history.getCurrTeamLogo(), (ImageView) convertView.findViewById(R.id.iv_team_name));
        ((TextView) convertView.findViewById(R.id.tv_team_name)).setText(history.getCurrTeamName());
        ((MultTextView) convertView.findViewById(R.id.mult_tv_01)).setTexts(
                new StyleString(AppUtils.getString(R.string.pk_head_first)).align(Paint.Align.LEFT).width(SmartUtil.dp2px(65.0F)),
                new StyleString(AppUtils.getString(R.string.pk_head_second)),
                new StyleString(AppUtils.getString(R.string.pk_head_third)),
                new StyleString(AppUtils.getString(R.string.pk_head_fourth)),
                new StyleString(AppUtils.getString(R.string.pk_head_fifth)),
                new StyleString(StringChartEncrypt.p_kou).align(Paint.Align.RIGHT).width(SmartUtil.dp2px(35.0F))
        );

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_analysis_pk, parent, false);
        }

        // The host name, tinted by score comparison, sits on the right and the guest name on the
        // left, so the score text is written guest-host to match. For example, host "3" and guest
        // "1" give "1-3", a difference of "2", and the host name in color_ffda5f54. The half-score
        // view is hidden on every bind.
        MatchTeamInfo item = matches.get(position);

        ((TextView) convertView.findViewById(R.id.tv_date)).setText(formatDate(item.getMatchTime()));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getLeagueName());
        ((TextView) convertView.findViewById(R.id.tv_team_name_right)).setText(
                colorCompare(item.getHostTeamScore(), item.getGuestTeamScore(), item.getHostTeamName())
        );
        ((TextView) convertView.findViewById(R.id.tv_team_name_left)).setText(
                item.getGuestTeamName()
        );
        ((TextView) convertView.findViewById(R.id.tv_score_01)).setText(item.getGuestTeamScore()+ "-" +item.getHostTeamScore());
        ((TextView) convertView.findViewById(R.id.tv_score_02)).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_score_distance)).setText(
                scoreDiff(item.getHostTeamScore(), item.getGuestTeamScore())
        );
        ((TextView) convertView.findViewById(R.id.tv_pk)).setText(item.getRate());

        return convertView;
    }

    // 按比分高低给名称着色，比分无法解析或相等时不着色
    private SpannableString colorCompare(String positive, String reverse, String name){
        // Integer.valueOf throws on null, empty or non-numeric input, and the catch then falls
        // through to the untinted name. A higher first score picks color_ffda5f54 and a lower one
        // picks color_fff16a854.
        try {
            int pos =  Integer.valueOf(positive);
            int rev = Integer.valueOf(reverse);
            if (pos > rev){
                return TextTinter.tintRes(context, name, R.color.color_ffda5f54);
            }else if (pos < rev){
                return TextTinter.tintRes(context, name, R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SpannableString(name);
    }

    private String scoreDiff(String home, String away) {
        // The result is home minus away, so it is negative when the away side scored more; "1" and
        // "3" give "-2". Any parse failure returns "-".
        try {
            return String.valueOf(Integer.valueOf(home) - Integer.valueOf(away));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * Reads originDate as epoch milliseconds and formats it as two-digit year/month/day in the
     * default time zone and locale. It returns an empty string when the input is not a parsable
     * long.
     */
    protected String formatDate(String originDate) {
        try {
            Date date = new Date(Long.valueOf(originDate));
            SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd");
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
