/*
 * Shows the screen after a material is published, offering to publish again or to view the new
 * material, and closes itself after three seconds if neither is chosen. The start method passes
 * the material id and an entry flag as intent extras. initView reads them and schedules the timer,
 * and bindEvent wires the buttons. The buttons and the timer task share one flag in
 * PublishMtlSuccessVM: a pressed button sets it, so the later timer run neither posts the close
 * event nor finishes the page.
 */
package com.mitebex.mobile1.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.MaterialDetailParams;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.information.ui.home.utils.StatusBarHeightUtil;
import com.mitebex.mobile1.material.model.entity.FinishMatchEvent;
import com.mitebex.mobile1.material.model.entity.MaterialMatchSelectParams;
import com.mitebex.mobile1.material.model.vm.PublishMtlSuccessVM;
import com.mitebex.mobile1.material.util.EventUtil;

import java.util.Timer;
import java.util.TimerTask;

public class PubSuccessActivity extends SystemBarActivity {

    private PublishMtlSuccessVM publishMtlSuccessVM;
    /**
     * Material id read from the start intent in initView and handed to the detail page by the view
     * button.
     */
    private String mtlId;
    /**
     * 是不是从素材匹配入口进入的，默认是从其他页面进入
     * 用于控制发布成功页跳转、和再次跳转的页面
     */
    private boolean fromFlag = false;
    /**
     * Created in scheduleAutoFinish and cancelled in onDestroy, so a task that has not run yet is
     * dropped once the page is destroyed.
     */
    private Timer autoFinishTimer;

    /**
     * 做绑定事件
     */
    private void bindAllEvents() {
        //绑定返回按钮
        bindBackButton();
        //绑定再次发布和查看按钮
        bindActionButtons();
    }

    /**
     * Back posts the same close-matching event the timer would post and then finishes, whatever
     * the entry flag is.
     */
    private void bindBackButton() {
        findView(R.id.rl_left_back).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //发一个关闭素材检索的消息
                FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                finishMatchEvent.setFinishMatch(true);
                EventUtil.postFinishMatchEvent(finishMatchEvent);

                //退出当前界面
                PubSuccessActivity.this.finish();
            }
        });
    }

    private void bindActionButtons() {
        //再次发布
        findView(R.id.btn_publish_mtl_again).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Only the match entry reopens the match selection page, in publish mode; from any
                // other entry this button just closes the page.
                if (fromFlag) {//如果是从素材匹配入口进入的，则处理跳转
                    //去往发布入口
                    MaterialMatchSelectParams matchSelectParams = new MaterialMatchSelectParams();
                    matchSelectParams.setPublish(true);
                    MaterialMatchSelectActivity.start(
                            PubSuccessActivity.this
                            , matchSelectParams);
                }
                //避免定时器再发送关闭消息
                publishMtlSuccessVM.setIfNotSendFinish(true);
                //退出当前界面
                PubSuccessActivity.this.finish();
            }
        });
        //查看刚发布
        findView(R.id.btn_scan_mtl_again).setOnClickListener(new OnMultiClickListener() {
            // Viewing sets the flag first so the timer stays silent, opens the detail page for
            // mtlId, then posts the close event itself; this page is not finished here.
            @Override
            public void onMultiClick(View v) {
                //避免定时器再发送关闭消息
                publishMtlSuccessVM.setIfNotSendFinish(true);
                //去往详情页
                MaterialDetailActivity.start(PubSuccessActivity.this,
                        new MaterialDetailParams(mtlId));//进入素材详情页
                //发一个关闭素材检索的消息
                FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                finishMatchEvent.setFinishMatch(true);
                EventUtil.postFinishMatchEvent(finishMatchEvent);
            }
        });
    }

    /**
     * 3秒后退出当前页面，并且发送关闭流程
     */
    private void scheduleAutoFinish() {
        try {
            autoFinishTimer = new Timer();
            // Fires once after 3000 ms. The flag is read when the task runs, so a button pressed
            // at any point in those three seconds suppresses it.
            autoFinishTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //判断是否是点了其中一个按钮
                    if (!publishMtlSuccessVM.isIfNotSendFinish()) {
                        //发一个关闭素材检索的消息
                        FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                        finishMatchEvent.setFinishMatch(true);
                        EventUtil.postFinishMatchEvent(finishMatchEvent);
                        //退出当前界面
                        PubSuccessActivity.this.finish();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            // A failure to create or schedule the timer is only logged, and the page then stays
            // open until the user acts.
            e.printStackTrace();
        }
    }


    /**
     * 启动当前Activity
     *
     * @param context 上下文对象
     */
    public static void start(Context context, String mtlId, boolean fromFlag) {
        // The key "from" must match the one read in initView; the id is read back through
        // PublishMtlSuccessVM.getMtlId.
        Intent intent = new Intent(context, PubSuccessActivity.class);
        intent.putExtra("MTL_ID", mtlId);
        intent.putExtra("from", fromFlag);
        context.startActivity(intent);
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.n_5;
    }

    @Override
    public void initVM() {
        publishMtlSuccessVM = getViewModel(PublishMtlSuccessVM.class);
    }

    @Override
    protected void initView() {
        // Uses publishMtlSuccessVM, so initVM must already have run, or this call would throw a
        // NullPointerException.
        mtlId = publishMtlSuccessVM.getMtlId(getIntent());
        //判断是不是从素材匹配入口来的
        Intent startIntent = getIntent();
        // Without an intent, fromFlag keeps its false default and the page behaves as if opened
        // from a non-match entry.
        if (startIntent != null) {
            fromFlag = startIntent.getBooleanExtra("from",
                    false);
        }

        //初始化标题栏
        //显示标题栏的底部分割线
        findView(R.id.view_title_bot_line).setVisibility(View.VISIBLE);
        //设置标题栏的距离顶部的高度
        StatusBarHeightUtil.setStatusBarHeight(findView(R.id.status_bar_new_tag),
                getStatusHeight());
        //隐藏标题栏的右侧按钮
        findView(R.id.rl_right_sure).setVisibility(View.GONE);
        ((TextView) findView(R.id.title_bar_title)).setText(
                getResources().getString(R.string.v_s));

        //启动定时器，自动退出当前页面
        scheduleAutoFinish();
    }

    @Override
    protected void bindEvent() {
        //绑定按钮的点击事件
        bindAllEvents();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null if scheduleAutoFinish failed before the Timer was created; cancelling stops a
        // pending auto-finish after the page is gone.
        if (autoFinishTimer != null) {
            autoFinishTimer.cancel();
        }
        super.onDestroy();
    }

}
