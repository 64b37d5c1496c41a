/*
 * Shows a queue of announcements one at a time in a dialog that back presses and outside taps
 * cannot cancel. The list passed to the constructor is consumed from its head. Each button press
 * shows the first item, records its id and removes it. Once the list is empty, the dialog
 * dismisses and reports the collected ids to the listener. initListener presses the button once so
 * the first item appears immediately.
 */
package com.mitebex.mobile1.main.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.live.data.entity.Notification;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营公告dialog
 */
public class NotificationDialog extends BaseDialogFragment {

    private TextView titleView;
    private TextView contentView;
    private TextView actionButton;

    private List<Notification> notifications;
    private OnReadFinishListener readFinishListener;
    //缓存已经阅读的消息
    private List<String> readIds = new ArrayList<>();

    /**
     * Leaves the list null, so the first press dismisses at once and reports an empty id list.
     */
    public NotificationDialog() {
    }

    public NotificationDialog(List<Notification> list) {
        this.notifications = list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s_s;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setNoTitle(true);
        titleView = findView(R.id.tv_notif_title);
        contentView = findView(R.id.tv_content);
        actionButton = findView(R.id.tv_bottom_btn);
    }

    @Override
    protected void initListener() {
        actionButton.setOnClickListener(this::onActionClick);
        // Runs showNext immediately to display the first announcement.
        actionButton.performClick();
    }

    @Override
    protected void setupDialog() {
        if (getDialog() == null){
            return;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        if (getDialog().getWindow() == null){
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void onActionClick(View target) {
       showNext();
    }

    /**
     * Example with two items: the initial press shows the first with the next label, the user's
     * press shows the second with the final label, and a further press dismisses and reports both
     * ids.
     */
    private void showNext(){
        if (notifications == null || notifications.isEmpty()){
            dismiss();
            if (readFinishListener != null){
                readFinishListener.onReadFinish(readIds);
            }
            return;
        }
        // The label reflects whether more items remain after the one about to be shown.
        if (notifications.size() > 1){
            actionButton.setText("下一条");
        }else {
            actionButton.setText("我知道了");
        }
        Notification notification = notifications.get(0);
        titleView.setText(notification.getTitle());
        // The flagged fromHtml overload needs API 24 (N); older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView.setText(Html.fromHtml(notification.getContent(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            contentView.setText(Html.fromHtml(notification.getContent()));
        }
        readIds.add(String.valueOf(notification.getId()));
        notifications.remove(0);
    }

    public void setListener(OnReadFinishListener listener) {
        this.readFinishListener = listener;
    }

    public interface OnReadFinishListener {
        void onReadFinish(List<String> list);
    }
}
