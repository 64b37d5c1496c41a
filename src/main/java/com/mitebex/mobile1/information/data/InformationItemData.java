/*
 * Plain view data for one news list row, with public fields set directly and no logic, so unset
 * fields keep Java's defaults: false, null or empty references.
 */
package com.mitebex.mobile1.information.data;

import com.mitebex.mobile1.common.widget.multiview.ImageInfo;

import java.util.List;

/**
 * 资讯列表项视图的数据，由 InfoNews.toInformationItemData 生成。
 */
public class InformationItemData {

    /** 是否显示作者行 */
    public boolean showUser;

    public UserInfoData userInfoData;

    public String title;

    /** 已读置灰 */
    public boolean gray;

    public String imgUrl;

    /** 置顶 */
    public boolean isTop;

    /** 九宫格图片：详情大图，没有时用缩略图 */
    public List<ImageInfo> newsImgs;
}
