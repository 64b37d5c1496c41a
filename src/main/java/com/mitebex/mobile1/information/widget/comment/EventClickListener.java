/*
 * Callbacks the host gives CommentDialog; T is the list item type and isGroupPart carries the
 * fromGroup flag from showInputDialog. onCommentSent serves new top-level comments (position -1),
 * onReplySent serves replies at a list index.
 */
package com.mitebex.mobile1.information.widget.comment;

/**
 * 事件点击监听
 * */
public interface EventClickListener<T> {
    void onCommentSent(T target, int position, String msg, boolean isGroupPart);
    void onReplySent(T target, int position, String msg, boolean isGroupPart);
    void onGroupClick(T target, int position);
    void onSubLikeClick(T target, int position);
    void onTopLikeClick(T target, int position);
    void onRefresh();
    void onLoadMore();
}
