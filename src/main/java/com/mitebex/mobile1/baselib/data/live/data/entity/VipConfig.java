/*
 * Nobility purchase configuration: total, topped-up and not-topped-up balances as strings, the
 * user's current nobility, and the purchasable tiers as VipData. Getters return the stored objects
 * themselves, and nothing here parses or checks the balances.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.baselib.data.live.UserVipInfo;
import java.util.List;

/**
 * 贵族配置：余额、当前贵族、可开通的贵族
 */
public class VipConfig {
    private String balance;
    private String topUpBalance;
    private String unTopUpBalance;
    private UserVipInfo nobility;
    private List<VipData> list;

    public String getBalance() {
        return balance;
    }

    public String getTopUpBalance() {
        return topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public UserVipInfo getNobility() {
        return nobility;
    }

    public List<VipData> getList() {
        return list;
    }
}
