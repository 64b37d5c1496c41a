/*
 * Describes one recharge channel and turns its preset amounts into WalletMoneyList cells, first
 * one preselected; select marks the chosen channel and is transient, so Java serialization skips
 * it.
 */
package com.mitebex.mobile1.user.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 一种充值方式：渠道、名称、图标、开放的客户端、是否可自定义金额、金额范围、预设金额
 */
public class WalletTabList {

    private String channelId;
    private String showName;
    private String logoUrl;
    private String openClient;
    private int isCustomize;
    private int minAmount;
    private int maxAmount;
    private List<String> moneyList;
    private transient boolean select;

    public String getChannelId() {
        return channelId;
    }

    public String getShowName() {
        return showName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOpenClient() {
        // Maps a missing value to an empty string, so callers need no null check.
        return openClient == null ? "" : openClient;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 由预设金额生成金额格子，第一项为默认选中
     */
    public List<WalletMoneyList> replayMoneyList() {
        // Builds a fresh list each call; null or empty moneyList gives an empty list, and
        // ["10","50"] gives 10 selected, 50 not.
        List<WalletMoneyList> list = new ArrayList<>();
        if (moneyList != null) {
            for (int i = 0; i < moneyList.size(); i++) {
                list.add(new WalletMoneyList(moneyList.get(i), i == 0));
            }
        }
        return list;
    }
}
