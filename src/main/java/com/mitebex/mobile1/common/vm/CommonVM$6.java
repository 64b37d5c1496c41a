package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.data.bean.IntegralBalance;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Empty subclass keeps IntegralBalance as superclass argument despite erasure.
 */
class CommonVM$6 extends ResponseParser<IntegralBalance> {
}
