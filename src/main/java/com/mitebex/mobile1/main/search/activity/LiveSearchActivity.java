/*
 * Search entry screen: it loads search history and hot searches through LiveSearchVM, shows
 * history as wrapping chips and hot terms in a two-column grid, and opens LiveSearchResultActivity
 * for a typed, history or hot term. viewModel is created in initVM and used by initData, bindEvent
 * and the handlers, so it must be set before them. Each result arrives through the observers set
 * in bindEvent, is copied into its adapter, and then updateEmptyState picks between the lists, an
 * empty page and an error page. When the result screen returns RESULT_OK this screen closes too;
 * otherwise it resets its input and reloads history.
 */
package com.mitebex.mobile1.main.search.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchPopular;
import com.mitebex.mobile1.baselib.utils.SimpleTextWatcher;
import com.mitebex.mobile1.baselib.widget.chat.MyEditTextLengthFilter;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.search.vm.LiveSearchVM;
import com.mitebex.mobile1.main.ui.adapter.LiveSearchHistoryAdapter;
import com.mitebex.mobile1.main.ui.adapter.LiveSearchHotAdapter;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LiveSearchActivity extends BaseRefreshActivity {

    private EditText searchInput;
    private ImageView deleteButton;
    private TextView cancelButton;
    private LinearLayout historyLayout;
    private LinearLayout clearHistoryButton;
    private PlaceholderView placeholderView;
    private TextView hotSearchTitle;

    private LiveSearchVM viewModel;

    /**
     * Passed to the result screen and compared in onActivityResult to recognise its reply.
     */
    private int requestCode = 10000;

    /**
     * Both adapters start empty, so updateEmptyState sees no data until a result fills them.
     */
    private LiveSearchHistoryAdapter historyAdapter = new LiveSearchHistoryAdapter(new ArrayList<>());
    private LiveSearchHotAdapter hotAdapter = new LiveSearchHotAdapter(new ArrayList<>());

    @Override
    public int getLayoutId() {
        return R.layout.x_v;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchVM.class);
    }

    @Override
    protected void initData() {
        // The loading page stays until a result reaches updateEmptyState, which hides it or swaps
        // it for the empty or error page. Each of the two requests triggers its own update.
        showPageLoading();
        viewModel.getHistory();
        viewModel.getHot();
    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        // The spacer view takes the status bar height, so the content starts below the transparent
        // status bar set in initImmersionBar.
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = statusHeight;
        statusView.setLayoutParams(params);

        placeholderView = findView(R.id.placeholder);
        searchInput = findView(R.id.etInput);
        deleteButton = findView(R.id.ivDelete);
        cancelButton = findView(R.id.tvCancel);

        historyLayout = findView(R.id.llHistory);
        clearHistoryButton = findView(R.id.llClearHistory);
        hotSearchTitle = findView(R.id.tvHotSearch);
        RecyclerView historyList = findView(R.id.rvHistory);
        RecyclerView hotList = findView(R.id.rvHot);
        historyList.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyList.setAdapter(historyAdapter);

        // Hot terms are laid out two per row.
        hotList.setLayoutManager(new GridLayoutManager(mContext, 2));
        hotList.setAdapter(hotAdapter);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // Retry repeats the same steps as initData.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.getHistory();
                viewModel.getHot();
            }
        });
        searchInput.requestFocus();
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                super.afterTextChanged(editable);
                // The delete icon is shown only while the input holds text.
                deleteButton.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE);
            }
        });
        searchInput.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        // The input length is capped by MyEditTextLengthFilter with a limit of 10.
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});
        // Clearing the text fires the watcher, which hides the delete icon again.
        deleteButton.setOnClickListener(v -> searchInput.setText(""));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        clearHistoryButton.setOnClickListener(v -> onClearHistoryClick(v));
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        hotAdapter.setOnItemClickListener((adapter, view, position) -> onHotItemClick(adapter, view, position));

        viewModel.historyData.observe(this, result -> onHistoryResult(result));
        viewModel.hotData.observe(this, result -> onHotResult(result));
    }

    /**
     * Only the keyboard's search action is consumed. Other actions return false, so normal
     * handling continues. Text that is empty after trimming is dropped by search.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                search(searchInput.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses a fixed navigation bar colour and light status bar icons. Otherwise the
        // base class supplies both values.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }
    }

    /**
     * Closes without a result.
     */
    private void onCancelClick(View v) {
        finish();
    }

    private void onClearHistoryClick(View v) {
        viewModel.clearHistory();
    }

    /**
     * The term comes from the adapter's data at the tapped position. A bad index throws, and the
     * exception is caught and logged.
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            String searchText = historyAdapter.getData().get(position).getContent();
            search(searchText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            String searchText = hotAdapter.getData().get(position).getContent();
            search(searchText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful result replaces the history even when it is empty, so clearing history hides
     * the section. A failed or null result keeps the old list. The empty message passed here is
     * used only when both lists are empty and the device is offline.
     */
    private void onHistoryResult(LiveDataResult result) {
        if (result != null && result.isSuccessed()) {
            List<LiveSearchPopular> data = (List<LiveSearchPopular>) result.getData();
            if (data != null) {
                historyAdapter.setNewData(data);
            }
        }
        updateEmptyState("");
    }

    /**
     * Hot data is replaced only by a non-empty list, so a failed or empty reply keeps the terms
     * already shown.
     */
    private void onHotResult(LiveDataResult result) {
        if (result != null && result.isSuccessed()) {
            List<LiveSearchPopular> data = (List<LiveSearchPopular>) result.getData();
            if (data != null && !data.isEmpty()) {
                hotAdapter.setNewData(data);
            }
        }
        // The message is worked out even on success. A null result or an empty message falls back
        // to the fixed network-error text. It shows only if both lists end up empty while offline.
        String msg = result != null ? result.getErrorMsg() : "";
        updateEmptyState(TextUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    /**
     * The visibility of each section follows whether its adapter has data. For example, with no
     * history and 3 hot terms, the history block hides, the hot title shows and loading is hidden.
     * With both empty, the page reads "empty" when the network is up and shows msg as an error
     * when it is down.
     */
    public void updateEmptyState(String msg) {
        boolean hasHistory = historyAdapter.getData() != null && !historyAdapter.getData().isEmpty();
        boolean hasHot = hotAdapter.getData() != null && !hotAdapter.getData().isEmpty();
        historyLayout.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        hotSearchTitle.setVisibility(hasHot ? View.VISIBLE : View.GONE);
        if (!hasHistory && !hasHot) {
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                showPageEmpty("");
            } else {
                showPageError(msg);
            }
        } else {
            hidePageLoading();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Only a Fragment owner can start this screen; any other owner, or null, does nothing. It is
     * started with a plain startActivity, so no result returns to the caller.
     */
    public static void start(LifecycleOwner targetView) {
        if (targetView == null) {
            return;
        }
        if (targetView instanceof Fragment) {
            Fragment fragment = (Fragment) targetView;
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, LiveSearchActivity.class);
            fragment.startActivity(intent);
        }
    }

    /**
     * Empty terms are ignored. Other terms start the result screen for a result, tagged with
     * requestCode.
     */
    private void search(String content) {
        if (!TextUtils.isEmpty(content)) {
            LiveSearchResultActivity.start(this, content, requestCode);
        }
    }

    /**
     * The result screen's cancel returns RESULT_OK, so this screen also closes. Any other reply,
     * such as a back press or the result screen finishing after its input is emptied, clears the
     * input and reloads history so the list is refreshed after the search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.requestCode == requestCode && RESULT_OK == resultCode) {
            finish();
        } else {
            searchInput.setText("");
            viewModel.getHistory();
        }
    }

}
