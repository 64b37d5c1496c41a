/*
 * Holds one process-wide switch that decides whether the system share sheet is used, and shares a
 * link through that sheet. The switch starts true, and init overwrites it with the stored value,
 * which still reads true when nothing is stored. share turns a ShareSdkParamBean into one
 * plain-text message for SystemShareUtil.shareText.
 */
package com.mitebex.mobile1.common.sharesdk.system;

import android.content.Context;
import android.text.TextUtils;

import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.utils.SpUtil;

/**
 * 是否改用系统分享面板（开关存于 SP_SYSTEM_SHARE_SWITCH，未下发时默认开启），以及用系统面板分享链接。
 */
public class SystemShareManager {

    private static final String KEY_SWITCH = "SP_SYSTEM_SHARE_SWITCH";

    private static final SystemShareManager INSTANCE = new SystemShareManager();

    /**
     * True until init runs, so isSystemShareEnabled reports enabled even if init is never called.
     */
    private boolean enabled = true;

    private SystemShareManager() {
    }

    public static SystemShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * 读取开关。
     */
    public void init() {
        enabled = SpUtil.getBoolean(KEY_SWITCH, true);
    }

    public boolean isSystemShareEnabled() {
        return enabled;
    }

    /**
     * 分享文字为“标题 + 空格 + 链接”（有短链时用短链）。
     */
    public void share(Context context, ShareSdkParamBean bean) {
        if (context == null || bean == null) {
            return;
        }
        // A non-empty short URL wins over the full link. Example: title "Match" with link "abc"
        // gives "Match abc". An empty title gives " abc", which is trimmed to "abc". No link gives
        // just the title, which may be "".
        String link = !TextUtils.isEmpty(bean.getShortUrl()) ? bean.getShortUrl() : bean.getLink();
        String title = TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle();
        String text = TextUtils.isEmpty(link) ? title : (title + " " + link).trim();
        SystemShareUtil.shareText(context, "分享到", title, text);
    }
}
