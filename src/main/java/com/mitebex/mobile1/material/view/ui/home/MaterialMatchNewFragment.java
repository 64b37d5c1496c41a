/*
 * Lists the materials for a single match and decides whether the publish button is shown and where
 * it leads. initData shows the page loader, asks MatchMaterialVM whether odds exist for the match,
 * checks asynchronously whether the logged-in user is an author, and refreshes the list. When odds
 * exist, the match start time carried in the result tag keeps the publish button visible only
 * while the start is more than five minutes away. After each refresh, if an anchor user id is
 * known, the adapter is told about it and the fragment posts whether the first item was written by
 * that anchor.
 */
package com.mitebex.mobile1.material.view.ui.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.utils.ListUtil;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.common.utils.NavigationUtils;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.information.http.PersonalHttpApi;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.model.entity.MaterialPublishMatch;
import com.mitebex.mobile1.material.model.entity.MaterialPublishParams;
import com.mitebex.mobile1.material.model.entity.MaterialPublishSuccessEvent;
import com.mitebex.mobile1.material.model.vm.MatchMaterialVM;
import com.mitebex.mobile1.material.view.ui.activity.MaterialAuthActivity;
import com.mitebex.mobile1.material.view.ui.activity.MaterialPublishActivityNew;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialMatchAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/MATERIAL/MaterialMatchFragment")
public class MaterialMatchNewFragment extends BaseMaterialListFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private ImageView pushButton;
    private ImageView moreButton;

    private MatchMaterialVM matchVM;

    /**
     * Only the personal-info callback sets this flag, and each check resets it to false first, so
     * until a response arrives the publish button leads to the author-auth screen.
     */
    private boolean isProphecyAuthor = false;

    /**
     * Prefers the anchorUserId field and falls back to the one in params; returns null when both
     * are empty.
     */
    private String resolveAnchorUserId() {
        if (!StringUtils.isEmpty(anchorUserId)) {
            return anchorUserId;
        }
        if (params != null && !StringUtils.isEmpty(params.getAnchorUserId())) {
            return params.getAnchorUserId();
        }
        return null;
    }    
    @Override
    protected int getLayoutId() {
        return R.layout.q_ch;
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    /**
     * Decides whether publishing opens the publish screen or the author-auth screen. A failed
     * request, an exception, or a null user info leaves isProphecyAuthor false.
     */
    private void checkProphecyAuthor() {
        // Reset first so the answer for a previous account does not survive a logout or account
        // switch while the new request is pending.
        isProphecyAuthor = false;
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                PersonalHttpApi httpApi = new PersonalHttpApi();
                httpApi.getPersonalInfo(userInfo.getUid() + "",
                        new LifecycleCallback<PersonalInfo>(this) {
                            @Override
                            public void onSuccess(PersonalInfo info) {
                                if (info != null) {
                                    // Only a value of exactly 1 marks the user as an author.
                                    isProphecyAuthor = info.getIsProphecyAuthor() == 1;
                                }
                            }
                            @Override
                            public void onFailed(int code, String msg) {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        super.initVM();

        matchVM = getViewModel(MatchMaterialVM.class);
        // params must already be set when initVM runs, since they are handed to the view model
        // here.
        matchVM.setMaterialParams(params);

    }

    @Override
    protected void initView() {

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        moreButton = (ImageView) findView(R.id.iv_live_material_more);
        pushButton = (ImageView) findView(R.id.iv_live_material_push);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialMatchAdapter();
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        initEmptyView(getString(R.string.o_w));

    }


    @Override
    protected void initData() {
        // The odds check, the author check and the list refresh each report back separately: odds
        // through hasOds, author status through the callback, and the list through
        // onRefreshResult.
        showPageLoading();

        matchVM.getMatchOds(params.getMatchId());
        checkProphecyAuthor();
        matchVM.refresh();
    }

    private void onRetryClick(View v) {
        initData();
    }
    /**
     * Applies the same five-minute rule on each score-refresh event, using the stored start time.
     * It can only hide the button, never show it again, and it does not read the event's contents.
     */
    private void onScoreRefresh(long startTime,TimeToRefreshScoreDataEvent event) {
        long diff = startTime - System.currentTimeMillis();
        if (diff / 1000 / 60 <= 5) {
            pushButton.setVisibility(View.GONE);
        }

    }
    private void startScoreCountdown(String timeStr) {

        // Times are in milliseconds and integer division truncates toward zero. A start 10 minutes
        // away gives 10 and shows the button, 5m59s gives 5 and hides it, and a start already
        // passed gives zero or less and hides it.
        long startTime = StringParser.toLong(timeStr);
        long diff = startTime - System.currentTimeMillis();
        if (diff / 1000 / 60 <= 5) {
            pushButton.setVisibility(View.GONE);
        }else {
            pushButton.setVisibility(View.VISIBLE);
            // While the button is visible, each score-refresh bus event re-checks the remaining
            // time, so the button disappears once the start is five minutes or less away.
            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                    .observe(this, event -> {
                        onScoreRefresh(startTime,event);
                    });
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));

        pushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive after the fragment is detached have no activity and are
                // ignored.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    onPublishClick(activity);
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.tabFourth);
            }
        });

        matchVM.hasOds.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> booleanLiveDataResult) {
                // Acts only on a successful result whose data is true; a tag that is not a String
                // becomes an empty time string before parsing.
                if (booleanLiveDataResult.isSuccessed() && booleanLiveDataResult.getData()) {
                    Object tag = booleanLiveDataResult.getTag();
                    String timeStr = "";
                    if (tag != null && tag instanceof String) {
                        timeStr = (String) tag;
                    }
                    startScoreCountdown(timeStr);
                }
            }
        });

        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class).observe(this, new Observer<MaterialPublishSuccessEvent>() {
            @Override
            public void onChanged(MaterialPublishSuccessEvent materialPublishSuccessEvent) {
                matchVM.refresh();
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Author status is fetched again on both login and logout so the publish target
                // follows the current account.
                checkProphecyAuthor();
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                checkProphecyAuthor();
            }
        });
    }

    /**
     * Three outcomes are possible. A logged-out user goes to login, a logged-in author opens the
     * publish screen with this match's id and sport type, and any other logged-in user goes to the
     * author-auth screen.
     */
    private void onPublishClick(Activity activity) {
        if (NavigateToDetailUtil.isLoggedIn()) {
            if (isProphecyAuthor) {
                MaterialPublishParams materialPublishParams = new MaterialPublishParams();
                materialPublishParams.setMatch(new MaterialPublishMatch(params.getMatchId(), params.getSportType()));
                MaterialPublishActivityNew.start(this, materialPublishParams);
            } else {
                MaterialAuthActivity.start(activity);
            }
        } else {
            NavigateToDetailUtil.toLogin(activity);
        }
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.o_3);
    }

    @Override
    public LoadMoreVM<MaterialData> getLoadMoreVM() {
        return matchVM;
    }


    @Override
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> getUserFollowCount) {
        super.onRefreshResult(getUserFollowCount);

        // Without an anchor user id only the base handling runs, and the adapter's anchor id is
        // left unchanged.
        if (StringUtils.isEmpty(resolveAnchorUserId())) return;

        List<MaterialData> data = adapter.getData();
        boolean isAnchorData = false;

        // Runs only when the list has a first item, which counts as anchor data when its author's
        // non-empty user id equals the resolved anchor id. For example, an empty list posts
        // nothing, and a first item by another author posts false.
        if (ListUtil.get(data,0) != null) {
            MaterialData displayDatum = ListUtil.get(data, 0);

            if (displayDatum != null && displayDatum.getAuthorVo() != null && !StringUtils.isEmpty(displayDatum.getAuthorVo().getUserId()) && displayDatum.getAuthorVo().getUserId().equals(resolveAnchorUserId())) {
                isAnchorData = true;
            }

            adapter.setAnchorUserId(resolveAnchorUserId());
            LiveEventBus.get("KEY_LIVE_MATERIAL_ANCHOR_STATUS", Boolean.class).post(isAnchorData);
        }
    }

    @Override
    protected void onDataChangeEvent(String key, int value) {
        // Any data-change event reloads the list, whatever the key and value.
        matchVM.refresh();
    }


}
