package com.mitebex.mobile1.information.ui.community.bean;

import com.mitebex.mobile1.information.data.CommunityPost;

import java.util.List;

/**
 * 帖子下的一页回复（TopicCommentGroup / TopicCommentList 的 "son"）：当前页、总页数、总条数与回复列表。
 * 每条回复是一个 CommunityPost，parent 为它回复的那条。
 */
public class TopicComment {

    private int pageNum;
    private int totalPage;
    private int totalCount;
    private List<CommunityPost> list;

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<CommunityPost> getList() {
        return list;
    }
}
