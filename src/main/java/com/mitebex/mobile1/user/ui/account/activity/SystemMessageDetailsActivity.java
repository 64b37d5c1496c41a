/*
 * Shows the text content of one system message passed in through launch. The message travels as a
 * Serializable extra under "info", and initData reads it back after initView has found the views.
 * A missing extra leaves the text view empty, and a title bar click with id 2 closes the page.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.MySystemMessageInfo;

/**
 * 我的-系统消息-详情
 */

public class SystemMessageDetailsActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;//标题栏
    private TextView contentView;
    private MySystemMessageInfo messageInfo;

    /**
     * The key "info" must match the one that initData reads.
     */
    public static void launch(Activity activity, MySystemMessageInfo info) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemMessageDetailsActivity.class);
        intent.putExtra("info",info);
        activity.startActivity(intent);
    }
    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int viewId, String content) {
                if(viewId == 2){
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_ts;
    }

    @Override
    protected void initData() {
        // A null result, as when the page is launched without the extra, skips setting the text.
        messageInfo = (MySystemMessageInfo) getIntent().getSerializableExtra("info");
        if(messageInfo!=null){
            contentView.setText(messageInfo.getContent());
        }
    }


    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        contentView =  findViewById(R.id.tvContent);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
}
