/*
 * Read-only holder of three role flags for the current user in a chat room. The flags are kept as
 * strings, so callers compare text rather than booleans.
 */
package com.mitebex.mobile1.information.data;

/**
 * 当前用户在聊天室里的身份，各字段为 "true"/"false"。
 */
public class ChatRoomIdentity {

    private String isAdmin;
    private String isAnchor;
    private String isRoomManager;

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public String getIsRoomManager() {
        return isRoomManager;
    }
}
