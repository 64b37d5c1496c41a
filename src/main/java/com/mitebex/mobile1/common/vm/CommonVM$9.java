package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.data.bean.CheckAuthRes;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Empty subclass keeps CheckAuthRes as superclass argument despite erasure.
 */
class CommonVM$9 extends ResponseParser<CheckAuthRes> {
}
