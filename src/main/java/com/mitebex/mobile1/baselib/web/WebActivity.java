/*
 * Shows an H5WebFragment full-screen in a FrameLayout and hands it the launching intent's extras
 * unchanged as its arguments. The static start methods build that intent through buildIntent with
 * the URL, title, title-bar flag, right-image flag and optional right-side text, and add the
 * new-task flag for non-Activity contexts. The container gets a generated view id that is saved
 * across recreation, so the restored fragment can be found again under that id. A back press goes
 * to the fragment first, and the activity closes only if the fragment does not consume it.
 */
package com.mitebex.mobile1.baselib.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mitebex.mobile1.baselib.newWeb.BaseScrollWebFragment;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.H5WebFragment;

/**
 * 应用内打开 H5 页：整页放一个 {@link H5WebFragment}（带导航栏、下拉刷新、通用 JS 接口）。
 * Intent 的 extras 原样作为 fragment 参数（KEY_WEB_URL、KEY_WEB_TITLE ...）。
 */
public class WebActivity extends AppCompatActivity {

    /** 标题栏右侧显示“关闭” */
    public static final int RIGHT_CLOSE = 1;
    /**
     * Also the default right-side text whenever RIGHT_CLOSE is requested without explicit text.
     */
    private static final String TEXT_CLOSE = "关闭";
    private static final String KEY_WEB_SHOW_RIGHT_IMAGE = "KEY_WEB_Show_Right_Image";
    private static final String KEY_WEB_SWIPE_BACK = "KEY_WEB_SWIPE_BACK";
    private static final String KEY_CONTAINER_ID = "KEY_CONTAINER_ID";

    private int containerId = View.NO_ID;

    private Fragment webFragment;

    /**
     * @param showTitle 是否显示标题栏
     * @param rightType {@link #RIGHT_CLOSE} 时标题栏右侧显示“关闭”，其它值不显示
     */
    public static void start(Context context, String url, String title, boolean showTitle, int rightType) {
        // With RIGHT_CLOSE the text defaults to "关闭"; any other type passes null, and buildIntent
        // then adds no right-text extra.
        start(context, url, title, showTitle, rightType, rightType == RIGHT_CLOSE ? TEXT_CLOSE : null);
    }

    /**
     * @param rightText 标题栏右侧文字（点击关闭页面）
     */
    public static void start(Context context, String url, String title, boolean showTitle, int rightType, String rightText) {
        // rightText is kept only when rightType is RIGHT_CLOSE; any other type drops it.
        context.startActivity(buildIntent(context, url, title, showTitle, false, rightType == RIGHT_CLOSE ? rightText : null));
    }

    /**
     * @param showRightImage 标题栏右侧用关闭图标代替文字
     */
    public static void start(Context context, String url, String title, boolean showTitle, boolean showRightImage, int rightType) {
        context.startActivity(buildIntent(context, url, title, showTitle, showRightImage,
                rightType == RIGHT_CLOSE ? TEXT_CLOSE : null));
    }

    /**
     * @param swipeBack 是否允许侧滑返回
     */
    public static void startWithOptions(Context context, String url, String title, boolean showTitle,
                                        boolean showRightImage, int rightType, boolean swipeBack) {
        Intent intent = buildIntent(context, url, title, showTitle, showRightImage,
                rightType == RIGHT_CLOSE ? TEXT_CLOSE : null);
        // onCreate copies all extras into the fragment's arguments, so this flag reaches the
        // fragment along with the rest.
        intent.putExtra(KEY_WEB_SWIPE_BACK, swipeBack);
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context, String url, String title, boolean showTitle,
                                      boolean showRightImage, String rightText) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(BaseScrollWebFragment.KEY_WEB_URL, url);
        intent.putExtra(BaseScrollWebFragment.KEY_WEB_TITLE, title);
        intent.putExtra(BaseScrollWebFragment.KEY_WEB_SHOW_TITLE, showTitle);
        intent.putExtra(KEY_WEB_SHOW_RIGHT_IMAGE, showRightImage);
        if (rightText != null) {
            intent.putExtra(BaseScrollWebFragment.KEY_WEB_RIGHT_TEXT, rightText);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        if (savedInstanceState != null) {
            // The same id is restored so the fragment the manager restores, which is recorded
            // under the old container id, attaches to this new container.
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            // generateViewId gives an id that does not clash with ids from resources.
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState == null) {
            webFragment = new H5WebFragment();
            // The extras are copied into a new Bundle for the arguments; with no extras the
            // fragment still gets an empty bundle.
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            webFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(container.getId(), webFragment).commit();
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up here instead of being added a second time.
            webFragment = getSupportFragmentManager().findFragmentById(container.getId());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    @Override
    public void onBackPressed() {
        // Only a BaseFragment can take the back press; a true return keeps the activity open.
        if (webFragment instanceof BaseFragment && ((BaseFragment) webFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

}
