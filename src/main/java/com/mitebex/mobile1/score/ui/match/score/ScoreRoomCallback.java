/*
 * Abstract ICallback base that keeps the room name given to its constructor.
 */
package com.mitebex.mobile1.score.ui.match.score;

import com.mitebex.mobile1.common.im.iminterface.ICallback;

/**
 * 比分聊天室回调
 */
public abstract class ScoreRoomCallback implements ICallback {
    private String roomName;

    public ScoreRoomCallback(String roomName) {
        this.roomName = roomName;
    }

}
