/*
 * Shows a tip dialog with a title, content text and cancel/submit buttons, configured through
 * chained setters, and reports presses to an OnCloseListener. The setters must run before show,
 * because onCreate reads their values once in initViews. Cancel reports false and then dismisses.
 * Submit reports true but leaves the dialog open, so the listener closes it through the Dialog it
 * receives.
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

public class CommonTipDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String content;
    private String submitText,cancelText,titleText;
    private int cancelColor = 0;
    private int submitColor = 0;
    private OnCloseListener closeListener;
    private BlurScreenUtils blurUtils;
    private boolean showTitle=true;
    private int layoutId=R.layout.h_3;


    /**
     * Uses the dialog style and sets no listener; the three-argument form uses dialogWithBg and
     * takes the listener directly.
     */
    public CommonTipDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }

    public CommonTipDialog(Context context, String content, OnCloseListener closeListener) {
        super(context, R.style.dialogWithBg);
        this.context = context;
        this.content = content;
        this.closeListener = closeListener;
    }


    public CommonTipDialog setShowTitle(boolean showTitle){
        this.showTitle = showTitle;
        return this;
    }


    public CommonTipDialog setCancelText(String text){
        cancelText = text;
        return this;
    }

    public CommonTipDialog setSubmitText(String text){
        submitText = text;
        return this;
    }



    public CommonTipDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }



    private void initViews() {
        TextView contentTv = findViewById(R.id.contentTv);
        TextView titleTv = findViewById(R.id.titleTv);
        TextView submitTv = findViewById(R.id.submitTv);
        TextView cancelTv = findViewById(R.id.cancelTv);
        submitTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        // The title row is shown by default; setShowTitle(false) removes it from the layout.
        if(showTitle){
            titleTv.setVisibility(View.VISIBLE);

        }else{
            titleTv.setVisibility(View.GONE);
        }
        contentTv.setText(content);
        // Null or empty texts keep whatever the layout defines for that button or title.
        if (!TextUtils.isEmpty(submitText)) {
            submitTv.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleTv.setText(titleText);
        }

        // This runs after onCreate sets false, so the final setting lets an outside tap close the
        // dialog.
        setCanceledOnTouchOutside(true);
        // The colors are treated as resource IDs, and 0 keeps the layout color.
        if (cancelColor > 0) {
            cancelTv.setTextColor(context.getResources().getColor(cancelColor));
        }
        if (submitColor > 0) {
            submitTv.setTextColor(context.getResources().getColor(submitColor));
        }

        // On dismiss, any screen blur held in blurUtils is removed.
        setOnDismissListener(this::onDismiss);
    }

    private void onDismiss(DialogInterface dialogInterface) {
        if (blurUtils != null) {
            blurUtils.removeBlur();
        }
    }

    public CommonTipDialog setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
        return this;
    }

    /**
     * Dispatches by view ID, and a click from any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelTv) {
            if (closeListener != null) {
                closeListener.onClick(this, false);
            }
            // Dismissal comes after the callback, so the listener sees the dialog still showing.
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
        // A layoutId of 0 falls back to h_3.
        setContentView(layoutId==0?R.layout.h_3:layoutId);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
