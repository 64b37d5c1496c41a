/*
 * Stacks four layers in a FrameLayout, bottom to top: the WebView, a centred progress bar, a
 * full-size transparent click layer, and a full-size error text. loadAnimUrl clears the state
 * flags and shows the spinner. The WebViewClient hides the spinner when the page finishes, and
 * main-frame errors go to onLoadFailed, which marks the failure and shows the retry text.
 * pageLoaded becomes true only after a finish with no main-frame error since the last load, and
 * loadAnimUrl relies on it to skip reloading the same URL.
 */
package com.mitebex.mobile1.common.webview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 比赛动画直播的网页：loadAnimUrl 载入动画页，可选显示加载中与失败重试；
 * 网页上盖一层透明点击层，点击交给 setClickViewListener（网页本身不接收点击）。
 */
public class MatchWebView extends FrameLayout {

    private final WebView webView;
    private final ProgressBar loadingView;
    private final TextView errorView;
    private final View clickView;
    private boolean loadingEnabled = true;
    private boolean errorViewEnabled = true;
    private boolean pageLoaded;
    private boolean pageFailed;
    private String currentUrl;
    private View.OnClickListener retryListener;

    public MatchWebView(Context context) {
        this(context, null);
    }

    public MatchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(GONE);
                // If a main-frame error came first, pageFailed keeps pageLoaded false here; an
                // error arriving after the finish resets it in onLoadFailed.
                pageLoaded = !pageFailed;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count, so a failed image or script inside the page
                // leaves it marked loaded; a null request is treated as the main frame.
                if (request == null || request.isForMainFrame()) {
                    onLoadFailed();
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        clickView = new View(context);
        // The click layer is added after the WebView and spinner so it sits above them and takes
        // every tap on the page area.
        addView(clickView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        errorView = new TextView(context);
        errorView.setText("动画加载失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        // The error text hides itself before calling the listener; with no retry listener a tap
        // only hides the message.
        errorView.setOnClickListener(v -> {
            errorView.setVisibility(GONE);
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        // Added last so that, while visible, it covers the click layer and its taps go to retry
        // instead.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 载入动画页；forceReload 为 false 且同一地址已载入成功时不再载入。sportType 为动画所属项目。
     */
    public void loadAnimUrl(String url, int sportType, boolean forceReload) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Example: with the same URL already loaded and forceReload false, nothing happens; after
        // a failure pageLoaded is false, so the same URL loads again.
        if (!forceReload && pageLoaded && url.equals(currentUrl)) {
            return;
        }
        currentUrl = url;
        // Both flags are cleared so results from the previous page do not carry over to this load.
        pageLoaded = false;
        pageFailed = false;
        errorView.setVisibility(GONE);
        loadingView.setVisibility(loadingEnabled ? VISIBLE : GONE);
        webView.loadUrl(url);
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    /**
     * 行被复用时收起加载与失败提示，清掉上一行的监听；已载入的页面与状态保留。
     */
    public void reset() {
        // currentUrl and pageLoaded are kept, so a later loadAnimUrl with the same URL and
        // forceReload false is still a no-op.
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        retryListener = null;
        clickView.setOnClickListener(null);
    }

    public void setLoadingEnabled(boolean enabled) {
        this.loadingEnabled = enabled;
        // Disabling hides a spinner that is already showing; enabling shows nothing until the next
        // load.
        if (!enabled) {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * 失败时是否显示重试提示；text 为提示文字，null 用默认文字。
     */
    public void setErrorViewEnabled(boolean enabled, String text) {
        this.errorViewEnabled = enabled;
        if (text != null) {
            errorView.setText(text);
        }
        // Disabling hides a message that is already showing; enabling does not bring back one for
        // a failure that has already happened.
        if (!enabled) {
            errorView.setVisibility(GONE);
        }
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    public void setClickViewListener(View.OnClickListener listener) {
        clickView.setOnClickListener(listener);
    }

    private void onLoadFailed() {
        pageFailed = true;
        pageLoaded = false;
        loadingView.setVisibility(GONE);
        if (errorViewEnabled) {
            errorView.setVisibility(VISIBLE);
        }
    }
}
