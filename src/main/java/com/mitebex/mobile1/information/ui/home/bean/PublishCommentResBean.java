package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 发表评论的应答。现有代码只把它交给回调，不读取内容。
 */
public class PublishCommentResBean {
}
