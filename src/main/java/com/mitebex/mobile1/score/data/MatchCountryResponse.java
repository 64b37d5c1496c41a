package com.mitebex.mobile1.score.data;

/**
 * 赛事筛选页左侧国家/地区列表的应答（MatchHttpApi.getCountryLeft）。现有代码只把它交给 LiveData，不读取内容。
 */
public class MatchCountryResponse {
}
