/*
 * Holds one group's id and name with its list of points rows.
 */
package com.mitebex.mobile1.information.ui.profile.data;

import java.util.List;

/**
 * 分组积分数据
 */
public class PointData {
	public int groupId;
	public String groupName;
	public List<PointsBean> stat;
}
