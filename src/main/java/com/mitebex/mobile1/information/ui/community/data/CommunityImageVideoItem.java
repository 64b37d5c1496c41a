package com.mitebex.mobile1.information.ui.community.data;

import android.content.ContentUris;
import android.provider.MediaStore;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.Serializable;

/**
 * 发帖页的一个媒体格子：type 1001 图片，1002 视频（faceFile 为封面），1003 添加按钮。
 * 草稿箱把整个列表序列化保存，所以可序列化。
 */
public class CommunityImageVideoItem implements MultiItemEntity, Serializable {

    public String filePath;
    public File faceFile;
    public int type;
    private final Item item;

    public CommunityImageVideoItem(long id, String mimeType, long size, long duration, int type) {
        // 媒体库 id 还原成内容 Uri；没有 id（拍摄的文件、添加按钮）时没有 Uri
        this.item = new Item(id > 0 ? ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id) : null,
                mimeType, size, duration);
        this.type = type;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
