/*
 * Reports a tapped vote option together with its layout, its owning item and the option.
 */
package com.mitebex.mobile1.information.widget;

import com.mitebex.mobile1.common.data.bean.VoteItem;

/**
 * 投票区某个选项被点击；item 为投票所属的数据（投票本身或帖子）。
 */
public interface OnVoteItemClickListener<T> {

    void onVoteItemClick(VoteLayout voteLayout, T item, VoteItem voteItem);
}
