/*
 * Holds one menu entry parsed by Gson from the id and isView JSON fields; getters turn a missing
 * field into an empty string so callers can compare without null checks.
 */
package com.mitebex.mobile1.config.api;

import com.google.gson.annotations.SerializedName;

public class Menu {
    @SerializedName("id")
    private String id;

    @SerializedName("isView")
    private String isView;

    public String getId() {
        return nullToEmpty(id);
    }

    private String nullToEmpty(String id) {
        return id == null ? "" : id;
    }

    public String getIsView() {
        return nullToEmpty(isView);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }
}
