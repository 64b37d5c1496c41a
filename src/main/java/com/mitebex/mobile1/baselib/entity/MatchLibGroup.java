/*
 * A group of leagues with public ids and flags, plus a name and a league list that are private and
 * readable only through getters.
 */
package com.mitebex.mobile1.baselib.entity;

import java.util.List;

/**
 * 数据库首页的一组联赛（按地区/项目），电竞组可进入联赛详情。
 * isFollow 为 1 表示组内联赛已关注。
 */
public class MatchLibGroup {
    public long id;
    public int sportId;
    public boolean isESport;
    public int isFollow;
    private String cnName;
    private List<MatchLib> list;

    public String getCnName() {
        return cnName;
    }

    public List<MatchLib> getList() {
        return list;
    }

    public boolean isFollow() {
        // Any value other than 1, including 0 and the default of an absent field, reads as not
        // followed.
        return isFollow == 1;
    }
}
