package com.mitebex.mobile1.common.data.bean;

/**
 * 底部 Tab 配置（CommonVM 的请求结果类型）；代码里只用作泛型类型，不读任何字段。
 */
public class TabConfigRes {
}
