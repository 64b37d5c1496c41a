/*
 * Receives domain update pushes as a room id and content string.
 */
package com.mitebex.mobile1.common.im.iminterface;

public interface IReceiveDomainUpdateMessageCallBack {
    void onDomainUpdateMessage(String roomId, String content);
}
