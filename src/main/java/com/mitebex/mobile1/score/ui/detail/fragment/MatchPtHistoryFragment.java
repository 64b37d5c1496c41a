/*
 * Shows a paged history of records for one sport, with pull-to-refresh and load-more. The sport id
 * comes in through newInstance, is read in getIntentData and passed to the view model in initVM,
 * and every page request goes through the view model. Responses arrive on two separate streams:
 * the refresh stream replaces the list and the load-more stream appends to it. A login event
 * reloads from the first page. Tapping a row opens a bottom popup that is built once and reused.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.PtMatchBean;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.xpopup.XPopup;
import com.mitebex.mobile1.common.widget.xpopup.core.BasePopupView;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.dialog.MatchPtResultBottomDialog;
import com.mitebex.mobile1.score.ui.detail.vm.PtRecordVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜历史列表
 */
public class MatchPtHistoryFragment extends BaseRcvFragment {
    private PtRecordVM viewModel;
    private BasePopupView popupView;
    private MatchPtResultBottomDialog resultDialog;
    private PlaceholderView placeholderView;
    private int sportType;

    /**
     * The id is stored under the key "sportType", the same key getIntentData reads. Creating the
     * fragment any other way leaves getArguments null there.
     */
    public static MatchPtHistoryFragment newInstance(int sportId) {
        Bundle arg = new Bundle();
        arg.putInt("sportType", sportId);
        MatchPtHistoryFragment fragment = new MatchPtHistoryFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        sportType = getArguments().getInt("sportType");
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(PtRecordVM.class);
        // This reads sportType, so it depends on getIntentData having run first; otherwise the
        // view model gets 0.
        viewModel.setSportId(sportType);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter starts empty. onRefreshResult fills it in place.
        return new PtRecordAdapter(new ArrayList<>());
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView = findView(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Refresh and load-more results are kept on separate streams so the handlers can tell a
        // replacement apart from an append.
        viewModel.refreshData.observe(this, result -> onRefreshResult(result));
        viewModel.loadMoreData.observe(this, result -> onLoadMoreResult(result));

        // 登录回调
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        // Reloads the first page whenever the login success event is posted while
                        // this fragment is observing.
                        viewModel.refresh();
                    }
                });
    }

    private void onRefreshResult(LiveDataResult<List<PtMatchBean>> result) {
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        // Clears any no-more-data state left by an earlier load-more, so paging can start again
        // after a refresh.
        getRefreshLayout().resetNoMoreData();
        if (result == null) return;
        if (result.isSuccessed()) {
            // The existing list is emptied in place and refilled with the new page. Load-more is
            // enabled only when that page has at least one item.
            List<PtMatchBean> list = mAdapter.getData();
            if (list != null) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                list = new ArrayList<>();
            }
            list.addAll(result.getData());
            if (!list.isEmpty()) {
                mAdapter.notifyDataSetChanged();
            } else {
                showPageEmpty("暂无数据");
            }
            getRefreshLayout().setEnableLoadMore(!list.isEmpty());
        } else {
            mAdapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            // A failure carrying Integer.MIN_VALUE as its code is shown as the empty page. Any
            // other code shows the network error text.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                showPageEmpty("暂无数据");
            } else {
                showPageError("网络出小差，连接失败～");
            }
        }
    }

    private void onLoadMoreResult(LiveDataResult<List<PtMatchBean>> result) {
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        if (result == null) return;
        if (result.isSuccessed()) {
            // Items are appended to the adapter's current list, so the order is the first page
            // followed by each later page.
            if (mAdapter.getData() == null) {
                mAdapter.setNewData(result.getData());
            } else {
                mAdapter.getData().addAll(result.getData());
                mAdapter.notifyDataSetChanged();
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            // Integer.MAX_VALUE marks the end of the data. Any other load-more failure only stops
            // the footer animation and shows no message.
            getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View v, int p) {
        // 竞猜详情
        PtMatchBean data = (PtMatchBean) adapter.getItem(p);
        // The item comes from the adapter that was clicked, at position p, and is handed to the
        // shared result popup.
        showResultDialog(data);
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View v, int p) {
    }

    private void showResultDialog(PtMatchBean data) {
        // The dialog and its popup wrapper are created on the first click only. Later clicks
        // refill the same dialog with the tapped record.
        if (popupView == null) {
            resultDialog = new MatchPtResultBottomDialog(getContext());
            popupView = new XPopup.Builder(getContext())
                    .dismissOnTouchOutside(true)
                    .asCustom(resultDialog);
        }
        resultDialog.setViewByData(data);
        // If the popup is already showing, show is skipped; the content has already been updated
        // above.
        if (!popupView.isShow()) {
            popupView.show();
        }
    }

    /**
     * stateView, scoreView and iconRes are overwritten on every convert call and only used within
     * that call, so they carry no state between rows.
     */
    class PtRecordAdapter extends BaseQuickAdapter<PtMatchBean, BaseViewHolder> {
        private TextView stateView;
        private TextView scoreView;
        private int iconRes;

        public PtRecordAdapter(@Nullable List<PtMatchBean> data) {
            super(R.layout.item_pt_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PtMatchBean item, int position) {
            helper.setText(R.id.tv_time, item.matchTime);
            helper.setText(R.id.tv_detail, StringChartEncrypt.yc + "详情");
            stateView = helper.getView(R.id.tv_state);
            scoreView = helper.getView(R.id.tv_score);
            // Statuses 1 and 4 show "VS" and the default icon. Statuses 2 and 3 show the score,
            // for example home 2 and away 1 shows "2 - 1". Only status 3 picks its icon from
            // adTotalP.
            switch (item.matchStatus) {
                case 1:// 未开始
                    stateView.setText("未开始");
                    stateView.setTextColor(SkinCompatResources.getColor(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    scoreView.setText("VS");
                    scoreView.setTextColor(SkinCompatResources.getColor(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    iconRes = R.drawable.ic_pt_result_default;
                    break;
                case 2:// 进行中
                    stateView.setText("进行中");
                    stateView.setTextColor(SkinCompatResources.getColor(helper.itemView.getContext(), R.color.color_ff4343));
                    scoreView.setText(item.homeTeamScore + " - " + item.awayTeamScore);
                    scoreView.setTextColor(SkinCompatResources.getColor(helper.itemView.getContext(), R.color.color_ff4343));
                    iconRes = R.drawable.ic_pt_result_default;
                    break;
                case 3:// 已结束
                    stateView.setText("已结束");
                    stateView.setTextColor(SkinCompatResources.getColor(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    scoreView.setText(item.homeTeamScore + " - " + item.awayTeamScore);
                    scoreView.setTextColor(SkinCompatResources.getColor(helper.itemView.getContext(), R.color.skin_20242D_e5FFFFFF));
                    iconRes = item.adTotalP ? R.drawable.ic_pt_result_ad_total_p : R.drawable.ic_pt_result_no_ad_total_p;
                    break;
                case 4:// 比赛已取消 显示同未开始
                    stateView.setText("已取消");
                    stateView.setTextColor(SkinCompatResources.getColor(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    scoreView.setText("VS");
                    scoreView.setTextColor(SkinCompatResources.getColor(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    iconRes = R.drawable.ic_pt_result_default;
                    break;
            }
            helper.setText(R.id.tv_league_name, item.leagueName);
            helper.setText(R.id.tv_host_team_name, item.homeTeamName);
            helper.setText(R.id.tv_away_team_name, item.awayTeamName);
            // Both team logos load through the same helper, each into its own view.
            ImgLoadUtil.loadImageWithO5Placeholder(helper.itemView.getContext(),
                    item.homeTeamLogo, helper.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadImageWithO5Placeholder(helper.itemView.getContext(),
                    item.awayTeamLogo, helper.getView(R.id.iv_away_logo));
            // The icon chosen in the switch is applied after the text fields are set.
            helper.setImageResource(R.id.iv_pt_result, iconRes);
        }
    }
}
