/*
 * Entry point for incoming push payloads. parsePushMessage always records the message through
 * ScoreLogUtils; only when PushUtils reports push as enabled does it log again, hand serverId and
 * json to PushParsers and return true. roomId is only logged, never passed on. The remaining
 * static fields are settings; serverType is written only by the deprecated setRoomAndServerType
 * and read by getServerType.
 */
package com.mitebex.mobile1.common.im;

import com.mitebex.mobile1.common.im.entity.SingleMatch;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;
import com.mitebex.mobile1.common.im.parser.PushParsers;
import com.mitebex.mobile1.score.log.ScoreLogUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;

public final class ImPsParser {
    private static int parseMode = 1;
    /**
     * volatile so a value written on one thread is seen by getServerType on another; stays -1
     * until set.
     */
    private static volatile int roomType = -1;
    private static volatile int serverType = -1;
    private static ArrayList<SingleMatch> matches = new ArrayList<>();
    public static int MSG_TYPE_CHAT = 18, MSG_TYPE_ROOM = 19;
    private static boolean ready = false;

    public static int getServerType() {
        return serverType;
    }

    public static boolean parsePushMessage(String roomId, String serverId, String json) {
        ScoreLogUtils.logPushMessage(roomId, serverId, json);
        if (PushUtils.getInstance().isEnabled()) {
            Logan.log("PARSER", String.format("roomId:%s,serverId:%s,json:%s", roomId, serverId, json));
            PushParsers.getInstance().parse(serverId, json);
            return true;
        }
        return false;
    }

    public static void setParseMode(int parseMode) {
        ImPsParser.parseMode = parseMode;
    }

    @Deprecated
    public static void setRoomAndServerType(int roomType, int serverType) {
        ImPsParser.roomType = roomType;
        ImPsParser.serverType = serverType;
    }
}
