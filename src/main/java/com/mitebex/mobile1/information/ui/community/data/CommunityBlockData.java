package com.mitebex.mobile1.information.ui.community.data;

import java.util.List;

/**
 * 屏蔽记录（CommunityHttpApi.getBlockHistory）：一页屏蔽的帖子。
 */
public class CommunityBlockData {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<CommunityBlockBean> list;
        private int totalPage;

        public List<CommunityBlockBean> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
