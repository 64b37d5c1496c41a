/*
 * Gson writes the public list field directly. It is null when the reply has no list key.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 作者的其他方案一页。
 */
public class MaterialAuthorSchemeList {
    @SerializedName("list")
    public List<MaterialData> list;
}
