/*
 * Read-only response with the user's current level and growth value, the minimum values of the
 * current and next levels, the remaining value, and a PrivilegeDetailsBean per level. The
 * privilegeNameToValues list of a chosen level is the row type shown by MemberBenefisAdapter, and
 * nothing here derives one field from another.
 */
package com.mitebex.mobile1.user.ui.member.bean;

import java.util.List;

/**
 * 会员权益：当前等级与成长值、升级所需，以及每个等级的权益列表
 */
public class MemberQuanYiBean {

    private int currentLevel;
    private int currentLevelValue;
    private int currentLevelMinValue;
    private int nextLevelMinValue;
    /**
     * Taken as delivered; it is not computed here from nextLevelMinValue and currentLevelValue.
     */
    private int remainValue;
    private List<PrivilegeDetailsBean> privilegeDetails;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentLevelValue() {
        return currentLevelValue;
    }

    public int getCurrentLevelMinValue() {
        return currentLevelMinValue;
    }

    public int getNextLevelMinValue() {
        return nextLevelMinValue;
    }

    public int getRemainValue() {
        return remainValue;
    }

    public List<PrivilegeDetailsBean> getPrivilegeDetails() {
        return privilegeDetails;
    }

    /**
     * 某一等级：等级、该等级最低成长值、该等级的各项权益
     */
    public static class PrivilegeDetailsBean {

        /**
         * Each entry pairs a level number and its minimum growth value with that level's privilege
         * rows.
         */
        private int level;
        private int levelMinValue;
        private List<PrivilegeNameToValuesBean> privilegeNameToValues;

        public int getLevel() {
            return level;
        }

        public int getLevelMinValue() {
            return levelMinValue;
        }

        public List<PrivilegeNameToValuesBean> getPrivilegeNameToValues() {
            return privilegeNameToValues;
        }

        /** 一项权益 */
        public static class PrivilegeNameToValuesBean {

            private String privilegeName;
            private String value;

            public String getPrivilegeName() {
                return privilegeName;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
