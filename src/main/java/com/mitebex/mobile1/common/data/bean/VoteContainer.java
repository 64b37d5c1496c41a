package com.mitebex.mobile1.common.data.bean;

/**
 * 带投票的列表项（如社区帖子）：投票数据可读可换，getParentId 为投票事件里对应的帖子 id。
 */
public interface VoteContainer {

    Vote getVote();

    void setVote(Vote vote);

    String getParentId();
}
