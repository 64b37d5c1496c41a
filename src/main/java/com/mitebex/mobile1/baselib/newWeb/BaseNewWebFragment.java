/*
 * Base fragment that drives a WebView supplied by the subclass. initView resolves the url, applies
 * WebViewConfig settings, injects JS interfaces, installs the page clients and sets up
 * pull-to-refresh; initData then loads the url resolved there. Page callbacks are forwarded to
 * overridable hooks, so subclasses can change navigation, file choosing, back and closing without
 * replacing the clients. onResume, onPause and onDestroyView pass through to a
 * WebViewLifecycleManager that exists only once initView has found a WebView.
 */
package com.mitebex.mobile1.baselib.newWeb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mitebex.mobile1.common.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * H5 页的基础 Fragment（无导航栏）：子类给出布局里的 WebView、进度条和下拉刷新控件。
 * 参数 KEY_WEB_URL 为地址，KEY_WEB_JS_TYPE 为注入的 JS 接口（见 {@link WebViewJsManager}）。
 */
public abstract class BaseNewWebFragment extends BaseFragment {

    public static final String KEY_WEB_URL = "KEY_WEB_URL";
    public static final String KEY_WEB_JS_TYPE = "KEY_WEB_JS_TYPE";

    /**
     * Resolved once in initView. A value given to setUrl before then takes priority over the
     * KEY_WEB_URL argument.
     */
    private String url;
    /**
     * Null until initView finds a WebView and again after onDestroyView; each lifecycle override
     * checks it before use.
     */
    private WebViewLifecycleManager lifecycleManager;

    /**
     * May return null, and every use in this class checks for that before touching the view.
     */
    public abstract WebView getWebView();

    public abstract ProgressBar getProgressBar();

    public abstract SmartRefreshLayout getRefreshLayout();

    /** 返回键：由子类决定后退或关闭 */
    protected abstract void onBack();

    /** 网页请求关闭窗口时关闭宿主页面 */
    protected abstract void finishActivity();

    /** 网页请求选择文件 */
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
    }

    /** 拦截网页内跳转，返回 true 表示已处理 */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The default of false lets the WebView load the link itself.
        return false;
    }

    /** 嵌在其它页面里（如直播间）：返回键不由本页处理 */
    protected boolean isEmbeddedPage() {
        return false;
    }

    /** 网页标题是否显示为宿主页面的标题 */
    protected boolean enableTitleBar() {
        return true;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public boolean hasWebView() {
        return getWebView() != null;
    }

    /** 网页没有可后退的历史 */
    public boolean isFirstPage() {
        // Also true when there is no WebView, so a missing view is treated as having no history.
        return getWebView() == null || !getWebView().canGoBack();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void loadWebUrl(String url) {
        // A null or empty url, or a missing WebView, does nothing, so the loading state is never
        // shown without a load.
        if (hasWebView() && !TextUtils.isEmpty(url)) {
            showPageLoading();
            getWebView().loadUrl(url);
        }
    }

    @Override
    protected void initView() {
        // The null check lets a url set through setUrl before initView win over the argument.
        if (getArguments() != null && url == null) {
            url = getArguments().getString(KEY_WEB_URL);
        }
        final WebView webView = getWebView();
        // Without a WebView none of the setup below runs, so lifecycleManager stays null and the
        // lifecycle overrides do nothing.
        if (webView == null) {
            return;
        }
        new WebViewConfig(webView, requireContext()).initSettings();
        // -1 is passed when no JS type argument is present.
        int jsType = getArguments() != null ? getArguments().getInt(KEY_WEB_JS_TYPE, -1) : -1;
        new WebViewJsManager(webView, requireContext(), null, jsType).injectInterfaces();
        lifecycleManager = new WebViewLifecycleManager(webView);
        webView.setWebViewClient(new WebViewClient() {
            // Belongs to this client instance. A main-frame error sets it, and the start of the
            // next page clears it.
            private boolean failed;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BaseNewWebFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared at each page start so an earlier failure does not stop the loading state
                // of a new load from being hidden.
                failed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Skipped after a failure so the error view shown by onReceivedError stays up when
                // the page still reports finished.
                if (!failed) {
                    hidePageLoading();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images are ignored; only a failure of the main
                // document switches to the error view.
                if (request.isForMainFrame()) {
                    failed = true;
                    showPageError(null);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ProgressBar progressBar = getProgressBar();
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // The bar hides once progress reaches 100 and shows for any lower value.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped so they do not blank the host title; enableTitleBar
                // lets a subclass opt out entirely.
                if (enableTitleBar() && getHostActivity() != null && !TextUtils.isEmpty(title)) {
                    getHostActivity().setTitle(title);
                }
            }

            @Override
            public void onCloseWindow(WebView window) {
                finishActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                BaseNewWebFragment.this.onShowFileChooser(view, filePathCallback);
                // Returning true commits to answering filePathCallback, so a subclass that
                // overrides the hook must call it, with null to cancel.
                return true;
            }
        });
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            // Only pull-down refresh is used; load-more stays off.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(layout -> {
                // Reloads the page currently shown, which may differ from the starting url after
                // in-page navigation.
                webView.reload();
                // The refresh indicator closes after 500 ms whether or not the reload has
                // finished.
                layout.finishRefresh(500);
            });
        }
    }

    /** 加载 url（KEY_WEB_URL 或 setUrl 设置的地址） */
    @Override
    protected void initData() {
        // Loads nothing if initView stopped early for lack of a WebView, because loadWebUrl checks
        // hasWebView.
        loadWebUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the enclosing page.
        if (isEmbeddedPage()) {
            return false;
        }
        // Outside embedded use, the press is always consumed here.
        onBack();
        return true;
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
            // Nulled so a later onResume or onPause does nothing until initView creates a manager
            // for a new view.
            lifecycleManager.destroyWebView();
            lifecycleManager = null;
        }
        super.onDestroyView();
    }
}
