/*
 * News item model shared by many lists. Server fields are read through getters. A few setters
 * cover counts, like state, showDate and list decoration. Transient fields hold list decoration
 * that Gson skips. toInformationItemData turns the item into the view-layer InformationItemData.
 * It prefers HD pictures over thumbnails and builds the author block from the nested user, or from
 * the bare userId when user is absent.
 */
package com.mitebex.mobile1.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.common.widget.multiview.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条资讯（图文 mediaType 0，视频 mediaType 1），用在热点、分类、视频列表、收藏、足迹、发布、搜索里。
 * itemType 决定列表项布局；shadowType、gray、title、showDate 为客户端列表状态。
 */
public class InfoNews implements MultiItemEntity {

    private String id;
    private String title;
    private String preview;
    private String content;
    private String imgUrl;
    private String playUrl;
    private String webShareUrl;
    private int mediaType;
    private String categoryName;
    private int commentCount;
    private int likeCount;
    private boolean isLike;
    private boolean isFavorite;
    private boolean isTop;
    /**
     * Integer flag here; nothing in this class interprets it.
     */
    private int isDelete;
    /**
     * An int here, unlike the string review status in CommunityPost.
     */
    private int reviewStatus;
    private String userId;
    private String createdDate;
    /**
     * Also passed into UserInfoData as the date shown beside the author.
     */
    private String showDate;
    private String footprintDate;
    /**
     * There is no setter, so the list layout comes only from the data.
     */
    private int itemType;
    private User user;
    private List<InfoNewsImags> thumbnails;
    private List<InfoNewsImags> detailPictureHds;

    /** 列表里的阴影占位类型（1、2 编辑分组的首尾，3 占位） */
    private transient int shadowType;
    /** 已读置灰 */
    private transient boolean gray;
    /** 足迹列表里的日期标题行 */
    private transient boolean dateTitle;

    /**
     * 资讯作者。
     */
    public static class User {
        private String id;
        private String nickName;
        private String headImgUrl;
        /**
         * A value of 1 hides the author block in toInformationItemData; any other value shows it.
         */
        private int isEditor;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getIsEditor() {
            return isEditor;
        }
    }

    /**
     * 列表项视图所需的数据：作者（非编辑发布时显示）、标题、封面与图集。
     */
    public InformationItemData toInformationItemData() {
        InformationItemData data = new InformationItemData();
        data.title = title;
        data.imgUrl = imgUrl;
        // Copies the read-gray and pinned flags so the row can reflect them without holding the
        // InfoNews.
        data.gray = gray;
        data.isTop = isTop;
        // Example: if detailPictureHds is [x], then [x] is used and thumbnails is ignored. If
        // detailPictureHds is empty or null and thumbnails is [a, b], then [a, b] is used.
        List<InfoNewsImags> imgs = detailPictureHds != null && !detailPictureHds.isEmpty() ? detailPictureHds : thumbnails;
        // Always a non-null list, and empty when both image lists are null.
        data.newsImgs = new ArrayList<>();
        if (imgs != null) {
            for (InfoNewsImags img : imgs) {
                // Null entries are skipped, so newsImgs can be shorter than the source list.
                if (img != null) {
                    ImageInfo info = new ImageInfo();
                    // HD picture URLs are also stored in thumbnailUrl, because both sources map to
                    // the same field.
                    info.thumbnailUrl = img.getImgUrl();
                    data.newsImgs.add(info);
                }
            }
        }
        if (user != null) {
            data.userInfoData = new UserInfoData(user.getId(), user.getNickName(), user.getHeadImgUrl(), showDate);
            // Example: isEditor 0 gives showUser true, and isEditor 1 gives false.
            data.showUser = user.getIsEditor() != 1;
        } else {
            // Without a user object, only userId and showDate are filled. Nickname and avatar stay
            // null, and the author block is hidden.
            data.userInfoData = new UserInfoData(userId, null, null, showDate);
            data.showUser = false;
        }
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isTop() {
        return isTop;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    /**
     * 分组标题里显示的日期，2025-12-06 显示为 2025.12.06。
     */
    public String getShowDateForm() {
        return showDate == null ? "" : showDate.replace("-", ".");
    }

    public String getFootprintDate() {
        return footprintDate;
    }

    public User getUser() {
        return user;
    }

    public List<InfoNewsImags> getThumbnails() {
        return thumbnails;
    }

    public List<InfoNewsImags> getDetailPictureHds() {
        return detailPictureHds;
    }

    public int getShadowType() {
        return shadowType;
    }

    public void setShadowType(int shadowType) {
        this.shadowType = shadowType;
    }

    public boolean isGray() {
        return gray;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    public boolean isTitle() {
        // Reads dateTitle. Because that field is transient, it is never filled from JSON.
        return dateTitle;
    }
}
