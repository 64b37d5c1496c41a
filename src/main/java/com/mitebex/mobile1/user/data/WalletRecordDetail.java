package com.mitebex.mobile1.user.data;

/**
 * 钱包流水详情（调用方只看请求是否成功）
 */
public class WalletRecordDetail {
}
