/*
 * Hosts a web page in a fragment built on BaseNewWebFragment, supplying the layout and the views
 * it finds by id. It sends a payment scheme and .apk links to other apps, loads http links itself,
 * and closes the host activity from the first page. A web file input stores its callback in
 * onShowFileChooser and opens an image picker under request code 1001, which onActivityResult
 * answers. A login event on LiveEventBus reloads the page.
 */
package com.mitebex.mobile1.baselib.newWeb;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.sharesdk.system.SystemShareUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WebNewNavFragment extends BaseNewWebFragment {

    private PlaceholderView placeholderView;
    private ValueCallback<Uri> uriCallback = null;
    /**
     * Pending answer for the page's file input; it is cleared after use so each request is
     * answered once.
     */
    private ValueCallback<Uri[]> uriArrayCallback = null;
    /**
     * Held in a field so the instance added in bindEvent is the same one removed in onDestroyView.
     */
    private Observer<UserInfo> userLoginObserver = this::onUserLoginSuccess;

    private void onPlaceholderRetry(View v) {
        hidePageLoading();
        initData();
    }

    private void onUserLoginSuccess(UserInfo userInfo) {
        if (userInfo != null && getWebView() != null) {
            getWebView().reload();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1001) {
            if (uriArrayCallback == null) {
                return;
            }

            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();

                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    // A single selection in the data string takes precedence over the clip data
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            uriArrayCallback.onReceiveValue(results);
            uriArrayCallback = null;
        }
    }

    private void openImageChooser() {
        // Request code 1001 here must match the checks in onActivityResult and
        // handleFileChooserResult.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1001);
    }

    @Override
    protected void onBack() {
        if (getWebView() == null) {
            return;
        }

        // When isFirstPage is true the host activity is closed; otherwise one history entry is
        // popped.
        if (!isFirstPage()) {
            getWebView().goBack();
        } else {
            getHostActivity().finish();
        }

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(this::onPlaceholderRetry);
        // observeForever is not bound to a lifecycle, so only the removeObserver in onDestroyView
        // stops these callbacks.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(userLoginObserver);
    }

    @Override
    protected void finishActivity() {
        if (getWebView() == null) {
            return;
        }

        getHostActivity().finish();
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView = (PlaceholderView) findView(R.id.placeholder_web);
    }

    @Override
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        uriArrayCallback = filePathCallback;
        openImageChooser();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
    }

    /**
     * Looked up by id on every call rather than cached.
     */
    @Override
    public WebView getWebView() {
        return (WebView) findView(R.id.baseWebView);
    }

    @Override
    public ProgressBar getProgressBar() {
        return (ProgressBar) findView(R.id.baseWebProgressBar);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return false;
        }

        // Even when no app takes the payment link, this still returns true, so the WebView never
        // tries to load that scheme.
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device handles this scheme
            }
            return true;
        } else if (url.endsWith(".apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_w;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && (uriCallback != null || uriArrayCallback != null)) {
            Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;

            if (uriArrayCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uriCallback != null) {
                uriCallback.onReceiveValue(result);
                uriCallback = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).removeObserver(userLoginObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the share utility to the current WebView on every resume.
        SystemShareUtil.bindWebView(getWebView());
    }
}
