package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.data.bean.Marquee;

import rxhttp.wrapper.parse.ResponseListParser;

/**
 * Empty subclass keeps Marquee as list element type despite erasure.
 */
class CommonVM$10 extends ResponseListParser<Marquee> {
}
