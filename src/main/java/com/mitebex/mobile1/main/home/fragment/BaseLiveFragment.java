/*
 * Base for the live list fragments: it finds the placeholder view, sends its error-retry click to
 * onRetry, gives subclasses a classic refresh footer, and collects their RxJava subscriptions in
 * one CompositeDisposable that is cleared when the view is destroyed. openMatchDetail sends match
 * taps to the match page router.
 */
package com.mitebex.mobile1.main.home.fragment;

import android.view.View;

import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.smartrefresh.CustomClassicsFooter;
import com.mitebex.mobile1.main.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseLiveFragment extends BaseRefreshFragment {

    protected PlaceholderView placeholderView;

    /**
     * Cleared rather than disposed, so the container stays usable and a later view can add
     * subscriptions again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * 页面出错后点击重试时调用，子类在此重新加载数据
     */
    public void onRetry() {


    }

    /**
     * 添加 Disposable 到缓存中，在 {@link #onDestroyView()} 中通过 {@link #clearDisposables()}
     * 统一释放资源。
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(getActivity());
    }

    /**
     * 取消所有添加过的 Disposable
     */
    public void clearDisposables() {
        disposables.clear();
    }

    public void openMatchDetail(long matchId, int sportId) {
        // matchId is narrowed to int for the router call.
        RouterIntent.openMatchPage(getContext(), (int)matchId, sportId);
    }

    @Override
    protected void bindEvent() {
        // placeholderView must already be set by initView, since setPageErrorRetryListener calls
        // into it.
        setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetry();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so every subscription added while this view existed is disposed along
        // with it.
        clearDisposables();
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        placeholderView.setPageErrorRetryListener(listener);
    }
}
