/*
 * Base for every fragment. It builds the root view from viewBindRootView, or from the layout id
 * when that returns null. It then runs initViewData once per view: right after the view is
 * created, or on the first onResume when enableLazyData returns true. initViewData calls the
 * subclass hooks in a fixed order and ends by joining the ScreenManager screen listener.
 * onDestroyView removes that listener together with the loading dialog and the view reference. The
 * active and lazyLoadFinish flags are the shared state onResume reads to decide whether to
 * initialise, call loadOnResume or do nothing, and the placeholder, dialog, toast, click and
 * ViewModel helpers are built on top of them.
 */
package com.mitebex.mobile1.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.dialog.LoadingNewDialog;
import com.mitebex.mobile1.manager.ScreenManager;
import com.mitebex.mobile1.manager.broadcast.ScreenStatusReceiver;
import java.lang.ref.WeakReference;

/**
 * 所有 Fragment 的基类。视图来自 viewBindRootView 或 getLayoutId。
 * initViewData 依次执行 getIntentData、initVM、initView、initData、observeEvent、bindEvent：
 * enableLazyData 为 false 时在视图创建后立即执行；为 true 时推迟到第一次 onResume（页面可见），
 * 之后每次 onResume 调用 loadOnResume。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and never cleared here, so the toast helpers only need to check it for null.
     */
    protected Context mContext;

    /**
     * Root returned by onCreateView; it is null before that and after onDestroyView, and onResume
     * and findView use that null to tell there is no view.
     */
    protected View rootView;

    /**
     * initViewData 执行过且视图仍在。
     */
    protected boolean active;

    /**
     * True once initViewData has run for the current view; onViewCreated resets it, so a recreated
     * view is initialised again.
     */
    private boolean lazyLoadFinish;

    /**
     * Created by the first showDialogLoading and reused by later calls.
     */
    private LoadingNewDialog loadingDialog;

    /**
     * 全应用一个：系统屏幕广播只转一次给 ScreenManager。
     */
    private static ScreenStatusReceiver screenStatusReceiver;

    /**
     * Whether screenChangeListener is registered for the current view; it stops double
     * registration and tells onDestroyView whether to unregister.
     */
    private boolean screenListening;

    /**
     * 把 ScreenManager 的亮屏/灭屏/解锁事件转给本页的 onScreenOn、onScreenOff、userPresent。
     */
    private final ScreenManager.OnScreenChangeListener screenChangeListener = new ScreenManager.OnScreenChangeListener() {
        @Override
        public void onScreenOn() {
            BaseFragment.this.onScreenOn();
        }

        @Override
        public void onScreenOff() {
            BaseFragment.this.onScreenOff();
        }

        @Override
        public void userPresent() {
            BaseFragment.this.userPresent();
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = viewBindRootView();
        // With no binding root and a zero layout id, root stays null, so the fragment has no view
        // and onResume skips all setup.
        if (root == null && getLayoutId() != 0) {
            root = inflater.inflate(getLayoutId(), container, false);
        }
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view so the per-view setup runs again.
        lazyLoadFinish = false;
        if (!enableLazyData()) {
            lazyLoadFinish = true;
            initViewData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either no view was created or it is already destroyed, so there is nothing to initialise
        // or reload.
        if (rootView == null) {
            return;
        }
        // Non-lazy fragments already set the flag in onViewCreated and do nothing here. Lazy ones
        // run setup on the first resume and loadOnResume on every later one.
        if (!lazyLoadFinish) {
            lazyLoadFinish = true;
            initViewData();
        } else if (enableLazyData()) {
            loadOnResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown runs before super so the dialog and the listener do not outlive the view;
        // clearing active makes isActive-based callers skip this fragment until the view is
        // rebuilt.
        hideDialogLoading();
        if (screenListening) {
            ScreenManager.getInstance().unRegisterListener(screenChangeListener);
            screenListening = false;
        }
        active = false;
        rootView = null;
        super.onDestroyView();
    }

    /**
     * 是否等页面第一次可见时再初始化数据。
     */
    public boolean enableLazyData() {
        return false;
    }

    public boolean isLazyLoadFinish() {
        return lazyLoadFinish;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * active is set first so the hooks already see isActive() as true. The hooks run in this fixed
     * order, so initData, observeEvent and bindEvent can rely on views found in initView.
     */
    public void initViewData() {
        active = true;
        onLazyLoadBefore();
        getIntentData();
        initVM();
        initView();
        initData();
        observeEvent();
        bindEvent();
        onLazyLoadAfter();
        addScreenStatusReceiver();
    }

    /**
     * initViewData 开始前、结束后的钩子。
     */
    protected void onLazyLoadBefore() {
    }

    protected void onLazyLoadAfter() {
    }

    /**
     * 监听亮屏/灭屏/解锁：ScreenManager 回调本页的 onScreenOn、onScreenOff、userPresent；视图销毁时注销。
     */
    protected void addScreenStatusReceiver() {
        // getContext() is null when detached; registration is then skipped and a later
        // initViewData can retry it.
        if (screenListening || getContext() == null) {
            return;
        }
        screenListening = true;
        ScreenManager.getInstance().registerListener(screenChangeListener);
        // The receiver is static and registered on the application context only by the first
        // fragment to reach this line in the process; later fragments only add their ScreenManager
        // listener.
        if (screenStatusReceiver != null) {
            return;
        }
        screenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        getContext().getApplicationContext().registerReceiver(screenStatusReceiver, filter);
    }

    /**
     * 亮屏。
     */
    public void onScreenOn() {
    }

    /**
     * 灭屏。
     */
    public void onScreenOff() {
    }

    /**
     * 解锁后用户回到前台。
     */
    public void userPresent() {
    }

    /**
     * Returning 0 means the view must come from viewBindRootView.
     */
    protected abstract int getLayoutId();

    /**
     * 使用 ViewBinding 时返回根视图，否则返回 null 走 getLayoutId。
     */
    public View viewBindRootView() {
        return null;
    }

    protected void getIntentData() {
    }

    protected void initVM() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void observeEvent() {
    }

    protected void bindEvent() {
    }

    /**
     * 懒加载完成后，页面每次重新可见时调用。
     */
    protected void loadOnResume() {
    }

    /**
     * 返回 true 表示 Fragment 已处理返回键。
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void processClick(View v) {
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /**
     * Null entries are skipped, so views missing from some layouts can be passed without checks.
     */
    protected void bindClick(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        // Returns null when there is no view; the cast is unchecked, so a wrong target type fails
        // with ClassCastException at the caller.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return findView(id);
    }

    public <T extends ViewModel> T getViewModel(Class<T> clazz) {
        // Scoped to this fragment, so the same class returns the same instance until the fragment
        // is finally destroyed.
        return new ViewModelProvider(this).get(clazz);
    }

    /**
     * 取宿主 Activity 范围的 ViewModel，同一 Activity 下的 Fragment 共用一个实例。
     */
    public <T extends ViewModel> T getViewModelWithActivity(Class<T> clazz) {
        return new ViewModelProvider(requireActivity()).get(clazz);
    }

    /**
     * Subclasses return their placeholder; with the default null, every page-state helper below
     * does nothing.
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

    /**
     * 有内容可显示：加载中、空、失败提示都收起。
     */
    public void hidePage() {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.hide();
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

    /**
     * 空数据页，带一个文字为 buttonText 的按钮（如“返回首页”），点击走占位的 setPageErrorRetryListener。
     */
    public void showPageEmptyAndGoBackHomePage(String msg, String buttonText) {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.showEmpty(msg, buttonText);
        }
    }

    public void showPageError(String msg) {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.showError(msg);
        }
    }

    public void showDialogLoading() {
        showDialogLoading(null);
    }

    public void showDialogLoading(String msg) {
        // No dialog is created for a detached or finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingNewDialog(getActivity());
        }
        // The message is updated even while the dialog is showing, so repeated calls only change
        // its text.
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

    /**
     * showDialogLoading 显示过的加载框（没显示过为 null），调用方可把它切到结果状态。
     */
    public WeakReference<LoadingNewDialog> getLoadingDialog() {
        // Each call wraps the same dialog in a new WeakReference; it returns null if no dialog was
        // ever created.
        return loadingDialog == null ? null : new WeakReference<>(loadingDialog);
    }

    public void showToastMsgShort(String msg) {
        // Null or empty messages and a detached fragment show nothing; the application context
        // keeps the toast from holding the activity.
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastMsgLong(String msg) {
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
