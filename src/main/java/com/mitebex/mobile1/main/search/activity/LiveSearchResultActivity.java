/*
 * Search result screen: it reads a keyword from the "search" intent extra, builds six result tabs
 * in a ViewPager with each fragment created for that keyword, and sends a new search from the
 * input to every fragment. searchKeyword must be read in getIntentData before initView creates the
 * fragments. It is launched for a result by start. Cancel returns RESULT_OK so the caller closes
 * too, while emptying the input, by typing or with the delete icon, finishes without setting a
 * result.
 */
package com.mitebex.mobile1.main.search.activity;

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
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.utils.SimpleTextWatcher;
import com.mitebex.mobile1.baselib.widget.chat.MyEditTextLengthFilter;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.search.fragment.LiveSearchResultAnchorFragment;
import com.mitebex.mobile1.main.search.fragment.LiveSearchResultComplexFragment;
import com.mitebex.mobile1.main.search.fragment.LiveSearchResultLiveFragment;
import com.mitebex.mobile1.main.search.fragment.LiveSearchResultMatchFragment;
import com.mitebex.mobile1.main.search.fragment.LiveSearchResultNewsFragment;
import com.mitebex.mobile1.main.search.fragment.LiveSearchResultPostFragment;
import com.mitebex.mobile1.main.search.fragment.LiveSearchResultTeamFragment;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LiveSearchResultActivity extends BaseRefreshActivity {

    private EditText searchInput;
    private ImageView deleteButton;
    private TextView cancelButton;
    private SlidingTabLayout tabLayout;

    /**
     * These are parallel lists: the title at index i labels the fragment at index i. selectTab
     * relies on this when it maps a title to a tab index.
     */
    protected List<String> tabTitles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    /**
     * This is null when the extra is missing, and it is passed to the fragments as it is.
     */
    private String searchKeyword;

    @Override
    public int getLayoutId() {
        return R.layout.x_j;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // The key must match the one start puts in the intent.
            searchKeyword = intent.getStringExtra("search");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The spacer view takes the status bar height so the content clears the transparent status
        // bar.
        View statusView = findView(R.id.statusView);
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = statusHeight;
        statusView.setLayoutParams(params);

        searchInput = findView(R.id.etInput);
        deleteButton = findView(R.id.ivDelete);
        cancelButton = findView(R.id.tvCancel);

        tabLayout = findView(R.id.tabLayout);
        ViewPager viewPager = findView(R.id.viewPager);
        tabTitles.add("综合");
        fragments.add(LiveSearchResultComplexFragment.newInstance(searchKeyword));
        tabTitles.add("主播");
        fragments.add(LiveSearchResultAnchorFragment.newInstance(searchKeyword));
        tabTitles.add("直播");
        fragments.add(LiveSearchResultLiveFragment.newInstance(searchKeyword));
        tabTitles.add("球队");
        fragments.add(LiveSearchResultTeamFragment.newInstance(searchKeyword));
        tabTitles.add("头条");
        fragments.add(LiveSearchResultNewsFragment.newInstance(searchKeyword));
        tabTitles.add("社区");
        fragments.add(LiveSearchResultPostFragment.newInstance(searchKeyword));
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
        // The limit is the page count minus one, so 6 fragments give 5 and all six pages stay
        // loaded next to the visible one.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        //按照屏幕宽度平分
        float tabWidth = DisplayUtil.getScreenWidth(getContext()) * 1f / tabTitles.size();
        // For example, a width of 1080 split over 6 titles gives 180 per tab.
        tabLayout.setTabWidth(tabWidth);
        tabLayout.setViewPager(viewPager, tabTitles);
        VibratorManager.INSTANCE.attachShock(tabLayout);

        // The input is prefilled with the keyword, the cursor goes to its end, and the delete icon
        // is shown.
        if (!TextUtils.isEmpty(searchKeyword)) {
            searchInput.setText(searchKeyword);
            searchInput.setSelection(searchKeyword.length());
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                super.afterTextChanged(editable);
                // An empty input finishes the screen with no result set. The caller then clears
                // its own input and reloads history.
                boolean isEmpty = TextUtils.isEmpty(searchInput.getText());
                deleteButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                if (isEmpty) {
                    finish();
                }
            }
        });
        searchInput.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});
        // Setting empty text also fires the watcher above, which finishes the screen as well.
        deleteButton.setOnClickListener(v -> {
            searchInput.setText("");
            finish();
        });
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * The trimmed text goes to the fragments without an emptiness check, so input made only of
     * whitespace reaches them as an empty string.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            dispatchSearch(searchInput.getText().toString().trim());
            return true;
        }
        return false;
    }

    @Override
    protected void initImmersionBar() {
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
     * RESULT_OK tells the caller to finish too, so cancel leaves both search screens.
     */
    private void onCancelClick(View v) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only an Activity owner can launch this screen; any other owner, or null, does nothing. The
     * launch uses startActivityForResult, so requestCode comes back to the caller's
     * onActivityResult.
     */
    public static void start(LifecycleOwner targetView, String search, int requestCode) {
        if (targetView == null) {
            return;
        }
        if (targetView instanceof Activity) {
            Activity activity = (Activity) targetView;
            Intent intent = new Intent(activity, LiveSearchResultActivity.class);
            intent.putExtra("search", search);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The complex tab gets search, and every other tab gets setSearchKeyword. The try covers the
     * whole loop, so an exception in one fragment skips all fragments after it, and it is only
     * logged.
     */
    private void dispatchSearch(String content) {
        try {
            if (fragments != null && !fragments.isEmpty()) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    // Each fragment matches exactly one branch. A type not listed here is skipped.
                    if (fragment instanceof LiveSearchResultComplexFragment) {
                        ((LiveSearchResultComplexFragment) fragment).search(content);
                    } else if (fragment instanceof LiveSearchResultAnchorFragment) {
                        ((LiveSearchResultAnchorFragment) fragment).setSearchKeyword(content);
                    } else if (fragment instanceof LiveSearchResultLiveFragment) {
                        ((LiveSearchResultLiveFragment) fragment).setSearchKeyword(content);
                    } else if (fragment instanceof LiveSearchResultTeamFragment) {
                        ((LiveSearchResultTeamFragment) fragment).setSearchKeyword(content);
                    } else if (fragment instanceof LiveSearchResultNewsFragment) {
                        ((LiveSearchResultNewsFragment) fragment).setSearchKeyword(content);
                    } else if (fragment instanceof LiveSearchResultPostFragment) {
                        ((LiveSearchResultPostFragment) fragment).setSearchKeyword(content);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * currentTab stays 0 only if indexOf throws. A title not found gives -1, and that -1 is passed
     * to setCurrentTab unchanged.
     */
    public void selectTab(String title) {
        int currentTab = 0;
        try {
            currentTab = tabTitles.indexOf(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabLayout.setCurrentTab(currentTab);
    }

}
