/*
 * Shows one user's published news in a pull-to-refresh list with paging, likes, image preview and
 * video auto-play. initView reads the user id from the arguments and builds the views, the adapter
 * and the like animation. initData creates the presenter, which fetches page 1 and answers through
 * the view methods such as showNews, showFailure, showEmpty and showCount. bindEvent wires
 * refresh, load-more, retry, praise, event-bus updates and item clicks, and it uses views that
 * initView creates, so initView must run first. newsList is the list given to the adapter: it is
 * changed in place and each change is followed by a notify call.
 */
package com.mitebex.mobile1.information.ui.personal.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.smartrefresh.CustomClassicsFooter;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.ui.community.bean.InfoPlayInfo;
import com.mitebex.mobile1.information.ui.community.presenter.AutoPlayPresenter;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.mitebex.mobile1.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.mitebex.mobile1.information.ui.personal.vm.InfoDynamicPresenter;
import com.mitebex.mobile1.information.ui.personal.vm.ItemPraisePresenter;
import com.mitebex.mobile1.information.ui.personal.vm.info.InfoPersonalPublishContract;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.information.widget.GoodView;
import com.mitebex.mobile1.information.widget.listener.OnElementClickListener2;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the publish view contract, so the presenter drives every list, empty and error state
 * through these overrides.
 */
public class InfoDynamicFragment extends BaseRefreshFragment implements
        InfoPersonalPublishContract.InfoPublishView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    //  列表数据
    private List<InfoNews> newsList = new ArrayList<>();
    private LinearLayout placeViewLayout;
    // 资讯点赞红心
    private GoodView goodView;
    private InfoDynamicPresenter presenter;
    private LinearLayoutManager layoutManager;
    private InfoZonePublishAdapter adapter;

    private AutoPlayPresenter autoPlayPresenter;

    // 参数
    private String userId;
    private int listType;

    /**
     * Stores the id under "personal_user_id", the key initView reads back, so the two strings must
     * match.
     */
    public static InfoDynamicFragment newInstance(String userId) {
        InfoDynamicFragment fragment = new InfoDynamicFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString("personal_user_id",userId);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示内容
     */
    private void showContentView(){
        // Swaps the placeholder layout out for the list; showNews and showFailure call it before
        // changing content.
        placeViewLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定加载事件
     */
    private void bindRefreshListener(){
        // Both gestures delegate to the presenter, which exists only after initData has run with a
        // non-empty user id.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
    }

    /**
     * 接收点赞结果 刷新点赞状态
     * @param updatedNewsId     点赞成功后 返回 newsId
     */
    private void markNewsLiked(String updatedNewsId){
        if(newsList.size() == 0){
            return;
        } else {
            // Scans in list order, updates only the first item whose id matches and refreshes just
            // that row.
            for(int i = 0 ; i < newsList.size(); i++){
                InfoNews updated = newsList.get(i);
                if(updatedNewsId.equals(updated.getId()) ){
                    updated.setLike(true);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 接收评论结果 刷新评论数量
     * @param newsId        评论后的 newsId
     */
    private void onCommentAdded(String newsId) {
        if(newsList.size() == 0){
            return;
        }
        for(int i = 0 ; i < newsList.size(); i++){
            InfoNews toUpdate = newsList.get(i);
            String id = toUpdate.getId();
            int count = toUpdate.getCommentCount();
            // Adds one to the stored count of the first matching item, for example 4 becomes 5,
            // then stops.
            if(newsId.equals(id)){
                count = count + 1;
                toUpdate.setCommentCount(count);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void showToast(String msg) {
        // Hides the placeholder and ends the load-more animation.
        placeholderView.hide();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(mContext);
    }

    @Override
    protected void bindEvent() {
        bindRefreshListener();
        bindRetryListener();
        // Load-more stays off until showNews turns it on after data arrives.
        refreshLayout.setEnableLoadMore(false);
        // 设置点赞回调 和 点赞动画
        ItemPraiseAdapterHelper.bindPraise(adapter, new ItemPraisePresenter(),goodView);
        // 初始化 设置事件总线
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this,newsId -> {
            markNewsLiked(newsId);
        });
        // Each event carrying a news id raises that item's comment count by one.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this,newsId -> {
            onCommentAdded(newsId);
        });
        //初始化 设置点击事件
        adapter.setOnElementClickListener(new OnElementClickListener2<InfoNews>() {
            @Override
            public void onElementClick(InfoNews item, String viewTag, int position, int picPosition, List<String> images) {
                // Any exception while building the preview is caught and printed, so a failed tap
                // does not crash the list.
                try{
                    NavigateToDetailUtil.toImagePreview(getContext(),images,picPosition,ShareTextUitl.limitShareText(item.getContent()),item.getWebShareUrl(),item.getContent(),item.getWebShareUrl(),item.getId(),"1");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // 初始化 设置点击播放事件
        adapter.setOnPlayItemChildClickListener(new InfoZonePublishAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemClick(int position) {
                // 自动播放
                if(autoPlayPresenter!=null){
                    autoPlayPresenter.playAt(position);
                }
            }
        });
    }

    /**
     * 绑定重试事件
     */
    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }

    /**
     * 重试事件点击
     */
    private void onRetryClick(View view){
        // Retry always starts again from page 1.
        presenter.requestData(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_dynamic;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void showNews(List<InfoNews> list, int nowPage) {
        showContentView();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Page 1 or lower replaces the list and higher pages append; with 10 items shown, page 2
        // bringing 10 more leaves 20.
        if(nowPage <=1 ) {
            newsList.clear();
        }
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i != size; i++) {
                InfoNews model = list.get(i);
                // Every incoming item is marked not gray before it is added.
                model.setGray(false);
            }
            newsList.addAll(list);
            // The adapter is told about changes only when the page brought at least one item.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // With no user id, neither the presenter nor the auto-play presenter is created.
        if(TextUtils.isEmpty(userId)){
            // 如果查询id 为空
            showPageEmpty(AppUtils.getString(R.string.info_list_empty));
        } else {
            presenter = new InfoDynamicPresenter(userId);
            // The view is attached before requestData so the presenter's callbacks reach this
            // fragment.
            presenter.attachView(this);
            presenter.setListType(listType);
            presenter.requestData(1);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            // 资讯内容自动播放
            autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
            // Binds auto-play to the host activity and this list.
            autoPlayPresenter.bind(getActivity(),recyclerView);
        }
    }

    @Override
    protected void initView() {
        // Without arguments userId stays null, and initData then treats it as empty.
        Bundle bundle = getArguments();
        if(bundle != null){
            userId = bundle.getString("personal_user_id");
        }
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        placeViewLayout = findView(R.id.lyPlaceView);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // userId must be read above this line, because the adapter receives it here together with
        // newsList.
        adapter = new InfoZonePublishAdapter(getContext(),newsList,true,userId);
        recyclerView.setAdapter(adapter);
        goodView = new GoodView(mContext);
        // This animation, showing "+1" with the praise drawable, is handed to bindPraise in
        // bindEvent.
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.ic_praise_good));
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation and empties the shown list.
        placeholderView.hide();
        refreshLayout.finishRefresh();
        newsList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {
        // Only stops the refresh animation.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData skipped creating it for an empty user id.
        if(autoPlayPresenter != null ){
            autoPlayPresenter.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases the player through updateAutoPlay.
        updateAutoPlay(false);
    }

    @Override
    public void showEmpty() {
        showPageEmpty(AppUtils.getString(R.string.info_list_empty));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden releases the player; becoming visible leaves it unchanged.
        updateAutoPlay(isVisibleToUser);
    }

    @Override
    public void showCount(int count) {
        placeholderView.hide();
        refreshLayout.finishLoadMore();
        // The tip toast appears only when count is exactly 1; the load-more animation ends in
        // every case.
        if(count == 1){
            ToastUtils.show(AppUtils.getString(R.string.info_load_tip));
        }
    }

    @Override
    public void showFailure(int flag, String msg) {
        showContentView();
        // Flag 0 shows an error, flag 1 shows the empty page, and any other flag changes nothing
        // beyond showing the content layout.
        switch (flag) {
            case 0:
                // The literal text "null" is treated like an empty message and replaced by the
                // load_failed string.
                if (!TextUtils.isEmpty(msg) && !"null".equals(msg)) {
                    placeholderView.showError(msg);
                } else {
                    placeholderView.showError(AppUtils.getString(R.string.load_failed));
                }
                break;
            case 1:
                // 资讯列表为空
                showPageEmpty(AppUtils.getString(R.string.info_list_empty));
                break;
            default:
                break;
        }
    }

    /**
     * 更新自动播放
     */
    private void updateAutoPlay(boolean flag){
        // Only a false flag acts, by releasing the player; true does nothing.
        if (autoPlayPresenter != null) {
            if (!flag) {
                autoPlayPresenter.releasePlayer();
            }
        }
    }
}
