/*
 * The outer class has no members of its own. It only names MessageBean, which is the element type
 * of the paged lists from getLikeMe and getUserHomeComment.
 */
package com.mitebex.mobile1.user.data;

/**
 * 我的消息（点赞 / 评论回复）
 */
public class MessageInfo {

    /**
     * 一条消息：对应内容的 id 与类型（2 为话题），内容标题与媒体类型（1 为纯文本），
     * 发起人 id 与昵称，对方的回复、我的回复、时间
     */
    public static class MessageBean {

        /**
         * Both ids are kept as strings, so they are compared as text, never as numbers.
         */
        private String id;
        private int type;
        private int mediaType;
        private String title;
        private String userId;
        private String nickName;
        private String replyMe;
        private String meReply;
        /**
         * createTime stays as the server's text and is not parsed into a time value.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReplyMe() {
            return replyMe;
        }

        public String getMeReply() {
            return meReply;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
