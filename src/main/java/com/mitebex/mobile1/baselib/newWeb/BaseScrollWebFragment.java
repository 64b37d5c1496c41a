/*
 * Navigation-bar fragment that builds its own WebView in code. initView places a
 * SmartRefreshLayout holding the WebView, with a 3dp horizontal ProgressBar over it, into the
 * navLayout_new container, then applies settings, JS interfaces and page clients. The url, title
 * and right-side text come from the arguments Bundle and are read fresh on each call through
 * args(). pageReady and loadFailed describe the current load and reset whenever a page starts.
 * Back goes through WebView history first, and a WebViewLifecycleManager follows onResume, onPause
 * and onDestroyView.
 */
package com.mitebex.mobile1.baselib.newWeb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.base.fragment.BaseNavJavaFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 带导航栏的 H5 页：导航栏下是可下拉刷新的 WebView，顶部细进度条，加载失败时显示占位页。
 * 参数：KEY_WEB_URL 地址，KEY_WEB_TITLE 标题，KEY_WEB_SHOW_TITLE 是否显示标题栏，
 * KEY_WEB_JS_TYPE 注入的 JS 接口（见 {@link WebViewJsManager}），KEY_WEB_RIGHT_TEXT 标题栏右侧文字（有则显示，点击关闭页面）。
 */
public abstract class BaseScrollWebFragment extends BaseNavJavaFragment {

    public static final String KEY_WEB_URL = "KEY_WEB_URL";
    public static final String KEY_WEB_TITLE = "KEY_WEB_TITLE";
    public static final String KEY_WEB_SHOW_TITLE = "KEY_WEB_SHOW_TITLE";
    public static final String KEY_WEB_JS_TYPE = "KEY_WEB_JS_TYPE";
    public static final String KEY_WEB_RIGHT_TEXT = "KEY_WEB_RIGHT_TEXT";

    private SmartRefreshLayout refreshLayout;
    private WebView webView;
    private ProgressBar progressBar;
    private WebViewLifecycleManager lifecycleManager;
    /**
     * Set only by onPageFinished and cleared by onPageStarted.
     */
    private boolean pageReady;
    /**
     * Set only by a main-frame error and cleared by onPageStarted.
     */
    private boolean loadFailed;

    private Bundle args() {
        // Falls back to an empty Bundle so the getters return their defaults instead of throwing.
        // The fallback is not kept, so each call without arguments allocates a new one.
        return getArguments() != null ? getArguments() : new Bundle();
    }

    protected String getUrl() {
        return args().getString(KEY_WEB_URL);
    }

    @Override
    protected String getTitleText() {
        String title = args().getString(KEY_WEB_TITLE);
        // A missing title becomes an empty string.
        return title != null ? title : "";
    }

    @Override
    protected boolean showTitle() {
        // Both conditions must hold: a subclass returning false from showTitleBar hides the title
        // whatever KEY_WEB_SHOW_TITLE says, and the argument defaults to true.
        return showTitleBar() && args().getBoolean(KEY_WEB_SHOW_TITLE, true);
    }

    @Override
    protected boolean showRightView() {
        // The right view also shows when the boolean argument KEY_WEB_Show_Right_Image is true,
        // even with no text; that key is not one of the declared constants.
        return !TextUtils.isEmpty(getRightText()) || args().getBoolean("KEY_WEB_Show_Right_Image");
    }

    @Override
    protected String getRightText() {
        String text = args().getString(KEY_WEB_RIGHT_TEXT);
        return text != null ? text : "";
    }

    @Override
    protected void onRightViewClick() {
        // Closes the host page through finishHostActivity and does not step back through web
        // history.
        finishHostActivity();
    }

    /** 是否显示标题栏（子类可关闭） */
    protected boolean showTitleBar() {
        return true;
    }

    /** 是否可下拉刷新 */
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    /** 是否允许越界拖动（回弹） */
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    /** 网页无法后退时，返回键是否关闭页面 */
    protected boolean isExitOnBackEnabled() {
        return true;
    }

    /** 网页标题：没有传入标题时用网页标题 */
    protected void onReceivedTitle(String title) {
        // Also needs the title bar to be shown, and ignores empty titles coming from the page.
        if (showTitle() && TextUtils.isEmpty(args().getString(KEY_WEB_TITLE)) && !TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }

    /** 网页请求选择文件 */
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        // Answering null cancels the request; this is needed because the chrome client below
        // returns true and so must answer the callback.
        filePathCallback.onReceiveValue(null);
    }

    /** 拦截网页内跳转，返回 true 表示已处理 */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public WebView getWebView() {
        return webView;
    }

    /** 页面已加载完成 */
    public boolean isPageReady() {
        return pageReady;
    }

    /** 最近一次加载失败 */
    public boolean isLoadFailed() {
        return loadFailed;
    }

    /** 网页可以后退 */
    public boolean canHandleBack() {
        // False before initView and after onDestroyView, when webView is null.
        return webView != null && webView.canGoBack();
    }

    @Override
    protected void initView() {
        super.initView();
        FrameLayout container = findView(R.id.navLayout_new);
        refreshLayout = new SmartRefreshLayout(container.getContext());
        webView = new WebView(container.getContext());
        // The WebView fills the refresh layout, which fills the container.
        refreshLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(refreshLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the refresh layout, so in the FrameLayout it is drawn on top, along the
        // container's top edge.
        progressBar = new ProgressBar(container.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 3dp in pixels; for example, density 2.0 gives 6, and density 2.75 gives 8.25, which the
        // cast truncates to 8.
        container.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));

        refreshLayout.setEnableRefresh(isPullRefreshEnabled());
        refreshLayout.setEnableLoadMore(false);
        // Over-scroll drag follows isSwipeRefreshEnabled, independent of whether pulling triggers
        // a refresh.
        refreshLayout.setEnableOverScrollDrag(isSwipeRefreshEnabled());
        refreshLayout.setOnRefreshListener(layout -> {
            // Reloads the page currently shown rather than KEY_WEB_URL, so a page reached by
            // in-page navigation is the one refreshed.
            webView.reload();
            // The indicator closes after 500 ms whether or not the reload is done.
            layout.finishRefresh(500);
        });

        new WebViewConfig(webView, requireContext()).initSettings();
        // -1 is passed when the argument is absent.
        int jsType = args().getInt(KEY_WEB_JS_TYPE, -1);
        new WebViewJsManager(webView, requireContext(), null, jsType).injectInterfaces();
        lifecycleManager = new WebViewLifecycleManager(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BaseScrollWebFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Both flags are reset at every page start so they describe only the latest load.
                pageReady = false;
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageReady = true;
                // Hides the bar on finish even if onProgressChanged never reported 100.
                progressBar.setVisibility(ViewGroup.GONE);
                // After a failure, the error view from onReceivedError stays in place instead of
                // being hidden.
                if (!loadFailed) {
                    hidePageLoading();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the main document counts; sub-resource errors leave the page
                // state alone.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    showPageError(null);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Shown for any progress below 100 and hidden at 100.
                progressBar.setVisibility(newProgress >= 100 ? ViewGroup.GONE : ViewGroup.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                BaseScrollWebFragment.this.onReceivedTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                BaseScrollWebFragment.this.onShowFileChooser(view, filePathCallback);
                // Returning true means the hook must answer the callback, which the default
                // onShowFileChooser does with null.
                return true;
            }
        });
    }

    /** 加载 KEY_WEB_URL */
    @Override
    protected void initData() {
        String url = getUrl();
        // A missing or empty KEY_WEB_URL loads nothing and shows no loading state.
        if (webView != null && !TextUtils.isEmpty(url)) {
            showPageLoading();
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressed() {
        // History comes first: going back consumes the press.
        if (canHandleBack()) {
            webView.goBack();
            return true;
        }
        // With no history, the default returns false and lets the host handle back; a subclass
        // returning false from isExitOnBackEnabled makes this return true, which swallows the
        // press.
        return !isExitOnBackEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleManager != null) {
            lifecycleManager.resumeWebView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleManager != null) {
            lifecycleManager.pauseWebView();
        }
    }

    @Override
    public void onDestroyView() {
        if (lifecycleManager != null) {
            lifecycleManager.destroyWebView();
            lifecycleManager = null;
        }
        // Cleared so canHandleBack and getWebView report no view after destruction; refreshLayout
        // and progressBar keep their references until the next initView replaces them.
        webView = null;
        super.onDestroyView();
    }
}
