package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.data.bean.CheckRoomInfo;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Empty subclass keeps CheckRoomInfo as superclass argument despite erasure.
 */
class CommonVM$2 extends ResponseParser<CheckRoomInfo> {
}
