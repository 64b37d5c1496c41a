package com.mitebex.mobile1.common.im;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model that reads only the integer "cmdType" key.
 */
public class PsCmd {
 @SerializedName(value = "cmdType")
 public int cmdType;
}
