/*
 * Holds a short and a full share URL from JSON. Both getters pass through defaultValue, so callers
 * get an empty string instead of null.
 */
package com.mitebex.mobile1.information.data;

import com.google.gson.annotations.SerializedName;

public class ShareUrlData {

    @SerializedName( "shortUrl" )
    private String shortUrl;
    @SerializedName("url")
    private String url;

    public String getShortUrl() {
        return defaultValue(shortUrl);
    }

    public String getUrl() {
        return defaultValue(url);
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String defaultValue(String raw){
        return raw == null ? "" : raw;
    }
}
