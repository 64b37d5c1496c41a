package com.mitebex.mobile1.baselib.api.data;

/**
 * 球队场均统计。页面按控件 tag 反射调用 get+tag 取值。
 */
public class TeamDataAvgStat {
    private String ballPossession;

    public String getBallPossession() {
        return ballPossession;
    }
}
