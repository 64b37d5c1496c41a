/*
 * Read-only pair of home and away point strings for one game; both read null on a fresh instance.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 网球一局的双方得分 */
public class TennisMatchPointBean {
    private String homePoint;
    private String awayPoint;

    public String getHomePoint() {
        return homePoint;
    }

    public String getAwayPoint() {
        return awayPoint;
    }
}
