/*
 * Static accessors for esports notice settings stored through SpUtil, each with a default used
 * when nothing is saved. Per-game item names come from fixed arrays, and the reminder (notif) list
 * is the push list plus a result item. Each item's on/off flag is stored under a key built from
 * game code, kind and index. NoticeConfig counts a game's enabled items of one kind by reading
 * each flag, and only the getter for that kind returns the count.
 */
package com.mitebex.mobile1.manager;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.utils.SpUtil;

/**
 * 电竞赛事提醒设置（本地保存）：静音、震动、推送开关，各游戏推送/提醒的各个项目（开或关），事件推送的各个项目，
 * 提醒范围，比分排版（竖版/横版）。没保存过的项取默认值：震动、推送打开，静音关闭，各游戏全部项目打开，
 * 事件推送 2 项都打开，提醒范围为全部比赛，横版。
 */
public final class MatchNoticeManager {

    private static final String KEY_MUTE = "esport_notice_mute";
    private static final String KEY_VIBRATE = "esport_notice_vibrate";
    private static final String KEY_PUSH = "esport_notice_push";
    private static final String KEY_EVENT_PUSH = "esport_notice_event_push_";
    private static final String KEY_REMAIN_SCOPE = "esport_notice_remain_scope";
    private static final String KEY_VERTICAL_LAYOUT = "esport_notice_vertical_layout";

    /** 提醒范围：全部比赛 */
    public static final int SCOPE_ALL = 0;
    /** 提醒范围：只提醒关注的比赛 */
    public static final int SCOPE_FOLLOWED = 1;

    private MatchNoticeManager() {
    }

    /**
     * 一个游戏的一类设置（推送或提醒）打开的项目数。向推送设置要提醒数（或反过来）为 0。
     */
    public static final class NoticeConfig {

        /**
         * true when count is for reminders and false for push; it decides which getter returns the
         * count.
         */
        private final boolean notif;

        private final int count;

        NoticeConfig(boolean notif, int count) {
            this.notif = notif;
            this.count = count;
        }

        public int getPushCount() {
            return notif ? 0 : count;
        }

        public int getNotifCount() {
            return notif ? count : 0;
        }
    }

    public static NoticeConfig getDota2Config(boolean notif) {
        return config(MatchEnum.DOTA, notif);
    }

    public static NoticeConfig getLolConfig(boolean notif) {
        return config(MatchEnum.LOL, notif);
    }

    public static NoticeConfig getCsgoConfig(boolean notif) {
        return config(MatchEnum.CS, notif);
    }

    public static NoticeConfig getKogConfig(boolean notif) {
        return config(MatchEnum.KOG, notif);
    }

    /**
     * A snapshot taken now: later setting changes do not update it. With nothing saved, DOTA
     * counts 4 for push and 5 for reminders, the fifth being the result item.
     */
    private static NoticeConfig config(MatchEnum game, boolean notif) {
        return new NoticeConfig(notif, countEnabled(game.code, notif));
    }

    /** 各游戏推送的项目（提醒的项目为这些再加“比赛结果”） */
    private static final String[] DOTA_ITEMS = {"一血", "十杀", "一塔", "肉山"};
    private static final String[] LOL_ITEMS = {"一血", "五杀", "十杀", "一塔", "小龙", "大龙"};
    private static final String[] CS_ITEMS = {"手枪局", "上半场结束", "加时", "地图结束"};
    private static final String[] KOG_ITEMS = {"一血", "五杀", "十杀", "一塔", "暴君", "主宰"};
    private static final String RESULT_ITEM = "比赛结果";

    /** 事件推送的项目 */
    private static final String[] EVENT_PUSH_ITEMS = {"比赛开始", "比赛结束"};

    /**
     * 一个游戏（MatchEnum 的 DOTA/LOL/CS/KOG 编码）推送（notif 为 false）或提醒（true）的项目名称，未知游戏为空。
     */
    public static String[] getNoticeItems(int gameCode, boolean notif) {
        String[] items;
        if (gameCode == MatchEnum.DOTA.code) {
            items = DOTA_ITEMS;
        } else if (gameCode == MatchEnum.LOL.code) {
            items = LOL_ITEMS;
        } else if (gameCode == MatchEnum.CS.code) {
            items = CS_ITEMS;
        } else if (gameCode == MatchEnum.KOG.code) {
            items = KOG_ITEMS;
        } else {
            return new String[0];
        }
        // A copy is returned so callers cannot change the shared array.
        if (!notif) {
            return items.clone();
        }
        // RESULT_ITEM comes last, so its index equals the push list's length: for LOL, indexes 0
        // to 5 are the push names and 6 is the result.
        String[] withResult = new String[items.length + 1];
        System.arraycopy(items, 0, withResult, 0, items.length);
        withResult[items.length] = RESULT_ITEM;
        return withResult;
    }

    public static boolean isNoticeItemEnabled(int gameCode, boolean notif, int index) {
        // An unsaved item counts as enabled. The index is not checked against the item list, so it
        // should come from getNoticeItems.
        return SpUtil.getBoolean(itemKey(gameCode, notif, index), true);
    }

    public static void setNoticeItemEnabled(int gameCode, boolean notif, int index, boolean enabled) {
        SpUtil.putBoolean(itemKey(gameCode, notif, index), enabled);
    }

    private static String itemKey(int gameCode, boolean notif, int index) {
        // Example: game code G, reminder, index 2 gives esport_notice_G_notif_2. Push and reminder
        // flags with the same index are stored separately.
        return "esport_notice_" + gameCode + (notif ? "_notif_" : "_push_") + index;
    }

    private static int countEnabled(int gameCode, boolean notif) {
        int count = 0;
        // An unknown game has no items, so its count is 0.
        int total = getNoticeItems(gameCode, notif).length;
        for (int i = 0; i < total; i++) {
            if (isNoticeItemEnabled(gameCode, notif, i)) {
                count++;
            }
        }
        return count;
    }

    public static boolean isMuteEnabled() {
        return SpUtil.getBoolean(KEY_MUTE, false);
    }

    public static void setMuteEnabled(boolean enabled) {
        SpUtil.putBoolean(KEY_MUTE, enabled);
    }

    public static boolean isVibrateEnabled() {
        return SpUtil.getBoolean(KEY_VIBRATE, true);
    }

    public static void setVibrateEnabled(boolean enabled) {
        SpUtil.putBoolean(KEY_VIBRATE, enabled);
    }

    public static boolean isPushEnabled() {
        return SpUtil.getBoolean(KEY_PUSH, true);
    }

    public static void setPushEnabled(boolean enabled) {
        SpUtil.putBoolean(KEY_PUSH, enabled);
    }

    public static String[] getEventPushItems() {
        return EVENT_PUSH_ITEMS.clone();
    }

    public static boolean isEventPushItemEnabled(int index) {
        // The key is the prefix plus the index, so index 1 gives esport_notice_event_push_1; the
        // default is on.
        return SpUtil.getBoolean(KEY_EVENT_PUSH + index, true);
    }

    public static void setEventPushItemEnabled(int index, boolean enabled) {
        SpUtil.putBoolean(KEY_EVENT_PUSH + index, enabled);
    }

    /**
     * 打开的事件推送项目数（共 2 项）。
     */
    public static int getEventPushCount() {
        int count = 0;
        for (int i = 0; i < EVENT_PUSH_ITEMS.length; i++) {
            if (isEventPushItemEnabled(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * SCOPE_ALL 或 SCOPE_FOLLOWED。
     */
    public static int getRemainScope() {
        return SpUtil.getInt(KEY_REMAIN_SCOPE, SCOPE_ALL);
    }

    public static void setRemainScope(int scope) {
        // The value is stored as given, with no check that it is one of the two scopes.
        SpUtil.putInt(KEY_REMAIN_SCOPE, scope);
    }

    public static String formatRemainScope(int scope) {
        // Any value other than SCOPE_FOLLOWED, including an unknown one, is shown as all matches.
        return scope == SCOPE_FOLLOWED ? "仅关注的比赛" : "全部比赛";
    }

    /**
     * 比分是否用竖版排版（否则横版）。
     */
    public static boolean isVerticalLayout() {
        return SpUtil.getBoolean(KEY_VERTICAL_LAYOUT, false);
    }

    public static void setVerticalLayout(boolean vertical) {
        SpUtil.putBoolean(KEY_VERTICAL_LAYOUT, vertical);
    }
}
