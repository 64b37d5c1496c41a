/*
 * Wraps a single CommentBean that holds a page of replies, exposed read-only.
 */
package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 某条评论下的一页回复。
 */
public class SonCommentBeanList {

    private CommentBean sonComments;

    public CommentBean getSonComments() {
        return sonComments;
    }
}
