/*
 * Mutable filter group with public fields. filterList starts as null.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.ArrayList;
import java.util.List;

/** 数据追踪的一类筛选（本地保存）：标题、类型、是否打开与连续场数段 */
public class DataTrackingBean {
    public String filterTitle;
    public int filterType;
    public boolean isOpen;
    public List<DataTrackingFilterBean> filterList;

    /**
     * Creates the list on first use, so items can be added even when filterList was never set.
     */
    public void addItem(DataTrackingFilterBean item) {
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        filterList.add(item);
    }
}
