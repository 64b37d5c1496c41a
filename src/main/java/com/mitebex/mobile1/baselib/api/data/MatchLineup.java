/*
 * Groups a lineup per side: each side has a coach name, a coach picture, a team logo and its own
 * list of MatchLineupItemBean players. There are only getters, so the contents are set from
 * outside. Both lists are returned as stored, with no copy and no null guard, so a caller that
 * changes a returned list changes this object.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 足球阵容：双方教练与球员 */
public class MatchLineup {
    private String hostCoachName;
    private String hostCoachPic;
    private String hostTeamLogo;
    private String guestCoachName;
    private String guestCoachPic;
    private String guestTeamLogo;
    private List<MatchLineupItemBean> hostTeamMatchLineupList;
    private List<MatchLineupItemBean> guestTeamMatchLineupList;

    public String getHostCoachName() {
        return hostCoachName;
    }

    public String getHostCoachPic() {
        return hostCoachPic;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestCoachName() {
        return guestCoachName;
    }

    public String getGuestCoachPic() {
        return guestCoachPic;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public List<MatchLineupItemBean> getHostTeamMatchLineupList() {
        return hostTeamMatchLineupList;
    }

    public List<MatchLineupItemBean> getGuestTeamMatchLineupList() {
        return guestTeamMatchLineupList;
    }
}
