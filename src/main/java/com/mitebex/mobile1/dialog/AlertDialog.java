/*
 * A Dialog configured through its Builder, which records choices in AlertParams. create() builds
 * the dialog, runs params.apply to install the layout, texts and window settings through the
 * controller, then copies cancel behaviour, listeners and title. findView and setOnClickListener
 * forward to the controller and rely on create() having run apply first. show() is create()
 * followed by Dialog.show().
 */
package com.mitebex.mobile1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class AlertDialog extends Dialog {
    private final AlertController controller;

    protected AlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The window exists once the Dialog constructor returns, so the controller can keep it
        // from this point.
        controller = new AlertController(this, getWindow());
    }

    public <T extends View> T findView(int viewId) {
        return controller.findView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        controller.setOnClickListener(viewId, listener);
    }

    public static class Builder {
        private final AlertController.AlertParams params;

        public Builder(Context context, int themeResId) {
            this.params = new AlertController.AlertParams(context, themeResId);
        }

        public AlertDialog create() {
            final AlertDialog dialog = new AlertDialog(params.context, params.themeResId);
            params.apply(dialog.controller);
            dialog.setCancelable(params.cancelable);
            // cancelable true also enables canceling on an outside touch. When it is false, only
            // setCancelable(false) is applied.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Cancel and dismiss listeners are set even when null, while the key listener is set
            // only when one was given.
            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            dialog.setTitle(params.title);
            return dialog;
        }


        public Builder fullWidth() {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setAnimations(int animation) {
            params.animations = animation;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            // Clears any custom view so that apply inflates this layout id.
            params.customView = null;
            params.layoutId = layoutId;
            return this;
        }

        public Builder setText(int viewId, CharSequence charSequence) {
            // Keyed by view id, so a second call for the same id replaces the earlier text.
            params.texts.put(viewId, charSequence);
            return this;
        }

        public AlertDialog show() {
            final AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }

}
