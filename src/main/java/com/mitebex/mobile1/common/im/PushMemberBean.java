package com.mitebex.mobile1.common.im;

/**
 * Holds one pushed member entry with getters but no setters or constructor, so its fields are
 * filled only by reflection or keep their defaults; the boxed fields stay null and joinTime is 0.
 */
public class PushMemberBean {

    private Integer memberLevel;
    private Integer memberStatus;
    private Integer memberRole;
    private String nickName;
    private Integer vipLevel;
    private long joinTime;

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public Integer getMemberStatus() {
        return memberStatus;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getMemberRole() {
        return memberRole;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
