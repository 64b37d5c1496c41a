/*
 * Listener for a chat room's online status and join status, both integer codes.
 */
package com.mitebex.mobile1.common.im.iminterface;

public interface IChatRoomOnlineStatus {

    void onlineStatus(int chatStatus);

    void onJoinStatus(int JoinStatus);
}
