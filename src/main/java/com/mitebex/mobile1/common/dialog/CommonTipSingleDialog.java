/*
 * Shows a single-button tip dialog with content text and a cancel button, reports the press to an
 * optional OnCloseListener and then dismisses. onCreate inflates the layout and runs initViews,
 * which binds the text and the button. An outside tap also closes it.
 */
package com.mitebex.mobile1.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.BlurScreenUtils;

public class CommonTipSingleDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String content;
    private String cancelText;
    private int cancelColor = 0;
    private int submitColor = 0;
    private OnCloseListener closeListener;
    private BlurScreenUtils blurUtils;
    private boolean showTitle=true;
    private int layoutId=R.layout.h_l;


    /**
     * The content is bound once, when the dialog is created.
     */
    public CommonTipSingleDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }


    private void initViews() {
        TextView contentTv = findViewById(R.id.contentTv);
        TextView cancelTv = findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(this);
        contentTv.setText(content);

        // A null or empty cancelText keeps the layout's label.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
        }

        // This is set after onCreate's false, so outside taps do close the dialog.
        setCanceledOnTouchOutside(true);
        if (cancelColor > 0) {
            cancelTv.setTextColor(context.getResources().getColor(cancelColor));
        }

        setOnDismissListener(this::onDismiss);
    }

    /**
     * Removes a screen blur only when blurUtils is set.
     */
    private void onDismiss(DialogInterface dialogInterface) {
        if (blurUtils != null) {
            blurUtils.removeBlur();
        }
    }

    /**
     * Returns this so it can be chained after the constructor; the listener is read at click time.
     */
    public CommonTipSingleDialog setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener is told confirm is false before the dialog is dismissed.
        if (id == R.id.cancelTv) {
            if (closeListener != null) {
                closeListener.onClick(this, false);
            }
            dismiss();
        } else if (id == R.id.submitTv) {
            if (closeListener != null) {
                closeListener.onClick(this, true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layoutId of 0 falls back to h_l.
        setContentView(layoutId==0?R.layout.h_l:layoutId);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
