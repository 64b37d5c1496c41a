/*
 * Static helper that writes a comment count into a text view and marks the icon as selected when
 * the count is positive. Either view may be null and is then skipped.
 */
package com.mitebex.mobile1.information.ui.home.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项上的评论数：有评论时显示条数（过万显示“x.x万”），评论图标选中；没有评论时显示“评论”。
 */
public final class CommentHotUtil {

    private CommentHotUtil() {
    }

    public static void showCommentCount(Context context, ImageView icon, TextView countView, int count) {
        if (countView != null) {
            // Zero and negative counts both show the placeholder text.
            if (count <= 0) {
                countView.setText("评论");
            } else if (count >= 10000) {
                // For example, 15000 becomes 15000/10000f = 1.5 and shows as "1.5万". The default
                // locale decides the decimal mark.
                countView.setText(String.format(java.util.Locale.getDefault(), "%.1f万", count / 10000f));
            } else {
                countView.setText(String.valueOf(count));
            }
        }
        if (icon != null) {
            icon.setSelected(count > 0);
        }
    }
}
