package com.mitebex.mobile1.information.data;

/**
 * 资讯评论列表的应答（InforMationHttpApi.loadComments）；请求失败时回调一个空实例。现有代码不读取其内容。
 */
public class CommentList {
}
