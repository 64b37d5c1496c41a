package com.mitebex.mobile1.score.data;

/**
 * 赛事筛选的一项配置（MatchHttpApi.getFilterConfigs 的列表元素）。现有代码只把列表交给 LiveData，不读取内容。
 */
public class FilterConfig {
}
