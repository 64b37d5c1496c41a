/*
 * The public mutable fields let code toggle a selection in place, and the constructor sets both
 * fields.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 连续场数的一段（如 "3-4"）与是否选中 */
public class DataTrackingFilterBean {
    public boolean isSelect;
    public String title;

    public DataTrackingFilterBean(boolean isSelect, String title) {
        this.isSelect = isSelect;
        this.title = title;
    }
}
