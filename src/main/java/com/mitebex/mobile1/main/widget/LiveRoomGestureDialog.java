/*
 * Shows the gesture tip as one TextView filling the dialog on a translucent black background,
 * using the common_dialog style. A tap on the text or outside it dismisses the dialog.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.main.R;

/**
 * 竖屏直播间首次进入时的手势提示，点任意处关闭。
 */
public class LiveRoomGestureDialog extends Dialog {

    public LiveRoomGestureDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        TextView tipView = new TextView(context);
        tipView.setText(R.string.main_live_gesture_tip);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        // Alpha 0x99 is 153/255, about 60% black, so the room stays dimly visible behind the tip.
        tipView.setBackgroundColor(0x99000000);
        tipView.setOnClickListener(v -> dismiss());
        setContentView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(true);
    }
}
