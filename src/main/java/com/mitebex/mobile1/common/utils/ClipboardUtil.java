/*
 * Wraps the system ClipboardManager to copy plain text, read the first item of the current clip as
 * text, and replace the clip with an empty one. Each method returns quietly on a null context and
 * catches and prints any exception, so callers never see a failure.
 */
package com.mitebex.mobile1.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 剪贴板工具类
 * <p>
 * 用于复制、获取和清除系统剪贴板内容。
 * </p>
 */
public class ClipboardUtil {

    /**
     * 复制文本到剪贴板
     *
     * @param context 上下文
     * @param text    要复制的文本内容
     */
    public static void copyText(Context context, String text) {
        // A null context or empty text is ignored and the clipboard stays unchanged.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取剪贴板文本内容
     *
     * @param context 上下文
     * @return 剪贴板中的文本内容，若获取失败则返回空字符串
     */
    @NotNull
    public static String getClipboardText(Context context) {
        String text = "";
        if (context == null) {
            return text;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.getPrimaryClip() != null && clipboard.hasPrimaryClip()
                    && clipboard.getPrimaryClip().getItemCount() > 0) {
                // Only the first item is read; an item without text gives null, which becomes an
                // empty string.
                CharSequence itemText = clipboard.getPrimaryClip().getItemAt(0).getText();
                text = itemText == null ? "" : String.valueOf(itemText);
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on empty text or on any failure, so the result is never null.
        return text;
    }

    /**
     * 清空剪贴板内容
     *
     * @param context 上下文
     */
    public static void clearClipboard(Context context) {
        if (context == null) {
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    // The existing clip is set back and then overwritten with an empty plain-text
                    // clip; when there is no clip, nothing is written.
                    clipboard.setPrimaryClip(clip);
                    clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
