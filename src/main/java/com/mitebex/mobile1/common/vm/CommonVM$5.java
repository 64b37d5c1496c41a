package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.data.bean.WalletInfo;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Empty subclass keeps WalletInfo as superclass argument despite erasure.
 */
class CommonVM$5 extends ResponseParser<WalletInfo> {
}
