/*
 * Shows the notice settings screen: a title bar and a switch row. initView looks up both views and
 * bindEvent then wires them, so initView must run first or both fields are null. In bindEvent,
 * title bar action 2 closes the screen, and the switch is shown as checked before its change
 * listener is attached. The listener passes each change to onNoticeCheckedChanged.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.widget.SuperTextView;
import com.mitebex.mobile1.user.R;

public class AccountNoticeActivity extends SystemBarActivity {
    CommonTitleBar titleBar;
    SuperTextView noticeSwitch;
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_notice;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        noticeSwitch = (SuperTextView) findViewById(R.id.stvNotice);
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
    }

    @Override
    protected void processClick(View view) {

    }



    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 closes the screen, and every other action is ignored.
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
        // The switch is checked before the listener is set, so this starting state does not reach
        // onNoticeCheckedChanged.
        noticeSwitch.setSwitchIsChecked(true);
        noticeSwitch.setSwitchCheckedChangeListener((buttonView, isChecked) -> onNoticeCheckedChanged(buttonView, isChecked));
    }

    private static void onNoticeCheckedChanged(CompoundButton buttonView, boolean isChecked){
    }

}
