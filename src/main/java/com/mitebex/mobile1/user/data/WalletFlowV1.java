/*
 * Holds one page of WalletRecordDetail entries and the int total page count reported with it.
 */
package com.mitebex.mobile1.user.data;

import java.util.List;

/**
 * 钱包流水的一页
 */
public class WalletFlowV1 {

    private List<WalletRecordDetail> list;
    private int totalPage;

    public List<WalletRecordDetail> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
