/*
 * Post model with three roles: a multi-type list row through getItemType, a vote holder through
 * VoteContainer, and an expand/collapse state holder through ExpandableStatusFix. Server fields
 * are public and also have getters. Client-only state is transient, so a Gson round trip, clone
 * included, drops it. isReviewed and getParentId derive their answers from the raw string fields.
 * clone builds a separate copy off the calling thread through RxScheduler.
 */
package com.mitebex.mobile1.information.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.baserx.OnRxSubListener;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.data.bean.Vote;
import com.mitebex.mobile1.common.data.bean.VoteContainer;
import com.mitebex.mobile1.common.widget.textview.ExpandableStatusFix;
import com.mitebex.mobile1.common.widget.textview.StatusType;

import java.util.List;

/**
 * 社区帖子或帖子的回复（postType 1 为回复，replyId 为被回复的帖子）。列表里作为 itemViewType 2 的一行；
 * 可带投票（vote）。reviewStatus 为审核状态：0、1 审核中/未通过，2 或空为已通过。
 */
public class CommunityPost implements MultiItemEntity, VoteContainer, ExpandableStatusFix {

    public String id;
    public String postId;
    public String replyId;
    public int postType;
    public String title;
    public String content;
    public String imgUrl;
    public String videoUrl;
    public List<String> postImgLists;
    public String webShareUrl;
    public String userId;
    public String postUserId;
    public String nickname;
    public String headImgUrl;
    public String postDate;
    public String createdDate;
    public int likeCount;
    public boolean isLike;
    public int sonNum;
    /**
     * This string field has no getter. getStatus returns the expand state, not this field.
     */
    public String status;
    public String reviewStatus;
    public String circleId;
    public String circleName;
    public String circleIcon;
    public Vote vote;
    /** 被回复的帖子 */
    public CommunityPost parent;
    /** 圈子里最新的一条帖子 */
    public CommunityPost latestPost;

    /**
     * Not transient, so clone keeps a value changed by setItemViewType. A JSON key with this name
     * would also replace the default of 2.
     */
    private int itemViewType = 2;

    /** 收藏列表按日期分组用，客户端填写 */
    private transient String tempDate;

    /** 正文展开/收起状态，列表复用视图时恢复，客户端填写 */
    private transient StatusType expandStatus;

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    @Override
    public StatusType getStatus() {
        // Returns null until setStatus has been called, because expandStatus has no initial value.
        return expandStatus;
    }

    @Override
    public void setStatus(StatusType status) {
        this.expandStatus = status;
    }

    public boolean isReviewed() {
        // null or "" gives true, and "2" gives true. "0" and "1" give false, as does any other
        // value such as "3".
        return TextUtils.isEmpty(reviewStatus) || "2".equals(reviewStatus);
    }

    @Override
    public Vote getVote() {
        return vote;
    }

    @Override
    public void setVote(Vote vote) {
        this.vote = vote;
    }

    /**
     * 投票所属的帖子：回复取被回复的帖子，帖子取自身。
     */
    @Override
    public String getParentId() {
        // Example: a reply with postId "p1" and id "r9" returns "p1". A post whose postId is empty
        // or null returns its own id.
        return TextUtils.isEmpty(postId) ? id : postId;
    }

    public String getId() {
        return id;
    }

    public String getPostId() {
        return postId;
    }

    public String getReplyId() {
        return replyId;
    }

    public int getPostType() {
        return postType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getPostImgLists() {
        return postImgLists;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getPostUserId() {
        return postUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public CommunityPost getParent() {
        return parent;
    }

    public String getTempDate() {
        return tempDate;
    }

    public void setTempDate(String tempDate) {
        // Filled on the client when grouping a favourites list by date. It is lost in a clone
        // because the field is transient.
        this.tempDate = tempDate;
    }

    /**
     * 在后台线程用 Gson 往返深拷贝帖子，结果回到主线程交给 listener；拷贝失败时交出 null。
     */
    public static void clone(CommunityPost post, OnRxMainListener<CommunityPost> listener) {
        RxScheduler.execute(new OnRxSubListener<CommunityPost>() {
            @Override
            public CommunityPost onSubThread() {
                try {
                    Gson gson = new Gson();
                    // The copy comes from JSON, so nested parent, latestPost and vote are rebuilt
                    // as new objects rather than shared. tempDate and expandStatus come back null.
                    return gson.fromJson(gson.toJson(post), CommunityPost.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }, listener);
    }
}
