/*
 * Static page built entirely in code. It shows a back link that closes the activity, a title and a
 * single line of text about the requirement. It makes no requests and holds no state.
 */
package com.mitebex.mobile1.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.utils.DisplayUtil;

/**
 * 专家认证：发布有料前需要先成为认证专家；非专家点"发布"时打开此页（消息里的认证通知也打开此页）。
 * 本地没有认证申请的接口，此页只说明认证要求。
 */
@Route(path = "/INFORMATION/MaterialAuthActivity")
public class MaterialAuthActivity extends SystemBarActivity {

    /**
     * Starts the page with a plain intent that carries no extras, since the page reads none.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MaterialAuthActivity.class));
    }

    /**
     * Returns 0 because no layout resource is used; viewBindRootView builds the views in code.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        // 16dp in pixels. The top padding is half that, because the back link adds its own
        // vertical padding.
        int pad = DisplayUtil.dpToPx(16f);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setFitsSystemWindows(true);
        page.setPadding(pad, pad / 2, pad, pad);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(0, pad / 2, 0, pad / 2);
        // Back only finishes this activity and carries no result.
        back.setOnClickListener(v -> finish());
        page.addView(back);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText("专家认证");
        page.addView(title);
        TextView info = new TextView(this);
        info.setPadding(0, pad, 0, 0);
        info.setText("发布有料需要先通过专家认证，认证通过后即可发布方案。");
        page.addView(info);
        return page;
    }
}
