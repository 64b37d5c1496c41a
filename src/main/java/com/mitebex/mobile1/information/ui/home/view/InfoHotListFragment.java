/*
 * Shows the hot news list in a refreshable, paged RecyclerView, with header blocks and a publish
 * button for editors. loadData and loadMore first pack the current tab, filter and cursor fields
 * into an InfoListParam through refreshParams, then ask InfoHotListVM to fetch. Results come back
 * through four LiveData streams that bindListeners routes to the handle methods, which fill or
 * extend the adapter. LiveEventBus events from other screens change single rows in place: like,
 * comment count or read state. Login and logout events reload the list and the editor state. The
 * publish button's click handler and the scroll listener both use the isEditor flag that
 * loadEditorState and the click path refresh.
 */
package com.mitebex.mobile1.information.ui.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.base.user.bean.ActRule;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.widget.InfoPublishPopView;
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
import com.mitebex.mobile1.information.ui.home.adapter.InfoHotHeaderHelper;
import com.mitebex.mobile1.information.ui.home.adapter.InfoNewsListAdapter;
import com.mitebex.mobile1.information.ui.home.bean.InfoListParam;
import com.mitebex.mobile1.information.ui.home.bean.hot.InfoHotHeaderData;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.home.vm.InfoHotListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯 热门列表
 */
public class InfoHotListFragment extends BaseInfoListFragment {

    /**
     * Passed to the view model by refreshParams, then cleared there, so only the first fetch after
     * creation reads from cache.
     */
    private boolean fromCache = true;
    // 编辑状态
    private boolean isEditor = false;
    /**
     * Used by the publish click path. loadEditorState creates its own PersonalHttpApi instead.
     */
    private PersonalHttpApi personalApi = new PersonalHttpApi();


    /**
     * Queries the server for the logged-in user's editor flag. Nothing is requested when no
     * UserInfo is cached. The LifecycleCallback is bound to this fragment, and onFailed leaves
     * isEditor unchanged. Exceptions from the login lookup or the request setup are caught and
     * only printed.
     */
    private void loadEditorState(){
        try{
            UserInfo  userInfo = LoginManager.getUserInfo();
            if(userInfo!=null){
                setPublishButtonVisible(true);
                new PersonalHttpApi().getPersonalInfo(""+userInfo.getUid(), new LifecycleCallback<PersonalInfo>(InfoHotListFragment.this) {
                    @Override
                    public void onSuccess(PersonalInfo data) {
                        if (data != null) {
                            isEditor = data.getIsEditor() == 1;
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                    }
                });

            } else {
                setPublishButtonVisible(false);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private InfoHotListVM viewModel;

    private ImageView publishButton; // 发布按钮


    /**
     * Does nothing until initView has found the button, so early calls from loadEditorState or the
     * scroll listener are harmless no-ops.
     */
    private void setPublishButtonVisible(boolean isEditor){
        if (null == publishButton){
            return;
        }
        if(isEditor){
            publishButton.setVisibility(View.GONE);
        }else {
            publishButton.setVisibility(View.GONE);  // 隐藏发布按钮
        }
    }

    /**
     * Called by the scroll listener with true when scrolling stops and false when a drag starts. A
     * true value only takes effect when NavigateToDetailUtil.canShowPublish() also agrees.
     */
    private void updatePublishButton(boolean danger) {
        if (danger && NavigateToDetailUtil.canShowPublish()) {
            setPublishButtonVisible(true);
        } else {
            setPublishButtonVisible(false);
        }
    }


    //弹出
    private void showPublishPopup(View v){
        // The popup needs a live Activity as its context, so a detached or finishing fragment
        // skips showing it.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()){
            return;
        }
        InfoPublishPopView popupView = new InfoPublishPopView(activity, "" + LoginManager.getUid2());
        popupView.show(v);
    }


    /**
     * Receives the invite rule that viewModel.loadActRule() produces after an add_friend event. On
     * success it opens the invite screen with the user's uid plus the rule's minimum amount and
     * explanation text. On failure it toasts the server message, or the default error string when
     * that message is empty.
     */
    private void handleInviteRule(LiveDataResult result) {
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            ActRule actRule = (ActRule) result.getData();
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null && actRule != null) {
                try {
                    ARouter.getInstance().build("/USER/AccountInviteActivity")
                            .withLong("uid", userInfo.getUid())
                            .withString("leastMoney", actRule.getLeastMoney())
                            .withString("ruleExplain", actRule.getRuleExplain()).navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtils.show(TextUtils.isEmpty(result.getErrorMsg()) ?
                    getString(R.string.error_default) : result.getErrorMsg());
        }
    }


    // 处理三种头布局
    private void handleBannerResult(LiveDataResult result) {
        // Missing or failed header data leaves the list without header blocks. It does not clear
        // any that are already shown.
        if (result == null || !result.isSuccessed() || result.getData() == null) {
            return;
        }
        InfoHotHeaderData hotData = (InfoHotHeaderData) result.getData();
        InfoHotHeaderHelper.addHotHeader(adapter, getActivity()
                , hotData.getBannerList()
                , hotData.getBulletBlocks()
                , hotData.getSpecialBlocks());
    }


    /**
     * Handles KEY_NEWS_LIKE. It marks the first item whose id matches as liked and raises its
     * count by one, for example 7 becomes 8. i + 1 is used as the adapter position, so data index
     * 0 is refreshed at position 1. A newsid that is not in the list changes nothing. A null
     * newsid throws inside the try and is only logged.
     */
    private void updateLikeState2(String newsid) {
        try {
            if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }
            List<InfoNews> data = adapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                InfoNews temp = data.get(i);
                String id = temp.getId();
                int likeCount = temp.getLikeCount();
                if (newsid.equals(id)) {
                    temp.setLike(true);
                    temp.setLikeCount(likeCount + 1);
                    adapter.notifyItemChanged(i + 1);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标识文章为已读状态
     */
    private void updateGreyState(String newsID) {
        // An empty adapter means there is nothing to mark, so the method returns before searching.
        try {
            if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }

            List<InfoNews> data = adapter.getData();
            int sizeTemp = data.size();
            int position = -1;
            for (int i = 0; i < sizeTemp; i++) {
                String id = data.get(i).getId();
                if (newsID.equals(id)) {
                    position = i;
                    break;
                }
            }

            // Only the first matching item is greyed. The whole list is then redrawn, rather than
            // one row as in the like and comment handlers.
            if (position != -1) {
                InfoNews entity = data.get(position);
                entity.setGray(true);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on the tab with labelType 2. A missing login sends the user to the login screen
     * with request code 3000. Otherwise it requests the invite rule, which handleInviteRule then
     * receives.
     */
    private void handleAddFriend(Boolean isAdd) {
        try {
            if (isAdd == null) {
                return;
            }
            if (labelType != 2) {
                return;
            }
            UserInfo userInfo = LoginManager.getUserInfo();
            if (!LoginManager.isLoggedIn() || userInfo == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(
                        (Activity) getContext(), 3000);
                return;
            }

            // 添加好友 邀请
            viewModel.loadActRule();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建对应的列表界面
     */
    public static InfoHotListFragment newInstance(String tabId, int labelType, String categoryId, String mediaType, String sportType) {
        // Arguments are attached through setArguments, so the Android framework keeps them when it
        // recreates the fragment.
        InfoHotListFragment fragment = new InfoHotListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LABELTYPE", labelType);
        bundle.putString("TAB_ID", tabId);
        bundle.putString("CATEGORYID", categoryId);
        bundle.putString("MEDIATYPE", mediaType);

        bundle.putString("SPORTTYPE", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 赋值给ViewModel
     */
    private void refreshParams() {
        // defaultText holds the id of the first item from the last successful refresh. Each
        // request therefore carries the current list head.
        InfoListParam listParam =
                new InfoListParam(
                        tabId,
                        categoryId,
                        sportType,
                        defaultText,
                        mediaType);
        viewModel.setListParam(listParam);
        viewModel.setFromCache(fromCache);
        // Example: the first loadData sends fromCache true, and every later loadData or loadMore
        // sends false.
        if (fromCache) {
            fromCache = false;
        }
    }

    /**
     * 对应文章的评论数加一
     */
    private void markNewsGray(String newsID) {
        // Handles KEY_NEWS_COLLECTION by raising the matching item's comment count by one, for
        // example 3 becomes 4. It uses the same i + 1 adapter position as the like handler.
        try {
            if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }

            List<InfoNews> data = adapter.getData();
            int sizeTemp = data.size();
            for (int i = 0; i < sizeTemp; i++) {
                InfoNews news = data.get(i);
                String id = news.getId();
                int commentCount = news.getCommentCount();
                if (newsID.equals(id)) {
                    news.setCommentCount(commentCount + 1);
                    adapter.notifyItemChanged(i + 1);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onLoadFinished runs before the null check, so the refresh indicator stops even when no
     * result arrives.
     */
    private void handleNewsResult(LiveDataResult result) {
        onLoadFinished();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> newsList = (List<InfoNews>) result.getData();
            int size = 0;
            boolean hasNews = false;
            // An empty success keeps the old rows, because setNewData runs only for a non-empty
            // list. The first item's id becomes the cursor used by the next refreshParams.
            if (newsList != null) {
                size = newsList.size();
                if (size > 0) {
                    hasNews = true;
                    defaultText = newsList.get(0).getId();
                    adapter.setNewData(assignShadowTypes(newsList));
                }
            }
            setRefreshEnabled(hasNews);

            boolean hasMore = false;
            // The Boolean tag says whether more pages exist. The empty page appears only when this
            // response has no news and no more pages are flagged.
            if (result.getTag() != null && result.getTag() instanceof Boolean) {
                hasMore = (boolean) result.getTag();
            }
            if (!hasNews && !hasMore) {
                showPageEmpty(getString(R.string.info_no_data));
            }
        } else {
            // Integer.MIN_VALUE is treated like an online failure, which clears the list and shows
            // the empty page. Only a failure with no network shows the error page with the server
            // message.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setRefreshEnabled(false);
                showPageEmpty(getString(R.string.info_no_data));
            } else {
                if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setRefreshEnabled(false);
                    showPageEmpty(getString(R.string.info_no_data));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * Appends a page to the current rows. A failure with code Integer.MAX_VALUE ends paging
     * through finishLoadMore. Other failures leave the list as it is.
     */
    private void handleMoreNewsResult(LiveDataResult result) {
        onLoadFinished();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> newsList = (List<InfoNews>) result.getData();
            if (newsList != null && newsList.size() > 0) {
                List<InfoNews> tempNews = assignShadowTypes(newsList);
                if (adapter.getData() == null) {
                    adapter.setNewData(tempNews);
                } else {
                    // Items are added to the adapter's own list and the whole list is redrawn.
                    adapter.getData().addAll(tempNews);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                finishLoadMore();
            }
        }
    }

    @Override
    public InfoNewsListAdapter createAdapter() {
        return new InfoNewsListAdapter(new ArrayList<>(), labelType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Must run before bindListeners and loadData, which both use viewModel.
        viewModel = getViewModel(InfoHotListVM.class);
    }


    @Override
    protected void initView() {
        super.initView();
        // Looked up before loadEditorState so its visibility calls have a view to change.
        // bindLiveEventBus also needs this button to be non-null.
        publishButton = (ImageView) findView(R.id.iv_publish);
        loadEditorState();
    }

    @Override
    public void bindListeners() {
        // Each stream is observed with this fragment as the lifecycle owner, so the handlers run
        // only while it is active.
        viewModel.actRuleResult.observe(this, this::handleInviteRule);
        viewModel.headerResult.observe(this, this::handleBannerResult);
        viewModel.newsList.observe(this, this::handleNewsResult);
        viewModel.moreNewsList.observe(this, this::handleMoreNewsResult);
    }

    @Override
    protected void bindLiveEventBus() {
        publishButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A cached editor flag opens the popup right away. Otherwise the flag is
                // re-fetched first. A non-editor, or a failed request, is sent to
                // SpecialAuthActivity. With no cached user the click does nothing.
                if(isEditor){
                    // 本地缓存里面已经能判断是编辑
                    showPublishPopup(publishButton);
                }else {
                    // 异步判断是否编辑, 编辑刷缓存
                    if (getActivity() == null)return;
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        personalApi.getPersonalInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(InfoHotListFragment.this) {
                            @Override
                            public void onSuccess(PersonalInfo data) {
                                if (data != null) {
                                    isEditor = data.getIsEditor() == 1;
                                }
                                if(isEditor){
                                    showPublishPopup(publishButton);
                                }else {
                                    SpecialAuthActivity.start(getActivity());
                                }
                            }
                            @Override
                            public void onFailed(int code, String message) {
                                SpecialAuthActivity.start(getActivity());
                            }
                        });
                    }
                }
            }
        });


        // 资讯-收藏
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class)
                .observe(this, this::markNewsGray);

        // 点赞
        LiveEventBus.get("KEY_NEWS_LIKE", String.class)
                .observe(this, this::updateLikeState2);

        // 登录成功
        LiveEventBus
                .get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    // A login with a null user is ignored. Otherwise the list reloads and the
                    // editor flag is fetched for the new account.
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        if (userInfo == null) {
                            return;
                        }
                        loadData();
                        loadEditorState();
                    }
                });
        // 退出登录
        LiveEventBus
                .get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    // After logout, loadEditorState finds no user and passes false to
                    // setPublishButtonVisible, then the list reloads.
                    @Override
                    public void onChanged(LogoutEvent logoutEvent) {
                        if (logoutEvent == null) {
                            return;
                        }
                        loadData();
                        loadEditorState();
                    }
                });

        // 新闻已读
        LiveEventBus.<String>get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class)
                .observe(this, this::updateGreyState);


        // Reacts only while resumed, so hidden tabs ignore the event. It scrolls to the top only
        // when the list is not already there, then calls refreshLayout.autoRefresh(). The same steps are
        // used for KEY_INFO_TAB_BAR_SELECT_EVENT below.
        LiveEventBus
                .get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class)
                .observe(
                        this,
                        new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                if (isResumed) {
                                    if (recyclerView != null) {
                                        try {
                                            if (recyclerView.canScrollVertically(-1))
                                                recyclerView.scrollToPosition(0);
                                            refreshLayout.autoRefresh();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });


        // 添加好友
        LiveEventBus.get("add_friend", Boolean.class)
                .observe(this, this::handleAddFriend);
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class)
                .observe(
                        this,
                        new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer index) {

                                if (isResumed) {
                                    if (recyclerView != null) {
                                        try {
                                            if (recyclerView.canScrollVertically(-1))
                                                recyclerView.scrollToPosition(0);
                                            refreshLayout.autoRefresh();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
    }

    @Override
    protected void bindScrollListener() {

        // Only the idle and dragging states change the button. The settling state, during a fling,
        // keeps its current state.
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        recyclerView.canScrollVertically(-1);
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                // 静止
                                updatePublishButton(true);
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                // 拖动
                                updatePublishButton(false);
                                break;
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                // 惯性滑动
                                break;
                        }
                    }
                });
    }

    @Override
    public void loadMore() {
        // Parameters are refreshed before every request, so load-more also sends the latest
        // defaultText cursor.
        refreshParams();
        viewModel.loadMore();
    }

    @Override
    public void loadData() {
        refreshParams();
        viewModel.refresh();
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }
}
