/*
 * Tab configuration response: a list of read-only label entries. The id, categoryId, mediaType and
 * sportType of an entry match the arguments of InfoVideoListFragment.newInstance.
 */
package com.mitebex.mobile1.information.ui.home.bean;

import java.util.List;

/**
 * 资讯页的标签配置（InfoHttpApi.loadTabs）。
 */
public class TabEntity {

    private List<CustomLablesBean> customLables;

    public List<CustomLablesBean> getCustomLables() {
        return customLables;
    }

    /**
     * 一个标签：lableType 0 普通列表（mediaType 1 为视频），1 为 H5 页（jumpUrl），其他为热点列表。
     */
    public static class CustomLablesBean {
        private String id;
        private String name;
        /**
         * lableType is an int but mediaType is a string, so check for video by comparing mediaType
         * with "1", not with the number 1.
         */
        private int lableType;
        private String categoryId;
        private String mediaType;
        private String sportType;
        private String jumpUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLableType() {
            return lableType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getSportType() {
            return sportType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
