/*
 * Turns label codes from the API into display labels, returning null when no label should be
 * shown.
 */
package com.mitebex.mobile1.material.entity;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.material.model.entity.ExpertLabel;

/**
 * 由接口里的标签代码生成要显示的专家标签。
 */
public class MaterialLabelCreator {

    /**
     * 等级标签：代码 0～3 对应初级/中级/高级/资深专家（ExpertLabel）；代码为空或不是数字时没有标签。
     */
    public static MaterialLabel level(String code) {
        // The literal string "null" is treated the same as an empty code.
        if (TextUtils.isEmpty(code) || "null".equals(code)) {
            return null;
        }
        // -1 is the fallback, so a code that does not parse, or a negative one, is rejected just
        // below.
        int value = StringParser.toInt(code, -1);
        if (value < 0) {
            return null;
        }
        ExpertLabel label = ExpertLabel.getLevel(value);
        // The text color resource is resolved to a color value through the application context,
        // while the icon stays a resource id for the view to load.
        return new MaterialLabel(label.getName(), ContextCompat.getColor(AppUtils.getContext(), label.getTextColor()),
                label.getIcon());
    }

    /**
     * 平台认证标签：本地没有平台标签代码的对照（名称与图标），不显示，调用方退回等级标签。
     */
    public static MaterialLabel platform(String code) {
        // Every code gives null, so callers always get no platform label here.
        return null;
    }
}
