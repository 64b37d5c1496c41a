/*
 * Read-only holder of one year's transfers: two lists that use the same row type for both
 * directions, and for each direction a fee amount and a unit as separate strings. The lists are
 * returned without copying, so changes made to a returned list show up in this object.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/**
 * 球队某年的转会：转入、转出名单与各自的总转会费（金额与单位）。
 */
public class PlayerTransfer {
    private List<PlayerTransferIn> inList;
    private List<PlayerTransferIn> outList;
    private String inTransferFee;
    private String inTransferFeeUnit;
    private String outTransferFee;
    private String outTransferFeeUnit;

    public List<PlayerTransferIn> getInList() {
        return inList;
    }

    public List<PlayerTransferIn> getOutList() {
        return outList;
    }

    public String getInTransferFee() {
        return inTransferFee;
    }

    public String getInTransferFeeUnit() {
        return inTransferFeeUnit;
    }

    public String getOutTransferFee() {
        return outTransferFee;
    }

    public String getOutTransferFeeUnit() {
        return outTransferFeeUnit;
    }
}
