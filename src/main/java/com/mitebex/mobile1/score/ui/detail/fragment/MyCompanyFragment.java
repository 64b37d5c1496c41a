/*
 * Shows the user's own list of CusDataBean entries from CompanyVM in a drag-sortable RecyclerView,
 * with a tinted item count above it, and keeps it in step with a companion list reached through
 * ICompanyController. Tapping an entry's remove icon passes it to the controller's addItem and
 * drops it here; the controller calls removeItem to append a copy here and addItem to drop one by
 * bookId. Controller calls are ignored until initData has set the initialized flag. When leaving,
 * hasData compares the list with the view model and may offer to commit it through
 * commitResultLiveData, whose success finishes the activity.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.api.entity.CusDataBean;
import com.mitebex.mobile1.baselib.api.entity.RefreshIndexListEvent;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.drag.ItemDragHelperCallback;
import com.mitebex.mobile1.baselib.widget.drag.OnDragAdapterListener;
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.activity.CompanyActivity;
import com.mitebex.mobile1.score.ui.detail.adapter.MyCompanyAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.CompanyVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCompanyFragment extends BaseRefreshFragment implements ICompanyController {

    /**
     * SharedPreferences key through SpUtil; once set to true, the hint toast after a non-empty
     * load is not shown again.
     */
    private static String switchIndexKey = "company_switch_index";

    private HomePlaceholderView placeholderView;
    private MyCompanyAdapter adapter;
    private CompanyVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ItemTouchHelper itemTouchHelper;
    private TextView countView, resetView;
    /**
     * Becomes true in initData; removeItem, addItem, hasData and getData do nothing (or return
     * false or null) until then.
     */
    private boolean initialized;

    /**
     * Uses the host CompanyActivity's list controller when there is one, otherwise a new
     * DefaultCompanyController on every call.
     */
    private ICompanyController getCompanyController(){
        if (getActivity() != null && getActivity() instanceof CompanyActivity){
            return ((CompanyActivity) getActivity()).getListController();
        }
        return new DefaultCompanyController();
    }

    /**
     * Takes a View only so it fits the placeholder's error-retry listener as a method reference.
     */
    private void retryLoad(View view) {
        showPageLoading();
        viewModel.loadBookList();
    }

    public static MyCompanyFragment newInstance() {
        return new MyCompanyFragment();
    }
    @Override
    public void clearData() {

    }

    /**
     * Builds the label as a string resource, then the count tinted 0xFFE3AC72, then a constant
     * suffix; with 3 entries the middle part reads "3", and with null data it reads "0".
     */
    private void updateCountText() {
        List<CusDataBean> datas = adapter.getData();
        int count = 0;
        if (datas != null){
            count = datas.size();
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(AppUtils.getString(R.string.q_co))
                .append(TextTinter.tint(count + "", 0xFFE3AC72))
                .append(StringChartEncrypt.score_30_company);
        countView.setText(stringBuilder);
    }

    /**
     * Created on the first hasData call that finds changes and reused afterwards; dismissed in
     * onDestroy.
     */
    private ChoiceDialog choiceDialog;

    @Override
    public void removeItem(CusDataBean item) {
        if (!initialized){
            return;
        }
        if (item == null){
            return;
        }
        // The bean delivered by copyBean, not the passed item, gets the current time as its add
        // time and is appended at the end of the list.
        viewModel.copyBean(item, new OnRxMainListener<CusDataBean>() {
            @Override
            public void onMainThread(@NonNull CusDataBean objects) {
                if (objects != null){
                    if (adapter != null){
                        // The callback is asynchronous, so the activity may be gone or finishing
                        // by then; in that case nothing is added.
                        if (getActivity() != null && !getActivity().isFinishing()){
                            objects.setAddTime(System.currentTimeMillis());
                            adapter.addData(objects);
                            updateCountText();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void addItem(CusDataBean item) {
        if (!initialized){
            return;
        }
        if (item != null){
            //查找 bookId是否存在
            int index = viewModel.indexOfBookId(item.getBookId(), adapter.getData());
            if (index > -1){
                adapter.remove(index);
                updateCountText();
            }
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_l0;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadBookList();
        // Set after the load is started, so controller calls made while loading are already
        // accepted.
        initialized = true;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CompanyVM.class);
    }

    @Override
    protected void initView() {

        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        countView = findView(R.id.tv_count);
        resetView = findView(R.id.tv_reset);

        // Pull-to-refresh and load-more are both off; the layout is kept only so getRefreshLayout
        // can return it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A long press on an entry starts the drag through this helper; a plain press does
        // nothing.
        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback();
        itemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new MyCompanyAdapter();
        adapter.setDragAdapterListener(new OnDragAdapterListener() {
            @Override
            public void onPress(BaseViewHolder viewHolder, int pos) {

            }

            @Override
            public void onLongPress(BaseViewHolder viewHolder, int pos) {
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(this::retryLoad);
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset result arrives through bookListLiveData like a normal load, and that
                // observer hides this dialog loading.
                showDialogLoading();
                viewModel.loadTopBookList();
            }
        });
        // Handles both the initial load and reset: it hides both loaders, fills the list or shows
        // an empty or error page with an empty list, and in every case clears the controller and
        // refreshes the count.
        viewModel.bookListLiveData.observe(this, new Observer<LiveDataResult<List<CusDataBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CusDataBean>> listLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                if (listLiveDataResult.isSuccessed()){
                    List<CusDataBean> data = listLiveDataResult.getData();
                    if (data == null || data.isEmpty()){
                        showPageEmpty(AppUtils.getString(R.string.j_w));
                        adapter.setNewData(new ArrayList<>());
                    }else{
                        adapter.setNewData(data);
                        if (!SpUtil.getBoolean(switchIndexKey)){
                            //isfirst
                            SpUtil.putBoolean(switchIndexKey, true);
                            showToastMsgShort(AppUtils.getString(R.string.q_cl));
                        }
                    }

                    // Only a Boolean tag of true posts the index-list refresh event; a missing tag
                    // or any other type is ignored.
                    Object tag = listLiveDataResult.getTag();
                    if (tag != null){
                        if (tag instanceof Boolean){
                            if ((boolean) tag){
                                //刷新我关注的版面别表
                                LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class)
                                    .post(new RefreshIndexListEvent());
                            }
                        }
                    }
                }else{
                    showPageError(listLiveDataResult.getErrorMsg());
                    adapter.setNewData(new ArrayList<>());
                }
                getCompanyController().clearData();
                updateCountText();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem must run before the local remove, because removing shifts the positions
                // and the item would no longer be at position.
                if(view != null && view.getId() == R.id.iv_remove){
                    getCompanyController().addItem((CusDataBean) adapter.getItem(position));
                    MyCompanyFragment.this.adapter.remove(position);
                    updateCountText();
                }
            }
        });

        // Result of the commit started from the hasData dialog: on success it shows a toast,
        // finishes the activity and posts the index-list refresh event; on failure it only shows
        // the error message.
        viewModel.commitResultLiveData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                if(stringLiveDataResult.isSuccessed()){
                    showToastMsgLong(AppUtils.getString(R.string.n_f));
                    getActivity().finish();
                    //刷新我关注的版面别表
                    LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class).post(new RefreshIndexListEvent());
                }else{
                    showToastMsgLong(stringLiveDataResult.getErrorMsg());
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    /**
     * Returns whether the current order or contents differ from what the view model holds, and
     * shows the choice dialog only then; cancel finishes the activity without saving, and sure
     * commits the list, which finishes the activity on success.
     */
    @Override
    public boolean hasData() {
        if (!initialized){
            return false;
        }
        boolean hasChanged = viewModel.isBookListChanged(adapter.getData());
        if (hasChanged){
            if (choiceDialog == null){
                choiceDialog = new ChoiceDialog(getActivity(), AppUtils.getString(R.string.q_cy));
            }
            // The listener is set again on each call, so the reused dialog always commits the
            // adapter's current data.
            choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    try {
                        choiceDialog.dismiss();
                        getActivity().finish();
                    } catch (Exception e) {
                    }

                }

                @Override
                public void sure() {
                    // If the commit or dismiss throws, the activity is finished, so the screen is
                    // not left open with the dialog.
                    try {
                        viewModel.commitBookList(adapter.getData());
                        choiceDialog.dismiss();
                    } catch (Exception e) {
                        if (getActivity() != null){
                            getActivity().finish();
                        }
                    }
                }
            });
            choiceDialog.show();
        }
        return hasChanged;
    }

    @Override
    public List<CusDataBean> getData() {
        // Null before initData and also when the adapter has not been created.
        if(!initialized){
            return null;
        }
        return adapter != null ? adapter.getData() : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissed here so a dialog still on screen does not outlive the fragment.
        if (choiceDialog != null){
            choiceDialog.dismiss();
        }
    }
}
