/*
 * Receives match pushes as a type, match id and content, all strings.
 */
package com.mitebex.mobile1.common.im.iminterface;

public interface IReceiveMatchMessageCallBack {
    void onMatchMessage(String type, String matchId, String content);
}
