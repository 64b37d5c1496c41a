/*
 * Chat room record that Gson fills from the keys named in its annotations. It is Serializable, and
 * it serves a multi-type list adapter through getItemType, which returns whatever setItemViewType
 * last stored.
 */
package com.mitebex.mobile1.material.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class TopicChatConversation implements MultiItemEntity, Serializable {
    @SerializedName("categoryId")
    public int categoryId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("notice")
    public String notice;
    @SerializedName("onlineCount")
    public int onlineCount;

    @SerializedName("sort")
    public int sort;
    @SerializedName("sorted")
    public int sorted;
    @SerializedName("status")
    public String status;
    @SerializedName("tags")
    public String tags;
    @SerializedName("userHeadImgUrls")
    public List<String> userHeadImgUrls;
    
    /**
     * Defaults to 0, so every room that never gets setItemViewType reports the same item type.
     */
    @SerializedName("itemViewType")
    private int itemViewType = 0;

    private String contextUUID;

    private long randomId;

    public String getContextUUID() {
        return contextUUID;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    /**
     * Lazily draws a number from 100000 to 999998 (nextInt(899999) gives 0 to 899998, then 100000
     * is added) and caches it, with 0 meaning not yet drawn, so repeated calls on one object
     * return the same value.
     */
    public long getRandomUserId() {
        if (randomId == 0) {
            randomId = new Random().nextInt(899999) + 100000;
        }
        return randomId;
    }

    public void setContextUUID(String contextUUID) {
        this.contextUUID = contextUUID;
    }
    
    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getRoomId() {
        return "";
    }

    public boolean isFromFloatWindow() {
        return false;
    }
}
