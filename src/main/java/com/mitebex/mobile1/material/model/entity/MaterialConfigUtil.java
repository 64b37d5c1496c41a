/*
 * Static helpers map a play-type code to display text taken from StringChartEncrypt. Football and
 * basketball give different text only for codes 1 and 3.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;

/**
 * 有料玩法与结果的显示。玩法代码与竞猜记录一致：1 让球（篮球让分）、2 独赢、3 大小球（篮球大小分）。
 */
public class MaterialConfigUtil {

    /**
     * The checks take the form "1".equals(playType), so a null code falls through to the empty
     * string instead of throwing. Any code other than 1, 2 or 3 also yields "". For example, "3"
     * gives da_x_q.
     */
    public static String getPlayTypeStr(String playType) {
        if ("1".equals(playType)) {
            return StringChartEncrypt.rang_q;
        } else if ("2".equals(playType)) {
            return StringChartEncrypt.dy;
        } else if ("3".equals(playType)) {
            return StringChartEncrypt.da_x_q;
        }
        return "";
    }

    /**
     * The same lookup for basketball. "2" gives the same dy text as football, while "1" gives
     * rang_f and "3" gives da_x.
     */
    public static String getBasketballPlayTypeStr(String playType) {
        if ("1".equals(playType)) {
            return StringChartEncrypt.rang_f;
        } else if ("2".equals(playType)) {
            return StringChartEncrypt.dy;
        } else if ("3".equals(playType)) {
            return StringChartEncrypt.da_x;
        }
        return "";
    }

    /**
     * 结果图标（红/黑/走）：本构建没有对应的结果图标资源，返回 0，调用方据此不显示图标。
     */
    public static int getProphecyResultIcon(String prophecyResult) {
        return 0;
    }
}
