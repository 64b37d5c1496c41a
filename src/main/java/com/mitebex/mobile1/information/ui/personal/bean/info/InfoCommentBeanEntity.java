package com.mitebex.mobile1.information.ui.personal.bean.info;

import com.mitebex.mobile1.common.data.bean.ResponseListBean;

/**
 * 新闻评论列表
 */
public class InfoCommentBeanEntity extends ResponseListBean<InfoCommentBean> {
}
