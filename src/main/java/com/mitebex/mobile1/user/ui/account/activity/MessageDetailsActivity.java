/*
 * Shows one system message received as a Parcelable under the "info" extra: initView finds the
 * title bar and three text views, and initData fills title, creation time and content from the
 * bean.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.SystemMessagerBean;

public class MessageDetailsActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView titleText;
    private TextView createTimeText;
    private TextView contentText;
    private SystemMessagerBean messageBean;

    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String titleName) {
                // Only action 2 closes the page.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    public int getLayoutId() {
        return R.layout.q_z4;
    }

    protected void initData() {
        // If the extra is absent the bean is null and the three views keep their layout defaults.
        messageBean = getIntent().getParcelableExtra("info");
        if (messageBean != null) {
            titleText.setText(messageBean.getTitle());
            createTimeText.setText(messageBean.getCreateTs());
            contentText.setText(messageBean.getContent());
        }
    }

    protected void processClick(View v) {

    }

    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        titleText = findViewById(R.id.tvTitle);
        createTimeText = findViewById(R.id.tvCreateTs);
        contentText = findViewById(R.id.tvContent);
    }
}
