/*
 * Dialog built on the given context, plus a no-argument click callback interface for its close
 * action.
 */
package com.mitebex.mobile1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 视频弹窗；关闭按钮通过 onOnclickListener 回调给宿主。
 */
public class VideoDialog extends Dialog {

    public VideoDialog(Context context) {
        super(context);
    }

    /** 关闭按钮的点击回调 */
    public interface onOnclickListener {
        void onClick();
    }
}
