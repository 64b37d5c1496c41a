/*
 * Groups the anchors of a match broadcast, a match status string and a second list of other
 * anchors, as parsed by Gson. Both list getters go through DefaultV.orEmptyList and the status
 * through DefaultV.orEmpty. The setters keep whatever reference or null they are passed.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

import java.util.List;

public class MatchAnchorGroup {
    @SerializedName("matchList")
    private List<MatchLiveAnchor> matchList;
    @SerializedName("matchStatus")
    private String matchStatus;
    @SerializedName("otherMatchList")
    private List<AnchorInfo> otherMatchList;

    public List<MatchLiveAnchor> getMatchList() {
        return DefaultV.orEmptyList(matchList);
    }

    public String getMatchStatus() {
        return DefaultV.orEmpty(matchStatus);
    }

    public List<AnchorInfo> getOtherMatchList() {
        return DefaultV.orEmptyList(otherMatchList);
    }

    public void setMatchList(List<MatchLiveAnchor> matchList) {
        this.matchList = matchList;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setOtherMatchList(List<AnchorInfo> otherMatchList) {
        this.otherMatchList = otherMatchList;
    }
}
