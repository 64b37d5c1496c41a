/*
 * Drives a search screen whose single container switches between a history fragment (tag TAG_01)
 * and a result fragment (tag TAG_02). Pressing the keyboard search key posts the typed text as a
 * MaterialSpecialSearch on the "KEY_MATERIAL_SPECIAL_SEARCH_EVENT" bus key. This activity observes
 * that same key, so any post with a nickname fills the box and shows results. Clearing the box
 * returns to history and posts an unsuccessful result on the
 * "KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__" key. bindEvent uses the views assigned in initView,
 * so initView must run first.
 */
package com.mitebex.mobile1.material.view.ui.activity;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.utils.SimpleTextWatcher;
import com.mitebex.mobile1.baselib.widget.chat.MyEditTextLengthFilter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialSpecialSearch;
import com.mitebex.mobile1.material.view.ui.fragemnt.MaterialSpecialSearchHistoryFragment;
import com.mitebex.mobile1.material.view.ui.fragemnt.MaterialSpecialSearchResultFragment;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MaterialSpecialSearchActivity extends SystemBarActivity {
    /**
     * These three views are assigned in initView and are null before it runs.
     */
    private TextView cancelView;
    private EditText inputEdit;
    private ImageView clearButton;

    @Override
    protected void bindEvent() {
        inputEdit.requestFocus();
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                super.afterTextChanged(editable);
                // The clear button is visible only while the box holds text.
                clearButton.setVisibility(TextUtils.isEmpty(inputEdit.getText()) ? View.GONE : View.VISIBLE);
                // When the box becomes empty, history is shown and a result with successed set to
                // false is posted. This activity's own result observer switches views only on
                // success, so it ignores this post.
                if (TextUtils.isEmpty(inputEdit.getText())) {
                    showFragmentByTag("TAG_01");
                    LiveDataResult searchResult = new LiveDataResult();
                    searchResult.setSuccessed(false);
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(searchResult);
                }
            }
        });
        inputEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult result) {
                // A successful result switches the container back to the history fragment, and a
                // failed one changes nothing here.
                if (result.isSuccessed()) {
                    showFragmentByTag("TAG_01");
                }
            }
        });
        // Input length is capped at 12, as measured by MyEditTextLengthFilter.
        inputEdit.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});
        clearButton.setOnClickListener(v -> inputEdit.setText(""));
        cancelView.setOnClickListener(v -> onCancelClick(v));
        // This observer also receives the post from onEditorAction. Setting the text re-runs
        // afterTextChanged, which with non-empty text only shows the clear button. Putting the
        // cursor at the end keeps typing natural, and then the result fragment is shown.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observe(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch s) {
                if (s != null && !TextUtils.isEmpty(s.getNickname()) && inputEdit != null) {
                    inputEdit.setText(s.getNickname());
                    inputEdit.setSelection(inputEdit.getText().length());
                    showFragmentByTag("TAG_02");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Handles only the search action and returns true to consume it. Any other action returns
     * false, so the keyboard's default handling applies. Input such as "   " fails the trim check
     * and shows a toast. Accepted input is posted untrimmed, so "  ab" is sent with its leading
     * spaces.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = inputEdit.getText().toString();
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                MaterialSpecialSearch search = new MaterialSpecialSearch(content);
                LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(search);
            } else {
                showToastMsgLong(getString(R.string.m_p));
            }
            return true;
        }
        return false;
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Behaves like MaterialSpecialRuleActivity.start: a null owner, or an owner that is neither a
     * Fragment nor an Activity, starts nothing.
     */
    public static void start(LifecycleOwner context) {
        if (context == null) {
            return;
        }
        if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            FragmentActivity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, MaterialSpecialSearchActivity.class));
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(new Intent(activity, MaterialSpecialSearchActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_j;
    }

    @Override
    protected void initImmersionBar() {
        // In night mode the status bar uses light text and a fixed navigation bar color. Otherwise
        // both come from the base class getters.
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
        // The status placeholder view is resized to the real status bar height, so the content
        // starts below it.
        View statusBarView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
        inputEdit = (EditText) findView(R.id.etInput);
        inputEdit.setHint(getString(R.string.m_q));
        clearButton = (ImageView) findView(R.id.ivDelete);
        cancelView = (TextView) findView(R.id.tvCancel);

        // The screen opens on the history fragment.
        showFragmentByTag("TAG_01");
    }

    /**
     * Finds a fragment by tag or creates it for TAG_01 or TAG_02 and adds it to the container. It
     * then hides every fragment and shows the target. With any other tag nothing is created, so
     * every fragment is hidden and none is shown. commitAllowingStateLoss lets these switches run
     * even when a bus event arrives after the state has been saved.
     */
    private void showFragmentByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment targetFragment = fm.findFragmentByTag(tag);
        if (targetFragment == null) {
            if ("TAG_01".equals(tag)) {
                targetFragment = MaterialSpecialSearchHistoryFragment.newInstance();
            } else if ("TAG_02".equals(tag)) {
                targetFragment = MaterialSpecialSearchResultFragment.newInstance();
            }
            if (targetFragment != null) {
                fm.beginTransaction()
                        .add(R.id.layout_container, targetFragment, tag)
                        .commitAllowingStateLoss();
            }
        }
        // The target is hidden along with the others, but the show transaction is committed last.
        // Because commits run in order, the target ends up visible.
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            Iterator<Fragment> it = fragments.iterator();
            while (it.hasNext()) {
                Fragment fragment = it.next();
                if (fragment != null) {
                    fm.beginTransaction()
                            .hide(fragment)
                            .commitAllowingStateLoss();
                }
            }
        }
        if (targetFragment != null) {
            fm.beginTransaction()
                    .show(targetFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void processClick(View view) {
    }
}
