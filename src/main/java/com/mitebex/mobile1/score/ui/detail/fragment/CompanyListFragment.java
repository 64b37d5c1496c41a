/*
 * Shows a list of companies that can be marked or unmarked, with at most 30 marked at once, and
 * reports each change to a controller. The controller comes from the host when it is a
 * CompanyActivity, and otherwise is a DefaultCompanyController. initData loads the list through
 * CompanyVM, and the observer marks entries against the controller's data before showing them, or
 * shows an empty or error page. The fragment is also an ICompanyController itself: clearData
 * reloads the list and addItem unmarks the matching row, both only after the first load.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.CusDataBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.activity.CompanyActivity;
import com.mitebex.mobile1.score.ui.detail.adapter.CompanyAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.CompanyVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyListFragment extends BaseRefreshFragment implements ICompanyController {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    private TextView tipView;

    private CompanyVM viewModel;
    private CompanyAdapter adapter;
    private List<CusDataBean> companyList = new ArrayList<>();
    /**
     * Set once initData has requested the list; clearData and addItem ignore calls until then.
     */
    private boolean dataLoaded;

    public static CompanyListFragment newInstance() {
        return new CompanyListFragment();
    }

    /**
     * Looked up on each use; outside a CompanyActivity each call returns a new
     * DefaultCompanyController, so no state carries over between calls.
     */
    private ICompanyController getController() {
        if (getActivity() != null && getActivity() instanceof CompanyActivity) {
            return ((CompanyActivity) getActivity()).getMyController();
        }
        return new DefaultCompanyController();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_sx;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);

        tipView = (TextView) findView(R.id.tv_tip);

        // Pull-to-refresh and load-more are both off; the list reloads only through retry,
        // initData and clearData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // The adapter starts with the empty companyList; setNewData later replaces its contents.
        adapter = new CompanyAdapter(companyList);
        recyclerView.setAdapter(adapter);

        // The tip text joins five pieces, and the second and fourth are tinted with the same fixed
        // color int.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(AppUtils.getString(R.string.g_t));
        span.append(TextTinter.tint(AppUtils.getString(R.string.g_m), -1856398));
        span.append(StringChartEncrypt.score_zhu_liu_company);
        span.append(TextTinter.tint(AppUtils.getString(R.string.g_7), -1856398));
        span.append(AppUtils.getString(R.string.g_4));
        tipView.setText(span);
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        viewModel.indexListLiveData.observe(this, new Observer<LiveDataResult<List<CusDataBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CusDataBean>> listLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();

                // Both loading indicators are hidden before any branch runs.
                if (listLiveDataResult.isSuccessed()) {
                    List<CusDataBean> list = listLiveDataResult.getData();
                    if (list != null && !list.isEmpty()) {
                        // Selection flags are set against the controller's current data before the
                        // rows are shown.
                        viewModel.markSelected(getController().getData(), list);
                        adapter.setNewData(list);
                    } else {
                        showPageEmpty(AppUtils.getString(R.string.j_w));
                    }
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view == null) {
                    return;
                }
                int cId = view.getId();
                // Only taps on the iv_edit child are handled.
                if (cId == R.id.iv_edit) {
                    CusDataBean data = (CusDataBean) adapter.getItem(position);
                    if (data == null) {
                        return;
                    }

                    // A marked item that is not banned is unmarked and passed to the controller's
                    // addItem; a marked banned item cannot be unmarked.
                    if (data.isSelected()) {
                        if (!data.isBan()) {
                            data.setSelected(!data.isSelected());
                            adapter.notifyItemChanged(position);
                            getController().addItem(data);
                        }
                    } else {
                        // Marking is refused once 30 items in the adapter are marked; for example
                        // with 30 marked the toast shows and nothing changes, and with 29 the item
                        // becomes the 30th and is passed to removeItem.
                        int selectedCount = viewModel.countSelected(adapter.getData());
                        if (selectedCount >= 30) {
                            showToastMsgShort(AppUtils.getString(R.string.q_cc));
                            return;
                        }
                        data.setSelected(!data.isSelected());
                        adapter.notifyItemChanged(position);
                        getController().removeItem(data);
                    }
                }
            }
        });
    }

    /**
     * Retry from the error page shows the loading state and requests the list again.
     */
    private void onRetryClick(View v) {
        showPageLoading();
        viewModel.loadIndexList();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CompanyVM.class);
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadIndexList();
        dataLoaded = true;
    }

    @Override
    public void clearData() {
        // Before the first load nothing is requested.
        if (!dataLoaded) return;
        showPageLoading();
        viewModel.loadIndexList();
    }

    @Override
    public void addItem(CusDataBean data) {
        if (!dataLoaded) {
            return;
        }
        if (data != null) {
            List<CusDataBean> datas = adapter.getData();
            // Finds the row by book id; -1 means the item is not in the current list and nothing
            // changes.
            int idx = viewModel.indexOfBookId(data.getBookId(), datas);
            if (idx > -1) {
                CusDataBean item = adapter.getItem(idx);
                if (item != null) {
                    item.setSelected(false);
                    adapter.notifyItemChanged(idx);
                }
            }
        }
    }

    @Override
    public void removeItem(CusDataBean dto) {

    }

    @Override
    public boolean hasData() {
        return false;
    }

    @Override
    public List<CusDataBean> getData() {
        return null;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
