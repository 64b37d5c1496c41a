package com.mitebex.mobile1.information.widget.comment.bean;

/**
 * 二级评论（楼中楼的一条回复），随回复/点赞点击传给监听者；调用方不读字段。
 */
public class SecondLevelBean {
}
