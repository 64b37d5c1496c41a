/*
 * Builds a fragment page with a title bar, a status-bar spacer, a placeholder view and a content
 * container. The title bar holds a back button, a title, a right-hand area and a share icon; the
 * right-hand area shows either a close image or a text. initView looks up the views, then applies
 * the protected hook methods to decide what is visible, wires the back and right-area clicks and
 * inflates getNavLayoutRes into the container. It then shows or hides the status spacer and
 * finally calls onAfterInitView. bindEvent shows the share icon only when getShareUrl is
 * non-empty. The argument KEY_WEB_Show_Right_Image chooses between the close image and the right
 * text.
 */
package com.mitebex.mobile1.baselib.base.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.skin.SkinUpdateManager;

/**
 * （Java）集成导航栏以及占位View的基本Fragment
 */
public abstract class BaseNavJavaFragment extends BaseFragment {
    /**
     * 状态栏占位View
     */
    private View statusBarView;
    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * 导航标题
     */
    private TextView titleView;
    /**
     * Shown on the right when the close image is not, carrying getRightText.
     */
    private TextView rightTextView;
    private RelativeLayout rightViewContainer;
    private ImageView closeWebView;
    private ImageView shareView;
    /**
     * 导航布局容器，用于添加内容视图
     */
    private FrameLayout navContainer;
    /**
     * AppBar
     */
    private AppBarLayout appBarLayout;
    private ConstraintLayout titleBarLayout;
    /**
     * 占位View
     */
    private PlaceholderView placeholderView;
    /**
     * 标题文本
     */
    private String titleText = "";

    /**
     * Read from the KEY_WEB_Show_Right_Image argument in initView; an absent key or no arguments
     * leaves it false, which selects the right text.
     */
    private boolean showRightImage = false;

    /**
     * 点击返回处理
     *
     * @param v 导航返回图标
     */
    private void onBackIconClick(View v) {
        // Both back handlers end the same way, so whichever listener wins on backButton the host
        // activity finishes.
        this.finishHostActivity();
    }

    /**
     * 点击返回处理
     *
     * @param v 导航返回文本
     */
    private void onBackTextClick(View v) {
        this.finishHostActivity();
    }

    /**
     * 获取 Fragment 导航返回图标资源 ID
     *
     * @return 返回图标资源ID
     */
    protected int getBackIconRes() {
        // Set on backButton only when showBackIcon returns true.
        return R.drawable.q_s7;
    }

    /**
     * 获取宿主 Activity
     *
     * @return 宿主Activity
     */
    public Activity getHostActivity() {
        return this.getActivity();
    }

    /**
     * 获取标题文本
     *
     * @return 标题文本
     */
    protected String getTitleText() {
        // initView passes this to setTitleText, so a subclass sets the initial title by overriding
        // this; the default is an empty string.
        return this.titleText;
    }

    /**
     * Used only when showRightImage is true; night mode additionally tints it.
     */
    protected int getRightImageRes() {
        return R.mipmap.d_d;
    }

    /**
     * 退出宿主 Activity
     */
    protected void finishHostActivity() {
        // getActivity is null while the fragment is detached, in which case nothing happens.
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }

    }

    /**
     * 绑定事件（可重写）
     */
    @Override
    protected void bindEvent() {
        // Uses shareView, which initView assigns; TextUtils.isEmpty treats null and "" alike, so
        // either hides the icon.
        if (TextUtils.isEmpty(this.getShareUrl())) {
            this.shareView.setVisibility(View.GONE);
        } else {
            this.shareView.setVisibility(View.VISIBLE);
            this.shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.share(BaseNavJavaFragment.this.getShareUrl());
                }
            });
        }
    }

    /**
     * 设置标题文本
     *
     * @param titleText 标题文本
     */
    protected void setTitleText(final String titleText) {
        // The value is always stored, even when the view is not updated, so getTitleText returns
        // it either way.
        this.titleText = titleText;
        // The sentinel key_dynaic_web_title is stored but never shown, leaving the title view's
        // current text in place.
        if (!"key_dynaic_web_title".equals(titleText)) {
            // post queues the text change on the view's message queue, so it runs after the
            // current UI work rather than immediately.
            this.titleView.post(new Runnable() {
                @Override
                public void run() {
                    BaseNavJavaFragment.this.titleView.setText(titleText);
                }
            });
        }
    }

    /**
     * 设置AppBar是否可见
     *
     * @param visible 是否可见
     */
    protected void setAppBarVisible(boolean visible) {
        if (visible) {
            this.appBarLayout.setVisibility(View.VISIBLE);
        } else {
            this.appBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 按需为视图适配状态栏
     *
     * @param view   视图
     * @param isPadding 是否适配
     */
    protected void applyStatusBarPadding(View view, boolean isPadding) {
        // With isPadding false the view is left unchanged.
        if (isPadding) {
            StatusBarUtils.fitStatusBar(view);
        }

    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initView, including titlebar_back,
        // rl_right_view_container, iv_close_web, iv_shore_web and titlebar_new.
        return R.layout.q_l;
    }

    /**
     * 获取占位View，以便外部使用
     *
     * @return 占位View
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        // Null until initView has run, since the field is only assigned there.
        return this.placeholderView;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        this.backButton = (ImageView) this.findView(R.id.titlebar_back);
        this.rightViewContainer = (RelativeLayout) findViewById(R.id.rl_right_view_container);
        closeWebView = (ImageView) findViewById(R.id.iv_close_web);
        shareView = (ImageView) findViewById(R.id.iv_shore_web);
        this.rightTextView = (TextView) this.findView(R.id.tv_title_bar_sure);
        this.appBarLayout = (AppBarLayout) this.findView(R.id.appBarLayout_new);
        this.titleBarLayout = (ConstraintLayout) this.findView(R.id.titlebar_new);
        this.navContainer = (FrameLayout) this.findView(R.id.navLayout_new);
        this.statusBarView = this.findView(R.id.statusbar_new);
        this.titleView = (TextView) this.findView(R.id.titlebar_title);
        this.placeholderView = (PlaceholderView) this.findView(R.id.placeholder_new);
        // The right area's visibility is applied before the nav check, so it holds even when
        // navigation is disabled.
        if (isRightViewVisible()) {
            rightViewContainer.setVisibility(View.VISIBLE);
        } else {
            rightViewContainer.setVisibility(View.GONE);
        }
        // Disabling navigation hides both the AppBarLayout and the title bar and skips title, back
        // and right-area setup; content and the status spacer are still handled below.
        if (this.isNavDisabled()) {
            this.appBarLayout.setVisibility(View.GONE);
            titleBarLayout.setVisibility(View.GONE);
        } else {
            this.setAppBarVisible(this.showTitle());
            if (this.showTitle()) {
                this.setTitleText(this.getTitleText());
            }

            // With both defaults true, the showBackText listener below replaces this one, since a
            // view keeps a single click listener; both paths finish the host.
            if (this.showBackIcon()) {
                this.backButton.setImageResource(this.getBackIconRes());
                this.backButton.setOnClickListener((v) -> {
                    this.onBackIconClick(v);
                });
            }

            // If only this returns true, backButton gets a listener but no icon from
            // getBackIconRes.
            if (this.showBackText()) {
                this.backButton.setOnClickListener((v) -> {
                    this.onBackTextClick(v);
                });
            }
            if (this.showRightView()) {
                // Without arguments the text path is taken; with arguments the boolean decides
                // which one of the image or the text is visible.
                if (getArguments() != null) {
                    showRightImage = getArguments().getBoolean("KEY_WEB_Show_Right_Image");
                    this.closeWebView.setVisibility(showRightImage ? View.VISIBLE : View.GONE);
                    this.rightTextView.setVisibility(showRightImage ? View.GONE : View.VISIBLE);
                    if (showRightImage) {
                        this.closeWebView.setImageResource(getRightImageRes());
                        if (SkinUpdateManager.getInstance().isNightMode()) {
                            closeWebView.setImageTintList(ContextCompat.getColorStateList(closeWebView.getContext(), R.color.color_99ffffff));
                        }
                    } else {
                        this.rightTextView.setText(this.getRightText());
                    }
                } else {
                    this.rightTextView.setText(this.getRightText());
                }
                // The whole right container is clickable, whichever of the image or the text is
                // shown inside it.
                rightViewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightViewClick();
                    }
                });
            }
        }


        // Removes earlier children so the inflated layout below is the only content.
        if (this.navContainer.getChildCount() > 0) {
            this.navContainer.removeAllViews();
        }

        // A value of 0 adds no content; inflate attaches the inflated views to navContainer.
        if (this.getNavLayoutRes() != 0 && this.navContainer != null) {
            LayoutInflater inflater = LayoutInflater.from(this.navContainer.getContext());
            inflater.inflate(this.getNavLayoutRes(), this.navContainer);
        }

        // When showStatusBar is true the spacer is shown and passed to
        // StatusBarUtils.fitStatusBar; otherwise it is GONE and takes no space.
        if (this.statusBarView != null) {
            if (this.showStatusBar()) {
                this.statusBarView.setVisibility(View.VISIBLE);
                StatusBarUtils.fitStatusBar(statusBarView);
            } else {
                this.statusBarView.setVisibility(View.GONE);
            }
        }

        // Runs last, after every view field is assigned and content is inflated.
        onAfterInitView();
    }

    /**
     * 获取导航布局资源ID
     *
     * @return 导航布局资源ID
     */
    protected int getNavLayoutRes() {
        // Returning 0 leaves the content container empty.
        return 0;
    }

    /**
     * 获取右侧文本
     *
     * @return 右侧文本
     */
    protected String getRightText() {
        // Shown only when the right view is enabled and the close image is not selected.
        return "";
    }

    /**
     * 获取分享地址
     *
     * @return 分享地址
     */
    protected String getShareUrl() {
        // A null or empty value hides the share icon in bindEvent.
        return "";
    }

    protected void onAfterInitView() {
    }

    /**
     * 是否禁用导航栏
     *
     * @return 是否禁用
     */
    protected boolean isNavDisabled() {
        return false;
    }

    /**
     * 是否显示返回图标
     *
     * @return 是否显示
     */
    protected boolean showBackIcon() {
        return true;
    }

    /**
     * 是否显示返回文本
     *
     * @return 是否显示
     */
    protected boolean showBackText() {
        // Defaults to true, so together with showBackIcon the text handler is the one that
        // receives back clicks.
        return true;
    }

    /**
     * 是否显示右侧视图
     *
     * @return 是否显示
     */
    protected boolean showRightView() {
        // When false, the right area is neither filled nor clickable, though isRightViewVisible
        // still sets its visibility.
        return true;
    }

    /**
     * 是否显示状态栏
     *
     * @return 是否显示
     */
    protected boolean showStatusBar() {
        return true;
    }

    /**
     * 是否显示标题
     *
     * @return 是否显示
     */
    protected boolean showTitle() {
        return true;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
    }

    /**
     * 处理点击事件
     *
     * @param v 视图
     */
    @Override
    protected void processClick(View v) {
    }

    /**
     * 标题栏右边View的点击监听器
     */
    protected void onRightViewClick() {
    }

    /**
     * 右侧视图的的Visibility
     *
     * @return true --- VISIBLE;  false ---- GONE
     */
    public boolean isRightViewVisible() {
        // true makes the right container VISIBLE and false makes it GONE, applied in initView
        // before any other title-bar setup.
        return true;
    }
}
