package com.mitebex.mobile1.information.ui.community.bean;

/**
 * 帖子下的一条评论（TopicCommentGroup / TopicCommentList 的 "son"）。现有代码不读取其内容。
 */
public class TopicComment {
}
