/*
 * A base screen that loads and shows one item. initView finds the title bar, top area, refresh
 * layout, placeholder and item container in the shared template layout, turns pull-to-refresh and
 * load-more off, and inflates the subclass's item layout into the container. initData shows the
 * loading placeholder and asks the view model to load. bindEvent observes the view model's live
 * data and passes each result to onDataSuccess or onDataError. The placeholder's retry button
 * calls reload, which repeats the same show-loading-then-load step.
 */
package com.mitebex.mobile1.common.base.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.DataResultExt;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ItemTemplateActivity<Bean extends TemplateBean> extends TitleBarActivity {

    protected LinearLayout topLayout;
    protected PlaceholderView placeholder;
    protected CommonTitleBar titleBar;
    protected SmartRefreshLayout refreshLayout;
    protected LinearLayout itemLayout;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public PlaceholderView getPlaceholder() {
        return placeholder;
    }

    /**
     * May return null; each caller checks for null and then skips loading or observing, so nothing
     * reaches onDataSuccess or onDataError.
     */
    public abstract ItemTemplateVM getItemViewModel();

    public abstract int getItemLayoutId();

    public abstract void onDataSuccess(DataResultExt<Bean> dataResultExt);

    public abstract void onDataError(int code, String message);

    protected void reload() {
        // The loading state is shown before the request starts, so a retry replaces the error page
        // right away.
        placeholder.showLoading();
        if (getItemViewModel() != null) {
            getItemViewModel().loadData();
        }
    }

    @Override
    protected void bindEvent() {
        if (getItemViewModel() != null) {
            getItemViewModel().getLiveData().observe(this, new LiveDataObserver<DataResultExt<Bean>>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    onDataError(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(DataResultExt<Bean> data) {
                    onDataSuccess(data);
                }
            });
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_item_template;
    }

    @Override
    protected void initData() {
        placeholder.showLoading();
        if (getItemViewModel() != null) {
            getItemViewModel().loadData();
        }
    }

    @Override
    protected void initView() {
        //顶部栏目区
        titleBar = findViewById(R.id.commonTitleBar);
        // Title bar setup goes through the subclass's getCommonTitleBar rather than this field; if
        // that returns null the setup is skipped.
        initTitleBar();
        topLayout = findViewById(R.id.topLayout);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findViewById(R.id.placeholder);
        initRefreshLayout();
        // The placeholder must already be found here; without a placeholder view in the layout
        // this call throws.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        //不需要上拉加载更多
        setLoadMoreEnabled(false);
        //不启用下拉刷新
        setRefreshEnabled(false);
        itemLayout = findViewById(R.id.itemLayout);

        // 子类提供的内容布局填充到 itemLayout 中
        if (itemLayout != null && getItemLayoutId() != 0) {
            try {
                LayoutInflater.from(this).inflate(getItemLayoutId(), itemLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
