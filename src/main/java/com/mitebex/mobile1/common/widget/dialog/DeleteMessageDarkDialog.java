/*
 * Bottom sheet in a dark layout for choosing whether to delete one message or all of them.
 * initViews places a background view below the cached video height and routes every background,
 * container and close tap to dismiss. It keeps the two-option choice in selectedType: 0 for
 * single, 1 for all. The choice starts on single each time the views are built. Confirm hands that
 * value to a DeleteMessageDialog.SureListener and then closes the sheet.
 */
package com.mitebex.mobile1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.utils.CacheVideoHeightManager;

public class DeleteMessageDarkDialog  extends Dialog {
    /**
     * Typed to the light dialog's listener, so one callback can serve either sheet.
     */
    private DeleteMessageDialog.SureListener sureListener;
    //0：单个，1：全部
    private int selectedType = 0;

    public DeleteMessageDarkDialog(@NonNull Context context) {
        super(context, R.style.LiveGiftDialog);
    }

    private void initViews() {
        TextView closeView = findViewById(R.id.tv_close);
        TextView singleView = findViewById(R.id.tv_single);
        TextView allView = findViewById(R.id.tv_all);
        TextView confirmView = findViewById(R.id.tv_confirm);
        View bgView = findViewById(R.id.view_bg);

        // The background starts two pixels above the bottom of the video area. With a cached video
        // height of 600 px, the top margin is 598 and bgView fills everything below that.
        ViewGroup.MarginLayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, CacheVideoHeightManager.getVideoHeight() - 2, 0, 0);
        bgView.setLayoutParams(lp);

        // Taps on the background, the content container and the close text all dismiss without
        // calling the listener.
        bgView.setOnClickListener(this::onBgClick);

        findViewById(R.id.rl_content).setOnClickListener(this::onContentClick);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // setCompoundDrawables draws using the drawable's current bounds. The bounds are set here
        // from its minimum size, and the same tick is then shared by both options.
        final Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_option_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Reset on every initViews, so each newly built layout opens with single selected and
        // ticked.
        selectedType = 0;
        singleView.setSelected(true);
        setRightDrawable(singleView, drawable);

        singleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler selects and ticks its own option and clears the other. Exactly one
                // option is ever marked.
                selectedType = 0;
                singleView.setSelected(true);
                setRightDrawable(singleView, drawable);
                allView.setSelected(false);
                setRightDrawable(allView, null);
            }
        });

        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 1;
                singleView.setSelected(false);
                setRightDrawable(singleView, null);
                allView.setSelected(true);
                setRightDrawable(allView, drawable);
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedType == -1) {
                    return;
                }
                // With no listener, confirm does nothing and the sheet stays open. With one, it
                // receives the choice (for example 1 after tapping the all option) before the
                // sheet closes.
                if (sureListener != null) {
                    sureListener.onSure(selectedType);
                    dismiss();
                }
            }
        });
    }

    private void onBgClick(View v){
        dismiss();
    }

    private void onContentClick(View v){
        dismiss();
    }

    private void setRightDrawable(TextView textView, Drawable drawable) {
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public void setSureListener(DeleteMessageDialog.SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public interface SureListener{

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_message_dark);
        try {
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Anchored to the bottom edge at full width. The back key closes it, but outside taps
            // do not.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);

            // Any exception from sizing or initViews is printed and swallowed. The sheet then
            // shows without some of its handlers.
            initViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
