/*
 * Holds comment data parsed from the server: a page wrapper with totals, and a list of comments.
 * Each comment carries its author, text, likes, reply count and the comment it answers. All fields
 * are exposed read-only. ListBean implements MultiItemEntity so that a multi-type list adapter can
 * choose a row layout from itemType.
 */
package com.mitebex.mobile1.information.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 资讯评论的一页：评论列表与总数、总页数。也用作某条评论下的回复页（SonCommentBeanList.sonComments）。
 */
public class CommentBean {

    /**
     * Has no initializer, so it stays null when the parsed data carries no list.
     */
    private List<ListBean> list;
    private int totalCount;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * 一条评论：itemType 1 为一级评论，2 为回复；parent 为被回复的评论，mainCommentId 为所属一级评论。
     * diaplayAllReply 为评论面板里是否展开全部回复（客户端状态）。
     */
    public static class ListBean implements MultiItemEntity {
        /**
         * Returned unchanged by getItemType, which the adapter uses to pick the row layout.
         */
        private int itemType;
        private String nickName;
        private String headImgUrl;
        private String content;
        private String createdDate;
        private int likeCount;
        private boolean isLike;
        private int sonNum;
        private int mainCommentId;
        private ParentBeanX parent;
        /**
         * Marked transient, so Java serialization skips it, and it starts as false on every new
         * object.
         */
        private transient boolean diaplayAllReply;

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public int getSonNum() {
            return sonNum;
        }

        public int getMainCommentId() {
            return mainCommentId;
        }

        public ParentBeanX getParent() {
            return parent;
        }

        public boolean isDiaplayAllReply() {
            return diaplayAllReply;
        }

        /**
         * 被回复的评论。
         */
        public static class ParentBeanX {
            private int id;
            private String nickName;
            private String content;

            public int getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
