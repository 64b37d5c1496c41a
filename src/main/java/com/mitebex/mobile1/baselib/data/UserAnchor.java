/*
 * Read-only anchor level snapshot: the current level number and badge image, the next level's
 * badge, progress as an int percentage, and the experience still needed kept as a string.
 */
package com.mitebex.mobile1.baselib.data;

/**
 * 主播等级信息
 */
public class UserAnchor {
    private int anchorLevel;
    private String anchorLevelImg;
    private String nextAnchorLevelImg;
    private int experiencePercentage;
    private String nextAnchorLevelDifferExperience;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public String getAnchorLevelImg() {
        return anchorLevelImg;
    }

    public String getNextAnchorLevelImg() {
        return nextAnchorLevelImg;
    }

    public int getExperiencePercentage() {
        return experiencePercentage;
    }

    public String getNextAnchorLevelDifferExperience() {
        return nextAnchorLevelDifferExperience;
    }
}
