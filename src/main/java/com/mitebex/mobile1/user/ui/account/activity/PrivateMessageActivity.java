/*
 * Private-message screen with a two-button bottom tab bar and a white, dark-text system bar.
 * initView finds the views and selects tab 0, and bindEvent wires the title bar and a click
 * listener on each tab child. Selecting a tab only flips the selected state of the tab views; the
 * viewPager and fragments fields are never used.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.widget.CommonViewPager;
import com.mitebex.mobile1.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信
 */
public class PrivateMessageActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private CommonViewPager viewPager;
    private LinearLayout bottomTab;
    private final List<Fragment> fragments = new ArrayList<>();

    private void onTabClick(int index, View view){
        selectTab(index);
    }

    /**
     * Only valid for children 0 and 1: index 0 selects child 0 and deselects child 1 (|0-1| = 1),
     * index 1 selects child 1 and deselects child 0.
     */
    private void selectTab(int index){
        bottomTab.getChildAt(index).setSelected(true);
        bottomTab.getChildAt(Math.abs(index - 1)).setSelected(false);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Title bar actions 1 and 2 both close the page, action 4 selects the second tab,
                // and any other action is ignored.
                if (action == 2 || action == 1) {
                    finish();
                } else if(action == 4) {
                    selectTab(1);
                }
            }

        });

        for (int i = 0; i < bottomTab.getChildCount(); i++) {
            // Each listener captures its own final copy of the loop index, so tapping child i
            // passes i to onTabClick.
            final int tabIndex = i;
            bottomTab.getChildAt(i).setOnClickListener(v -> onTabClick(tabIndex, v));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_4p;
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }


    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        viewPager = findViewById(R.id.vp_main_container);
        bottomTab = findViewById(R.id.ll_bottom_tab);

        selectTab(0);
    }

    @Override
    protected void initData() {

    }
}
