/*
 * A PopupWindow listing two publish actions built as TextViews in code. The article entry opens an
 * activity looked up by class name, and the video entry navigates through an ARouter path. Both
 * entries dismiss the popup before they navigate.
 */
package com.mitebex.mobile1.baselib.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 发布入口的弹窗：发文章、发视频。uid 为发布者（当前登录用户），发布页自己读取登录信息
 */
public class InfoPublishPopView extends PopupWindow {

    private final Activity activity;

    public InfoPublishPopView(Activity activity, String uid) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(item("发文章", v -> openArticle()));
        content.addView(item("发视频", v -> openVideo()));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets PopupWindow handle outside touches, which together with
        // setOutsideTouchable dismisses the popup when the user taps elsewhere.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // A focusable popup receives the back key, so back closes it.
        setFocusable(true);
    }

    /** 在 anchor 下方弹出 */
    public void show(View anchor) {
        // Showing a window on a finishing activity can fail, so the call is skipped in that case
        // and when there is no anchor.
        if (activity.isFinishing() || anchor == null) {
            return;
        }
        showAsDropDown(anchor);
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView tv = new TextView(activity);
        // 12 dp of vertical padding and twice that horizontally. At a density of 3.0 that is 36 px
        // above and below and 72 px on each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setText(text);
        tv.setTextColor(Color.DKGRAY);
        tv.setOnClickListener(listener);
        return tv;
    }

    private void openArticle() {
        // Dismissed first, so the popup does not stay over the screen that is being opened.
        dismiss();
        try {
            // 文章发布页不在路由表里，按类名打开
            Class<?> clz = Class.forName("com.mitebex.mobile1.information.ui.home.view.PublishArticleActivity");
            activity.startActivity(new Intent(activity, clz));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openVideo() {
        dismiss();
        // Passing the activity starts the target page from that activity's context.
        ARouter.getInstance().build("/INFORMATION/PublishVideoActivity").navigation(activity);
    }
}
