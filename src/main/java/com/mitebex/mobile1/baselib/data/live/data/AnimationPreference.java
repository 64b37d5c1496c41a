/*
 * Holds one animation display choice with an id, a name and a show flag, read by Gson from the id,
 * isShow and name keys. The id and name getters pass the stored text through DefaultV.orEmpty;
 * isShow is false when the key is absent.
 */
package com.mitebex.mobile1.baselib.data.live.data;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

/**
 * @desc : AnimationPreference
 */
public class AnimationPreference {

    @SerializedName("id")
    private String id;
    @SerializedName("isShow")
    private boolean isShow;
    @SerializedName("name")
    private String name;

    public String getId() {
        return DefaultV.orEmpty(id);
    }

    public String getName() {
        return DefaultV.orEmpty(name);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
