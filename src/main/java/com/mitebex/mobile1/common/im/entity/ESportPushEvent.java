/*
 * A single esports event: the team code (1 means host) and an integer achievement type.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 电竞比分推送里的一个事件：哪一方（1 主队，其他为客队）达成了哪种成就（一血、推塔等的类型编码）。
 */
public class ESportPushEvent {

    private int team;

    private int type;

    public int getTeam() {
        return team;
    }

    public int getType() {
        return type;
    }
}
