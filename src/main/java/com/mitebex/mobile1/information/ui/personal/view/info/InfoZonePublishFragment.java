/*
 * Shows one user's published items, or their videos when type is 100, in a pull-to-refresh list.
 * initView reads the arguments set by newInstance and creates the views and adapter that bindEvent
 * then wires up. initData attaches auto-play and gives the presenter its filters before the first
 * refresh. Results arrive through the presenter's refreshData and loadMoreData LiveData in
 * handleRefreshResult and handleLoadMoreResult. After each non-null refresh result, the
 * presenter's total count is posted on the parent's hashCode-keyed event so the parent's tab title
 * updates. When viewers open their own profile, loadEditorStatus switches between an
 * author-activation button and a floating publish button, and several LiveEventBus events keep
 * likes, comment counts and editor state current.
 */
package com.mitebex.mobile1.information.ui.personal.view.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.InfoPublishPopView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.information.http.PersonalHttpApi;
import com.mitebex.mobile1.information.ui.auth.SpecialAuthActivity;
import com.mitebex.mobile1.information.ui.community.bean.InfoPlayInfo;
import com.mitebex.mobile1.information.ui.community.presenter.AutoPlayPresenter;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.mitebex.mobile1.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.mitebex.mobile1.information.ui.personal.bean.info.InfoPublishLoadParams;
import com.mitebex.mobile1.information.ui.personal.constant.PraiseCallbackListener;
import com.mitebex.mobile1.information.ui.personal.vm.ItemPraisePresenter;
import com.mitebex.mobile1.information.ui.personal.vm.info.InfoZonePublishPresenter;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.information.widget.GoodView;
import com.mitebex.mobile1.information.widget.listener.OnElementClickListener2;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * 描述：信息空间-发表Fragment
 */
@Route(path = "/INFORMATION/InfoZonePublishFragment")
public class InfoZonePublishFragment extends BaseRefreshFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private InfoZonePublishAdapter adapter;
    private GoodView goodView;


    /**
     * Profile owner's id; when it is empty, initData shows the empty page and loads nothing.
     */
    private String userId;

    /**
     * 页面类型：-1 为默认发表列表，100 为视频
     */
    private int type;

    //点赞
    private ItemPraisePresenter praisePresenter = new ItemPraisePresenter();

    //作者开通按钮
    private Button authButton;

    //以编辑的身份登录，添加立即发稿的按钮
    private ImageView publishButton;
    /**
     * Created on the first publish click and reused afterwards.
     */
    private InfoPublishPopView publishPopView;

    //是否是编辑,只有自己空间才需要判断
    private boolean isEditor;

    private InfoZonePublishPresenter viewModel;
    /**
     * Suffix of the event key the parent listens on, so counts reach only the parent that created
     * this page.
     */
    private int parentHashCode;
    /**
     * Also sent as the Count type, so the parent rewrites the title at this position.
     */
    private int index;//从 0开始
    /**
     * Read from "isHomePageJump", which newInstance does not set, so pages built there get false;
     * when true, the publish button is never shown.
     */
    private boolean fromHomePage;

    private void observeViewModel() {
        // Needs viewModel, which initVM creates.
        viewModel.refreshData.observe(this, this::handleRefreshResult);
        viewModel.loadMoreData.observe(this, this::handleLoadMoreResult);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Besides reloading the list, a refresh rechecks editor status, but only when viewers are
        // on their own profile.
        viewModel.refresh();
        if (LoginManager.isLoggedIn()) {
            if (isLoginUser(userId)) {//查看者为本人，决定是否显示发表按钮
                loadEditorStatus();
            }
        }
    }

    /**
     * 参数从setArguments传进来
     *
     * @param userId
     * @param type              页面类型：-1是个人空间默认形式||100是视频
     * @param index             所在标签的下标
     * @param parentHashCode    传入父类的hashCode，用来区分单个页面
     * @return
     */
    public static InfoZonePublishFragment newInstance(String userId, int type, int index, int parentHashCode) {
        InfoZonePublishFragment instance = new InfoZonePublishFragment();
        Bundle bundle = new Bundle();
        try {
            // These keys are read back in initView.
            bundle.putString("personal_user_id", userId);
            bundle.putInt("type", type);
            bundle.putInt("index", index);
            bundle.putInt("parentHashCode", parentHashCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_xs;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(InfoZonePublishPresenter.class);
    }

    @Override
    protected void bindEvent() {

        // Uses adapter, placeholderView, refreshLayout and the buttons, all created in initView,
        // so initView has to run first.
        observeViewModel();
        //评论后更新对应条目的评论数
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, this::updateCommentCount);
        //占位界面事件
        placeholderView.setPageErrorRetryListener(this::retryLoad);
        //关闭加载更多功能
        refreshLayout.setEnableLoadMore(false);
        //列表点赞处理
        ItemPraiseAdapterHelper.bindPraise(adapter, new ItemPraisePresenter(), goodView);

        //如果自己点赞过了，则会自己添加是否喜欢
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, this::markLiked);
        /*item点击事件*/
        adapter.setOnElementClickListener(new OnElementClickListener2<InfoNews>() {

            @Override
            public void onElementClick(InfoNews userInfo, String type, int pos, int imagePos, List<String> imageList) {
                try {
                    // Opens a preview at the tapped image; any exception is printed and the tap
                    // does nothing more.
                    NavigateToDetailUtil.toImagePreview(getContext(), imageList, imagePos, ShareTextUitl.limitShareText(userInfo.getContent()),
                            userInfo.getWebShareUrl(), userInfo.getContent(), userInfo.getWebShareUrl(), userInfo.getId(), "1"
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ///////////////////////////////////////////////////////////////////////////
        // 给每个item的喜欢按钮添加事件
        ///////////////////////////////////////////////////////////////////////////
        adapter.setOnElementLikeClickListener(new InfoZonePublishAdapter.OnElementLikeClickListener() {
            @Override
            public void onLikeClick(BaseQuickAdapter adapter, View view, int position) {

                Object object = adapter.getItem(position);
                if (object instanceof InfoNews) {
                    int id = view.getId();
                    // Only taps on the like area are handled; other child views fall through.
                    if (id == R.id.rlLike) {
                        // 点赞 喜欢
                        UserInfo user = LoginManager.getUserInfo();
                        // Without a logged-in user, the login screen opens and nothing changes.
                        if (user == null) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                            return;
                        }

                        InfoNews info = (InfoNews) object;
                        String id_ = info.getId();
                        int likeCount = info.getLikeCount();
                        boolean isLike = info.isLike();

                        ImageView imageView = view.findViewById(R.id.ivLike);
                        // The item updates before the request, e.g. likeCount 5 shows 6 at once;
                        // an item already liked returns here, so a second tap cannot unlike it.
                        if (imageView != null && (!isLike)) {
                            info.setLikeCount(likeCount + 1);
                            info.setLike(true);
                            adapter.notifyItemChanged(position);
                            ToastUtils.show(AppUtils.getString(R.string.b_s));
                            goodView.show(view);
                            praisePresenter.praise(id_,  0, new PraiseCallbackListener() {
                                @Override
                                public void onPraiseSuccess(Response response) {
                                }

                                @Override
                                public void onPraiseFailed(String error) {
                                }
                            });
                        } else {
                            return;
                        }
                    }
                }
            }
        });
        ///////////////////////////////////////////////////////////////////////////
        // 视频信息流item 旋转按钮，播放视频
        ///////////////////////////////////////////////////////////////////////////
        adapter.setOnPlayItemChildClickListener(new InfoZonePublishAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemClick(int position) {
                // autoPlayPresenter exists only after initData ran with a non-empty userId, hence
                // the null check.
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.playAt(position);
                }
            }
        });
        ///////////////////////////////////////////////////////////////////////////
        // 添加作者身份，作者开通
        ///////////////////////////////////////////////////////////////////////////
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.isLoggedIn()) {
                    NavigateToDetailUtil.toLogin(getActivity());
                } else {
                    SpecialAuthActivity.start(getActivity());
                }
            }
        });
        ///////////////////////////////////////////////////////////////////////////
        //  发表按钮
        ///////////////////////////////////////////////////////////////////////////
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.isLoggedIn()) {
                    NavigateToDetailUtil.toLogin(getActivity());
                } else {
                    // The popup is bound to the uid of the user logged in at first click.
                    if (publishPopView == null) {
                        UserInfo user = LoginManager.getUserInfo();
                        publishPopView = new InfoPublishPopView(getActivity(), user.getUid() + "");
                    }
                    publishPopView.show(view);
                }
            }
        });
        ///////////////////////////////////////////////////////////////////////////
        //  登录成功，刷新此处的publishButton
        ///////////////////////////////////////////////////////////////////////////
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // After a login, editor status is loaded only if the new user owns this profile.
                if (isLoginUser(userId)) {
                    loadEditorStatus();
                }
            }
        });

        // On non-video pages, an editor's publish button hides while the list is dragged and
        // reappears when it comes to rest, unless the page came from the home page.
        if (type != 100) {//视频页不显示发稿按钮
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (fromHomePage) {
                        return;
                    }


                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            if (isEditor) {
                                publishButton.setVisibility(View.GONE);
                            }

                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if (isEditor) {
                                publishButton.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            });
        }

        ///////////////////////////////////////////////////////////////////////////
        //  其他地方通知刷新
        ///////////////////////////////////////////////////////////////////////////
        LiveEventBus.get("KEY_SPECIAL_AUTH_SUCCESS_EVENT", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent o) {
                // A successful author activation can make the owner an editor, so the buttons are
                // re-evaluated.
                if (isLoginUser(userId)) {
                    loadEditorStatus();
                }
            }
        });


    }

    private void handleRefreshResult(LiveDataResult result) {
        // Spinners stop first, even when the result is null and nothing else happens.
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {//成功
            List<InfoNews> newInfoNews = (List<InfoNews>) result.getData();
            // An empty successful page clears the items already shown. hasData is taken from the
            // adapter, not from this result.
            if (newInfoNews != null && newInfoNews.size() > 0) {
                // Every new item is set to not gray before display.
                for (int index = 0, size = newInfoNews.size(); index < size; index++) {
                    newInfoNews.get(index).setGray(false);
                }
                adapter.setNewData(newInfoNews);
            } else {
                adapter.setNewData(new ArrayList<>());
            }

            // 是否有数据
            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.v_5));
            }
        } else {
            // This error code is shown as an empty list, not as an error page.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.v_5));
            } else {
                // While the network is up, other errors also show the empty page; only with no
                // network does the error page show the server message.
                if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString(R.string.v_5));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
        // Posted for both success and failure, e.g. index 2 with total 15 makes the parent's third
        // title "视频(15)".
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                .post(new Count(viewModel.getTotalCount(),index));
    }

    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> newsShowItems = (List<InfoNews>) result.getData();
            if (newsShowItems != null && newsShowItems.size() > 0) {
                //更新数据
                for (int index = 0, size = newsShowItems.size(); index < size; index++) {
                    newsShowItems.get(index).setGray(false);
                }
                // With no existing list, the page replaces the data; otherwise it is appended in
                // place and the whole list redraws.
                if (adapter.getData() == null) {
                    adapter.replaceData(newsShowItems);
                } else {
                    adapter.getData().addAll(newsShowItems);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Integer.MAX_VALUE as the error code means there are no further pages.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void loadEditorStatus() {
        // Video pages never show either button, so no request is made.
        if (type == 100) {//视频页不需要判断
            return;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            PersonalHttpApi api = new PersonalHttpApi();
            // Fetches the logged-in user's own PersonalInfo, not the viewed profile's, and does
            // nothing if nobody is logged in.
            api.getPersonalInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(this) {
                @Override
                public void onSuccess(PersonalInfo userInfo) {
                    if (userInfo != null) {
                        // isEditor 1 hides the activation button and shows the publish button; any
                        // other value does the reverse. A failed request leaves both as they were.
                        if (userInfo.getIsEditor() == 1) {
                            authButton.setVisibility(View.GONE);
                            if (!fromHomePage) {
                                publishButton.setVisibility(View.VISIBLE);
                            }
                            isEditor = true;
                        } else {
                            authButton.setVisibility(View.VISIBLE);
                            publishButton.setVisibility(View.GONE);
                            isEditor = false;
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                }
            });
        }
    }

    /**
     * 负责停止视频播放
     *
     * @param isVisibleToUser
     */
    private void setAutoPlayPaused(boolean isVisibleToUser) {
        // Playback is released only when the page becomes hidden; becoming visible does not
        // restart it.
        if (autoPlayPresenter != null && (!isVisibleToUser)) {
            autoPlayPresenter.releasePlayer();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void finishLoading() {
        hidePageLoading();
        // Both load-more and refresh are finished, since either may have started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * 出错了，重试
     *
     * @param view 重试按钮
     */
    private void retryLoad(View view) {
        // Retrying always reloads from the first page.
        viewModel.refresh();
    }

    /**
     * 调整；isLike 是否被喜欢过
     *
     * @param newsId 新闻id
     */
    private void markLiked(String newsId) {
        // Only the first item with a matching id is marked liked; its like count is not changed.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            List<InfoNews> data = adapter.getData();
            for (int index = 0, total = data.size(); index < total; index++) {
                InfoNews detail = data.get(index);
                String id = detail.getId();
                if (newsId.equals(id)) {
                    detail.setLike(true);
                    try {
                        adapter.notifyItemChanged(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
    }

    /**
     * 传入应该是新闻的id
     *
     * @param newsId
     */
    private void updateCommentCount(String newsId) {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            List<InfoNews> datas = adapter.getData();
            for (int index = 0, total = datas.size(); index < total; index++) {
                InfoNews detail = datas.get(index);
                String id = detail.getId();
                int commentAnum = detail.getCommentCount();
                if (newsId.equals(id)) {
                    // Each event adds exactly one comment, e.g. 3 becomes 4.
                    commentAnum++;
                    detail.setCommentCount(commentAnum);
                    try {
                        adapter.notifyItemChanged(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void initData() {
        // An empty userId shows the empty page and skips setup and loading.
        if (TextUtils.isEmpty(userId)) {
            showPageEmpty(AppUtils.getString(R.string.v_5));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            // autoPlayPresenter is created only here, so play taps and pausing do nothing before
            // this point.
            autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
            autoPlayPresenter.bind(getActivity(), recyclerView);
            // Second filter is "1" for the video page and "" otherwise; third is "" for the
            // owner's own profile and "2" for others.
            InfoPublishLoadParams params =
                    new InfoPublishLoadParams(userId, (100 == type ? "1" : ""),
                            (isLoginUser(userId) ? "" : "2"));
            viewModel.applyFilters(params);
            // Filters are applied before refresh so the first request already uses them.
            viewModel.refresh();
        }
    }

    /**
     * 判断 userId 是否为当前登录用户
     *
     * @param userId
     * @return
     */
    private boolean isLoginUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        // A uid of 0 is treated as nobody logged in; otherwise the uid is compared to userId as
        // text.
        long currentLoginUid = LoginManager.getUid2();
        if (currentLoginUid == 0) {
            return false;
        } else {
            return String.valueOf(currentLoginUid).equals(userId);
        }
    }

    /**
     * 控制视频播放
     */
    private AutoPlayPresenter autoPlayPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (autoPlayPresenter != null) {
            // Detaches the player helper so it stops using the list and activity after
            // destruction.
            autoPlayPresenter.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing false always releases the player when the page pauses.
        setAutoPlayPaused(false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setAutoPlayPaused(isVisibleToUser);
    }

    @Override
    protected void initView() {

        // Without arguments, userId stays null and type stays 0, so initData shows the empty page.
        Bundle extras = getArguments();
        if (extras != null) {
            userId = extras.getString("personal_user_id");
            type = extras.getInt("type");
            index = extras.getInt("index");
            parentHashCode = extras.getInt("parentHashCode");
            fromHomePage = extras.getBoolean("isHomePageJump", false);
        }

        authButton = (Button) findView(R.id.bt_kt);
        publishButton = (ImageView) findView(R.id.iv_publish);
        if (fromHomePage) {
            publishButton.setVisibility(View.GONE);
        }
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        //隐藏顶部tab
        View topTabLyPlaceView = findView(R.id.lyPlaceView);
        // Hides the top placeholder inside this page's layout.
        topTabLyPlaceView.setVisibility(View.GONE);
        /**
         * 下拉加载配置初始化
         * */
        initRefreshLayout();
        /**
         * recyclerview 初始化
         * */
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and is filled by handleRefreshResult.
        adapter = new InfoZonePublishAdapter(getContext(), new ArrayList<>(), false, userId);
        recyclerView.setAdapter(adapter);
        //点赞动画初始化
        goodView = new GoodView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.e_o7));

        //占位view背景设置
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        // Editor status is checked only when viewers are logged in and on their own profile.
        if (LoginManager.isLoggedIn()) {//查看者为本人，决定是否显示发表按钮
            if (isLoginUser(userId)) {
                loadEditorStatus();
            }
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // An external event reruns onRefresh, which reloads the list and, for the owner, editor
        // status.
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        onRefresh();//刷新常规信息视图
                    }
                });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
