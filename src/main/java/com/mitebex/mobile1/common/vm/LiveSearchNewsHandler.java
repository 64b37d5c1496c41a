/*
 * Filters the news attached to a live search result and then assigns each remaining item a shadow
 * type that drives its card styling. filterNews removes items whose category toggle in
 * IndexInfoConfig is off, editing the source list in place, and then walks the survivors,
 * comparing each item's editor flag with the previous non-null item. When there is no news, or
 * none survives, a new empty list is returned.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.config.index.IndexInfoConfig;
import com.mitebex.mobile1.information.data.InfoNews;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveSearchNewsHandler {

    public List<InfoNews> filterNews(LiveSearch live) {

        // A null live, a null list or an empty list all return a new empty ArrayList, never the
        // source list.
        if (live != null) {
            List<InfoNews> newsList = live.getNewsList();
            if (newsList != null && newsList.size() > 0) {

                // Removal happens on the LiveSearch's own list, so live.getNewsList() is filtered
                // as well after this call.
                List<InfoNews> list = removeUnmatchedNews(newsList);
                if (list.size() > 0) {

                    return updateShadowTypes(list);
                }
            }
        }
        return new ArrayList<>();
    }


    private boolean isCategoryVisible(InfoNews news) {
        String categoryName = news.getCategoryName();
        // Ten known category names each map to one toggle. Any other name, including null, counts
        // as visible.
        if ("英超".equals(categoryName)) {
            return IndexInfoConfig.isInfoToggleEleven();
        }
        if ("意甲".equals(categoryName)) {
            return IndexInfoConfig.isInfoToggleTwelve();
        }
        if ("德甲".equals(categoryName)) {
            return IndexInfoConfig.isInfoToggleThree();
        }
        if ("法甲".equals(categoryName)) {
            return IndexInfoConfig.isInfoToggleFour();
        }
        if ("国内".equals(categoryName)) {
            return IndexInfoConfig.isInfoToggleFourteen();
        }
        if ("西甲".equals(categoryName)) {
            return IndexInfoConfig.isInfoToggleTen();
        }
        if ("国际".equals(categoryName)) {
            return IndexInfoConfig.isInfoToggleFive();
        }
        if ("篮球".equals(categoryName)) {
            return IndexInfoConfig.isInfoToggleEight();
        }
        if ("有料".equals(categoryName)) {
            return IndexInfoConfig.isInfoToggleThirteen();
        }
        if ("精选".equals(categoryName)) {
            return IndexInfoConfig.isInfoToggleSeven();
        }
        return true;
    }

    /**
     * 过滤掉不需要显示的大类新闻
     */
    private List<InfoNews> removeUnmatchedNews(List<InfoNews> unfiltedList) {
        try {
            Iterator<InfoNews> iterator = unfiltedList.iterator();
            while (iterator.hasNext()) {
                InfoNews news = iterator.next();
                // Null entries are kept here and are skipped later by updateShadowTypes.
                if (news != null && !isCategoryVisible(news)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unfiltedList;
    }

    /**
     * 更新卡片的下划线类型
     */
    private List<InfoNews> updateShadowTypes(List<InfoNews> news) {
        // Holds the previous non-null item, because the previous item's type may be rewritten once
        // the current item turns out to differ.
        InfoNews last = null;
        //遍历每一项，判断其类别与前一条数据是否相同
        for (int i = 0; i < news.size(); i++) {
            InfoNews current = news.get(i);
            if (current != null) {
                if (last == null) {
                    // The first non-null item starts a group with type 1.
                    current.setShadowType(1);
                } else if (current.getUser().getIsEditor() == last.getUser().getIsEditor()) {
                    current.setShadowType(2);
                } else {
                    current.setShadowType(1);
                    //相邻类型不相同，修改上一个item阴影
                    if (last.getShadowType() == 2) {
                        last.setShadowType(3);
                    } else if (last.getShadowType() == 1) {
                        last.setShadowType(0);
                    }
                }
                // The final item overrides the earlier choice. With editor flags [0,0] the items
                // become 1 then 2, and the final item is then set to 3 because the previous item
                // is 1. A single item gets 0.
                if (i == news.size() - 1) {
                    if (last != null) {
                        if (last.getShadowType() == 1 || last.getShadowType() == 2) {
                            current.setShadowType(3);
                        } else {
                            current.setShadowType(0);
                        }
                    } else {
                        current.setShadowType(0);
                    }
                }
                // Editor items always end with type 0, whatever was set above. With flags [0,0,1]
                // the result is [1,3,0].
                if (current.getUser().getIsEditor() == 1) {
                    current.setShadowType(0);
                }
                last = current;
            }
        }
        return news;
    }
}
