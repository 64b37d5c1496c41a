/*
 * Receives activity pushes as a room id and content string.
 */
package com.mitebex.mobile1.common.im.iminterface;

public interface IReceiveActiveMessageCallBack {
    void onActiveMessage(String roomId, String content);
}
