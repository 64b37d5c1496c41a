/*
 * Read-only settlement payload holding a gift list, a percentage kept as text and a long total.
 * Callers must parse the percentage before using it in arithmetic.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.baselib.data.Gift;
import java.util.List;

/**
 * 竞猜结算：返还的礼物、平台抽成百分比、赢得的球钻
 */
public class BtResultGiftData {
    private List<Gift> giftList;
    private String systemRk;
    private long userEarnsAllQZ;

    public List<Gift> getGiftList() {
        return giftList;
    }

    public String getSystemRk() {
        return systemRk;
    }

    public long getUserEarnsAllQZ() {
        return userEarnsAllQZ;
    }
}
