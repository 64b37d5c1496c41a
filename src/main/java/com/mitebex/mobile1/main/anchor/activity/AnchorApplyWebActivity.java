/*
 * Hosts the anchor application web page and carries out the native requests its JavaScript bridge
 * forwards. initView adds an AnchorApplyWebFragment built from the intent extras. The fragment
 * sends page titles back on a LiveEventBus key that includes this activity's hashCode. A back
 * press goes to a JavaScript callback when the page has registered one, and otherwise to the
 * fragment's history. For images, requestCamera or requestAlbum remembers the page's callback name
 * and gets the needed permissions. It then opens the image picker for one file, uploads that file
 * with LiveHttpApi and calls the page's onImgBack with the URL and that callback name.
 */
package com.mitebex.mobile1.main.anchor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.score.data.FileDataBean;
import com.mitebex.mobile1.wrap.AlbumVideoCall;
import com.mitebex.mobile1.wrap.AlbumVideoWrap;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/LIVE/AnchorApplyWebActivity")
public class AnchorApplyWebActivity extends SystemBarActivity {

    /**
     * Created in initView; also the source of the WebView used when calling JavaScript back.
     */
    private AnchorApplyWebFragment webFragment;

    private ImageView backButton;
    private TextView titleText;

    /**
     * Callback name from the latest camera or album request; a newer request replaces it before an
     * older upload finishes.
     */
    private String imgCallback;
    /**
     * JavaScript function name set by the page; when it is non-empty, it replaces native back
     * handling.
     */
    private String backCallback;

    /**
     * Checked by requestCamera; only the ones not yet granted are requested.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private List<String> pendingPermissions = new ArrayList<>();

    private LiveHttpApi httpApi = new LiveHttpApi();

    @Override
    public int getLayoutId() {
        return R.layout.x_y;
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with light status icons.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        this.backButton = (ImageView) findView(R.id.ivBack);
        this.titleText = (TextView) findView(R.id.tvTitle);

        this.webFragment = new AnchorApplyWebFragment();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The fragment takes the activity's extras as its arguments, such as KEY_WEB_URL
                // and KEY_WEB_TITLE sent by AnchorApplyResultActivity.
                this.webFragment.setArguments(bundle);
            }
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.flContainer, this.webFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void bindEvent() {
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this::onBackClick);
        }

        // The key includes hashCode, so each instance gets only the titles its own fragment posts;
        // the fragment builds the same key from getActivity().
        LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + this.hashCode(), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String pageTitle) {
                        titleText.setText(DefaultV.orEmpty(pageTitle));
                    }
                });
    }

    @Override
    protected void processClick(View view) {

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public void setTitleText(String text) {
        if (titleText != null) titleText.setText(text);
    }

    @Override
    public void onBackPressed() {
        // With a registered callback, the page decides what back means: for callback cb the
        // WebView runs cb(""), and the activity neither finishes nor moves through history.
        if (!TextUtils.isEmpty(backCallback)) {
            if (webFragment != null) {
                WebView webView = webFragment.getWebView();
                if (webView != null) {
                    webView.loadUrl("javascript:" + backCallback + "(\"\")");
                }
            }
        } else {
            if (webFragment != null) {
                // handleBack goes back in web history first and finishes the activity only when
                // there is no history.
                webFragment.handleBack();
            } else super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000) {
            // An empty grantResults array, as when the request is interrupted, counts as denied.
            boolean hasPermissionDenied = grantResults.length == 0;

            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDenied = true;
                    break;
                }
            }

            if (hasPermissionDenied) {
                ToastUtils.show("请确认手机拍照或选取相册照片等相关权限");
            } else {
                // Request 1000 is the camera path from requestCamera; when all its permissions are
                // granted, it goes on with pickFromCamera.
                pickFromCamera();
            }
        } else if (requestCode == 1001) {
            boolean hasPermissionDenied = grantResults.length == 0;

            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDenied = true;
                    break;
                }
            }

            if (hasPermissionDenied) {
                ToastUtils.show("请确认手机拍照或选取相册照片等相关权限");
            } else {
                // Request 1001 is the album path from requestAlbum.
                pickFromAlbum();
            }
        }
    }

    public void setBackCallback(String callbackName) {
        this.backCallback = callbackName;
    }

    public void requestAlbum(String imgCallback) {
        this.imgCallback = imgCallback;

        // Only WRITE_EXTERNAL_STORAGE is checked on the album path.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            pickFromAlbum();
        } else {
            // requires the Manifest.permission.WRITE_EXTERNAL_STORAGE permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1001);
        }
    }

    private void pickFromAlbum() {
        // The selection is limited to one item; cancelling leaves the page without any callback.
        AlbumVideoWrap.openImageAlbum(this, 1, new AlbumVideoCall() {

            @Override
            public void onSelected(ArrayList<String> strs, ArrayList<Uri> urls, List<Item> items) {
                onAlbumPicked(strs);
            }

            @Override
            public void cancel() {
                // do nothing
            }
        });
    }

    private void onAlbumPicked(List<String> strs) {
        // Only the first selected path is used; an empty selection, or a path whose file does not
        // exist, does nothing.
        if (strs == null || strs.size() == 0) return;

        String fileSource = strs.get(0);
        File file = new File(fileSource);
        if (file.exists()) {
            uploadImage(file);
        }
    }

    public void requestCamera(String imgCallback) {
        this.imgCallback = imgCallback;
        // Cleared each time, so permissions granted since an earlier call are not requested again.
        this.pendingPermissions.clear();

        for (String permission : this.permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                this.pendingPermissions.add(permission);
            }
        }

        int count = this.pendingPermissions.size();
        // Only the missing permissions are requested, under code 1000; when all are granted, the
        // picker opens at once.
        if (count > 0) {
            // requests the camera and storage permissions not granted yet
            ActivityCompat.requestPermissions(this,
                    this.pendingPermissions.toArray(new String[count]),
                    1000);
        } else pickFromCamera();
    }

    private void pickFromCamera() {
        // Opens the same openImageAlbum picker as pickFromAlbum, limited to one selection.
        AlbumVideoWrap.openImageAlbum(this, 1, new AlbumVideoCall() {

            @Override
            public void onSelected(ArrayList<String> strs, ArrayList<Uri> uris, List<Item> items) {
                onCameraPicked(strs);
            }

            @Override
            public void cancel() {
                // do nothing
            }
        });
    }

    private void onCameraPicked(List<String> strs) {
        if (strs == null || strs.size() == 0) return;

        String fileSource = strs.get(0);

        File file = new File(fileSource);
        if (file.exists()) {
            uploadImage(file);
        }
    }

    private void uploadImage(File file) {
        // The dialog loader stays up until one of the callbacks below hides it.
        showDialogLoading(getString(R.string.n));

        this.httpApi.uploadFile(file, "image", 0, new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean result) {
                hideDialogLoading();

                if (result != null) {
                    if (webFragment != null) {
                        WebView webView = webFragment.getWebView();

                        if (webView != null) {
                            String imgUrl = result.imgUrl;
                            // Calls the page's onImgBack with the uploaded URL and the stored
                            // callback name; for example, URL u and callback cb give
                            // javascript:onImgBack("u", "cb").
                            webView.loadUrl("javascript:onImgBack(\"" + imgUrl + "\", \"" + imgCallback + "\")");
                        }
                    }
                } else {
                    // A success without a body is reported with string resource q_l, the same text
                    // onFailed uses as its fallback.
                    ToastUtils.show(getString(R.string.q_l));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                // The server message is shown when present; otherwise q_l is shown.
                ToastUtils.show(TextUtils.isEmpty(errorMsg) ? getString(R.string.q_l)
                        : errorMsg);
            }
        });
    }
}
