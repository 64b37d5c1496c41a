/*
 * Gson model whose only field maps the JSON key "text".
 */
package com.mitebex.mobile1.common.im;

import com.google.gson.annotations.SerializedName;

public class JMessageContent {
    @SerializedName(value = "text")
    public String text;
}
