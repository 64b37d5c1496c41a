/*
 * Pairs an anchor id and a play URL with a string-to-string map, read by Gson from the keyed
 * fields. No defaults are applied: all three getters may return null, and getMap returns the
 * stored map reference itself.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class MaterialLiveEvent {
    @SerializedName("anchorId")
    private String             anchorId;
    @SerializedName("map")
    private Map<String,String> map;
    @SerializedName("playUrl")
    private String             playUrl;

    public String getAnchorId() {
        return anchorId;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
