/*
 * Base fragment for a refreshable news list that combines a RecyclerView, pull-to-refresh,
 * placeholder states, inline video autoplay and optimistic likes. Subclasses supply the adapter,
 * the extra listeners, loadData and loadMore, and call onLoadFinished when a load ends. initView
 * reads the arguments before building views, so createAdapter already sees tabId and the other
 * argument fields. bindEvent dereferences views found in initView, so it must run after it.
 * currentPlayPosition is shared by the autoplay callback, resume, detail navigation and the detail
 * result, so playback continues on the same row. LiveEventBus events from other screens patch rows
 * in place or trigger a scroll-to-top refresh.
 */
package com.mitebex.mobile1.information.ui.home.view;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.widget.multiview.NineGridView;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.loader.NineGrideViewImageLoader;
import com.mitebex.mobile1.information.ui.community.bean.InfoPlayInfoCache;
import com.mitebex.mobile1.information.ui.community.presenter.HomeAutoPlayPresenter;
import com.mitebex.mobile1.information.ui.home.adapter.InfoNewsListAdapter;
import com.mitebex.mobile1.information.ui.home.listener.PraiseResultListener;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.home.vm.InfoPraisePresenter;
import com.mitebex.mobile1.information.widget.GoodView;
import com.mitebex.mobile1.information.widget.MyLinearLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class BaseInfoListFragment extends BaseRefreshFragment {
    protected SmartRefreshLayout refreshLayout;
    /**
     * Built by the subclass in createAdapter. All update helpers mutate items in its data list in
     * place and then rebind rows.
     */
    protected InfoNewsListAdapter adapter;
    protected RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    protected String defaultText = "";

    /**
     * Filled from the LABELTYPE argument. It stays 0 when the fragment has no arguments.
     */
    protected int labelType;

    /**
     * tabId, categoryId, mediaType and sportType come from the fragment arguments and stay null
     * without them.
     */
    protected String tabId;
    protected String categoryId;
    protected String mediaType;


    /**
     * True from onResume until onPause. The two tab-reselect observers scroll and refresh only
     * while it is set.
     */
    protected boolean isResumed;

    //点赞
    private InfoPraisePresenter praisePresenter;
    /**
     * Created only when a context exists. It shows the floating +1 when an item is liked.
     */
    private GoodView goodView;

    protected String sportType;

    private HomeAutoPlayPresenter autoPlayPresenter;
    /**
     * Adapter index of the row the presenter last reported as playing. Resume, detail open and the
     * detail result all read or overwrite it.
     */
    private int currentPlayPosition = 0; // 视频播放的位置
    private PlaceholderView placeholderView;

    /**
     * Must run after readArguments. It also requires the layout to contain the placeholder,
     * recyclerView and smartRefreshLayout ids.
     */
    private void initViews() {
        if (getContext() != null) {
            goodView = new GoodView(getContext());
            goodView.setText("+1");
            goodView.setImage(ContextCompat.getDrawable(getContext(), R.drawable.e_o7));
        }

        praisePresenter = new InfoPraisePresenter(getActivity());

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        initRefreshLayout();

        layoutManager = new MyLinearLayoutManager(getActivity());


        recyclerView.setLayoutManager(layoutManager);

        //创建
        adapter = createAdapter();
        // The adapter receives its fragment reference before it is attached to the list.
        adapter.setFragment(this);

        recyclerView.setAdapter(adapter);


        // Needs the adapter created just above, because it registers listeners on it.
        bindAdapterListeners();


        //加入视频自动播放 ,和全局视频区分开
        autoPlayPresenter = new HomeAutoPlayPresenter(new InfoPlayInfoCache());
        // Binding needs recyclerView, so this must stay after the view lookups.
        autoPlayPresenter.bind(getActivity(), recyclerView);
        // Keeps currentPlayPosition equal to whichever row the presenter starts playing.
        autoPlayPresenter.setCurrentPlayingObserver(new HomeAutoPlayPresenter.CurrentPlayingObserver() {
            @Override
            public void onCurrentPlaying(int playPosition) {
                //记录位置
                BaseInfoListFragment.this.currentPlayPosition = playPosition;
            }
        });
    }

    //自动播放列表内视频
    private void playItemAt(int position) {
        // The presenter exists only after initViews, so calls made before that do nothing.
        if (autoPlayPresenter != null) {
            autoPlayPresenter.playAt(position);
        }
    }

    /**
     * 文章评论数数量累加
     *
     * @param newsId
     */
    private void updateCommentCount(String newsId) {
        // Linear scan for the first item whose id equals newsId. Only that row is rebound, for
        // example a count of 4 becoming 5. An empty list returns early; a null newsId throws
        // inside the try and is only printed.
        try {
            if ((adapter == null) || (adapter.getData() == null) || adapter.getData().size() <= 0) {
                return;
            }

            List<InfoNews> listData = adapter.getData();
            int size = listData.size();
            for (int index = 0; index < size; index++) {
                InfoNews info = listData.get(index);
                String id = info.getId();
                int commentCount = info.getCommentCount();
                if (newsId.equals(id)) {
                    commentCount++;
                    info.setCommentCount(commentCount);

                    adapter.notifyItemChanged(index);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文章喜欢状态更新
     *
     * @param newsId
     */
    private void updateLikeState(String newsId) {
        // Same scan as the comment update. The first matching item is marked liked and its
        // likeCount raised by one, for example 10 to 11, and only that row is rebound.
        try {
            if ((adapter == null) || (adapter.getData() == null) || adapter.getData().size() <= 0) {
                return;
            }

            // 接收到那个文章ID,当前列表中也包含喜欢这个文章,那么喜欢状态为true
            List<InfoNews> listData = adapter.getData();
            int size = listData.size();
            for (int index = 0; index < size; index++) {
                InfoNews info = listData.get(index);
                String id = info.getId();
                int likeCount = info.getLikeCount();
                if (newsId.equals(id)) {
                    info.setLike(true);
                    info.setLikeCount(likeCount + 1);
                    adapter.notifyItemChanged(index);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each observer is registered with this fragment as lifecycle owner, so its callbacks follow
     * the fragment's lifecycle. bindEvent calls this once.
     */
    protected void bindLiveEventBus() {
        //记录评论数量
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, new Observer<String>() {
            // Fired with a news id for the KEY_NEWS_COLLECTION key. The handler raises that
            // article's comment count.
            @Override
            public void onChanged(String newsId) {
                updateCommentCount(newsId);
            }
        });

        LiveEventBus.get("KEY_NEWS_LIKE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String newsId) {
                //喜欢
                updateLikeState(newsId);
            }
        });

        // 登录成功,手动触发刷新
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                // A null user is ignored. Otherwise the list reloads so that per-user state such
                // as likes is fetched again.
                if (userInfo == null) {
                    return;
                }

                loadData();
            }
        });

        // 注销
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(@Nullable LogoutEvent logoutEvent) {
                // Reloads on logout, so like state loaded for the previous user is replaced.
                if (logoutEvent == null) {
                    return;
                }

                loadData(); // 直接刷新即可

            }
        });

        /**
         * 刷新灰色
         */
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).observe(this, new Observer<String>() {
            // The payload is a news id whose row gets marked gray.
            @Override
            public void onChanged(@Nullable String newsId) {
                markNewsGray(newsId);
            }
        });

        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean needLogout) {
                        // The Boolean payload is not read. This handler and the tab-bar handler
                        // below perform identical steps.
                        if (isResumed && recyclerView != null) {
                            try {
                                // canScrollVertically(-1) is true while the list can still scroll
                                // up, meaning it is not at the top. Only then does it jump to row
                                // 0 and restart autoplay there.
                                boolean isSlidingToTop = recyclerView.canScrollVertically(-1);

                                // 列表不在顶部时回到顶部
                                if (isSlidingToTop) {
                                    recyclerView.scrollToPosition(0);

                                    //强制播放第一个视频位置
                                    if (autoPlayPresenter != null) {
                                        autoPlayPresenter.playAt(0);
                                    }
                                    currentPlayPosition = 0;
                                }

                                // Runs whether or not the list was scrolled, so reselecting the
                                // tab always refreshes.
                                refreshLayout.autoRefresh(); // 开始刷新
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        /**
         * 底部按钮点击消息
         */
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class)
                .observe(this, new Observer<Integer>() {
                    // The Integer index payload is not read. The steps match the handler above.
                    @Override
                    public void onChanged(@Nullable Integer index) {
                        if (isResumed && recyclerView != null) {
                            try {
                                boolean isSlidingToTop = recyclerView.canScrollVertically(-1);

                                // 列表不在顶部时回到顶部
                                if (isSlidingToTop) {
                                    recyclerView.scrollToPosition(0);

                                    //强制播放第一个视频位置
                                    if (autoPlayPresenter != null) {
                                        autoPlayPresenter.playAt(0);
                                    }
                                    currentPlayPosition = 0;
                                }

                                refreshLayout.autoRefresh(); // 开始刷新
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 标记灰色
     *
     * @param newsId
     */
    private void markNewsGray(String newsId) {
        // The adapter is dereferenced without a null check; any exception is only printed. The
        // first matching item is marked gray, and the whole list is rebound rather than a single
        // row.
        try {
            List<InfoNews> listData = adapter.getData();
            int size = listData.size();
            int targetPosition = -1;

            for (int index = 0; index < size; index++) {
                InfoNews info = listData.get(index);
                String id = info.getId();

                if (newsId.equals(id)) {
                    targetPosition = index;
                    break;
                }
            }

            if (targetPosition == -1 || targetPosition >= listData.size()) {
                return;
            }

            InfoNews info = listData.get(targetPosition);
            info.setGray(true);

            // 刷新
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until initViews has run.
     */
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    /**
     * Pull-to-refresh and the error-retry button both end in the subclass's loadData.
     */
    @Override
    protected void onRefresh() {
        loadData();
    }

    @Override
    protected void onLoadMore() {
        loadMore();
    }


    @Override
    protected void processClick(View v) {

    }

    /**
     * Order matters only in that all four steps need the views and adapter created by initView.
     */
    @Override
    protected void bindEvent() {
        bindListeners();
        bindErrorRetry();

        bindScrollListener();

        bindLiveEventBus();
    }

    private void bindErrorRetry() {
        // The retry button shows the loading placeholder before reloading.
        placeholderView.setPageErrorRetryListener(view -> retryLoad(view));
    }

    private void retryLoad(View view) {
        // 触发刷新
        showPageLoading();
        loadData();
    }

    /**
     * SmartRefreshLayout 完成刷新
     */
    protected void finishRefresh() {
        //SmartRefreshLayout 结束刷新
        refreshLayout.finishRefresh();
    }

    /**
     * SmartRefreshLayout 完成加载更多
     */
    protected void finishLoadMore() {
        // Marks the footer as having no more data, unlike resetLoadMore, which only ends the
        // current load-more.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 重置加载更多状态
     */
    protected void resetLoadMore() {
        refreshLayout.finishLoadMore();
    }


    /**
     * 不同的 类型绑定不同的事件
     */
    public abstract void bindListeners();

    /**
     * 创建Adapter
     *
     * @return
     */
    public abstract InfoNewsListAdapter createAdapter();

    /**
     * 获取布局id
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        // The layout must provide the ids looked up in initViews.
        return R.layout.q_cs;
    }


    /**
     * 获取ViewGroup中的占位布局
     *
     * @return
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }



    /***
     * 父类会从网络获取数据
     */
    @Override
    protected void initData() {
        // The loading placeholder stays until a subclass calls onLoadFinished, which hides it.
        showPageLoading();//显示占位布局
        loadData();

        //网格视图设置加载图片
        NineGridView.setImageLoader(new NineGrideViewImageLoader());
    }

    @Override
    protected void initView() {
        // Arguments are read first so that createAdapter, called inside initViews, sees them.
        readArguments();
        initViews();
    }

    private void readArguments() {
        // 解析参数
        BaseBundle bundle = getArguments();
        // Without arguments every argument field keeps its default.
        if (bundle == null) {
            return;
        }

        // 类型
        labelType = bundle.getInt("LABELTYPE");
        tabId = bundle.getString("TAB_ID");
        categoryId = bundle.getString("CATEGORYID");
        mediaType = bundle.getString("MEDIATYPE");
        sportType = bundle.getString("SPORTTYPE");

    }

    /**
     * 滚动监听
     */
    protected void bindScrollListener() {
        // The listener only calls the superclass method, so scroll state changes trigger nothing
        // here.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
    }

    /**
     * 加载数据,第一次调用触发
     */
    public abstract void loadData();

    /**
     * 加载更多
     */
    public abstract void loadMore();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with resultCode Integer.MAX_VALUE and a non-null intent are handled; all
        // others are ignored.
        if (resultCode == Integer.MAX_VALUE && data != null) {
            try {
                // Defaults to -1 when the detail screen returns no playback offset.
                long position = data.getLongExtra("CurrentPosition", -1); //当前播放进度
                String videoUrl = data.getStringExtra("KEY_PLAYER_URL_"); // 播放地址
                String newsId = data.getStringExtra("KEY_PLAYER_NEWS_ID"); //当前文章新闻ID
                if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(newsId)) {
                    return;
                }

                // currentPlayPosition was set in openNewsDetail. If the list shrank meanwhile, the
                // index may be out of range, and the method stops.
                if (adapter == null || currentPlayPosition == -1 || currentPlayPosition >= adapter.getData().size()) {
                    return;
                }

                InfoNews info = adapter.getData().get(currentPlayPosition);
                if (info == null) {
                    return;
                }

                String localNewsId = info.getId();
                // Resumes only when the row at currentPlayPosition still holds the returned news
                // id. For example, if row 3 opened news a and news a comes back, row 3 continues
                // from the returned offset.
                if (!TextUtils.isEmpty(localNewsId) && newsId.equals(localNewsId)) {
                    if (autoPlayPresenter != null) {
                        //播放
                        autoPlayPresenter.playAtSkipping(currentPlayPosition, position);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before super.onDestroy.
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDetach(); //释放
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The player is released on pause, and isResumed is cleared so tab events stop acting.
        super.onPause();
        updateAutoPlay(false); //不播放
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts at currentPlayPosition, the row that was playing before the pause.
        updateAutoPlay(true);//播放
        isResumed = true;
    }

    /**
     * false releases the player entirely; true starts playback again at the remembered row.
     */
    private void updateAutoPlay(boolean play) {
        if (autoPlayPresenter != null) {
            if (!play) {
                autoPlayPresenter.releasePlayer(); //不播放
            } else {
                autoPlayPresenter.playAt(currentPlayPosition);//恢复播放
            }
        }
    }

    public void openNewsDetail(String newsId, int newsType, int position) {
        // The current offset is passed only when the tapped row is the one playing. For example,
        // tapping row 2 while row 2 plays passes the presenter's position, while tapping row 5
        // passes 0.
        long playPosition = position == currentPlayPosition ? getPlayPosition() : 0;
        // Stored so that onActivityResult can match the returned news id against this row.
        currentPlayPosition = position; //当前播放位置
        NavigateToDetailUtil.openDetail(BaseInfoListFragment.this, newsId,
                newsType == 1, playPosition, 0);
    }

    private long getPlayPosition() {
        if (autoPlayPresenter != null) {
            return autoPlayPresenter.getPlaybackPosition();
        }

        return 0;
    }

    private void bindAdapterListeners() {
        //item 元素的事件,进行绑定
        adapter.setOnInfoNewsListItemChildClickListener(new InfoNewsListAdapter.OnInfoNewsListChildClickListener() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    int viewId = view.getId();

                    // Uses the fragment's adapter field rather than the callback parameter.
                    BaseQuickAdapter listAdapter = BaseInfoListFragment.this.adapter;
                    if (listAdapter == null) {
                        return;
                    }

                    InfoNews infoNews = (InfoNews) listAdapter.getItem(position);
                    if (infoNews == null) {
                        return;
                    }

                    // Only the like view is handled here. Taps on other child views fall through
                    // and do nothing.
                    if (R.id.rlLike == viewId) {

                        UserInfo userInfo = LoginManager.getUserInfo();
                        // Without a logged-in user the tap routes to the login screen, and nothing
                        // changes.
                        if (userInfo == null) {
                            // 未登录，跳转登录
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                            return;
                        }

                        // 切换喜欢
                        boolean isLike = infoNews.isLike();
                        // Only liking is supported; tapping an already liked item does nothing.
                        if (!isLike) {
                            // 添加到喜欢列表
                            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext()) == false) {
                                // The network check comes before the optimistic update, so an
                                // offline tap leaves the item unchanged.
                                ToastUtils.show(R.string.q_f);
                                return;
                            }

                            // 默认记录
                            int likeCount = infoNews.getLikeCount();
                            String id = infoNews.getId();

                            //更新点赞计数和点赞状态
                            infoNews.setLikeCount(likeCount + 1);
                            // The update is optimistic: a count of 7 shows 8 at once, before the
                            // server answers.
                            infoNews.setLike(true);
                            BaseInfoListFragment.this.adapter.updateLikeState(view, infoNews);

                            //显示动画+1
                            goodView.show(view);

                            //点赞图标动画
                            NavigateToDetailUtil.playLikeAnim(AppContext.getAppContext(), view.findViewById(R.id.ivLike));

                            //喜欢操作
                            praisePresenter.praise(id, new PraiseResultListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailed() {
                                    // On failure, like is set back to false and the count to the
                                    // captured value, 7 in the example, and then the whole list is
                                    // rebound.
                                    infoNews.setLike(false);
                                    infoNews.setLikeCount(likeCount);
                                    BaseInfoListFragment.this.adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // A play-button tap starts autoplay at that row.
        adapter.setOnPlayItemChildClickListener(position -> playItemAt(position));

        // 父类处理点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // 跳转到详情
                    InfoNews news = (InfoNews) adapter.getData().get(position);
                    String newsId = news.getId();
                    // The item's media type becomes newsType; openNewsDetail passes value 1 as
                    // true to the detail navigation.
                    int mediaType = news.getMediaType();
                    openNewsDetail(newsId, mediaType, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 阴影逻辑;
     * 数据里面是混合着既有编辑推荐还有普通用户的。
     *
     * @param listData
     * @return NONE(0, "去阴影"),
     * FIRST(1, "第一条"),
     * SECOND(2, "第二条"),
     * SUB(3, "子项"),
     */
    protected List<InfoNews> assignShadowTypes(List<InfoNews> listData) {
        // Mutates the list in place and returns the same list. Null items are skipped without
        // resetting lastNet. Each non-null item must have a non-null user, or this throws. Example
        // with isEditor 0,0,0: types become 1, 2, 3. With 0,1,0: the first becomes 1 then 0, the
        // second becomes 0 as an editor, and the third becomes 0 as the last item after a 0,
        // giving 0, 0, 0. A single item ends as 0.
        InfoNews lastNet = null;
        for (int index = 0; index < listData.size(); index++) {
            InfoNews infoNews = listData.get(index);
            if (infoNews == null) {
                continue;
            }

            if (lastNet == null) {
                // 前一条不存在,当前设置第一条阴影
                infoNews.setShadowType(1);
            } else {
                // 前一条存在,那么如果isEditor相同的,当前显示第二阴影
                if (infoNews.getUser().getIsEditor() == lastNet.getUser().getIsEditor()) {
                    // Same editor flag as the previous item, so this item continues that run.
                    infoNews.setShadowType(2);
                } else {
                    infoNews.setShadowType(1);  // 前一条的editor 不相同,当前就项显示第一条阴影

                    // A change of editor flag closes the previous run: a trailing second becomes
                    // sub (3), and a lone first becomes none (0).
                    if (lastNet.getShadowType() == 2) {
                        // 如果上一条是第二条阴影,那么将上一条设置为最后一条阴影
                        lastNet.setShadowType(3);
                    } else if (lastNet.getShadowType() == 1) {
                        // 上一条是第一条阴影,那么这条又是第一条阴影,上一条设置为不显示阴影
                        lastNet.setShadowType(0);
                    }
                }
            }

            // The last item overrides the earlier choice. It becomes sub when the previous item is
            // still first or second, otherwise none.
            if (index == listData.size() - 1) {
                // 是最后一条,那么前一条,如果是第一条阴影,第二阴影
                if (lastNet != null && (lastNet.getShadowType() == 1 || lastNet.getShadowType() == 2)) {
                    infoNews.setShadowType(3);
                } else {
                    infoNews.setShadowType(0);
                }
            }

            // Checked last, so editor items always end as 0 whatever the rules above chose.
            if (infoNews.getUser().getIsEditor() == 1) {
                // 如果是编辑,那么肯定不是阴影
                infoNews.setShadowType(0);
            }

            // The next iteration compares against this item's final type.
            lastNet = infoNews;
        }

        return listData;

    }

    /**
     * 加载结束
     */
    protected void onLoadFinished() {
        //隐藏
        hidePageLoading();
        //结束刷新状态
        finishRefresh();

        //重置加载更多状态
        resetLoadMore();
    }

    /**
     * Only the load-more footer is toggled here; pull-to-refresh is untouched.
     */
    protected void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }


    /**
     * 支持惰性化加载
     *
     * @return
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

}
