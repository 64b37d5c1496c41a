/*
 * Web fragment built on BaseScrollWebFragment that adds a retry action on the error placeholder, a
 * placeholder background color read from its arguments, and an image picker for web file inputs.
 * When the page asks for a file, onShowFileChooser stores the callback and launches a chooser
 * under request 1001. onActivityResult then hands the picked URI, or null, back to the page and
 * clears the callback. URL loading is routed: externally-prefixed and .apk links go to other apps,
 * http(s) links load in this same WebView, and anything else falls through to default handling.
 */
package com.mitebex.mobile1.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.baselib.newWeb.BaseScrollWebFragment;

/**
 * 通用H5 fragment
 */
public class H5WebFragment extends BaseScrollWebFragment {

    private ValueCallback<Uri> uploadCallback = null;
    /**
     * Set by onShowFileChooser and reset to null once a result is delivered, so each pending
     * callback receives exactly one value.
     */
    private ValueCallback<Uri[]> uploadCallbackArray = null;

    public static H5WebFragment newInstance(String url) {
        H5WebFragment transfer = new H5WebFragment();
        Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", url);
        args.putInt("KEY_WEB_JS_TYPE", 201);
        // The color is put after setArguments, which still reaches initData because the fragment
        // holds this same Bundle object.
        transfer.setArguments(args);
        //默认颜色
        args.putString("WEB_FRAGMENT_COLOR", "#8A1639");
        return transfer;
    }

    @TargetApi(21)
    private void handleChooserResult(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        // Only request 1001 is answered. A cancelled or empty pick still calls the callback with
        // null, so the page's pending input gets a reply.
        if ((requestCode == 1001) && uploadCallbackArray != null) {
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // ClipData is checked first because multi-select pickers return their items there.
                // Only the first item is passed on, so the page gets at most one URI.
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    Uri u = item.getUri();
                    //多图选择，取第一张
                    results = new Uri[]{u};
                } else if (dataString != null) {
                    //单图选择
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadCallbackArray.onReceiveValue(results);
            uploadCallbackArray = null;
        }
    }

    private void openImageChooser() {
        // CATEGORY_OPENABLE limits results to URIs that can be opened as streams.
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // 1001 must match the code checked in onActivityResult and handleChooserResult.
        startActivityForResult(chooserIntent, 1001);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reruns initData, so the placeholder color setup also runs again on
                    // each retry.
                    hidePageLoading();
                    initData();
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Color.parseColor throws IllegalArgumentException on a malformed string, and getArguments
        // can be null. The catch keeps either case from breaking initData.
        try {
            String colors = getArguments().getString("WEB_FRAGMENT_COLOR");
            if (getPlaceholderView() != null
                    && !TextUtils.isEmpty(colors)) {
                getPlaceholderView().setBackgroundColor(Color.parseColor(colors));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        uploadCallbackArray = filePathCallback;
        openImageChooser();
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
            // Externally-prefixed URLs go to whatever app handles ACTION_VIEW and are never loaded
            // here. Returning true tells the WebView the URL was handled.
            if (url.startsWith(BaseCommonConstant.EXTERNAL_URL_PREFIX)) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // Nothing is opened if no installed app can handle this URL.
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.endsWith(".apk")) {
                Intent apkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                apkIntent.addCategory(BaseCommonConstant.CATEGORY_DEFAULT);
                apkIntent.addCategory(BaseCommonConstant.CATEGORY_BROWSABLE);
                startActivity(apkIntent);
                return true;
            }
            // Any other scheme returns false, leaving it to the WebView's default handling.
            if (url.startsWith(BaseCommonConstant.HTTP_PREFIX)
                    || url.startsWith(BaseCommonConstant.HTTPS_PREFIX)) {
                view.loadUrl(url);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The array callback takes priority and gets ClipData-aware parsing in
        // handleChooserResult. The single-URI callback receives only data.getData().
        if (requestCode == 1001) {
            if (uploadCallback == null && uploadCallbackArray == null) {
                return;
            }
            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            if (uploadCallbackArray != null) {
                handleChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }
}
