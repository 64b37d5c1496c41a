/*
 * Shows the followed-anchor list as a paged, pull-to-refresh list, with a horizontal strip above
 * it for followed anchors who are live now. Two view models feed it: AttentionVM supplies the list
 * pages and the total, and MyAnchorVM supplies the live strip. initData applies the
 * listType/userId filter from the arguments and asks for the first page and the live info, and the
 * LiveData observers in bindEvent fill both adapters, the header count and the placeholder. A
 * follow toggle updates its row, the fans count and totalCount locally, reloads the live strip,
 * and posts a FollowState event tagged with this fragment's hashCode. The fragment skips its own
 * events and applies events from other pages to matching rows.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionLivingEntity;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.adapter.MyAnchorAttentionListAdapter;
import com.mitebex.mobile1.user.adapter.MyAnchorsHorAdapter;
import com.mitebex.mobile1.user.data.AttentionItemData;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;
import com.mitebex.mobile1.user.ui.presenter.AttentionVM;
import com.mitebex.mobile1.user.ui.presenter.MyAnchorVM;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAnchorAttentionListFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView attentionRecycler;

    /**
     * Count shown in the header. A refresh sets it from attentionVM.getTotalCount(), and each
     * successful follow or unfollow moves it by one. The unfollow branch never takes it below
     * zero.
     */
    private int totalCount = 0;
    /**
     * Created with an empty ArrayList when the fragment is constructed, so initView can attach it
     * and the observers can call getData() before any result has arrived.
     */
    private MyAnchorAttentionListAdapter attentionAdapter = new MyAnchorAttentionListAdapter(new ArrayList<>());

    private PlaceholderView placeholderView;

    private MyAnchorVM myAnchorVM;
    private AttentionVM attentionVM;

    private MyAnchorsHorAdapter anchorsHorAdapter;
    private RecyclerView liveRecycler;
    private TextView anchorCountText;
    private TextView livingTitleText;

    /**
     * listType and userId come from the arguments and are passed to attentionVM.setFilter, both in
     * initData and in the retry listener.
     */
    private int listType;
    private String userId;

    /**
     * Stores listType and userId under the keys that getIntentData reads back. The default of 1
     * there applies only when the "listType" key is absent.
     */
    public static MyAnchorAttentionListFragment newInstance(int listType, String userId) {
        //激活关注的主播列表Fragment
        MyAnchorAttentionListFragment attentionListFragment = new MyAnchorAttentionListFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putString("userId", userId);
        attentionListFragment.setArguments(bundle);
        return attentionListFragment;
    }

    /**
     * isFollow is the item's current state, and the request toggles it, so true means unfollow.
     * The loading dialog shown here is hidden in both the success and the failure callback.
     */
    private void toggleFollow(final boolean isFollow, final AttentionItemData item,
                              final int position) {

        showDialogLoading();
        attentionVM.toggleAttention(item.getUserId(), isFollow, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object t) {
                hideDialogLoading();

                final List<AttentionItemData> attentions = attentionAdapter.getData();
                // position was captured when the row was clicked. If a refresh has cleared or
                // shortened the list while the request was in flight, the local update is skipped.
                if (attentions.isEmpty() || position >= attentions.size()) {
                    return;
                }

                final AttentionItemData itemData = attentions.get(position);
                itemData.setIsAttention(!isFollow); //交换状态

                // The fans count is stored as a string, so it is parsed, adjusted and written
                // back. For example, unfollowing at "5" gives "4", and unfollowing at "0"
                // decrements to -1, which is clamped and written as "0".
                int fansCount = StringParser.toInt(itemData.getFansCount());
                if (isFollow) {
                    itemData.setFansCount("" + (--fansCount < 0 ? 0 : fansCount));
                    ToastUtils.show(AppUtils.getString(R.string.q_ff));
                    if (totalCount <= 0) {
                        totalCount = 0;
                    } else {
                        totalCount--;
                    }
                } else {
                    itemData.setFansCount(String.valueOf(++fansCount));
                    ToastUtils.show(AppUtils.getString(R.string.q_f0));
                    totalCount++;
                }

                // The header and the live strip both depend on the follow set, so the header is
                // rewritten and the live info is reloaded after every successful toggle.
                anchorCountText.setText("我的关注(" + totalCount + ")");
                myAnchorVM.loadLivingInfo();

                // Only the changed row is rebound.
                attentionAdapter.notifyItemChanged(position);

                // Posts the new state with this fragment's hashCode, so the observer below skips
                // it while other pages that hold the same user update their rows.
                FollowState.postFollowChangeEvent(!isFollow, "" + item.getUserId(),
                        MyAnchorAttentionListFragment.this.hashCode());
            }

            @Override
            public void onFailed(int errcode, String errmsg) {
                hideDialogLoading();
                if (isFollow) {
                    ToastUtils.show(AppUtils.getString(R.string.q_fw));
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.q_f3));
                }
            }
        });
    }

    /**
     * Empties the backing list in place and notifies the adapter. The refresh result replaces
     * the contents.
     */
    private void clearData() {
        // Does nothing when the list is already empty, so no full rebind is triggered.
        if (attentionAdapter != null && attentionAdapter.getData() != null && attentionAdapter.getData().size() > 0) {
            attentionAdapter.getData().clear();
            attentionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the live strip up as a horizontal list. Its background is taken through
     * SkinCompatResources, so it follows the active skin.
     */
    private void initLiveAdapter() {
        final LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        liveRecycler.setLayoutManager(llm);
        liveRecycler.setBackground(SkinCompatResources.getDrawable(liveRecycler.getContext(), R.drawable.t_j));
        anchorsHorAdapter = new MyAnchorsHorAdapter(new ArrayList<>(), liveRecycler.getContext());
        liveRecycler.setAdapter(anchorsHorAdapter);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        // The loaded page arrives through the loadMoreData observer in bindEvent.
        attentionVM.loadMore();
    }

    @Override
    protected void refreshData() {
        // Old rows are cleared before the request, so they don't stay visible during the refresh.
        // Load more is switched back on here, and the refresh observer turns it off again when the
        // result is empty or fails.
        clearData();
        attentionVM.refresh();
        myAnchorVM.loadLivingInfo();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void bindEvent() {
        // Shows the title and the strip only when the live list has entries. A null result, or any
        // exception while reading it (such as null data or a null list), clears the strip's
        // adapter and hides both views.
        myAnchorVM.livingData.observe(this, new Observer<LiveDataResult<AttentionLivingEntity>>() {

            @Override
            public void onChanged(LiveDataResult<AttentionLivingEntity> livingEntityLiveDataResult) {
                try {
                    if (livingEntityLiveDataResult != null) {
                        if (livingEntityLiveDataResult.getData().getList().size() > 0) {
                            livingTitleText.setVisibility(View.VISIBLE);
                            liveRecycler.setVisibility(View.VISIBLE);
                        } else {
                            livingTitleText.setVisibility(View.GONE);
                            liveRecycler.setVisibility(View.GONE);
                        }
                        anchorsHorAdapter.setNewData(livingEntityLiveDataResult.getData().getList());
                    } else { //数据出错
                        anchorsHorAdapter.setNewData(null);
                        livingTitleText.setVisibility(View.GONE);
                        liveRecycler.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    anchorsHorAdapter.setNewData(null);
                    livingTitleText.setVisibility(View.GONE);
                    liveRecycler.setVisibility(View.GONE);
                }
            }
        });

        //刷新结果
        attentionVM.refreshData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> result) {
                // Once the host activity is finishing, results are ignored.
                if (getActivity().isFinishing()) {
                    return;
                }

                // Loading and both refresh indicators are stopped before the null check, so even a
                // null result ends the spinners.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // The current rows are cleared and rebound first, then setNewData installs the
                    // returned page.
                    if (attentionAdapter.getData() != null) {
                        attentionAdapter.getData().clear();
                        attentionAdapter.notifyDataSetChanged();
                    }
                    attentionAdapter.setNewData(result.getData());
                    totalCount = result.getData().size();

                    // The header shows attentionVM.getTotalCount(). That value replaces the page
                    // size assigned just before it.
                    totalCount = attentionVM.getTotalCount();
                    anchorCountText.setText("我的关注(" + totalCount + ")");

                    // Load more is enabled only when rows exist. An empty result shows the empty
                    // page and resets totalCount to 0, while the header keeps the text set just
                    // above.
                    final boolean isEnable = attentionAdapter.getData() != null && attentionAdapter.getData().size() > 0;
                    getRefreshLayout().setEnableLoadMore(isEnable);
                    if (!isEnable) {
                        showPageEmpty(getString(R.string.q_j));
                        totalCount = 0;
                    }
                } else {
                    // On failure the list is emptied and load more is disabled. If the error
                    // message equals a specific string resource, the empty page is shown; any
                    // other message shows the error page.
                    totalCount = 0;
                    attentionAdapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    final String err = result.getErrorMsg();
                    if (result.getErrorMsg().equals(AppUtils.getString(R.string.q_db))) {
                        showPageEmpty(err);
                    } else {
                        showPageError(err);
                    }
                }
            }
        });

        // Appends each page in place and rebinds. A failure with errorCode Integer.MAX_VALUE marks
        // the end of the data, so the footer switches to its no-more-data state. Any other failure
        // only stops the spinners.
        attentionVM.loadMoreData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> result) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {

                    if (attentionAdapter.getData() == null) {
                        attentionAdapter.setNewData(result.getData());
                    } else {
                        attentionAdapter.getData().addAll(result.getData());
                        attentionAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        // Tapping a row opens the live room when anchorId is set, with one of two labels chosen by
        // whether liveStatus is "1". An index or cast error is swallowed and handled like a
        // missing item.
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //直播详情页面
                AttentionItemData attentionItemData = null;
                try {
                    attentionItemData = (AttentionItemData) (adapter.getData().get(position));
                } catch (Exception e) {
                }
                if (attentionItemData == null) {
                    return;
                }
                if (!TextUtils.isEmpty(attentionItemData.getAnchorId())) {
                    String liveTip = "1".equals(attentionItemData.getLiveStatus()) ? "聊天" : "主播";
                    LiveLauncher.launch(getActivity(), new LiveParams(attentionItemData.getAnchorId(), liveTip));
                } else {
                    showToastMsgShort(AppUtils.getString(R.string.l_4));
                }
            }
        });

        // Child clicks send users who are not logged in to the login screen. Only the follow
        // button is handled after that: it vibrates, then calls onFollowClick.
        attentionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AttentionItemData itemData = null;
            try {
                itemData = ((AttentionItemData) (adapter.getData().get(position)));
            } catch (Exception e) {
            }
            if (itemData == null) {
                return;
            }

            if (!LoginManager.isLoggedIn()) {
                startActivity(new Intent(getContext(), UserLoginActivity.class));
                return;
            }

            if (view.getId() == R.id.layout_follow) { // 关注/取消关注
                //震动反馈
                VibratorManager.INSTANCE.vibrate();
                onFollowClick(itemData, position);
            }
        });

        // Retry re-applies the filter before refreshing, as initData does. It reloads only the
        // list, not the live strip.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPageLoading();
                attentionVM.setFilter(listType, userId);
                attentionVM.refresh();
            }
        });

        // 关注变更
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Events posted by this fragment carry its own hashCode and are ignored, because
                // toggleFollow has already applied them.
                if (followState == null
                        || followState.getPageHashCode() == MyAnchorAttentionListFragment.this.hashCode()) {
                    return;
                }

                final List<AttentionItemData> attentions = attentionAdapter.getData();
                final String userId = followState.getUserId();
                if (TextUtils.isEmpty(userId) || (attentions == null || attentions.isEmpty())) {
                    return;
                }

                // Updates only the first row whose userId matches and whose follow state differs
                // from the event, then stops. For example, a follow event for a row showing "3"
                // fans sets it to "4" and marks the row as followed.
                for (int i = 0; i < attentions.size(); i++) {
                    final AttentionItemData item = attentions.get(i);
                    if (item == null) {
                        continue;
                    }
                    if (userId.equals("" + item.getUserId()) && item.isIsAttention() != followState.isFollow()) {
                        int fansCount = StringParser.toInt(item.getFansCount());
                        if (followState.isFollow()) {
                            item.setFansCount(String.valueOf(++fansCount));
                        } else {
                            item.setFansCount("" + (--fansCount < 0 ? 0 : fansCount));
                        }

                        item.setIsAttention(followState.isFollow());
                        attentionAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 点击关注
     */
    private void onFollowClick(AttentionItemData itemData, int position) {
        // Blocks only following oneself, which is the case when the item isn't followed yet and
        // its userId matches the logged-in uid. An unfollow always goes through.
        final boolean isFollow = itemData.isIsAttention();
        if (!isFollow && itemData.getUserId().equals(String.valueOf(LoginManager.getUid2()))) {
            //不能关注自己
            ToastUtils.show(AppUtils.getString(R.string.q_fh));
            return;
        } else {
            toggleFollow(isFollow, itemData, position);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            // getArguments may be absent, in which case listType keeps 0 and userId stays null.
            listType = getArguments().getInt("listType", 1);
            userId = getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_73;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Shows the page loading state, then sets the filter before the first refresh and requests
        // the live strip at the same time.
        showPageLoading();
        attentionVM.setFilter(listType, userId);
        attentionVM.refresh();
        myAnchorVM.loadLivingInfo();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        // bindEvent, initData, the retry listener and the follow callbacks all dereference these
        // two fields, so they must be set before any of those run.
        attentionVM = getViewModel(AttentionVM.class);
        myAnchorVM = getViewModel(MyAnchorVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        // Transparent, so the layout behind the placeholder stays visible.
        placeholderView.setBackgroundColor(Color.TRANSPARENT);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_attention_layout);

        attentionRecycler = (RecyclerView) findViewById(R.id.rv_attention_list);
        attentionRecycler.setNestedScrollingEnabled(false);
        liveRecycler = (RecyclerView) findViewById(R.id.rv_playing);
        anchorCountText = (TextView) findViewById(R.id.tv_anchor_count);
        livingTitleText = (TextView) findViewById(R.id.tv_living_title);

        initRefreshLayout();

        initLiveAdapter();
        // Turns pull-to-refresh on and automatic load more off in the base class. The list adapter
        // is attached last, after the refresh layout and the live strip are ready.
        setRefreshEnabled(true);
        setAutoLoadMore(false);

        attentionRecycler.setAdapter(attentionAdapter);
    }
}
