/*
 * Read-only pair of a numeric stateCode and the zhName display string for one country or region.
 */
package com.mitebex.mobile1.baselib.data;

/**
 * 国家/地区与电话区号
 */
public class UserAreaNo {
    private int stateCode;
    private String zhName;

    public int getStateCode() {
        return stateCode;
    }

    public String getZhName() {
        return zhName;
    }
}
