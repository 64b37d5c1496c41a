/*
 * Describes one row of a multi-type list. getItemType meets the MultiItemEntity contract, so an
 * adapter can pick the row kind by itemType. args, commentSize, title and the selection flag carry
 * data for that row. Each of the three constructors sets type and args, plus at most one optional
 * field.
 */
package com.mitebex.mobile1.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class RootBean implements MultiItemEntity {

    @SerializedName("itemType")
    private int itemType;
    @SerializedName("args")
    private int args;
    @SerializedName("commentSize")
    private int commentSize = 0;
    @SerializedName( "title" )
    private String title;
    /**
     * 是否显示选择按钮
     */
    @SerializedName("isSelectionShow")
    private boolean isSelectionShow = true;

    public boolean isSelectionShow() {
        return isSelectionShow;
    }

    public void setSelectionShow(boolean selectionShow) {
        isSelectionShow = selectionShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getArgs() {
        return args;
    }

    public void setArgs(int args) {
        this.args = args;
    }

    public int getCommentSize() {
        return commentSize;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Leaves commentSize at 0, title null and the selection flag true.
     */
    public RootBean(int type, int args) {
        this.itemType = type;
        this.args = args;
    }

    public RootBean(int type, int args,int commentSize) {
        this.itemType = type;
        this.args = args;
        this.commentSize = commentSize;
    }

    /**
     * Apart from setSelectionShow, this is the only way to change the selection flag from its
     * default of true.
     */
    public RootBean(int type, int args,boolean isSelectionShow) {
        this.itemType = type;
        this.args = args;
        this.isSelectionShow = isSelectionShow;
    }
}
