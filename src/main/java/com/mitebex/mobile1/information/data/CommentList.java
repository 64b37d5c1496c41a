package com.mitebex.mobile1.information.data;

import com.mitebex.mobile1.common.data.bean.ResponseListBean;

/**
 * 资讯评论列表的一页（InforMationHttpApi.loadComments）；请求失败时回调一个空实例。
 */
public class CommentList extends ResponseListBean<CommitBean> {
}
