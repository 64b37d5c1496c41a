package com.mitebex.mobile1.baselib.data;

/**
 * 战队数据（赛事内的队员、图表与地图数据），由战队数据页按类型分块显示。
 */
public class CompetetionDataBean {
}
