/*
 * Listener told a single integer status code for the IM user's online state.
 */
package com.mitebex.mobile1.common.im.iminterface;

public interface IIMUserOnlineStatus {

    void onimlineStatus(int chatStatus);
}
