/*
 * Base dialog fragment that inflates a layout, runs init hooks in a fixed order once the view
 * exists, and sizes and places the dialog window in onStart from flags set through the setters.
 * The showRequested flag is set when a show is requested and cleared on every dismiss path, so
 * repeated showDialog calls in the gap before the dialog appears add no second copy. An optional
 * listener is told after each dismissal.
 */
package com.mitebex.mobile1.common.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 弹窗基类。布局来自 getLayoutId；视图建好后依次调用 initView、initData、initListener。
 * 窗口外观（底部弹出、铺满宽/高、背景变暗、点外部关闭）在显示前按 setXxx 的设置生效。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Called from onDismiss after showRequested is cleared, so a listener can show the dialog
     * again.
     */
    public interface OnDialogDismissListener {
        void onDismiss();
    }

    /**
     * Null until onCreateView, so findView returns null before that.
     */
    protected View rootView;

    private boolean showBottom;

    private boolean fullWidth;

    private boolean fullHeight;

    /**
     * With the default flags the dialog is centred, wraps its content, dims at half strength and
     * closes on an outside touch.
     */
    private boolean dimBackground = true;

    private boolean cancelOutside = true;

    private boolean noTitle = true;

    private OnDialogDismissListener dismissListener;

    /**
     * isDialogShowing is still false between show() and the dialog being created, so this flag is
     * what blocks a second show in that window.
     */
    private boolean showRequested;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is built, so noTitle is read here; getTheme
        // keeps the current theme while only the style changes.
        if (noTitle) {
            setStyle(STYLE_NO_TITLE, getTheme());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching to the container; the fragment places it in the
        // dialog itself.
        setupDialog();
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
        observeData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or window can be null, for example when the fragment is not shown as a
        // dialog; then no window settings are applied.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(cancelOutside);
        Window window = getDialog().getWindow();
        // Swaps the theme's window background for a transparent one, so only the inflated layout's
        // own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // 底部弹出的窗口与屏幕同宽
        params.width = fullWidth || showBottom ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
        // dimAmount only takes effect while FLAG_DIM_BEHIND is set, so the flag is added or
        // cleared to match below.
        params.dimAmount = dimBackground ? 0.5f : 0f;
        window.setAttributes(params);
        if (dimBackground) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    protected abstract int getLayoutId();

    /**
     * 视图创建前对 Dialog 本身的设置（此时还可以 requestWindowFeature）。
     */
    protected void setupDialog() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * 订阅 LiveData 等数据源，在 initListener 之后调用。
     */
    protected void observeData() {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public void showDialog(FragmentManager manager) {
        // After the host has saved its state a fragment commit would throw, so the call is dropped
        // then.
        if (manager == null || manager.isStateSaved() || isDialogShowing() || showRequested) {
            return;
        }
        showRequested = true;
        // The simple class name is the tag, so instances of the same class share one tag.
        show(manager, getClass().getSimpleName());
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 窗口还没建好就关掉时不会回调 onDismiss，所以在这里也清掉显示请求。
     */
    @Override
    public void dismiss() {
        showRequested = false;
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        showRequested = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showRequested = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setFullHeight(boolean fullHeight) {
        this.fullHeight = fullHeight;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public void setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
    }

    /**
     * 需在显示前调用；默认即无标题。
     */
    public void setNoTitle(boolean noTitle) {
        this.noTitle = noTitle;
    }
}
