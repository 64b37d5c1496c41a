/*
 * Shows a centred, full-width message with a single sure button that calls
 * ConfirmListener.onConfirm. Outside taps and the back key cannot close it, and the button does
 * not dismiss it, so the listener has to call dismiss. The views are bound in onCreate through
 * initViews.
 */
package com.mitebex.mobile1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.R;

public class ConfirmDialog extends Dialog {
    public TextView sureButton;
    public TextView messageView ;

    public  String message;
    public Context context;
    private ConfirmListener confirmListener;

    public ConfirmDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.message = message;
    }



    /**
     * 初始化界面控件的显示数据
     */
    private void initViews() {
        messageView = (TextView) findViewById(R.id.tv_msg);
        sureButton = (TextView) findViewById(R.id.tv_title_publish_sure);

        // The public message field is read only when the dialog is created. Later changes to the
        // field do not update the view.
        messageView.setText(message);

        sureButton.setOnClickListener(this::onSureClick);
    }

    private void onSureClick(View v){
        // With no listener the tap does nothing. Because the dialog is not cancelable, it then
        // stays open.
        if (null != confirmListener){
            confirmListener.onConfirm();
        }
    }


    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // Exceptions are printed and swallowed. The dialog can then show with no handler on its
        // button.
        try {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            initViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface ConfirmListener{
        void onConfirm();
    }

    public interface OnCloseListener {

    }
}
