package com.mitebex.mobile1.information.data;

/**
 * 文章的一条回复（ReplyList.replies 的元素）；调用方只持有列表，不读字段。
 */
public class Reply {
}
