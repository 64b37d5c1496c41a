/*
 * Gson writes the public list field directly. A reply without a list key leaves it null, not
 * empty.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 方案购买记录一页。
 */
public class MaterialBuyList {
    @SerializedName("list")
    public List<MaterialBuy> list;
}
