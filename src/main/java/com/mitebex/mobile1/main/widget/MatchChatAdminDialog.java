/*
 * Shows a centered, full-width dialog with a chat user's avatar and shortened name. In admin mode
 * it adds two buttons that ban or unban the user's device and IP. The user and mode are fixed in
 * the constructor. `onCreate` sets the layout and window attributes, then `initViews` binds the
 * user. A button click hands the same user to `OnActionListener` and closes the dialog. Setup
 * exceptions are caught and printed.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

/**
 * 赛事房间管理员弹窗
 */
public class MatchChatAdminDialog extends Dialog {
    private ImageView avatarView;
    private TextView nameView;
    private TextView leftButton, rightButton;
    /**
     * The mode value that turns on the ban buttons. Because it is a mutable static, changing it
     * affects every dialog bound afterwards.
     */
    public static int adminType = 1;

    private Context context;
    private int mode;
    private OnActionListener actionListener;
    /**
     * Bound once in `initViews`. Later changes to this object are not redrawn until a new dialog
     * is created.
     */
    private ChatUserInfo userInfo;

    public MatchChatAdminDialog(@NonNull Context context,ChatUserInfo  userInfo, int mode) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.userInfo = userInfo;
        this.mode = mode;
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            onCloseClicked(v);
        });
        nameView = (TextView) findViewById(R.id.tv_name);
        leftButton = (TextView) findViewById(R.id.bt_left);
        rightButton = (TextView) findViewById(R.id.bt_right);

        bindUser(userInfo);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void bindUser(ChatUserInfo user) {
        // With a null user, the name, avatar and buttons keep whatever the layout defines, and no
        // click handlers are set.
        if (user == null) {
            return;
        }
        try {
            nameView.setText(SubStringUtil.truncate(user.getNickname(), 7));
            ImgLoadUtil.loadAvatar(context, user.getHeadImgUrl(), avatarView);
            // 管理员模式下设置禁设备和禁IP按钮
            if (mode == adminType) {
                int drawableId = R.drawable.z_a;
                leftButton.setBackgroundResource(drawableId);
                // Each label follows the user's current flag: a banned device shows the unban
                // text, otherwise the ban text. The dialog never flips the flags itself; it only
                // passes the user to the listener.
                leftButton.setText(user.isBanDevice() ? "解禁设备" : "禁设备");
                rightButton.setBackgroundResource(drawableId);
                rightButton.setText(user.isBanIP() ? "解禁IP" : "禁IP");

                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `dismiss` sits inside the listener check, so with no listener set the
                        // click leaves the dialog open.
                        if (actionListener != null) {
                            actionListener.onDeviceBanClick(user);
                            dismiss();
                        }
                    }
                });

                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onIpBanClick(user);
                            dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_d);
        // Any exception in this block is printed and swallowed. If it is thrown before
        // `initViews`, the views stay unbound.
        try {
            // Taps outside do not close the dialog, but the back key still does.
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public interface OnActionListener {
        void onDeviceBanClick(ChatUserInfo userInfo);

        void onIpBanClick(ChatUserInfo userInfo);
    }
}
