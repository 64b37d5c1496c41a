/*
 * One team's squad: the coach's name and picture, plus player rows that reuse the lineup row type.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 球队的球员列表与教练 */
public class FootballPlayerListBean {
    public String coachName;
    public String coachPic;
    public List<FootballLineupThisMatchData> list;
}
