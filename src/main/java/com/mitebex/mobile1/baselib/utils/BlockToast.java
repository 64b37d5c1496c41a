/*
 * Shows a short toast after a report or block is submitted, using the report text for type 3 and
 * the other string for any other type.
 */
package com.mitebex.mobile1.baselib.utils;

import android.content.Context;
import android.widget.Toast;

import com.mitebex.mobile1.baselib.R;

/**
 * 举报/屏蔽提交成功的提示：type 3 为举报（同 NewsCommentBlockProvider 的 blockType），其他为屏蔽。
 */
public class BlockToast {

    public static void show(Context context, int type) {
        // A null context shows nothing instead of failing in makeText.
        if (context == null) {
            return;
        }
        int text = type == 3 ? R.string.report_success : R.string.s_0;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
