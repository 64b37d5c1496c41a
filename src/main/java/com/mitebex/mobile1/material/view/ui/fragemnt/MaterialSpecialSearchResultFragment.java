/*
 * Runs the material special search and lists matching users with follow buttons. It observes the
 * shared search key stickily, so a term posted before this fragment starts observing is still
 * searched. The view model's searchData then fills the adapter or the empty view, and each outcome
 * is re-posted on the result key for the history fragment's overlay. Follow toggles go through the
 * view model, update the row on success and broadcast a FollowState event. This fragment also
 * observes that event to keep rows in step with follow changes made elsewhere.
 */
package com.mitebex.mobile1.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.material.model.entity.FocusListBean;
import com.mitebex.mobile1.material.model.entity.MaterialSpecialSearch;
import com.mitebex.mobile1.material.model.vm.MaterialSpecialSearchResultVM;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialSpecialSearchResultAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;

public class MaterialSpecialSearchResultFragment extends BaseFragment {

    private PlaceholderView placeholderView;

    private MaterialSpecialSearchResultVM viewModel;

    private MaterialSpecialSearchResultAdapter resultAdapter;

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPageLoading();
            }
        });

        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observeSticky(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch specialSearch) {

                // Null or blank terms return before the loader is shown, so loading never starts
                // without a search to end it.
                if(specialSearch == null || TextUtils.isEmpty(specialSearch.getNickname())){
                    return;
                }

                showPageLoading();

                // 搜索新的
                viewModel.search(specialSearch.getNickname());
            }
        });

        viewModel.searchData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> listLiveDataResult) {

                // The loader is hidden first, so every outcome below ends it.
                hidePageLoading();

                if(listLiveDataResult.isSuccessed()){
                    if(listLiveDataResult.getData() == null || listLiveDataResult.getData().isEmpty()){
                        placeholderView.setEmptyImage(R.drawable.q_0v);
                        // 页面无数据
                        showPageEmpty(getString(R.string.o_i));

                        // Here true tells the history page to show its overlay. No error code is
                        // set, so it shows the plain empty text.
                        LiveDataResult liveDataResult = new LiveDataResult();
                        liveDataResult.setSuccessed(true);
                        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(liveDataResult);
                        return;
                    }

                    resultAdapter.setNewData(listLiveDataResult.getData());

                    // false tells the history page that results exist, so it hides its overlay.
                    LiveDataResult liveDataResult = new LiveDataResult();
                    liveDataResult.setSuccessed(false);
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(liveDataResult);
                }else {
                    placeholderView.setEmptyImage(R.drawable.h_dz);
                    showPageEmpty(listLiveDataResult.getErrorMsg());

                    // The -1 error code makes the receiver use the error image and forward this
                    // message.
                    LiveDataResult liveDataResult = new LiveDataResult();
                    liveDataResult.setSuccessed(true);
                    liveDataResult.setErrorCode(-1);
                    liveDataResult.setErrorMsg(listLiveDataResult.getErrorMsg());
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(liveDataResult);

                }


            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FocusListBean.FocusBean data = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (data == null) {
                    return;
                }

                // The numeric userId becomes the string id by concatenation, e.g. 57 becomes "57".
                InformationPersonalActivityNew.start(getActivity(), "" + data.userId, 3);
            }
        });

        resultAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // Rows with userId 0 are skipped. Only the first row whose id matches and whose flag
        // differs is updated before returning. An event this fragment posts itself after a
        // successful toggle finds that row already matching, so it changes nothing.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                try {
                    if (followState == null || resultAdapter == null) {
                        return;
                    }

                    List<FocusListBean.FocusBean> focusBeans = resultAdapter.getData();
                    if (focusBeans == null || focusBeans.size() <= 0) {
                        return;
                    }

                    for (FocusListBean.FocusBean item : focusBeans) {
                        if (item == null || item.userId == 0) {
                            continue;
                        }

                        int userId = StringParser.toInt(followState.getUserId());
                        if (item.userId == userId && followState.isFollow() != item.isAttention) {
                            item.isAttention = followState.isFollow();
                            resultAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * item子View点击事件
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FocusListBean.FocusBean data = (FocusListBean.FocusBean) adapter.getData().get(position);
        if (data == null) {
            return;
        }

        int viewId = view.getId();
        // Vibration comes before the login check, so a logged-out tap still vibrates before
        // opening login.
        if (viewId == R.id.flow_expert_attention) {
            VibratorManager.INSTANCE.vibrate();
            if (LoginManager.isLoggedIn()) {
                toggleAttention(data, position);
            } else {
                NavigateToDetailUtil.toLogin(getActivity());
            }
        } else if (viewId == R.id.iv_expert_icon) {
            InformationPersonalActivityNew.start(getActivity(), data.userId + "", 3);
        }
    }

    /**
     * 切换关注状态
     *
     * @param bean     数据
     * @param position 位置
     */
    private void toggleAttention(FocusListBean.FocusBean bean, int position) {
        // The current flag is passed through unchanged: a followed row (true) asks changeAttention
        // to unfollow, and an unfollowed row (false) to follow.
        if (bean.isAttention) {
            changeAttention(true, bean, position);
        } else {
            changeAttention(false, bean, position);
        }
    }

    /**
     * 修改关注接口
     *
     * @param isAttention true 取消关注； false关注
     * @param bean        bean
     * @param position    position
     */
    private void changeAttention(boolean isAttention, final FocusListBean.FocusBean bean, final int position) {
        // The dialog loader is hidden in both the failure and success callbacks.
        showDialogLoading();
        viewModel.attentionAction(bean.userId, isAttention, new ApiCallback() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                hideDialogLoading();
                ToastUtils.show(TextUtils.isEmpty(errorMessage) ? getString(R.string.v_d) : errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                // The row is looked up again by position because a new search may have replaced
                // the list while the request ran. An empty or shorter list ends here without
                // touching the adapter.
                List<FocusListBean.FocusBean> focusBeans = resultAdapter.getData();
                if (focusBeans.isEmpty() || position >= focusBeans.size()) {
                    return;
                }

                FocusListBean.FocusBean currentData = focusBeans.get(position);
                // The new state is the inverse of the request flag; for example, request true
                // (unfollow) leaves isAttention false.
                currentData.isAttention = !isAttention;
                resultAdapter.notifyItemChanged(position);

                if (isAttention) {
                    ToastUtils.show(getString(R.string.m_v));
                } else {
                    ToastUtils.show(getString(R.string.m_j));
                }
                // Posts the new follow state with the id as a string so other observers, including
                // this fragment's own, can sync.
                FollowState.postFollowChangeEvent(!isAttention, "" + bean.userId);

            }
        });
    }

    public static MaterialSpecialSearchResultFragment newInstance() {
        return new MaterialSpecialSearchResultFragment();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_cv;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MaterialSpecialSearchResultVM.class);
    }

    @Override
    protected void initView() {

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        List<FocusListBean.FocusBean> datas = new ArrayList<>();
        resultAdapter = new MaterialSpecialSearchResultAdapter(datas);
        ((RecyclerView) findView(R.id.recyclerView)).setAdapter(resultAdapter);
    }
}
