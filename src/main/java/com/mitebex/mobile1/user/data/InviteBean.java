/*
 * Invite summary returned by getAccount. All four numbers are ints in fen, so a totalMoney of 1234
 * shows as 12.34 yuan.
 */
package com.mitebex.mobile1.user.data;

import com.mitebex.mobile1.common.base.template.TemplateBean;

/**
 * 邀请账户：邀请人数、累计奖励、已提现、总额（金额均为分），以及邀请链接
 */
public class InviteBean extends TemplateBean {

    /**
     * totalCount counts invited users and is not a money value.
     */
    private int totalCount;
    private int totalCommiss;
    private int alreadyMoney;
    private int totalMoney;
    private String inviteUrl;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalCommiss() {
        return totalCommiss;
    }

    public int getAlreadyMoney() {
        return alreadyMoney;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }
}
