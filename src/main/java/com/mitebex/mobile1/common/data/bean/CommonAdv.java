package com.mitebex.mobile1.common.data.bean;

/**
 * 通用广告位（CommonVM 的请求结果类型）；代码里只用作泛型类型，不读任何字段。
 */
public class CommonAdv {
}
