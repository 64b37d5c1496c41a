/*
 * Holds label and tip strings for live-room screens, each taken from or joined with a
 * StringChartEncrypt field when the class is initialized, so their text depends on those fields.
 */
package com.mitebex.mobile1.base.constant;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;

public class LiveConstant {

    public static final String liveTipMessage= "\"看高清英超，上星河直播,\" +\n" +
            " \"最全高清赛事，就上星河直播,\" +\n" +
            "\"免费高清赛事，专家推单分析,\" +\n" +
            " \"看英超，分"+ StringChartEncrypt.hb+"，撩主播\"";

    public static final String encryptedTag = StringChartEncrypt.string_encrypt3;

    /**
     * Non-final static fields like this one can be reassigned at run time; ballTitleConst uses the
     * same expression but stays fixed.
     */
    public static String ballTitle=StringChartEncrypt.hb+"球钻";
    public static final String receiveRewardTip="大家快去领"+StringChartEncrypt.hb+"啊！";
    public static String singleDoubleLabel=StringChartEncrypt.single_double;
    public static String cashRewardTip="看球领现金,"+StringChartEncrypt.tx+"秒到账";
    public static String jcLabel=StringChartEncrypt.jc;
    public static String successLabel="成功"+StringChartEncrypt.jc;
    public static String joinLabel="参与"+StringChartEncrypt.jc;
    public static String stopLabel="停止"+StringChartEncrypt.jc;
    public static String jcName=StringChartEncrypt.jc;
    public static String alreadyLabel="已"+StringChartEncrypt.js;

    public static final String ballTitleConst=StringChartEncrypt.hb+"球钻";
}
