/*
 * Receives member pushes as a room id and content string.
 */
package com.mitebex.mobile1.common.im.iminterface;

public interface IReceiveMemberMessageCallBack {
    void onMemberMessage(String roomId, String content);
}
