package com.mitebex.mobile1.information.data;

/**
 * 推荐作者一行（InforRecommAdapter 的元素）；调用方不读字段。
 */
public class AuthorBean {
}
