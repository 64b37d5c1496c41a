package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.data.bean.CommonAdv;

import rxhttp.wrapper.parse.ResponseListParser;

/**
 * Empty subclass keeps CommonAdv as list element type despite erasure.
 */
class CommonVM$3 extends ResponseListParser<CommonAdv> {
}
