/*
 * Hosts a search screen with a text box above a container that swaps between a search-history
 * fragment and a search-result fragment. initView sizes the status-bar spacer, grabs the input,
 * clear and cancel views and shows the history fragment. bindEvent then wires the listeners, so it
 * relies on initView having set those fields. A search submitted from the keyboard is not applied
 * directly: it is posted as a HotSearch on the "KEY_MATCH_SEARCH_EVENT" bus key. The observer
 * registered here on that same key fills the box and shows the results, so keyboard searches and
 * any other posts to that key take one path.
 */
package com.mitebex.mobile1.score.ui.match.score.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.api.data.HotSearch;
import com.mitebex.mobile1.baselib.utils.SimpleTextWatcher;
import com.mitebex.mobile1.baselib.widget.chat.MyEditTextLengthFilter;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchSearchFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchSearchHistoryFragment;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Route(path = "/SCORE/MatchSearchActivity")
public class MatchSearchActivity extends BaseRefreshActivity {

    /**
     * Assigned in initView; bindEvent dereferences all three fields, so it must not run before
     * initView.
     */
    private EditText searchInput;
    private ImageView clearButton;
    private TextView cancelButton;

    /**
     * 监听搜索完成
     */
    private boolean submitSearch(TextView textView, int i, KeyEvent keyEvent) {

        // Only the keyboard's search action is handled and consumed by returning true; any other
        // action returns false so the default editor handling still runs.
        if (i == EditorInfo.IME_ACTION_SEARCH) {//点击搜索按钮

            String key = searchInput.getText().toString();
            // Empty or whitespace-only text shows a toast instead of searching; the posted key
            // keeps its surrounding spaces, e.g. " abc " is sent unchanged.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key.trim())) {
                // Posting instead of switching here leaves the text update and the switch to the
                // result fragment to the observer set up in bindEvent.
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(key));
            } else {
                showToastMsgLong("搜索内容不能为空");
            }

            return true;
        }

        return false;
    }

    private void onCancelClick(View v) {

        this.finish();
    }

    /* 切换历史搜索记录和搜索结果 */
    private void switchFragment(String tag) {

        // A null or empty tag does nothing, so the current fragment stays shown.
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Each fragment is created once and then reused by its tag: "TAG_01" maps to the history
        // fragment and "TAG_02" to the result fragment. Any other tag creates nothing but still
        // hides every fragment below.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (null == fragment) {
            if ("TAG_01".equals(tag)) {
                fragment = MatchSearchHistoryFragment.newInstance();
            } else if ("TAG_02".equals(tag)) {
                fragment = MatchSearchFragment.newInstance();
            }

            if (null != fragment) {
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, at the cost of that change being lost on restore.
                fragmentManager.beginTransaction().add(R.id.layout_container, fragment, tag).commitAllowingStateLoss();
            }
        }

        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (null != fragmentList) {
            // Every fragment in the manager is hidden first, then only the requested one is shown,
            // so at most that one stays visible once the queued transactions run.
            for (Fragment fragment_ : fragmentList) {
                if (null != fragment_) {
                    fragmentManager.beginTransaction().hide(fragment_).commitAllowingStateLoss();
                }
            }
        }

        if (null != fragment) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_ws;
    }

    @Override
    protected void initImmersionBar() {

        // Night mode uses a fixed navigation bar colour and light status-bar text; the day branch
        // takes both from the inherited getters.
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

    @Override
    protected void initView() {

        // 将StatusView的高度设置为状态栏的高度
        View statusView = findView(R.id.statusView);
        // The spacer gets the real status-bar height so the content starts below the transparent
        // status bar set in initImmersionBar.
        int height = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = height;
        statusView.setLayoutParams(layoutParams);

        searchInput = findView(R.id.etInput);
        searchInput.setHint("输入国家、地区或赛事名称");

        clearButton = findView(R.id.ivDelete);

        cancelButton = findView(R.id.tvCancel);

        // The history fragment is the starting panel.
        switchFragment("TAG_01");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // 请求输入框获取焦点
        searchInput.requestFocus();

        searchInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                super.afterTextChanged(editable);
                // The clear icon is visible only while the box holds text.
                clearButton.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE);
                // Emptying the box, by typing or by the clear button, switches back to history.
                // Non-empty text keeps the current panel, so the result panel appears only through
                // the bus observer.
                if (TextUtils.isEmpty(searchInput.getText())) {
                    switchFragment("TAG_01");
                }
            }
        });

        searchInput.setOnEditorActionListener(this::submitSearch);
        // Input is limited by MyEditTextLengthFilter with a limit of 12; setFilters replaces any
        // filters the view already had.
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});

        // Setting empty text runs afterTextChanged above, which hides this button and shows the
        // history fragment.
        clearButton.setOnClickListener(v -> searchInput.setText(""));
        cancelButton.setOnClickListener(this::onCancelClick);

        /* 监听热搜点击跳转到搜索结果页 */
        LiveEventBus
                .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .observe(this, new Observer<HotSearch>() {

                    @Override
                    public void onChanged(HotSearch hotSearch) {

                        // Events with a null item or an empty name are ignored. setText fires the
                        // text watcher, but because the text is non-empty it does not switch back
                        // to history. The cursor is moved to the end before the results are shown.
                        if (null != hotSearch) {
                            if (!TextUtils.isEmpty(hotSearch.getName()) && null != searchInput) {
                                searchInput.setText(hotSearch.getName());
                                searchInput.setSelection(searchInput.getText().length());
                                switchFragment("TAG_02");
                            }
                        }
                    }
                });
    }
}
