/*
 * Turns match push JSON into event-bus posts. Join callbacks flip two volatile flags, and parse
 * drops every message until the list room or the detail room is marked joined. parse reads the
 * text into a JsonObject and maps sportId to a sport name. It then posts a PsStatus, a PsScore or
 * both, each to a shared channel and a _single channel. One shared instance is reached through
 * getInstance.
 */
package com.mitebex.mobile1.common.im.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.common.im.entity.PsStatus;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;

/**
 * 比赛推送（比分房间收到的 JSON）的解析与分发：按 sportId（1 足球、2 篮球、3 棒球、5 网球）把
 * 带 statusCode 的消息作为 PsStatus 发到 "status_&lt;运动&gt;" 与 "status_&lt;运动&gt;_single"，
 * 带比分的消息作为 PsScore 发到 "score_&lt;运动&gt;" 与 "score_&lt;运动&gt;_single"。
 * 同时记录列表房间、详情房间的加入状态（未加入时不分发）。
 */
public class PushParsers implements PushUtils.DetailRoomJoinListener, PushUtils.ListRoomJoinListener {

    /**
     * Double-checked singleton: volatile makes the fully built instance visible to threads that
     * skip the lock.
     */
    private static volatile PushParsers instance;

    private final Gson gson = new Gson();

    private volatile boolean listRoomJoined;

    private volatile boolean detailRoomJoined;

    private PushParsers() {
    }

    public static PushParsers getInstance() {
        if (instance == null) {
            synchronized (PushParsers.class) {
                if (instance == null) {
                    instance = new PushParsers();
                }
            }
        }
        return instance;
    }

    @Override
    public void onDetailRoomJoin(int type, int matchId, int matchStatus, boolean joinStatus) {
        // Each call overwrites the flag whatever match or room type it reports, so the latest
        // detail-room event decides.
        detailRoomJoined = joinStatus;
    }

    /**
     * joinStatus 为 1 表示已加入。
     */
    @Override
    public void onListRoomJoin(int joinStatus) {
        listRoomJoined = joinStatus == 1;
    }

    /**
     * 解析失败或无法识别的消息丢弃。
     */
    public void parse(String serverId, String json) {
        // Either joined room is enough to let messages through; empty or null text returns before
        // any parsing.
        if (TextUtils.isEmpty(json) || !(listRoomJoined || detailRoomJoined)) {
            return;
        }
        JsonObject object;
        try {
            object = JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        // A missing sportId becomes 0, which sportName maps to null, so the message is dropped; so
        // is any id other than 1, 2, 3 or 5.
        String sport = sportName(object.has("sportId") ? object.get("sportId").getAsInt() : 0);
        if (sport == null) {
            return;
        }
        // The status check and the score check are independent, so one object carrying both
        // statusCode and a team score is posted as a status and as a score.
        if (object.has("statusCode")) {
            PsStatus status = gson.fromJson(object, PsStatus.class);
            LiveEventBus.get("status_" + sport, PsStatus.class).post(status);
            LiveEventBus.get("status_" + sport + "_single", PsStatus.class).post(status);
        }
        if (object.has("hostTeamScore") || object.has("guestTeamScore")) {
            PsScore score = gson.fromJson(object, PsScore.class);
            // A zero total is filled from the two team scores, e.g. host 2 and guest 1 give 3; a
            // nonzero total from the server is kept.
            if (score.totalScore == 0) {
                score.totalScore = score.hostTeamScore + score.guestTeamScore;
            }
            LiveEventBus.get("score_" + sport, PsScore.class).post(score);
            LiveEventBus.get("score_" + sport + "_single", PsScore.class).post(score);
        }
    }

    private static String sportName(int sportId) {
        switch (sportId) {
            case 1:
                return "football";
            case 2:
                return "basketball";
            case 3:
                return "baseball";
            case 5:
                return "tennisball";
            default:
                return null;
        }
    }
}
