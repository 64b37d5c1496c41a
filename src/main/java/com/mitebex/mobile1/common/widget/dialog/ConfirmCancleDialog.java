/*
 * Shows a centred, full-width confirm/cancel prompt with an optional title. It reports which
 * button was tapped through OnCloseListener, then dismisses itself. onCreate picks the layout
 * (layoutId, or the default when that is 0) and sizes the window. It then runs initViews, which
 * fills the texts, applies optional colours and installs a dismiss hook that removes a screen blur
 * when blurUtils is set. Outside taps and the back key are both blocked, so the two buttons are
 * the only way to close it.
 */
package com.mitebex.mobile1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.BlurScreenUtils;
import com.mitebex.mobile1.manager.VibratorManager;

public class ConfirmCancleDialog extends Dialog implements View.OnClickListener {


    private Context context;
    private String title;
    private String content;
    private SpannableString spannableContent;
    private OnCloseListener closeListener;
    private String submitText;
    private String cancelText;
    /**
     * Colour resource ids, where 0 means keep the layout's colour.
     */
    private int cancelColor = 0;
    private int submitColor = 0;
    private boolean showTitle = true;
    private int layoutId = 0;
    private BlurScreenUtils blurUtils;

    public ConfirmCancleDialog(Context context, String title, String content, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.context = context;
        this.title = title;
        this.content = content;
        this.closeListener = listener;
    }



    /**
     * 初始化界面控件的显示数据
     */
    private void initViews() {
        TextView contentTv = findViewById(R.id.contentTv);
        TextView titleTv = findViewById(R.id.titleTv);
        TextView submitTv = findViewById(R.id.submitTv);
        TextView cancelTv = findViewById(R.id.cancelTv);

        submitTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);


        // showTitle defaults to true. False hides the title view with GONE, so it takes no space.
        if (showTitle) {
            titleTv.setVisibility(View.VISIBLE);
        }else {
            titleTv.setVisibility(View.GONE);
        }

        // A non-empty spannableContent takes priority. Otherwise the plain content string is
        // shown, and a null content shows empty text.
        if (!TextUtils.isEmpty(spannableContent)) {
            //可变内容弹窗
            contentTv.setText(spannableContent);
        } else {
            //不可变默认弹窗
            contentTv.setText(content);
        }

        if (!TextUtils.isEmpty(submitText)) {
            submitTv.setText(submitText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
        }
        // The title text is replaced only when it is non-empty. The visibility set above is
        // applied either way.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }


        setCanceledOnTouchOutside(false);
        // This also blocks the back key, so only submit and cancel can close the dialog.
        setCancelable(false);

        // The value is passed to getColor as a resource id, not an ARGB value. 0 keeps the
        // layout's colour.
        if (cancelColor>0){
            cancelTv.setTextColor(context.getResources().getColor(cancelColor));
        }
        if (submitColor>0){
            submitTv.setTextColor(context.getResources().getColor(submitColor));
        }
        // Runs on every dismissal, including the button paths, so a blur left by blurUtils is
        // removed once the dialog closes.
        setOnDismissListener(dialogInterface -> onDismiss(dialogInterface));
    }

    private void onDismiss(DialogInterface dialogInterface) {
        if (blurUtils!=null){
            blurUtils.removeBlur();
        }
    }

    public interface OnCloseListener {

        /**
         * confirm is true for the submit button and false for cancel.
         */
        void onClick(Dialog dialog, boolean confirm);
    }



    /**
     * 确定和取消按钮的点击处理
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both buttons vibrate, notify the listener and then dismiss. The listener therefore runs
        // while the dialog is still showing. A null listener still gets the dismissal.
        if (i == R.id.cancelTv) {
            VibratorManager.INSTANCE.vibrate();
            if (closeListener != null) {
                closeListener.onClick(this, false);
            }
            dismiss();
        } else if (i == R.id.submitTv) {
            VibratorManager.INSTANCE.vibrate();
            if (closeListener != null) {
                closeListener.onClick(this, true);
            }
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A custom layoutId must contain the same view ids that initViews looks up.
        setContentView(layoutId==0? R.layout.dialog_confirm_cancel:layoutId);
        setCanceledOnTouchOutside(false);
        // Only the window sizing is inside the try. initViews runs after it, so its exceptions are
        // not swallowed here.
        try {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        initViews();
    }
}
