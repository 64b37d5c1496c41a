/*
 * Supplies the push room ids for one IM channel: global, live, switch, domain update, gray switch,
 * member level and per-sport list rooms. JuggleClient and NimClient each return a JugglePushRoomId
 * from buildGetPushRoomId.
 */
package com.mitebex.mobile1.common.im;

/**
 * 各 IM 服务（按运行环境）使用的推送房间 id。
 */
public interface GetPushRoomId {

    String getGlobalRoomId();

    String getLiveGlobalRoomId();

    String getActiveSwitchRoomId();

    String getDomainUpdateRoomId();

    String getImGraySwitchRoomId();

    String getMemberLevelRoomId();

    String getFootballListRoomId();

    String getBasketballListRoomId();

    String getTennisListRoomId();

    String getBaseballListRoomId();

    String getESportListRoomId();

    String getESportLOLListRoomId();

    String getESportDOTA2ListRoomId();

    String getESportKOGListRoomId();

    String getESportCSGOListRoomId();
}
