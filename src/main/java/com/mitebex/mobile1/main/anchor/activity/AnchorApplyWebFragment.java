/*
 * Web fragment for the anchor application page. It hides its own title bar and sends page titles
 * to the host activity over LiveEventBus, using a key built from the activity's hashCode that
 * AnchorApplyWebActivity also observes. It raises the placeholder's loading indicator and handles
 * back presses through web history before finishing the activity.
 */
package com.mitebex.mobile1.main.anchor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.mitebex.mobile1.baselib.newWeb.BaseScrollWebFragment;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.main.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class AnchorApplyWebFragment extends BaseScrollWebFragment {

    @Override
    protected void onReceivedTitle(String title) {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + activity.hashCode(), String.class)
                    .post(title);
        }
    }

    @Override
    protected boolean showTitleBar() {
        // The host activity supplies the title text view, so the base title bar is hidden.
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        try {
            // Runs after super.initView so the placeholder is already set up; if the container is
            // missing, the exception is printed and ignored, and the default layout stays.
            View loadingContainer = getPlaceholderView().findViewById(R.id.ll_place_holder_loading_container);
            ViewGroup.LayoutParams params = loadingContainer.getLayoutParams();
            // The dp_37 bottom margin is applied only when the container's parent uses FrameLayout
            // params; other layouts are left unchanged.
            if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                layoutParams.bottomMargin = (int)AppUtils.getDimension(R.dimen.dp_37);
                loadingContainer.setLayoutParams(layoutParams);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handleBack() {
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
