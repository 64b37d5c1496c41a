/*
 * Base class for app screens that runs a fixed chain of overridable hooks to build the page and
 * keeps each live page registered in the AppManager stack from creation until it finishes or is
 * destroyed. It also gives subclasses shared helpers: click binding routed to processClick,
 * ViewModel lookup, placeholder states, one reusable loading dialog and toasts. All placeholder
 * helpers act only when a subclass returns a PlaceholderView.
 */
package com.mitebex.mobile1.common.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.baseapp.AppManager;
import com.mitebex.mobile1.common.dialog.LoadingNewDialog;

/**
 * 所有页面的基类。onCreate 的顺序：
 * onBeforeCreate（返回 true 则中止）→ doBeforeSetcontentView → 设置布局（viewBindRootView 或 getLayoutId）
 * → doAfterSetcontentView → initViewData（getIntentData、initVM、initView、bindEvent、observeEvent、initData）
 * → onAfterCreate。
 * openAsyncLoadLayout 返回 true 时，doBeforeAsyncLoad 先执行，布局与其后的步骤推迟到下一次主线程空闲时。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 由应用主动重建页面（如换肤、重启）时置为 true，页面据此区分系统回收后的恢复。
     */
    public static boolean isReStart = false;

    /**
     * Set to this in onCreate before any hook runs, so subclasses can read it from onBeforeCreate
     * onward.
     */
    protected Context mContext;

    /**
     * Created on the first showDialogLoading call, then reused for the life of the page and
     * dismissed in onDestroy.
     */
    private LoadingNewDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // 页面栈：弹窗等从 AppManager.getTopActivity 取当前页
        AppManager.getInstance().pushActivity(this);
        // Registration has already happened, so a page that aborts here still sits on the stack
        // until finish or onDestroy pops it.
        if (onBeforeCreate(savedInstanceState)) {
            return;
        }
        doBeforeSetcontentView();
        if (openAsyncLoadLayout()) {
            doBeforeAsyncLoad();
            // The lambda keeps savedInstanceState for later use; the guard stops views and data
            // from being set up on a page that was closed before the posted task ran.
            getWindow().getDecorView().post(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                setupContent(savedInstanceState);
            });
        } else {
            setupContent(savedInstanceState);
        }
    }

    /**
     * A ViewBinding root wins over a layout id; if neither is given, no content view is set but
     * all later hooks still run, and findView then finds nothing.
     */
    private void setupContent(@Nullable Bundle savedInstanceState) {
        View root = viewBindRootView();
        if (root != null) {
            setContentView(root);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        doAfterSetcontentView();
        initViewData();
        onAfterCreate(savedInstanceState);
    }

    /**
     * 返回 true 表示页面已自行处理（如 finish），不再继续初始化。
     */
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        return false;
    }

    protected void doBeforeSetcontentView() {
    }

    protected void doAfterSetcontentView() {
    }

    protected void doBeforeAsyncLoad() {
    }

    /**
     * 是否把布局推迟到首帧之后加载，默认直接加载。
     */
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 布局资源 id；使用 viewBindRootView 时可返回 0。
     */
    public abstract int getLayoutId();

    /**
     * 使用 ViewBinding 的页面在此返回根视图，否则返回 null 走 getLayoutId。
     */
    public View viewBindRootView() {
        return null;
    }

    /**
     * Each step can rely on what earlier ones set up: intent data is read before the ViewModel is
     * built, views exist before events are bound, and observers are registered before initData
     * starts loading.
     */
    public void initViewData() {
        getIntentData();
        initVM();
        initView();
        bindEvent();
        observeEvent();
        initData();
    }

    protected void getIntentData() {
    }

    protected void initView() {
    }

    protected void initVM() {
    }

    protected void bindEvent() {
    }

    protected void observeEvent() {
    }

    protected void initData() {
    }

    /**
     * bindClick 绑定的视图点击后回调这里。
     */
    protected void processClick(View v) {
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /**
     * Null entries are skipped, so optional views can be passed as they are; every bound view
     * shares this activity as listener and is told apart in processClick.
     */
    protected void bindClick(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the result is
     * assigned; an unknown id gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return (T) findViewById(id);
    }

    public LayoutInflater getLayouInflater() {
        return LayoutInflater.from(this);
    }

    public Context getContext() {
        return this;
    }

    /**
     * Scoped to this activity, so the same class returns the same instance on every call and
     * across configuration changes.
     */
    public <T extends ViewModel> T getViewModel(Class<T> clazz) {
        return new ViewModelProvider(this).get(clazz);
    }

    /**
     * 状态栏高度（像素），取不到时为 0。
     */
    public int getStatusHeight() {
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is absent,
        // which is why only positive ids are read.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 页面占位视图（加载中/空/错误）；没有时返回 null，相关 showPageXxx 调用即不生效。
     */
    public PlaceholderView getPlaceholderView() {
        return null;
    }

    public void showPageLoading() {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.showLoading();
        }
    }

    public void hidePageLoading() {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.hideLoading();
        }
    }

    public void showPageEmpty() {
        showPageEmpty(null);
    }

    public void showPageEmpty(String msg) {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.showEmpty(msg);
        }
    }

    public void showPageError(String msg) {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.showError(msg);
        }
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.setPageErrorRetryListener(listener);
        }
    }

    public void showDialogLoading() {
        showDialogLoading(null);
    }

    /**
     * 显示阻塞式加载框；已在显示时只更新文字。
     */
    public void showDialogLoading(String msg) {
        // A dialog cannot be attached to the window of a page that is closing, so the call is
        // dropped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingNewDialog(this);
        }
        // A null message comes from the no-argument overload; the text is replaced even when the
        // dialog is already up.
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastMsgShort(String msg) {
        // Null or empty text shows nothing; the application context keeps the toast from holding
        // this activity.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastMsgLong(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 触摸页面时是否收起软键盘；默认否，由处理触摸的子类（如 BaseESportsActivity）读取。
     */
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    /**
     * 正在关闭的页面不再是栈顶，之后的弹窗（如登录后的赛事提醒）建在下面那一页上。
     */
    @Override
    public void finish() {
        // finish and onDestroy both pop, so the page also leaves the stack when the system
        // destroys it without finish.
        AppManager.getInstance().popActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window is torn down so the dialog does not outlive its page.
        hideDialogLoading();
        AppManager.getInstance().popActivity(this);
        super.onDestroy();
    }
}
