/*
 * Builds a screen with a status-bar spacer, a toolbar with a title, a placeholder view and a
 * content container called navLayout. initView first looks up these views and styles the system
 * bars for night or day mode. Unless navigation is disabled, it then sets up the toolbar, back
 * icon and menu. It then fills navLayout either with the fragment from createFragment or with an
 * inflated content layout. The protected hook methods return the defaults a subclass overrides to
 * steer each of these choices. onAfterInitView always runs last.
 */
package com.mitebex.mobile1.baselib.base.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.skin.SkinUpdateManager;

/**
 * （Java）集成导航栏以及占位View的基本Activity
 */
public class BaseNavJavaActivity extends BaseActivity {
    /**
     * 状态栏占位View，主要为了沉浸式效果
     */
    private View statusBarView;

    /**
     * Toolbar
     */
    private Toolbar toolbar;

    /**
     * Toolbar标题
     */
    private TextView titleView;

    /**
     * 导航布局容器，用于添加内容视图
     */
    private FrameLayout navContainer;

    /**
     * AppBar
     */
    private AppBarLayout appBarLayout;

    /**
     * 占位View
     */
    private PlaceholderView placeholderView;

    /**
     * 当前Fragment
     */
    public Fragment currentFragment;

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    public int getLayoutId() {
        // The layout must contain statusView, tvTitle, navLayout, toolbar, appBarLayout and
        // placeholder, because initView looks up each of these ids.
        return R.layout.q_y;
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
    protected final void initView() {
        this.statusBarView = this.findView(R.id.statusView);
        this.titleView = (TextView) this.findView(R.id.tvTitle);
        this.navContainer = (FrameLayout) this.findView(R.id.navLayout);
        this.toolbar = (Toolbar) this.findView(R.id.toolbar);
        this.appBarLayout = (AppBarLayout) this.findView(R.id.appBarLayout);
        this.placeholderView = (PlaceholderView) this.findView(R.id.placeholder);
        // android.R.id.content is the activity's content root; only the night branch paints it,
        // with the same dark colour it gives the navigation bar.
        View contentView = this.findView(android.R.id.content);
        // Night mode uses light status-bar icons and a dark navigation bar; the day branch uses
        // dark icons and a white navigation bar, turns fitsSystemWindows off and enables keyboard
        // handling; both keep the status bar transparent.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false)
                    .statusBarColor(R.color.transparent).navigationBarColor(R.color.color_181920)
                    .init();
            contentView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_181920));
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white).keyboardEnable(true)
                    .init();
        }
        // When navigation is disabled, bar, title, menu and content setup are all skipped, so
        // navLayout keeps whatever the layout gives it; onAfterInitView still runs.
        if (!this.isNavDisabled()) {
            // A disabled toolbar hides both the AppBarLayout and the status spacer and skips the
            // title, back icon and menu setup below, but content is still added afterwards.
            this.setBarVisible(this.isToolbarEnabled());
            if (this.isToolbarEnabled()) {
                this.setTitleText(this.getToolbarTitle());
                // Main style only changes the title text appearance here and, just below,
                // suppresses the back icon.
                int index = this.isMainStyle() ? R.style.ToolbarMainTextAppearance : R.style.ToolbarTextAppearance;
                this.toolbar.setTitleTextAppearance(this.toolbar.getContext(), index);
                if (this.shouldShowBackIcon() && !this.isMainStyle()) {
                    Toolbar navToolbar = this.toolbar;
                    if (navToolbar != null) {
                        navToolbar.setNavigationIcon(ViewUtils.getTintedDrawable(navToolbar.getContext(), R.mipmap.u, R.attr.toolbarForeground));
                        // Back clicks reach onNavigationClick, which closes the screen by default.
                        // A subclass that wants another action overrides it.
                        this.toolbar.setNavigationOnClickListener((view) -> {
                            this.handleNavigationClick(view);
                        });
                    }
                }

                // A value of 0 means no menu; the listener returns false for every item, reporting
                // each click as not handled by it.
                if (this.getMenuResId() != 0) {
                    this.toolbar.inflateMenu(this.getMenuResId());
                    this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            return false;
                        }
                    });
                }
            }

            // Removes any children already in navLayout so the content added below is the only
            // content there.
            if (this.navContainer.getChildCount() > 0) {
                this.navContainer.removeAllViews();
            }

            // An id of 0 selects the fragment path; any non-zero id is inflated straight into
            // navLayout and createFragment is never called.
            if (this.getContentLayoutId() == 0) {
                this.currentFragment = this.createFragment();
                // A null fragment leaves navLayout empty and currentFragment null.
                if (this.currentFragment != null) {
                    // Intent extras become the fragment's arguments when it has none; when it has
                    // some, putAll merges them and an extra overwrites an argument with the same
                    // key, e.g. argument id=1 plus extra id=2 leaves id=2. Without extras the
                    // arguments are left untouched.
                    if (this.currentFragment.getArguments() == null && this.getIntent().getExtras() != null) {
                        this.currentFragment.setArguments(this.getIntent().getExtras());
                    } else if (this.currentFragment.getArguments() != null && this.getIntent().getExtras() != null) {
                        this.currentFragment.getArguments().putAll(this.getIntent().getExtras());
                    }

                    // replace swaps out any fragment already in navLayout; commit schedules the
                    // transaction rather than running it at once, so the fragment's views do not
                    // exist yet when onAfterInitView runs.
                    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.navLayout, this.currentFragment);
                    transaction.commit();
                }
            } else {
                this.getLayoutInflater().inflate(this.getContentLayoutId(), this.navContainer);
            }
        }

        // Runs after every view field is assigned and content is added, so subclasses can use the
        // toolbar, title and placeholder here.
        this.onAfterInitView();
    }

    /**
     * 获取Toolbar菜单资源ID
     *
     * @return 菜单资源ID
     */
    protected int getMenuResId() {
        // initView inflates a menu only when this is non-zero.
        return 0;
    }

    /**
     * 获取Toolbar标题
     *
     * @return Toolbar标题文本
     */
    protected String getToolbarTitle() {
        // initView passes this to setTitleText when the toolbar is enabled; the default empty
        // string leaves the title blank.
        return "";
    }

    /**
     * 设置标题文本
     *
     * @param titleText 标题内容
     */
    protected void setTitleText(String titleText) {
        // Requires initView to have assigned titleView; calling it earlier throws a
        // NullPointerException.
        this.titleView.setText(titleText);
    }

    /**
     * 设置Toolbar和状态栏占位View的可见性
     *
     * @param visible true 显示，false 隐藏
     */
    protected void setBarVisible(boolean visible) {
        // Both views are toggled together; GONE also frees their layout space, unlike INVISIBLE.
        if (visible) {
            this.appBarLayout.setVisibility(View.VISIBLE);
            this.statusBarView.setVisibility(View.VISIBLE);
        } else {
            this.appBarLayout.setVisibility(View.GONE);
            this.statusBarView.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
    }

    /**
     * 绑定事件（可重写）
     */
    @CallSuper
    @Override
    protected void bindEvent() {
    }

    /**
     * 处理点击事件
     */
    @Override
    protected void processClick(View v) {
    }

    /**
     * 视图初始化后调用（可重写）
     */
    protected void onAfterInitView() {
    }

    /**
     * 是否主样式
     *
     * @return 默认 false
     */
    protected boolean isMainStyle() {
        return false;
    }

    /**
     * 是否禁用导航
     *
     * @return 默认 false
     */
    protected boolean isNavDisabled() {
        // Returning true skips all bar, title, menu and content setup in initView.
        return false;
    }

    /**
     * 是否显示返回图标
     *
     * @return 默认 true
     */
    protected boolean shouldShowBackIcon() {
        // Takes effect only when isMainStyle returns false.
        return true;
    }

    /**
     * 是否启用Toolbar
     *
     * @return 默认 true
     */
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * 处理导航点击事件
     *
     * @param v 被点击View
     */
    private void handleNavigationClick(View v) {
        // The clicked view is ignored; all handling goes through the overridable
        // onNavigationClick.
        this.onNavigationClick();
    }

    /**
     * 导航点击时调用，用于设置自定义事件
     */
    protected void onNavigationClick() {
        finish();
    }

    /**
     * 创建主要Fragment（业务相关）
     *
     * @return Fragment实例
     */
    protected Fragment createFragment() {
        // Called only when getContentLayoutId returns 0; returning null adds no fragment.
        return null;
    }

    /**
     * 获取内容布局ID
     *
     * @return 布局ID
     */
    protected int getContentLayoutId() {
        // 0 selects the fragment path in initView; any other value is inflated into navLayout.
        return 0;
    }

}
