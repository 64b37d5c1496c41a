/*
 * Single shared holder for the anchor list type, derived from the stored riskFlag preference: 1
 * when the flag is true or unset, 0 when it is false. The value starts at 1 and changes only when
 * init, refresh or reset reads the preference again.
 */
package com.mitebex.mobile1.utils;

import com.mitebex.mobile1.common.utils.SpUtil;

/**
 * 主播列表类型：渠道处于风控（SP "riskFlag"，默认 true）时请求绿色主播列表（listType 1），否则普通列表（0）。
 * 列表接口与横幅接口在请求时读取 getListType。
 */
public class GreenAnchorFillerUtil {

    public static final GreenAnchorFillerUtil INSTANCE = new GreenAnchorFillerUtil();

    private int listType = 1;
    private boolean showing;

    private GreenAnchorFillerUtil() {
    }

    public void init() {
        refresh();
    }

    /**
     * 按当前渠道开关重算列表类型。
     */
    public void refresh() {
        listType = SpUtil.getBoolean("riskFlag", true) ? 1 : 0;
    }

    /**
     * 登录/登出后复位：取消显示状态并重算列表类型。
     */
    public void reset() {
        showing = false;
        refresh();
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public int getListType() {
        return listType;
    }
}
