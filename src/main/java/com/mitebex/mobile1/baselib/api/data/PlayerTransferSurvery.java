package com.mitebex.mobile1.baselib.api.data;

/**
 * 球员转会概况（现有代码只把它整个交给页面，不读取其中的字段）。
 */
public class PlayerTransferSurvery {
}
