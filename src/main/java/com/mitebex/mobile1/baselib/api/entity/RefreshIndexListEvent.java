package com.mitebex.mobile1.baselib.api.entity;

/**
 * 自定义公司保存后，通知指数页重新加载所关注公司的指数（LiveEventBus "KEY_INDEX_REFRESH_INDEX_LIST"）。
 */
public class RefreshIndexListEvent {
}
