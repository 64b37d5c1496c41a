/*
 * Read-only holder of the current level number and its growth value, with no setters and no
 * constructor arguments.
 */
package com.mitebex.mobile1.user.ui.member.bean;

/**
 * 会员等级：当前等级与当前成长值
 */
public class MemberLevelBean {

    private int currentLevel;
    private int currentLevelValue;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentLevelValue() {
        return currentLevelValue;
    }
}
