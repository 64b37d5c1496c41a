/*
 * Wraps a list of live anchors, each a ListBean with an id, nickname and avatar URL. Everything is
 * read-only, and the list may be null.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import java.util.List;

/** 我关注的主播中正在直播的 */
public class AttentionLivingEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String anchorId;
        private String nickName;
        private String headImageUrl;

        public String getAnchorId() {
            return anchorId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }
    }
}
