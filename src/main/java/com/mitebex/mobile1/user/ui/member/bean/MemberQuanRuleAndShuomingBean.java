package com.mitebex.mobile1.user.ui.member.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一项会员权益的规则与说明：名称、说明、各等级的取值（随 Intent 传递，故可序列化）
 */
public class MemberQuanRuleAndShuomingBean implements Serializable {

    private String privilegeName;
    private String privilegeDesc;
    private List<LevelToValueListBean> levelToValueList;

    public String getPrivilegeName() {
        return privilegeName;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public List<LevelToValueListBean> getLevelToValueList() {
        return levelToValueList;
    }

    /** 某一等级的取值 */
    public static class LevelToValueListBean implements Serializable {

        private String value;

        public String getValue() {
            return value;
        }
    }
}
