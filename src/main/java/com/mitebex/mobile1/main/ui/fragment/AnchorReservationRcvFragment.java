/*
 * Shows an anchor's upcoming broadcasts as a date-grouped list and lets a logged-in viewer book
 * one. Refreshes go through AnchorReservationVM, and its refreshData LiveData comes back to
 * onAppointmentResult, which stamps each item with a yyyy-MM-dd date, fills the adapter and
 * announces the end of the refresh on a key tied to the parent. A sticky header decoration reads
 * that date to group rows under shared headers. Booking disables the tapped button, calls the VM,
 * then flips the local flag and broadcasts the change so other instances of this fragment reload.
 * zoneParams, read from the "params" argument in initView, supplies the anchor id, the user id and
 * the event-bus key suffix.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorAppointment;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.AppointmentDialog;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.smartrefresh.CustomClassicsFooter;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.widget.sticky.PowerfulStickyDecoration;
import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;
import com.mitebex.mobile1.information.data.AnchorZoneParams;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.widget.AnchorReservationSelectDialog;
import com.mitebex.mobile1.main.ui.adapter.AnchorReservationAdapter;
import com.mitebex.mobile1.main.vm.AnchorReservationVM;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/LIVE/AnchorReservationRcvFragment")
public class AnchorReservationRcvFragment extends BaseRcvFragment {

    /**
     * Starts with an empty list so getAdapter and the data observer have an adapter before any
     * data arrives; each refresh result replaces its contents.
     */
    private AnchorReservationAdapter adapter = new AnchorReservationAdapter(new ArrayList<>());
    private AnchorReservationVM reservationVM;
    private AnchorZoneParams zoneParams;
    /**
     * The broadcasting user's id from zoneParams, compared with the logged-in uid to stop users
     * booking their own broadcast.
     */
    private String userId;
    /**
     * Created in initView and dismissed in onDestroyView so its window does not outlive the
     * fragment's view.
     */
    private AnchorReservationSelectDialog selectDialog;

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        //列表点击不处理
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the reservation button is handled; other child views fall through with no effect.
        final int id = view.getId();
        if (R.id.tvReservation == id) {
            // A button showing this fixed label is not bookable, so the tap is dropped before any
            // vibration.
            if ("未开赛".equals(((TextView) view).getText().toString())) {
                return;
            }
            VibratorManager.INSTANCE.vibrate();
            // Uses the callback's adapter argument, which is the same list the fragment supplied
            // through getAdapter.
            AnchorAppointment appointment = ((List<AnchorAppointment>) adapter.getData()).get(position);
            boolean appointmentState = appointment.isUserIsAppointment();
            // Only items not yet booked go on to booking; tapping an already booked item does
            // nothing here.
            if (!appointmentState) {
                onReserveClick(view, position);
            }
        }
    }

    private void onReserveClick(View view, int position) {
        if (LoginManager.isLoggedIn()) {
            // The uid is turned into a string with + "" so it can be compared with userId; an
            // empty userId skips the check.
            if (!TextUtils.isEmpty(userId) && userId.equals(LoginManager.getUid2() + "")) {
                ToastUtils.show("不能预约自己的直播哦~");
                return;
            }
            doAppointment(view, position);
        } else {
            // Guests get a prompt instead; confirming it closes the dialog and opens the login
            // screen, cancelling only closes it.
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    openLogin();
                }
            });
            dialog.show();
        }
    }

    protected void openLogin() {
        // Starts the login activity with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Every instance posts its own hashCode after a successful booking. An instance that
        // receives its own code ignores it, and any other instance reloads. For example, fragment
        // A with hashCode 42 books a match and posts 42: A returns early, while B refreshes.
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer requestCode) {
                if (AnchorReservationRcvFragment.this.hashCode() == requestCode)
                    return;
                onRefresh();
            }
        });
        final String refreshStartKey = "KEY_ANCHOR_REFRESH_START____";
        // The parent posts on this key, suffixed with its hash code, to ask its child lists to
        // reload. It requires zoneParams, which initView assigns.
        LiveEventBus.get(refreshStartKey + zoneParams.getParentHashCode(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer t) {
                onRefresh();
            }
        });
        LiveEventBus
                .get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                .observe(this, this::onRefreshScoreData);
        // Refresh results from the VM arrive here; the item date must be set before the decoration
        // reads it.
        reservationVM.refreshData.observe(this, this::onAppointmentResult);
        if (adapter != null) {
            // Any kind of change to the list, whether a reset, insert, move, remove or payload
            // update, recolours the list background.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateListBackground();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    updateListBackground();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    updateListBackground();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    updateListBackground();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    updateListBackground();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    updateListBackground();
                }
            });
        }
    }

    /**
     * Only acts in day mode. A non-empty list gets the light tinted colour 0xfff8faff and an empty
     * list gets white. In night mode the colour is left untouched.
     */
    private void updateListBackground() {
        if (adapter != null && recyclerView != null) {
            List dats = adapter.getData();
            if (!SkinUpdateManager.getInstance().isNightMode()) {
                if (dats != null && dats.size() > 0) {
                    recyclerView.setBackgroundColor(0xfff8faff);
                } else {
                    recyclerView.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * 比分数据定时刷新时更新列表
     */
    private void onRefreshScoreData(TimeToRefreshScoreDataEvent event) {
        // The timed score refresh only redraws the current rows; it fetches nothing and skips an
        // empty list.
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    private void onAppointmentResult(LiveDataResult result) {
        // The parent is told the refresh ended before anything else, even when the result is null.
        postRefreshEnd();
        finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<AnchorAppointment> data = (List<AnchorAppointment>) result.getData();
            if (data != null && data.size() > 0) {
                int len = data.size();
                // Converts each matchTime, parsed as a long, into a yyyy-MM-dd date. Two matches
                // on the same day get the same matchDate, so the sticky decoration places them
                // under one header.
                for (int i = 0; i < len; i++) {
                    AnchorAppointment lh = data.get(i);
                    lh.setMatchDate(TimeUtil.formatTime(StringParser.toLong(lh.getMatchTime()), "yyyy-MM-dd"));
                }
                adapter.setNewData(data);
                // Load-more is turned on and then at once marked finished, so the footer shows the
                // no-more-data text set in initView instead of loading further pages.
                setLoadMoreEnabled(true);
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                showPageEmpty("暂无预告\n看看其他内容吧~");
            }
        } else {
            // With a network connection a failure is shown as the empty page. Without one, the
            // error page shows the result's message. In both cases the list is cleared first.
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无预告\n看看其他内容吧~");
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    private void postRefreshEnd() {
        final String refreshEndKey = "KEY_ANCHOR_REFRESH_END____";
        // Posts this tab's index on the end key that matches the start key observed in bindEvent,
        // so the parent can pair a start with its end.
        LiveEventBus.get(refreshEndKey + zoneParams.getParentHashCode(), Integer.class).post(zoneParams.getIndex());
    }

    private void doAppointment(View view, final int position) {
        AnchorAppointment appointment = adapter.getData().get(position);
        // The button stays disabled until the callback runs, which blocks repeat requests for the
        // same match; both outcomes enable it again.
        view.setEnabled(false);
        final boolean isAppointed = appointment.isUserIsAppointment();
        // isAppointed decides both the request sent and the toast texts: true means cancel and
        // false means book.
        reservationVM.reserve(isAppointed, appointment.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                view.setEnabled(true);
                showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointed ? "取消失败" : "预约失败") : msg);
            }

            @Override
            public void onSuccess(String t) {
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // The flag is flipped locally and only that row is redrawn, with no reload of this
                // list.
                appointment.setUserIsAppointment(!isAppointed);
                adapter.notifyItemChanged(position);
                LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class)
                        .post(AnchorReservationRcvFragment.this.hashCode());
                // Other screens receive the match id and its new booked state as Intent extras on
                // a separate key.
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", appointment.getMatchId());
                intent.putExtra("key_appointment_match_state", appointment.isUserIsAppointment());
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }
        });
    }

    @Override
    protected void loadMoreData() {
        reservationVM.loadMore();
        final String loadMoreKey = "KEY_ANCHOR_LOAD_MORE_START____";
        // Also tells the parent that this tab, by index, started loading more.
        LiveEventBus.get(loadMoreKey + zoneParams.getParentHashCode(), Integer.class).post(zoneParams.getIndex());
    }

    @Override
    public void initVM() {
        reservationVM = getViewModel(AnchorReservationVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_reservation;
    }

    @Override
    protected void initView() {
        super.initView();
        View placeholderView = getPlaceholderView();
        // The lookup is wrapped so that a placeholder without placeholderLayout only logs the
        // error and skips the white background.
        try {
            if (!SkinUpdateManager.getInstance().isNightMode()) {
                placeholderView.findViewById(R.id.placeholderLayout).setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        placeholderView.setClickable(false);

        ViewGroup.LayoutParams params = placeholderView.getLayoutParams();

        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            // An argument of any other type, or a missing one, gives default AnchorZoneParams;
            // with no bundle at all this block is skipped.
            if (serializable instanceof AnchorZoneParams)
                zoneParams = (AnchorZoneParams) serializable;
            else zoneParams = new AnchorZoneParams();
            String anchorId = zoneParams.getAnchorId();
            userId = zoneParams.getUserId();
            if (!TextUtils.isEmpty(anchorId)) {
                reservationVM.setAnchorId(anchorId);
            }
            // In the "zone" context the empty placeholder fills the parent. In any other context
            // pull-to-refresh is disabled and the placeholder wraps its content, with dp_40 of
            // extra top padding added to its existing padding.
            if ("zone".equals(zoneParams.getFrom())) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                placeholderView.setLayoutParams(params);
            } else {
                setRefreshEnabled(false);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                placeholderView.setLayoutParams(params);
                int dp40 = (int) getResources().getDimension(R.dimen.dp_40);
                placeholderView.setPadding(getPlaceholderView().getPaddingLeft(), getPlaceholderView().getPaddingTop() + dp40,
                        getPlaceholderView().getPaddingRight(), getPlaceholderView().getPaddingBottom());
            }
        }
        selectDialog = new AnchorReservationSelectDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (selectDialog != null) {
                        selectDialog.dismiss();
                    }
                    // A missing entry or anchor id only shows a toast, and the whole handler logs
                    // any exception instead of throwing.
                    AnchorInfo2 info = (AnchorInfo2) adapter.getData().get(position);
                    if (info == null || TextUtils.isEmpty(info.getAnchorId())) {
                        showToastMsgShort("网络出了小差，连接失败~");
                    } else {
                        // Both branches open the anchor's live room. Only when roomStatus is not
                        // "1" is the tab name set on the launch params.
                        if ("1".equals(info.getRoomStatus())) {
                            LiveLauncher.launch(getActivity(), new LiveParams(info.getAnchorId()));
                        } else {
                            LiveParams params = new LiveParams(info.getAnchorId());
                            params.setTabName("主播");
                            LiveLauncher.launch(getActivity(), params);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        CustomClassicsFooter refreshFooter = (CustomClassicsFooter) mRefreshLayout.getRefreshFooter();
        refreshFooter.setTextNothing("我是有底线的人");
        refreshFooter.setTextNothingColor(0xffd9d9d9);
        // Rows whose matchDate is the same share one header. Any lookup failure gives an empty
        // group name.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                String groupText = "";
                try {
                    AnchorAppointment anchorAppointment = (AnchorAppointment) adapter.getData().get(position);
                    groupText = anchorAppointment.getMatchDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return groupText;
            }

            @Override
            public View getGroupView(int position) {
                // A new header view is inflated on every call, because caching is turned off in
                // the builder below; each header is 20dp tall with no divider.
                View view = getLayoutInflater().inflate(R.layout.item_anchor_reservation_date, null, false);
                try {
                    AnchorAppointment anchorAppointment = (AnchorAppointment) adapter.getData().get(position);
                    String groupText = anchorAppointment.getMatchDate();
                    ((TextView) view).setText(groupText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        }).setGroupHeight(DensityUtil.dp2px(getContext(), 20.0F)).setDivideHeight(0).setCacheEnable(false).build();
        recyclerView.addItemDecoration(decoration);

        // Starts white in day mode; updateListBackground changes the colour once data arrives.
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            recyclerView.setBackgroundColor(Color.WHITE);
        }

    }


    @Override
    public void onDestroyView() {
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void refreshData() {
        // The result is delivered through reservationVM.refreshData to onAppointmentResult.
        reservationVM.refresh();
    }
}
