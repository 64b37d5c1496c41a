package com.mitebex.mobile1.information.ui.profile.data;

/**
 * 分组积分中的一行（PointData.stat 的元素）；调用方只持有列表，不读字段。
 */
public class PointsBean {
}
