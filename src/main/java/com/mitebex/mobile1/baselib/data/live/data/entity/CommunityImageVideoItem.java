/*
 * One cell in a multi-item media grid. getItemType returns the public type field, so changing type
 * switches the cell's view type.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** 发布页的图片/视频格子；type 1001 图片或视频，1002 视频封面，1003 添加按钮 */
public class CommunityImageVideoItem implements MultiItemEntity {
    public String filePath;
    public int type;
    private final Media item;

    /**
     * Builds a new Media from the given id, MIME type, size and duration. filePath stays null
     * until a caller assigns it.
     */
    public CommunityImageVideoItem(long id, String mimeType, long size, long duration, int type) {
        this.item = new Media(id, mimeType, size, duration);
        this.type = type;
    }

    public Media getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /** 所选媒体文件；videoUrl 上传后才有 */
    public static class Media {
        public final long id;
        public final String mimeType;
        public final long size;
        public final long duration;
        public String videoUrl;

        /**
         * Package-private, so Media can only be created inside this package, as the outer
         * constructor does.
         */
        Media(long id, String mimeType, long size, long duration) {
            this.id = id;
            this.mimeType = mimeType;
            this.size = size;
            this.duration = duration;
        }
    }
}
