/*
 * Shows one person's footprint list of news items under sticky date headers, with inline video
 * playback, likes and deletion of single items. initVM reads the person id, tab index and parent
 * hash code from the arguments. initView builds the adapter and the sticky-header decoration.
 * bindEvent wires the LiveData observers and item listeners, and initData starts the first refresh
 * and binds the auto-play presenter to the list. Every page has its gray flag cleared and passes
 * through presenter.annotateDates before it reaches the adapter, and the player is released when
 * the fragment pauses or is hidden, then detached on destroy.
 */
package com.mitebex.mobile1.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.widget.sticky.StickyRecycleviewUtil;
import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.ui.community.bean.InfoPlayInfo;
import com.mitebex.mobile1.information.ui.community.presenter.AutoPlayPresenter;
import com.mitebex.mobile1.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.mitebex.mobile1.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.mitebex.mobile1.information.ui.personal.vm.ItemPraisePresenter;
import com.mitebex.mobile1.information.ui.personal.vm.info.InfoZoneFootprintPresenter;
import com.mitebex.mobile1.information.widget.GoodView;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InfoZoneFootprintFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private InfoZoneCollectionAdapter adapter;
    private GoodView goodView;
    /**
     * Created in bindEvent and disposed in onDestroy; the null check there covers a fragment
     * destroyed before bindEvent ran.
     */
    private CompositeDisposable disposables; // 管理资源
    /**
     * Stays null until initData runs, so the play listener and updateAutoPlay check it before use.
     */
    private AutoPlayPresenter autoPlayPresenter;
    private int index;
    private int parentHashCode;
    /**
     * The empty default is overwritten by the bundle value, which is null if the "personId" key is
     * missing.
     */
    private String personId = "";

    private InfoZoneFootprintPresenter presenter;


    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(InfoZoneFootprintPresenter.class);
        // personId must be set before initView passes it to the adapter constructor.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_zone_footprint;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void bindEvent() {
        disposables = new CompositeDisposable();
        observeViewModel();
        bindPageRetry();
        // A tap on a video child plays the item at that adapter position; before initData has
        // created autoPlayPresenter the tap does nothing.
        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                //播放视频
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.playAt(position);
                }
            }
        });
        // Deleting shows a loading dialog and asks the presenter to drop the footprint by item id.
        // The item leaves the list only when the reply is JSON with code 200.
        adapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoNews item) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.loading));
                }
                presenter.requestFootprint(item.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUIFailed(int code, String msg) {
                        try {
                            // getActivity() returns null once the fragment is detached; the
                            // resulting exception is caught below, so a late callback is only
                            // logged.
                            if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                // An empty server message falls back to the generic
                                // operation-failed text.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = AppUtils.getString(R.string.operation_failed);
                                }
                                showToastMsgShort(msg);


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUISuccess(String mData) {

                        try {
                            // A non-200 code, an empty body and a parse error all go to
                            // onUIFailed, which hides the dialog and shows a toast. For example,
                            // {"code":500,"msg":"x"} shows "x", while a body that is not JSON
                            // shows the generic text.
                            if (!TextUtils.isEmpty(mData)) {
                                JSONObject json = new JSONObject(mData);
                                if (200 == json.optInt("code")) {
                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).hideDialogLoading();
                                        }
                                        // Removes by object rather than index, so the right row
                                        // goes even if positions shifted while the request was
                                        // pending; all rows are then redrawn.
                                        adapter.getData().remove(item);
                                        adapter.notifyDataSetChanged();

                                    }
                                } else {
                                    onUIFailed(json.optInt("code"), json.optString("msg"));
                                }

                            } else {
                                onUIFailed(-1, "");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            onUIFailed(-1, "");
                        }
                    }
                });
            }
        });
        //赞处理
        ItemPraiseAdapterHelper.bindPraise(adapter, new ItemPraisePresenter(), goodView);
    }

    private void observeViewModel() {
        presenter.refreshData.observe(this, this::handleRefreshResult);
        presenter.loadMoreData.observe(this, this::handleLoadMoreResult);
    }

    private void bindPageRetry() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-page loader shows before the retry and is hidden again by finishLoading
                // when the result arrives.
                showPageLoading();
                presenter.refresh();
            }
        });
    }

    /**
     * The success, empty and error states follow the same rules as the comment tab: error code
     * Integer.MIN_VALUE, or any error while online, shows the empty page, and only an offline
     * error shows the retryable error page.
     */
    private void handleRefreshResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> data = (List<InfoNews>) result.getData();
            // A non-empty page replaces the adapter data. An empty success clears the adapter
            // data, so hasData is false.
            if (data != null && data.size() > 0) {
                int length = data.size();
                for (int i = 0; i < length; i++) {
                    //是否去除背景颜色
                    data.get(i).setGray(false);
                }
                // The adapter receives the list returned by annotateDates, not the raw page; the
                // sticky headers later read getShowDateForm from the adapter's items.
                List<InfoNews> formatedData = presenter.annotateDates(data);
                adapter.setNewData(formatedData);
            } else {
                adapter.setNewData(new ArrayList<InfoNews>());
            }
            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.empty_data));
            }
        } else if (result.getErrorCode() == Integer.MIN_VALUE) {
            adapter.setNewData(new ArrayList<InfoNews>());
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString(R.string.empty_data));
        } else if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
            adapter.setNewData(new ArrayList<InfoNews>());
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString(R.string.empty_data));
        } else {
            showPageError(result.getErrorMsg());
        }
        // Posted after every non-null result, failures included, with this fragment's index on the
        // parent's channel.
        int totalCount = presenter.getTotalCount();
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class).post(new Count(totalCount, index));
    }

    /**
     * Each new page is cleared of gray and annotated the same way as on refresh before being
     * appended; error code Integer.MAX_VALUE marks the last page.
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> data = (List<InfoNews>) result.getData();
            if (data != null && data.size() > 0) {
                int length = data.size();
                for (int i = 0; i < length; i++) {
                    //是否去除背景颜色
                    data.get(i).setGray(false);
                }
                List<InfoNews> formatedData = presenter.annotateDates(data);
                // replaceData is used only when the adapter has no list; otherwise the page is
                // appended and every row is redrawn.
                if (adapter.getData() == null) {
                    adapter.replaceData(formatedData);
                } else {
                    adapter.getData().addAll(formatedData);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void initData() {
        // The full-page loader stays up until the first result. The auto-play presenter is bound
        // only after the request starts, so video taps before that do nothing.
        showPageLoading();
        presenter.refresh();
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.bind(getActivity(), recyclerView);
    }


    public static InfoZoneFootprintFragment newInstance(String personId, int postion, int parentHashCode) {
        InfoZoneFootprintFragment f = new InfoZoneFootprintFragment();
        Bundle b = new Bundle();
        b.putString("personId", personId);
        b.putInt("index", postion);
        b.putInt("parentHashCode", parentHashCode);
        f.setArguments(b);
        return f;
    }

    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initView() {
        //赞
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.ic_praise_good));

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The adapter starts with an empty list, so the sticky listener below never indexes rows
        // before the first page arrives.
        adapter = new InfoZoneCollectionAdapter(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        // Load-more stays off until a refresh returns rows.
        refreshLayout.setEnableLoadMore(false);
        // Consecutive items with equal getShowDateForm values form one group, and each header is
        // inflated fresh with that date text. Both methods index adapter.getData() directly, so
        // position must lie within the current list.
        PowerGroupListener groupListener = new PowerGroupListener() {

            @Override
            public String getGroupName(int position) {
                return ((InfoNews) adapter.getData().get(position)).getShowDateForm();
            }

            @Override
            public View createGroupView(int position) {
                View stickyView = getLayoutInflater().inflate(R.layout.item_sticky_date_header, null, false);

                TextView tvItemHeadTitle = stickyView.findViewById(R.id.tvTitle);
                tvItemHeadTitle.setText(((InfoNews) adapter.getData().get(position)).getShowDateForm());
                return stickyView;
            }
        };
        // Attaches the sticky decoration with a header height of 30dp converted to pixels, and
        // hands it the vertical LinearLayoutManager, the only layout manager this fragment creates
        // for the list.
        StickyRecycleviewUtil.attach(recyclerView, DensityUtil.dp2px(getContext(), 30.0F), new LinearLayoutManager(getContext()), groupListener);
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) disposables.dispose();
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        updateAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateAutoPlay(isVisibleToUser);
    }

    /**
     * Only a false value acts, by releasing the player, and nothing happens before initData
     * creates autoPlayPresenter.
     */
    private void updateAutoPlay(boolean enable) {
        if (autoPlayPresenter != null) {
            // 非播放状态，即切换fragment时停止播放
            if (!enable) {
                autoPlayPresenter.releasePlayer();
            }
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
