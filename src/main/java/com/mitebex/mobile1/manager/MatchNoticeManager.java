package com.mitebex.mobile1.manager;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.utils.SpUtil;

/**
 * 电竞赛事提醒设置（本地保存）：静音、震动、推送开关，各游戏推送/提醒的项目数，事件推送数，提醒范围，
 * 比分排版（竖版/横版）。没保存过的项取默认值：震动、推送打开，静音关闭，各游戏全部项目打开，事件推送 2 项，
 * 提醒范围为全部比赛，横版。
 */
public final class MatchNoticeManager {

    private static final String KEY_MUTE = "esport_notice_mute";
    private static final String KEY_VIBRATE = "esport_notice_vibrate";
    private static final String KEY_PUSH = "esport_notice_push";
    private static final String KEY_EVENT_PUSH_COUNT = "esport_notice_event_push_count";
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
        return config(MatchEnum.DOTA, notif, notif ? 5 : 4);
    }

    public static NoticeConfig getLolConfig(boolean notif) {
        return config(MatchEnum.LOL, notif, notif ? 7 : 6);
    }

    public static NoticeConfig getCsgoConfig(boolean notif) {
        return config(MatchEnum.CS, notif, notif ? 5 : 4);
    }

    public static NoticeConfig getKogConfig(boolean notif) {
        return config(MatchEnum.KOG, notif, notif ? 7 : 6);
    }

    private static NoticeConfig config(MatchEnum game, boolean notif, int total) {
        String key = "esport_notice_" + game.code + (notif ? "_notif" : "_push");
        return new NoticeConfig(notif, SpUtil.getInt(key, total));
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

    public static int getEventPushCount() {
        return SpUtil.getInt(KEY_EVENT_PUSH_COUNT, 2);
    }

    /**
     * SCOPE_ALL 或 SCOPE_FOLLOWED。
     */
    public static int getRemainScope() {
        return SpUtil.getInt(KEY_REMAIN_SCOPE, SCOPE_ALL);
    }

    public static String formatRemainScope(int scope) {
        return scope == SCOPE_FOLLOWED ? "仅关注的比赛" : "全部比赛";
    }

    /**
     * 比分是否用竖版排版（否则横版）。
     */
    public static boolean isVerticalLayout() {
        return SpUtil.getBoolean(KEY_VERTICAL_LAYOUT, false);
    }
}
