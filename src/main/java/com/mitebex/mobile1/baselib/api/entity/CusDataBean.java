/*
 * Represents one selectable entry keyed by bookId, with name, logo, head text, district, main org,
 * add, top and sort fields, plus unannotated flags for selection, ban and last position. Gson
 * annotations name the keys for most fields. String getters route through DefaultV.orEmpty or
 * StringUtils.safeString, except getHead, which returns the raw field.
 */
package com.mitebex.mobile1.baselib.api.entity;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.StringUtils;

public class CusDataBean {

    /**
     * isSelected, isBan and isLast carry no SerializedName annotation and start as false.
     */
    private boolean isSelected;
    private boolean isBan;
    @SerializedName(value = "addTime")
    private long addTime = 0;
    @SerializedName(value = "bookId")
    private String bookId;
    @SerializedName(value = "cnName")
    private String cnName;
    private String district;
    @SerializedName(value = "head")
    private String head;
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "isAdd")
    private boolean isAdd;
    @SerializedName(value = "isDefault")
    private int isDefault = 0;
    @SerializedName(value = "isTop")
    private boolean isTop;
    @SerializedName(value = "logoUrl")
    private String logoUrl;
    @SerializedName(value = "topTime")
    private long topTime = 0;
    /**
     * sortNum starts at 100000 when no value is set, while addTime and topTime start at 0.
     */
    @SerializedName(value = "sortNum")
    private long sortNum = 100000;
    private boolean isLast;
    private String mainOrg;

    public long getAddTime() {
        return addTime;
    }

    public String getBookId() {
        return DefaultV.orEmpty(bookId);
    }

    public String getCnName() {
        return StringUtils.safeString(cnName);
    }

    public String getDistrict() {
        return DefaultV.orEmpty(district);
    }

    /**
     * Returns head unchanged, possibly null; getHeadLetter reads the same field but passes it
     * through StringUtils.safeString.
     */
    public String getHead() {
        return head;
    }

    public String getHeadLetter() {
        return StringUtils.safeString(head);
    }

    // The id is derived from bookId rather than the stored id field
    public int getId() {
        // Passes the raw bookId, not its orEmpty form, to StringParser.toInt; a value stored
        // through setId never affects this result.
        return StringParser.toInt(bookId);
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getLogoUrl() {
        return StringUtils.safeString(logoUrl);
    }

    public String getMainOrg() {
        return DefaultV.orEmpty(mainOrg);
    }

    public long getSortNum() {
        return sortNum;
    }

    public long getTopTime() {
        return topTime;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isBan() {
        return isBan;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setBan(boolean ban) {
        isBan = ban;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Writes the same head field as setHead, so the two setters overwrite each other.
     */
    public void setHeadLetter(String head) {
        this.head = head;
    }

    /**
     * Stores into id, which no getter here reads; to change what getId returns, set bookId
     * instead.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * isLast is only ever set here; nothing in this class derives it from an entry's position.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMainOrg(String mainOrg) {
        this.mainOrg = mainOrg;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }
}
