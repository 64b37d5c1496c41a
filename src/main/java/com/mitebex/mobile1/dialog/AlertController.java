/*
 * Binds one dialog and its window to the settings collected in AlertParams. AlertParams.apply
 * builds a DialogViewHelper from a layout id or a custom view and installs its view as the dialog
 * content. It then applies texts, click listeners, gravity, animation and size, in that order.
 * findView, setOnClickListener and setText all delegate to the helper, so they work only after
 * apply has called setViewHelper. Before that, viewHelper is null and they throw
 * NullPointerException.
 */
package com.mitebex.mobile1.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 介绍：dialog控制器
 * 功能：1.文字的设置，2.点击事件2.设置样式，3.点击外部是否可消除，4.设置大小位置，5设置动画
 */
public class AlertController {

    /**
     * Stays null until AlertParams.apply calls setViewHelper.
     */
    private DialogViewHelper viewHelper;
    private final AlertDialog dialog;
    private final Window window;

    public AlertController(AlertDialog alertDialog, Window window) {
        this.dialog = alertDialog;
        this.window = window;
    }

    /**
     * 获取dialog
     */
    private AlertDialog getDialog() {
        return dialog;
    }

    /**
     * 获取window
     */
    private Window getWindow() {
        return window;

    }

    /**
     * 获取view
     */
    public <T extends View> T findView(int viewId) {
        // Returns null when the id is not in the content view. The cast to T is unchecked, so
        // asking for the wrong view type fails with ClassCastException where the caller assigns
        // the result.
        return viewHelper.findView(viewId);
    }


    /**
     * 设置点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        viewHelper.setOnClickListener(viewId, listener);
    }

    /**
     * 设置文本
     */
    public void setText(int viewId, CharSequence value) {
        viewHelper.setText(viewId, value);
    }

    /**
     * 设置辅助类
     */
    public void setViewHelper(DialogViewHelper viewHelper) {
        this.viewHelper = viewHelper;
    }

    /**
     * Mutable set of choices filled by AlertDialog.Builder. The defaults are cancelable,
     * WRAP_CONTENT in both directions, centered, and 0 for animations, meaning none is set.
     */
    static class AlertParams {
        //上下文
        public Context context;
        // 主题
        public int themeResId;
        //点击空白是否能够取消
        public boolean cancelable = true;
        //取消监听
        public DialogInterface.OnCancelListener onCancelListener;
        //dismiss监听
        public DialogInterface.OnDismissListener onDismissListener;
        //key监听
        public DialogInterface.OnKeyListener onKeyListener;
        //dialog的布局view
        public View customView;
        //dilog布局id
        public int layoutId;
        //文本 切存放数组
        public SparseArray<CharSequence> texts = new SparseArray<>();
        //点击事件 切存放数组
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        //宽
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        //高
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //Dialog显示动画
        public int animations = 0;
        //Dialog 位置
        public int gravity = Gravity.CENTER;
        //标题
        public CharSequence title;


        /**
         * dialog布局的所需参数
         */
        public AlertParams(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * 应用参数
         */
        public void apply(AlertController alertController) {
            DialogViewHelper viewHelper = null;
            //1.设置布局
            if (layoutId != 0) {
                viewHelper = new DialogViewHelper(context, layoutId);
            }
            // The custom view is checked second, so it wins if a layout id is also set.
            // Builder.setLayoutId clears customView so that the id is used instead.
            if (customView != null) {
                //使用自定义布局view
                viewHelper = new DialogViewHelper();
                viewHelper.setContentView(customView);
            }
            if (viewHelper == null) {
                // Creating a dialog with neither a layout id nor a custom view fails here, before
                // the dialog gets any content.
                throw new IllegalArgumentException("请设置布局view或布局id");
            }
            //给dialog 设置布局
            alertController.getDialog().setContentView(viewHelper.getContentView());
            //2.设置控制器的辅助类
            alertController.setViewHelper(viewHelper);
            //3.设置文本
            int textArraySize = texts.size();
            // Texts are applied before click listeners. The helper silently skips ids that are
            // missing from the layout.
            for (int i = 0; i < textArraySize; i++) {
                alertController.setText(texts.keyAt(i), texts.valueAt(i));
            }
            //4.设置点击
            int clickArraySize = clickListeners.size();
            for (int i = 0; i < clickArraySize; i++) {
                alertController.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }
            //5.设置大小、位置
            Window window = alertController.getWindow();
            window.setGravity(gravity);
            // 0 means no call is made, so the window keeps the animation from its theme.
            if (animations != 0) {
                window.setWindowAnimations(animations);
            }
            // Size is written last, through a read-modify-write of the window attributes. For
            // example, after Builder.fullWidth, width becomes MATCH_PARENT while height stays
            // WRAP_CONTENT.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }
}
