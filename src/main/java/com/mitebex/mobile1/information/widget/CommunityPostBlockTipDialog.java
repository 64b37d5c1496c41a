/*
 * A read-only, centered, full-width notice dialog that shows a title and three detail texts passed
 * to its constructor. onCreate inflates the layout, sizes the window and then calls initViews,
 * which copies the stored texts into their views. The close icon is the only control, and it
 * dismisses the dialog.
 */
package com.mitebex.mobile1.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.information.R;

public class CommunityPostBlockTipDialog extends Dialog {

    private Context context;

    private String titleText;
    private String timeText;
    private String durationText;
    /**
     * A SpannableString, so any styling the caller applied to it still shows in the view.
     */
    private SpannableString remainText;

    private TextView titleView;

    public CommunityPostBlockTipDialog(@NonNull Context context, String titleText, String timeText, String durationText, SpannableString remainText) {
        super(context, R.style.common_dialog);

        this.context = context;

        this.titleText = titleText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.remainText = remainText;
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);
        ImageView closeView = findViewById(R.id.ivClose);

        TextView timeView = findViewById(R.id.tvTime);
        TextView durationView = findViewById(R.id.tvDuration);
        TextView remainView = findViewById(R.id.tvRemain);

        titleView.setText(titleText);
        timeView.setText(timeText);
        durationView.setText(durationText);
        remainView.setText(remainText);

        TextPaint tvPaint = titleView.getPaint();
        // Fake bold thickens the title's strokes through its paint, without needing a bold font.
        tvPaint.setFakeBoldText(true);

        closeView.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community_post_block_tip);

        try {
            // Outside taps are ignored, so the close icon or the back key must be used to leave
            // the dialog.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            // An exception here is only printed, which can leave texts unset and the close icon
            // without its handler.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
