package com.mitebex.mobile1.information.ui.home.bean.hot;

import com.mitebex.mobile1.information.data.InfoNews;

/**
 * 热点页置顶的资讯，刷新时排在列表最前。
 */
public class NewsTopBlocks extends InfoNews {
}
