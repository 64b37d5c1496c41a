/*
 * Shows a bottom-anchored, full-width dialog with one text row per given string, followed by a
 * cancel row. An item tap passes the text and its index to the listener and leaves the dialog
 * open; the cancel row only dismisses.
 */
package com.mitebex.mobile1.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.widget.DialogInterface;

import java.util.List;

/**
 * 底部弹出的选项列表（如“拍照 / 从相册选择”），末尾带“取消”。点选项回调 onItemClick（由调用方决定是否关闭）。
 */
public class RecyclerViewDialog extends Dialog {

    /**
     * Null until set; item taps made before then are ignored.
     */
    private DialogInterface<String> listener;

    public RecyclerViewDialog(Context context, List<String> items) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The list is read once here, so later changes to it do not change the rows; a null list
        // throws.
        for (int i = 0; i < items.size(); i++) {
            // Copied into final locals so each click lambda keeps its own index and text; the
            // second row, for example, reports index 1.
            final int position = i;
            final String item = items.get(i);
            TextView view = row(context, item);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
            root.addView(view);
        }
        TextView cancel = row(context, "取消");
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        // Pins the dialog to the bottom edge and stretches it to full screen width, with the
        // height wrapping the rows.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnItemClickListener(DialogInterface<String> listener) {
        this.listener = listener;
    }

    private TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        // Each row is 50dp tall, converted to pixels and truncated.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
