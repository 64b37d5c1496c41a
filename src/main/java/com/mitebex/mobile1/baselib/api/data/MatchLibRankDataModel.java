/*
 * Flat, fully mutable row model for the rank list, in which every field has a getter and a setter
 * and header, data and footer rows share the class. Fields that a row type does not use keep their
 * defaults of 0, null or 0f.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** 资料库排名列表的一行；itemType 1 球员表头、2 国家表头、3 数据行、4 页脚 */
public class MatchLibRankDataModel implements MultiItemEntity {
    /**
     * Unlike several other row types here, this one has a setter, so a row's type can be changed
     * after it is built.
     */
    private int itemType;
    /**
     * A plain int set by the caller; nothing here ties it to the row's position in the list.
     */
    private int index;
    private String teamId;
    private String name;
    private String logo;
    private int sportId;
    /**
     * Up to three display columns as text; what each one holds depends on the list.
     */
    private String value1;
    private String value2;
    private String value3;
    /** value3 的文字颜色资源，null 为默认色 */
    private Integer value3Color;
    /** 排序用的数值 */
    private float order;
    /** 表头里选中排序的列与排序状态 */
    private int statausIndex;
    private int statausValue;
    private int pageIndex;
    private int isCountry;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    /**
     * Returns an Integer rather than an int, so null can mean no colour; unboxing it into an int
     * without a null check throws NullPointerException.
     */
    public Integer getValue3Color() {
        return value3Color;
    }

    public void setValue3Color(Integer value3Color) {
        this.value3Color = value3Color;
    }

    /**
     * A numeric sort key beside the text columns, so comparisons need not parse value1 to value3.
     */
    public float getOrder() {
        return order;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public int getStatausIndex() {
        return statausIndex;
    }

    public void setStatausIndex(int statausIndex) {
        this.statausIndex = statausIndex;
    }

    public int getStatausValue() {
        return statausValue;
    }

    public void setStatausValue(int statausValue) {
        this.statausValue = statausValue;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getIsCountry() {
        return isCountry;
    }

    public void setIsCountry(int isCountry) {
        this.isCountry = isCountry;
    }
}
