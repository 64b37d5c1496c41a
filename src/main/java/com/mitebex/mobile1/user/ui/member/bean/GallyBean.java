/*
 * Plain mutable holder for one level card's display state: level name, required value, points to
 * next level, reached state, progress and footer text. The caller fills it field by field through
 * setters, and nothing here derives one field from another.
 */
package com.mitebex.mobile1.user.ui.member.bean;

/**
 * 会员中心等级卡片的一张
 */
public class GallyBean {

    /** 等级名，如 "V1" */
    private String level;
    /** 该等级所需经验值 */
    private int needValue;
    /** 距下一级还差的分数，0 时不显示 */
    private int toNextVlue;
    /** 0 当前等级，1 未达到，2 已达到 */
    private int getThisLevel;
    /** 进度条进度（0-100） */
    private int currentProgress;
    /** 卡片下方的提示文字 */
    private String dwonString;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getNeedValue() {
        return needValue;
    }

    public void setNeedValue(int needValue) {
        this.needValue = needValue;
    }

    public int getToNextVlue() {
        return toNextVlue;
    }

    public void setToNextVlue(int toNextVlue) {
        this.toNextVlue = toNextVlue;
    }

    /**
     * This getter returns the int state code (0, 1 or 2 as documented on the field), not a
     * boolean, so callers compare it against those values.
     */
    public int isGetThisLevel() {
        return getThisLevel;
    }

    public void setGetThisLevel(int getThisLevel) {
        this.getThisLevel = getThisLevel;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getDwonString() {
        return dwonString;
    }

    public void setDwonString(String dwonString) {
        this.dwonString = dwonString;
    }
}
