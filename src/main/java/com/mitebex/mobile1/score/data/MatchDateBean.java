/*
 * One day in the schedule date strip; both fields can only be read here.
 */
package com.mitebex.mobile1.score.data;

import java.util.Date;

/**
 * 赛程日期列表里的一天，selected 为当前选中的那天。
 */
public class MatchDateBean {
    private Date date;
    private boolean selected;

    public Date getDate() {
        return date;
    }

    public boolean getSelected() {
        return selected;
    }
}
