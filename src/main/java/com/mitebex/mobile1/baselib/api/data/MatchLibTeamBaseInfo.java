/*
 * Read-only holder of a team's Chinese and English names, logo URL and follow flag; followFlag
 * reads false whenever it was never set.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 资料库球队基本信息 */
public class MatchLibTeamBaseInfo {
    private String cnName;
    private String enName;
    private String logoUrl;
    private boolean followFlag;

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }
}
