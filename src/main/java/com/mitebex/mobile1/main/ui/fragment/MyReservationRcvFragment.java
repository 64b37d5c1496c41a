/*
 * Shows the user's reserved matches in a refreshable, paged list grouped under sticky date
 * headers. Refresh and load-more requests go to MyReservationVM, whose LiveData results are
 * observed in bindEvent and handled by handleRefreshResult and handleLoadMoreResult. Both handlers
 * stamp each match with a formatted date and a reserved flag before filling the adapter. Tapping a
 * row opens the match page. Tapping the reservation button on a reserved status "1" match asks for
 * confirmation, then cancels through the view model, removes the row and posts the new state on
 * LiveEventBus. viewModel is assigned only in initVM, and onRefresh, bindEvent, loadMoreData and
 * the callbacks all read it.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.widget.sticky.PowerfulStickyDecoration;
import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.widget.AnchorReservationSelectDialog;
import com.mitebex.mobile1.main.ui.adapter.MyReservationRcvAdapter;
import com.mitebex.mobile1.main.vm.MyReservationVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyReservationRcvFragment extends BaseRcvFragment {

    /**
     * Created with an empty list when the fragment is constructed, so getAdapter and the sticky
     * header callbacks always have a list to read; a refresh swaps the list in with setNewData.
     */
    private MyReservationRcvAdapter adapter = new MyReservationRcvAdapter(new ArrayList<>());

    /**
     * Assigned in initVM; it also holds the total count that a successful cancellation decrements.
     */
    private MyReservationVM viewModel;

    /**
     * Built in initView, where picking an anchor launches that anchor's live room; dismissed in
     * onDestroyView.
     */
    private AnchorReservationSelectDialog reservationSelectDialog;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception here, such as a stale position or a non-MatchInfo item, is logged and the
        // click is ignored rather than crashing.
        try {
            if (adapter instanceof MyReservationRcvAdapter) {
                MatchInfo info = (MatchInfo) adapter.getData().get(position);
                String anchorId = resolveAnchorId(info);
                if ("2".equals(info.getStatus()) && !TextUtils.isEmpty(anchorId) && StringParser.toInt(anchorId) != 0) {

                } else {
                    // Match id and sport type are parsed from strings with StringParser.toInt, and
                    // "直播" selects the tab the match page opens on.
                    RouterIntent.openMatchPageWithTab(getActivity(), StringParser.toInt(info.getMatchId()), StringParser.toInt(info.getSportType()), "直播");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the match's own anchor id. Only when that id is empty or parses to 0 does it ask the
     * view model to choose one from the anchor list, and it returns "" when that list is null or
     * empty as well. Example: an anchorId of "0" with anchors [a, b] returns
     * viewModel.getTopAnchorId([a, b]).
     */
    private String resolveAnchorId(MatchInfo info) {
        String anchorId = "";
        if (TextUtils.isEmpty(info.getAnchorId()) || StringParser.toInt(info.getAnchorId()) == 0) {
            if (info.getAnchors() == null || info.getAnchors().isEmpty()) {

            } else {
                List<AnchorInfo2> anchors = info.getAnchors();
                anchorId = viewModel.getTopAnchorId(anchors);
            }
        } else {
            anchorId = info.getAnchorId();
        }
        return anchorId;
    }

    @Override
    protected void onRefresh() {
        // Logged-out users never reach the view model: the loading indicator is hidden and the
        // empty page shows a login prompt instead.
        if (LoginManager.getUserInfo() != null) {
            viewModel.refresh();
        } else {
            hidePageLoading();
            showPageEmpty("想知道预约的比赛，请先登录");
        }
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (R.id.tvReservation == viewId) {
            MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
            // Only a status "1" match the user has reserved gets the cancel dialog. Any other tap
            // on the button is forwarded to the adapter's row listener, if one is set, so it
            // behaves like a row tap.
            if ("1".equals(matchInfo.getStatus()) && matchInfo.isUserIsAppointment()) {
                showCancelDialog(view, position);
            } else {
                if (adapter.getOnItemClickListener() != null) {
                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                }
            }
        } else if (R.id.layoutAnchors == viewId) {
            try {
                MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
                if (matchInfo != null) {
                    // A null or empty anchor list gets a toast.
                    if (reservationSelectDialog == null || matchInfo.getAnchors() == null || matchInfo.getAnchors().isEmpty()) {
                        // Status "3" gets the match-ended message; every other status gets the
                        // no-anchor-live message.
                        if ("3".equals(matchInfo.getStatus())) {
                            showToastMsgShort("该比赛已结束");
                        } else {
                            showToastMsgShort("暂无主播开播");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Both observers use the fragment as lifecycle owner, so results are delivered only while
        // the fragment is active.
        viewModel.refreshData.observe(this, this::handleRefreshResult);
        viewModel.loadMoreData.observe(this, this::handleLoadMoreResult);
    }

    private void handleRefreshResult(LiveDataResult<List<MatchInfo>> result) {
        // Called before the null check so the refresh indicator stops even when the result is
        // null.
        finishRefresh();
        if (result == null) return;
        if (result.isSuccessed()) {
            List<MatchInfo> data = result.getData();
            if (data != null && data.size() > 0) {
                // Every refreshed match is marked reserved, because the list holds only the user's
                // reservations. Each also gets a yyyy-MM-dd date from its match time, which
                // doubles as the sticky group key; two matches on the same day therefore share one
                // header.
                for (int i = 0, size = data.size(); i < size; i++) {
                    MatchInfo matchInfo = data.get(i);
                    matchInfo.setMatchDate(TimeUtil.formatTime(StringParser.toLong(matchInfo.getMatchTime()), "yyyy-MM-dd"));
                    matchInfo.setUserIsAppointment(true);
                    // A match missing from the local appointment store is added to it, and an
                    // event carrying its id and true is posted so subscribers see the same
                    // reserved state.
                    if (!UserResourceRepository.isAppointed(StringUtils.safeString(matchInfo.getMatchId()))) {
                        UserResourceRepository.addAppointment(StringUtils.safeString(matchInfo.getMatchId()));
                        Intent intent = new Intent();
                        intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                        intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
                    }
                }
                adapter.setNewData(data);
                // Paging is switched on only when the first page returned rows, and switched off
                // for an empty page.
                setLoadMoreEnabled(true);
            } else {
                showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                setLoadMoreEnabled(false);
            }
            checkTotalCount();
        } else {
            // An error code of Integer.MIN_VALUE is handled like an empty result: the list is
            // cleared, paging is turned off and the empty page is shown.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
            } else {
                // For any other error, a device with a working network still gets the empty page;
                // only an offline device sees the error page with the result's message.
                if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * Unlike refresh, this appends rows and does not sync them into the local appointment store or
     * post events. An empty successful page leaves the list as it is.
     */
    private void handleLoadMoreResult(LiveDataResult<List<MatchInfo>> result) {
        finishRefresh();
        if (result == null) return;
        if (result.isSuccessed()) {
            List<MatchInfo> data = result.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0, size = data.size(); i < size; i++) {
                    MatchInfo info = data.get(i);
                    info.setMatchDate(TimeUtil.formatTime(StringParser.toLong(info.getMatchTime()), "yyyy-MM-dd"));
                    info.setUserIsAppointment(true);
                }
                // A null data list is replaced wholesale; otherwise the rows are appended in place
                // and the whole adapter is redrawn.
                if (adapter.getData() == null) {
                    adapter.replaceData(data);
                } else {
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
            checkTotalCount();
        } else {
            // Only the Integer.MAX_VALUE error code ends paging with the no-more-data state; other
            // errors leave load-more unchanged.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        }
    }

    public static MyReservationRcvFragment newInstance() {
        return new MyReservationRcvFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s_3;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MyReservationVM.class);
    }

    /**
     * 切换所选比赛的预约与取消预约
     */
    private void toggleAppointment(View view, int position) {
        {
            // The row is read from the adapter's current list by the position captured when the
            // dialog opened.
            final MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
            // The button stays disabled until either callback re-enables it, so repeated taps
            // cannot fire overlapping requests.
            view.setEnabled(false);
            // Captured before the call: the request asks for the opposite state, and both
            // callbacks use this value to pick the store update and the toast text.
            final boolean isAppointment = matchInfo.isUserIsAppointment();
            viewModel.setReservation(!isAppointment, matchInfo.getMatchId(), new LifecycleCallback<String>(MyReservationRcvFragment.this) {
                @Override
                public void onSuccess(String s) {
                    if (isAppointment) {
                        UserResourceRepository.removeAppointment(StringUtils.safeString(matchInfo.getMatchId()));
                    } else {
                        UserResourceRepository.addAppointment(StringUtils.safeString(matchInfo.getMatchId()));
                    }
                    view.setEnabled(true);
                    showToastMsgShort(isAppointment ? "取消成功" : "预约成功");
                    matchInfo.setUserIsAppointment(!isAppointment);
                    Intent intent = new Intent();
                    intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                    intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                    LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);

                    // Every row shown is a reservation, so a changed state means the row leaves
                    // the list. This method is reached only from the cancel dialog.
                    adapter.getData().remove(matchInfo);
                    adapter.notifyDataSetChanged();

                    // The view model's total drops by one; when it falls below 1, for example from
                    // 1 to 0, the empty page replaces the list.
                    viewModel.setTotalCount(viewModel.getTotalCount() - 1);
                    if (viewModel.getTotalCount() < 1) {
                        showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                    } else {
                        checkTotalCount();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    view.setEnabled(true);
                    // A non-empty server message wins; otherwise the captured flag picks the
                    // cancel-failed or reserve-failed text.
                    showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointment ? "取消失败" : "预约失败") : msg);
                }
            });
        }
    }

    private void checkTotalCount() {
        int totalCount = viewModel.getTotalCount();
    }

    /**
     * Only the confirm button runs toggleAppointment, after dismissing the dialog; cancel just
     * dismisses it.
     */
    private void showCancelDialog(final View view, final int position) {
        final CommonDialog commonDialog = new CommonDialog(getActivity(), "", "确定取消预约本场比赛？");
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    toggleAppointment(view, position);
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确认");
    }

    @Override
    protected void initView() {
        super.initView();
        // Each pick dismisses the dialog first, then launches the anchor's live room. When the
        // room status is not "1", "主播" is passed as a second LiveParams argument. A null anchor or
        // an empty anchor id shows a connection-failed toast instead.
        reservationSelectDialog = new AnchorReservationSelectDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (reservationSelectDialog != null) {
                        reservationSelectDialog.dismiss();
                    }
                    AnchorInfo2 anchorInfo = (AnchorInfo2) adapter.getData().get(position);
                    if (anchorInfo != null && !TextUtils.isEmpty(anchorInfo.getAnchorId())) {
                        if ("1".equals(anchorInfo.getRoomStatus())) {
                            LiveLauncher.launch(getActivity(), new LiveParams(anchorInfo.getAnchorId()));
                        } else {
                            LiveLauncher.launch(getActivity(), new LiveParams(anchorInfo.getAnchorId(), "主播"));
                        }
                    } else {
                        showToastMsgShort("网络出了小差，连接失败~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Rows are grouped by matchDate under 20dp sticky headers with a skin-resolved background
        // and header caching turned off. getGroupName returns "" when the position cannot be read.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int i) {
                String time = "";
                try {
                    MatchInfo matchInfo = (MatchInfo) adapter.getData().get(i);
                    time = matchInfo.getMatchDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return time;
            }

            @Override
            public View getGroupView(int i) {
                // Assumes the root of t_7 is a TextView. A failed cast or read is logged and the
                // view is returned without text.
                View view = getLayoutInflater().inflate(R.layout.t_7, null, false);
                try {
                    MatchInfo matchInfo = (MatchInfo) adapter.getData().get(i);
                    ((TextView) view).setText(matchInfo.getMatchDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        }).setGroupHeight(DensityUtil.dp2px(getContext(), 20.0F)).setGroupBackground(SkinCompatResources.getInstance().getColor(R.color.skin_eef1f7_transparent)).setCacheEnable(false).build();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void loadMoreData() {
        // Results arrive through the loadMoreData observer registered in bindEvent and handled by
        // handleLoadMoreResult.
        viewModel.loadMore();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down so the dialog is not left showing over a fragment
        // whose view is gone.
        if (reservationSelectDialog != null) {
            reservationSelectDialog.dismiss();
        }
        super.onDestroyView();
    }
}
