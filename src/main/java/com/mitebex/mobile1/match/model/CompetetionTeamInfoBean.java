/*
 * One row of the team profile list whose titleType doubles as the adapter item type; only the
 * fields for that row's kind are filled.
 */
package com.mitebex.mobile1.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 战队资料列表的一行。titleType：0 资料行（左侧图标与文字、右侧文字），1 荣誉标题，2 荣誉行，
 * 3 转会标题（转入 / 转出切换），4 转会行。
 */
public class CompetetionTeamInfoBean implements Serializable, MultiItemEntity {
    public int titleType;
    public int leftDrawable;
    public String leftText;
    public String rightText;
    /** 荣誉：名次、赛事名称、时间 */
    public String ranking;
    public String middleText;
    public String honorTime;
    /** 转会：0 转入，1 转出 */
    public int transfer;
    public String postion;
    public String playerLogo;
    public String fromTeamName;
    public String toTeamName;
    public String joinTime;
    public String leaveTime;

    /**
     * Returns titleType unchanged, so the adapter must register its layouts under the same values
     * 0 to 4.
     */
    @Override
    public int getItemType() {
        return titleType;
    }
}
