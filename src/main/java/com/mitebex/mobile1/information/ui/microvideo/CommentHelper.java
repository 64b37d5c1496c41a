/*
 * One-method callback; onCommentLiked receives the liked row's position.
 */
package com.mitebex.mobile1.information.ui.microvideo;

/**
 * 评论列表的宿主：某一行的评论点赞成功后由它刷新那一行。
 */
public interface CommentHelper {

    void onCommentLiked(int position);
}
