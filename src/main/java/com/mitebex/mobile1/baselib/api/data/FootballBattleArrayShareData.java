/*
 * Read-only holder for everything one lineup share image shows, split into a host block and a
 * guest block with matching fields. The fields are private, with no setters and no constructor, so
 * values can only be put in through reflection, such as a JSON deserializer. Code outside reads
 * them only through the getters.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 足球阵容分享图的数据：赛事、双方队名队徽比分、阵型、教练、首发与门将、裁判与下载地址 */
public class FootballBattleArrayShareData {
    private String league;
    private String round;
    /**
     * Raw numeric value; this class does not fix its unit.
     */
    private long time;
    private String hostName;
    private String hostLogo;
    /**
     * The score is kept as text and returned as received; nothing here computes it.
     */
    private String hostTeamScore;
    private String hostFormation;
    private String hostCoachName;
    /**
     * Host player rows; the goalkeeper is carried separately in hostPos0.
     */
    private List<MatchLineupItemBean> hostList;
    /** 主队门将 */
    private MatchLineupItemBean hostPos0;
    private String guestName;
    private String guestLogo;
    private String guestTeamScore;
    private String guestFormation;
    private String guestCoachName;
    private List<MatchLineupItemBean> guestList;
    /** 客队门将 */
    private MatchLineupItemBean guestPos0;
    private String refereeName;
    private String appDownloadUrl;

    public String getLeague() {
        return league;
    }

    public String getRound() {
        return round;
    }

    public long getTime() {
        return time;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getHostFormation() {
        return hostFormation;
    }

    public String getHostCoachName() {
        return hostCoachName;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it is seen by
     * every other reader of this object.
     */
    public List<MatchLineupItemBean> getHostList() {
        return hostList;
    }

    public MatchLineupItemBean getHostPos0() {
        return hostPos0;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getGuestFormation() {
        return guestFormation;
    }

    public String getGuestCoachName() {
        return guestCoachName;
    }

    public List<MatchLineupItemBean> getGuestList() {
        return guestList;
    }

    public MatchLineupItemBean getGuestPos0() {
        return guestPos0;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }
}
