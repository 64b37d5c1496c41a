/*
 * Shows a given gift layout as a title-less dialog docked to the bottom of the screen at full
 * width.
 */
package com.mitebex.mobile1.baselib.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出的礼物面板，内容为 {@link GiftLayout}
 */
public class LiveGiftDialog extends Dialog {

    public LiveGiftDialog(Activity activity, GiftLayout giftLayout) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(giftLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A transparent window background lets the gift layout's own background show instead
            // of the default dialog background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The panel spans the screen width and is only as tall as the gift layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
