/*
 * Answers live-room detail questions: most checks pass a ConfigId key to the inherited isEnabled,
 * while the private chat switch and the private link are read straight from SpUtil preferences
 * instead.
 */
package com.mitebex.mobile1.config.anchor;

import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

/**
 * 描述: 主播详情
 */
public class AnchorDetailConfig extends BaseConfig{

    /**
     * @return 判断结果
     */
    public static boolean isDetailOptionC() {
        return isEnabled(ConfigId.detailOptionC());
    }

    /**
     * 是否显示私聊入口
     * @return 判断结果
     */
    public static boolean isShowPrivateChat() {
        // Reads the locally stored show_private_chat flag rather than a ConfigId switch, so it
        // stays false until something stores true under that key.
        return SpUtil.getBoolean("show_private_chat", false);
    }

    /**
     * @return 判断结果
     */
    public static boolean isDetailOptionE() {
        return isEnabled(ConfigId.detailOptionE());
    }

    public static String getPrivateLink() {
        // Returns the stored privateLink value, or an empty string when none has been saved.
        return SpUtil.getString("privateLink", "");
    }

    /**
     * @return 判断结果
     */
    public static boolean isDetailOptionF() {
        return isEnabled(ConfigId.detailOptionF());
    }

    /**
     * @return 判断结果
     */
    public static boolean isDetailOptionG() {
        return isEnabled(ConfigId.detailOptionG());
    }

    /**
     * 直播间"聊天"页签
     */
    public static boolean showChatTab() {
        return isEnabled(ConfigId.detailChatTab());
    }

    /**
     * 直播间"有料"页签
     */
    public static boolean showMaterialTab() {
        return isEnabled(ConfigId.detailMaterialTab());
    }

    /**
     * 直播间"数据"页签
     */
    public static boolean showDataTab() {
        return isEnabled(ConfigId.detailDataTab());
    }
}
