/*
 * Bottom dialog with two equal-width buttons for a lineup image. The share button opens the system
 * share sheet for the file at imagePath from inside the dialog. The save button does nothing here
 * beyond informing the listener. Either tap reports its position to the listener and then
 * dismisses the dialog.
 */
package com.mitebex.mobile1.common.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.sharesdk.system.SystemShareUtil;

import java.io.File;

/**
 * 阵容图分享面板：分享图片（系统分享）或保存到相册（位置 6，交给调用方）。每次点击都告诉监听者位置。
 */
public class FootballBattleArrayShareDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** 保存到相册 */
    public static final int POSITION_SAVE = 6;
    /** 系统分享 */
    public static final int POSITION_SYSTEM = 0;

    /**
     * Passed to the system share call when the share item is tapped.
     */
    private final Activity activity;
    private final String imagePath;
    private OnItemClickListener onItemClickListener;

    public FootballBattleArrayShareDialog(Activity activity, String imagePath) {
        super(activity);
        this.activity = activity;
        this.imagePath = imagePath;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setGravity(Gravity.CENTER);
        addItem(root, "分享图片", POSITION_SYSTEM);
        addItem(root, "保存到相册", POSITION_SAVE);
        setContentView(root);
        // Pins the panel to the bottom of the screen at full width, with its height fitted to the
        // buttons.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addItem(LinearLayout root, String text, int position) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 16dp in pixels, e.g. 48 px at density 3.0, used as padding on all four sides.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(v -> onItemClick(position));
        // A width of zero with weight 1 makes the two items split the row equally.
        root.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private void onItemClick(int position) {
        if (position == POSITION_SYSTEM) {
            // The share sheet is requested before the listener is told, so the listener receives
            // position 0 after the share has already started.
            SystemShareUtil.shareImage(activity, "分享到", new File(imagePath));
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
        dismiss();
    }
}
