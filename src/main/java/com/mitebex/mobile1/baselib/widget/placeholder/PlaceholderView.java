/*
 * Switches a page between loading, empty, error and hidden states by toggling child views looked
 * up by id. The constructor builds a loading spinner and a state block with an image, a text and a
 * button, both hidden at first. Every state method finds its parts with findViewById, so a part
 * missing from a subclass layout is simply skipped. showEmpty and showError share showState, which
 * makes the view visible, hides loading, and fills the text, image and button. hide, hideLoading
 * and showContent collapse the whole view. The empty container is only toggled here, never
 * created, so it exists only when a layout supplies it.
 */
package com.mitebex.mobile1.baselib.widget.placeholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.R;

/**
 * 页面状态占位：加载中 / 空数据 / 加载失败（带重试），显示内容时隐藏自身。
 * 各部分按 id 查找：ll_place_holder_loading_container（加载中）、ll_place_holder_state_container（空/失败提示），
 * 其中 iv_place_holder_state（图片）、tv_place_holder_state（文字）、tv_place_holder_retry（重试）。
 * 布局里放进来的 ll_place_holder_empty_container（空数据页自带的内容，如“去看看”）只在空数据时显示。
 * 默认在代码里建好这些 View；子类可以清掉后换成自己的布局（布局里用同样的 id）。
 */
public class PlaceholderView extends FrameLayout {

    private static final String DEFAULT_EMPTY = "暂无数据";
    private static final String DEFAULT_ERROR = "加载失败，请重试";
    private static final String DEFAULT_RETRY = "重新加载";

    /**
     * A value of 0 means the empty page shows no image. setEmptyImage must run before showEmpty
     * for the image to appear.
     */
    private int emptyImageRes;
    /**
     * The listener is stored and read only at click time, so one set after a state is already
     * shown still takes effect.
     */
    private View.OnClickListener retryListener;

    public PlaceholderView(Context context) {
        this(context, null);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private int dp(int value) {
        // For example, 36dp at density 2.0 gives 72px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initViews(Context context) {
        FrameLayout loadingLayout = new FrameLayout(context);
        loadingLayout.setId(R.id.ll_place_holder_loading_container);
        ProgressBar progressBar = new ProgressBar(context);
        loadingLayout.addView(progressBar, new LayoutParams(dp(36), dp(36), Gravity.CENTER));
        addView(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout stateLayout = new LinearLayout(context);
        stateLayout.setId(R.id.ll_place_holder_state_container);
        stateLayout.setOrientation(LinearLayout.VERTICAL);
        stateLayout.setGravity(Gravity.CENTER);
        ImageView stateImage = new ImageView(context);
        stateImage.setId(R.id.iv_place_holder_state);
        stateLayout.addView(stateImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView stateText = new TextView(context);
        stateText.setId(R.id.tv_place_holder_state);
        stateText.setTextColor(Color.parseColor("#74829B"));
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stateText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(12);
        stateLayout.addView(stateText, textParams);
        Button retryButton = new Button(context);
        // Button extends TextView, so showState's TextView lookup for this id finds it.
        retryButton.setId(R.id.tv_place_holder_retry);
        retryButton.setText(DEFAULT_RETRY);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        stateLayout.addView(retryButton, buttonParams);
        addView(stateLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Both blocks start hidden, so nothing shows until a state method runs. The placeholder's
        // own visibility is left untouched here.
        loadingLayout.setVisibility(GONE);
        stateLayout.setVisibility(GONE);
    }

    private void show(int id, boolean visible) {
        // This searches this view and its descendants; an id that isn't found is ignored.
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** 加载失败页“重新加载”的点击 */
    public void setPageErrorRetryListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    public void setEmptyImage(int resId) {
        this.emptyImageRes = resId;
    }

    /** 加载中区域的背景 */
    public void setLoadingBg(int resId) {
        View loading = findViewById(R.id.ll_place_holder_loading_container);
        if (loading != null) {
            loading.setBackgroundResource(resId);
        }
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        show(R.id.ll_place_holder_state_container, false);
        // The empty container is hidden so leftover empty-page content doesn't show during
        // loading.
        show(R.id.ll_place_holder_empty_container, false);
        show(R.id.ll_place_holder_loading_container, true);
    }

    /** 内容已到：收起加载中，之前的空/失败提示一并收起（之后要显示空/失败的页面在此后调用 showEmpty/showError） */
    public void hideLoading() {
        hide();
    }

    public void showEmpty(String message) {
        // The empty container is shown here and hidden by showError and showLoading, so it only
        // appears with the empty state.
        show(R.id.ll_place_holder_empty_container, true);
        // A null or empty message falls back to the default text. The image comes from
        // setEmptyImage, and a null button text hides the button.
        showState(TextUtils.isEmpty(message) ? DEFAULT_EMPTY : message, emptyImageRes, null);
    }

    /** 空数据页带一个文字为 buttonText 的按钮，点击交给 setPageErrorRetryListener 的监听 */
    public void showEmpty(String message, String buttonText) {
        show(R.id.ll_place_holder_empty_container, true);
        showState(TextUtils.isEmpty(message) ? DEFAULT_EMPTY : message, emptyImageRes, buttonText);
    }

    public void showError(String message) {
        show(R.id.ll_place_holder_empty_container, false);
        // Error passes image 0, so any image is removed and hidden, and the retry button always
        // shows the default text.
        showState(TextUtils.isEmpty(message) ? DEFAULT_ERROR : message, 0, DEFAULT_RETRY);
    }

    /** buttonText 为 null 时不显示按钮 */
    private void showState(String message, int imageRes, String buttonText) {
        setVisibility(VISIBLE);
        show(R.id.ll_place_holder_loading_container, false);
        show(R.id.ll_place_holder_state_container, true);
        TextView stateText = findViewById(R.id.tv_place_holder_state);
        if (stateText != null) {
            stateText.setText(message);
        }
        ImageView stateImage = findViewById(R.id.iv_place_holder_state);
        if (stateImage != null) {
            // Resource id 0 is used to mean no image.
            if (imageRes != 0) {
                stateImage.setImageResource(imageRes);
                stateImage.setVisibility(VISIBLE);
            } else {
                stateImage.setImageDrawable(null);
                stateImage.setVisibility(GONE);
            }
        }
        TextView retryButton = findViewById(R.id.tv_place_holder_retry);
        if (retryButton != null) {
            retryButton.setVisibility(buttonText != null ? VISIBLE : GONE);
            if (buttonText != null) {
                retryButton.setText(buttonText);
            }
            // The click wrapper is reinstalled on every call and reads retryListener when clicked,
            // so with no listener set the click does nothing.
            retryButton.setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            });
        }
    }

    /** 显示内容：占位隐藏 */
    public void showContent() {
        hide();
    }

    public void hide() {
        // The empty container's visibility is left as is; the whole view going GONE hides it, and
        // the next showLoading or showError resets it.
        show(R.id.ll_place_holder_loading_container, false);
        show(R.id.ll_place_holder_state_container, false);
        setVisibility(GONE);
    }

    /** 是否正显示加载中/空/失败 */
    public boolean isShowing() {
        // Only the view's own visibility is checked, so a fresh placeholder that was never shown
        // or hidden reports true even though both blocks start hidden.
        return getVisibility() == VISIBLE;
    }
}
