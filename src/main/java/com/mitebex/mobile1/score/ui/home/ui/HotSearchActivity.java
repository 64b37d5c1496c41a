/*
 * Runs the match search screen: a text box, a search button and one container that switches
 * between a history fragment and a result fragment. Submitting non-blank text from the keyboard
 * action or the button posts a HotSearch on the LiveEventBus key KEY_MATCH_SEARCH_EVENT. Any
 * search posted on that key, including taps in the history fragment, is observed here, copied into
 * the box, and switches the container to results. Emptying the box, by typing or the clear button,
 * switches back to history. bindEvent uses the views found in initView, so initView must run
 * first.
 */
package com.mitebex.mobile1.score.ui.home.ui;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.api.data.HotSearch;
import com.mitebex.mobile1.baselib.utils.SimpleTextWatcher;
import com.mitebex.mobile1.baselib.widget.chat.MyEditTextLengthFilter;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class HotSearchActivity extends BaseRefreshActivity {

    private EditText inputEdit;
    private ImageView clearButton;
    private TextView cancelButton;
    private ImageView searchButton;

    /**
     * Handles only the keyboard's search action and returns true to consume it; any other action
     * returns false so the system handles it.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = inputEdit.getText().toString();
            // Text that is empty or only whitespace shows a toast instead of searching; the text
            // posted is the untrimmed input.
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(content));
            } else {
                HotSearchActivity.this.showToastMsgLong("搜索内容不能为空");
            }
            return true;
        }
        return false;
    }

    private void onCancelClick(View v) {
        finish();
    }

    /**
     * Each fragment type is created once and tagged with its type string, so later calls find and
     * reuse it by tag. An empty type does nothing. A type other than TAG_01 or TAG_02 that has no
     * fragment yet still hides everything and shows nothing.
     */
    private void switchFragment(String type) {
        if (TextUtils.isEmpty(type)) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(type);
        if (fragment == null) {
            if ("TAG_01".equals(type)) {
                fragment = HotSearchHistoryFragment.newInstance();
            } else if ("TAG_02".equals(type)) {
                fragment = HotSearchResultFragment.newInstance();
            }
            if (fragment != null) {
              fragmentManager.beginTransaction().add(R.id.layout_container, fragment, type).commitAllowingStateLoss();
            }
        }

        // Hides every fragment the manager holds, then shows the target. The show is committed
        // after the hides, so the target ends up visible even if it was among them.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                  fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
                }
            }
        }

        if (fragment != null) {
          fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void bindEvent() {
        // Focus goes straight to the input so the keyboard can open on entry.
        inputEdit.requestFocus();
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // Runs after every edit, including setText calls, so the clear button and the
                // history view always follow whether the box is empty.
                clearButton.setVisibility(TextUtils.isEmpty(inputEdit.getText()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(inputEdit.getText())) {
                    switchFragment("TAG_01");
                }
            }
        });
        inputEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputEdit.getText().toString();
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(content));
                } else {
                    HotSearchActivity.this.showToastMsgLong("搜索内容不能为空");
                }
            }
        });
        // Caps the input with MyEditTextLengthFilter set to 12.
        inputEdit.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});
        clearButton.setOnClickListener(view -> {
            // Setting empty text triggers the text watcher, which hides this button and switches
            // back to history.
            inputEdit.setText("");
        });
        cancelButton.setOnClickListener(view -> onCancelClick(view));

        // Bound to this activity's lifecycle, so searches reach it only while it is active. It
        // receives its own posts as well as those from the history fragment, so every search path
        // ends here.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch search) {
                // setText triggers the text watcher, but the text is non-empty so it does not
                // switch back to history; the cursor is then put at the end.
                if (search != null && !TextUtils.isEmpty(search.getName()) && inputEdit != null) {
                    inputEdit.setText(search.getName());
                    inputEdit.setSelection(inputEdit.getText().length());
                    switchFragment("TAG_02");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_ws;
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses a fixed dark navigation bar color and light status bar icons; day mode
        // takes both from the base class.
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
        // Sets the spacer view to the status bar height so content starts below the transparent
        // status bar set in initImmersionBar.
        View statusView = findView(R.id.statusView);
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = statusHeight;
        statusView.setLayoutParams(lp);

        inputEdit = (EditText) findView(R.id.etInput);
        inputEdit.setHint(getString(R.string.q_ca));
        clearButton = (ImageView) findView(R.id.ivDelete);
        cancelButton = (TextView) findView(R.id.tvCancel);
        searchButton = (ImageView) findView(R.id.ivSearch);
        // The screen opens on the history fragment.
        switchFragment("TAG_01");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {}

}
