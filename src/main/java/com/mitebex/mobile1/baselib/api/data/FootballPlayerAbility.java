/*
 * Player ability ratings kept as raw strings, with two helpers that turn any one rating into a
 * number or a display text.
 */
package com.mitebex.mobile1.baselib.api.data;

import android.text.TextUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;

/** 足球球员能力：各项评分与优缺点 */
public class FootballPlayerAbility {
    public String att;
    public String tec;
    public String tac;
    public String def;
    public String cre;
    public String advantages;
    public String weaknesses;
    public String positions;

    /** 评分的数值，空或非数字为 0 */
    public Double getDoubleData(String value) {
        return StringParser.toDouble(value, 0d);
    }

    /** 评分的显示文字，空时为 "-" */
    public String getDefaultData(String value) {
        // TextUtils.isEmpty treats null and "" alike; a blank " " is returned unchanged.
        return TextUtils.isEmpty(value) ? "-" : value;
    }
}
