/*
 * Read-only response for the hot page. The paged news list is wrapped in ResponseListBean, while
 * pinned entries come as a separate list.
 */
package com.mitebex.mobile1.information.ui.home.bean.hot;

import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.information.data.InfoNews;

import java.util.List;

/**
 * 资讯热点页（InfoHttpApi.loadHotList）：快讯、专题、置顶资讯与一页资讯。
 */
public class InfoHotList {

    private List<BulletBlocks> bulletBlocks;
    private SpecialBlocks specialBlocks;
    /**
     * NewsTopBlocks extends InfoNews, so pinned entries can be placed in the same list as the
     * paged news.
     */
    private List<NewsTopBlocks> newsTopBlocks;
    private ResponseListBean<InfoNews> news;

    public List<BulletBlocks> getBulletBlocks() {
        return bulletBlocks;
    }

    public SpecialBlocks getSpecialBlocks() {
        return specialBlocks;
    }

    public List<NewsTopBlocks> getNewsTopBlocks() {
        return newsTopBlocks;
    }

    public ResponseListBean<InfoNews> getNews() {
        return news;
    }
}
