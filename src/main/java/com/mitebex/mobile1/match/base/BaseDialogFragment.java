/*
 * Base for dialog fragments that keeps window and cancel settings in fields and applies them at
 * set points of the fragment lifecycle. onCreate sets a no-title style, onCreateView inflates the
 * subclass layout into rootView, onViewCreated runs the subclass hooks in a fixed order and
 * applies the cancel behaviour, and onActivityCreated sizes, positions and dims the window.
 * setBottomGravity and setCancelable only store flags, which take effect when those lifecycle
 * steps next run. showDialog shows the fragment under a tag from ClassUtil, and a registered
 * listener is told after each dismissal.
 */
package com.mitebex.mobile1.match.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.CustomDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mitebex.mobile1.common.utils.ClassUtil;

/**
 * describe:DialogFragment基类
 */
public abstract class BaseDialogFragment extends CustomDialogFragment implements View.OnClickListener {
    private AppCompatActivity activity;
    private View rootView;
    private boolean dimBackground = true;
    private boolean fullWidth = true;
    private boolean fullHeightFlag = false;
    private boolean wrapHeightFlag = false;
    private boolean bottomGravity = false;
    private boolean cancelable = true;

    private OnBaseDialogDismissListener dismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog or its window can be absent, for example when the fragment is not shown as a
        // dialog; then no window setting is applied.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        int width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = fullHeightFlag ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // wrapHeightFlag overrides both other size flags: with fullWidth false and wrapHeightFlag
        // true, the window still gets MATCH_PARENT width and height.
        if (wrapHeightFlag) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (bottomGravity) {
            // 垂直向下
            window.setGravity(Gravity.BOTTOM);
        }
        // 背景是否变暗
        if (!dimBackground) {
            // The dim is changed only when dimBackground is false; otherwise the window keeps the
            // dim amount its theme gives it.
            WindowManager.LayoutParams lp = window.getAttributes();
            //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗
            lp.dimAmount = 0f;
            window.setAttributes(lp);
        }

        // With the defaults (fullWidth true, the other size flags false) the window fills the
        // width and wraps its content height.
        window.setLayout(width, height);

    }


    public void setBottomGravity(boolean bottomGravity) {
        this.bottomGravity = bottomGravity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host is not an AppCompatActivity, activity stays null.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // machinery adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional and runs after the base class has handled the dismissal.
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Subclass hooks run in this order: views are found in initView before the dialog style
        // and data are applied, and setupListeners runs last, when the views it wires are ready.
        initVM();
        initView();
        applyDialogStyle();
        initData();
        observeEvent();
        afterViewCreated();
        setupListeners();
    }

    private void applyDialogStyle() {
        if (getDialog() == null) {
            return;
        }
        // One cancelable flag controls both back-key and outside-touch cancelling.
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(cancelable);
        if (null != getDialog().getWindow()) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // When the dialog is not cancelable, the key listener returns true for BACK so the key is
        // consumed, while every other key passes through.
        if (!cancelable) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns null before onCreateView has set rootView or when the id is absent. The result is
     * cast to the caller's type unchecked, so a wrong type fails at the caller with
     * ClassCastException.
     */
    protected <E extends View> E findView(@IdRes int resId) {
        if (rootView == null) return null;
        return rootView.findViewById(resId);
    }

    protected void afterViewCreated() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initVM() {
    }


    protected void observeEvent() {
    }

    protected abstract void setupListeners();

    protected abstract void initData();

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Any exception from show, such as an IllegalStateException after the host state is saved,
        // is printed and swallowed, and the dialog is simply not shown.
        try {
            String tag = ClassUtil.getClassName();
            show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDismissListener(OnBaseDialogDismissListener listener) {
        dismissListener = listener;
    }


    public interface OnBaseDialogDismissListener {
        void onDismiss();
    }


}
