/*
 * Base for strategies that fill analysis-history views. Subclasses implement bindSummary for a
 * header view and bindRow for one past-match row. They share helpers that format epoch-millisecond
 * strings as dates, parse numbers leniently to zero, and tint text in one of two result colors.
 * The protected context field is not assigned in this class, but the tint helpers and subclass
 * image loading read it, so it must be set before any binding runs.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.score.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AnalysisStrategy {

    protected Context context;

    /**
     * Reads the string as milliseconds since the epoch and formats it as yy/MM/dd in the default
     * time zone. A null or non-numeric value is logged and yields an empty string.
     */
    protected String formatDate(String longValue) {
        try {
            Date date = new Date(Long.valueOf(longValue));
            SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd");
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * An empty or "-" rate is returned untinted, with null turned into an empty string. Tracing
     * the host case: host 100, guest 95, rate 3.5 gives 96.5 > 95, so color_fff16a854 is used; a
     * tie or a lower value gets color_ffda5f54. The guest case instead adds the rate to the guest
     * score. If currTeamId matches neither team, the text stays plain. currTeamId must be
     * non-null.
     */
    protected SpannableString tintAsiaRate(String currTeamId, MatchTeamInfo matchTeamInfo) {
        String asiaRate = matchTeamInfo.getAsiaRate();
        if (TextUtils.isEmpty(asiaRate) || "-".equals(asiaRate)) {
            return new SpannableString(asiaRate == null ? "" : asiaRate);
        }

        float hostTeamScore = parseFloat(matchTeamInfo.getHostTeamScore());
        float guestTeamScore = parseFloat(matchTeamInfo.getGuestTeamScore());
        float asiaRateValue = parseFloat(asiaRate);

        if (currTeamId.equals(matchTeamInfo.getHostTeamId())) {
            int color = (hostTeamScore - asiaRateValue) > guestTeamScore
                    ? R.color.color_fff16a854 : R.color.color_ffda5f54;
            return TextTinter.tintRes(context, asiaRate, color);
        } else if (currTeamId.equals(matchTeamInfo.getGuestTeamId())) {
            int color = (guestTeamScore + asiaRateValue) > hostTeamScore
                    ? R.color.color_fff16a854 : R.color.color_ffda5f54;
            return TextTinter.tintRes(context, asiaRate, color);
        }

        return new SpannableString(asiaRate);

    }

    /**
     * 1 and -1 pick the two result colors; any other value, such as 0, leaves the text plain.
     */
    protected SpannableString tintResult(int result, String content) {
        if (result == 1) {
            return TextTinter.tintRes(context, content, R.color.color_fff16a854);
        } else if (result == -1) {
            return TextTinter.tintRes(context, content, R.color.color_ffda5f54);
        }
        return new SpannableString(content);
    }

    /**
     * Null or unparsable input is logged and becomes 0, so callers cannot tell a real zero from
     * bad data.
     */
    protected float parseFloat(String value) {
        try {
            return Float.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    protected int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();

            return 0;
        }
    }

    public abstract View bindSummary(View view, AnalysisHistory data);

    public abstract View bindRow(View view, AnalysisHistory data, MatchTeamInfo matchTeamInfo);

}
