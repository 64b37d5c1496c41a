/*
 * Mutable holder pairing a label name with a URL; both fields start null and are read and written
 * only through plain accessors.
 */
package com.mitebex.mobile1.common.api.bean;

public class NewLableBean {

    private String lableName;
    private String url;

    public String getLableName() {
        return lableName;
    }

    public String getUrl() {
        return url;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
