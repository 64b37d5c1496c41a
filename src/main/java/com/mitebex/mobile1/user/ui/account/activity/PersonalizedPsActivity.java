/*
 * Lets the user turn the personalized recommendation preference on or off with one checkbox,
 * stored under the "personalized_push" preference key. bindEvent restores the checkbox from
 * preferences and saves the new state on each click; the title bar's action 2 closes the page.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.view.View;
import android.widget.CheckBox;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.hook.HookUtil;
import com.mitebex.mobile1.user.R;

/**
 * 个性化推荐设置
 */
public class PersonalizedPsActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private CheckBox floatPlayCheckBox;

    /**
     * Writes the checkbox's current state; it runs from a click listener, so only user taps save,
     * not setChecked calls.
     */
    private void savePushSetting(View view) {
        SpUtil.putBoolean("personalized_push", floatPlayCheckBox.isChecked());
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        floatPlayCheckBox.setOnClickListener(this::savePushSetting);
        // setChecked does not trigger the click listener, so restoring the saved value does not
        // write it back.
        floatPlayCheckBox.setChecked(SpUtil.getBoolean("personalized_push"));
        HookUtil.hookCheckedChangeListener(floatPlayCheckBox);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_ti;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        floatPlayCheckBox = findView(R.id.cb_setting_float_play);
    }

    @Override
    protected void initData() {

    }
}
