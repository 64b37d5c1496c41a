package com.mitebex.mobile1.common.data.bean;

/**
 * 房间校验信息（CommonVM 的请求结果类型）；代码里只用作泛型类型，不读任何字段。
 */
public class CheckRoomInfo {
}
