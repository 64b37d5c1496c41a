/*
 * Builds all of its content in onCreate: the avatar and nickname from ChatUserInfo, then one or
 * two rows of text buttons. The set of buttons depends on type, and their labels follow the user's
 * mute, room-admin, device-ban and IP-ban flags. Every button is made by addAction, which
 * dismisses the dialog and then calls the matching OnActionListener method with the same userInfo.
 * The window is stretched to full width and placed at the bottom.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;

/**
 * 直播间聊天管理弹窗：头像、昵称与按当前用户身份给出的操作。
 * 房管：禁言/解除禁言、踢出；主播另可设/撤房管；超管再多封/解设备与 IP。点任一操作先关弹窗再回调。
 */
public class LiveChatAdminDialog extends Dialog {

    /**
     * Any type other than TYPE_ANCHOR or TYPE_SUPER_ADMIN, including this one, gets only the mute
     * and kick buttons.
     */
    public static final int TYPE_ROOM_ADMIN = 1;
    public static final int TYPE_ANCHOR = 2;
    public static final int TYPE_SUPER_ADMIN = 3;

    public interface OnActionListener {
        void onMuteClick(ChatUserInfo info);

        void onKickOutClick(ChatUserInfo info);

        void onRoomAdminClick(ChatUserInfo info);

        void onBanDeviceClick(ChatUserInfo info);

        void onBanIpClick(ChatUserInfo info);
    }

    private final ChatUserInfo userInfo;
    private final int type;
    private final boolean dark;
    /**
     * Read when a button is clicked, so a listener set after show still receives the callbacks.
     * When it is null, a click only closes the dialog.
     */
    private OnActionListener actionListener;

    public LiveChatAdminDialog(@NonNull Context context, ChatUserInfo userInfo, int type) {
        this(context, userInfo, type, false);
    }

    /**
     * Protected, so only a subclass can choose the dark colours.
     */
    protected LiveChatAdminDialog(@NonNull Context context, ChatUserInfo userInfo, int type, boolean dark) {
        super(context);
        this.userInfo = userInfo;
        this.type = type;
        this.dark = dark;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int textColor = dark ? Color.WHITE : 0xFF333333;
        int pad = DisplayUtil.dpToPx(16f);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(dark ? 0xFF181920 : Color.WHITE);

        ImageView avatar = new ImageView(getContext());
        int size = DisplayUtil.dpToPx(56f);
        root.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(getContext());
        name.setTextColor(textColor);
        name.setTextSize(16);
        // Half the padding above the nickname and the full padding below it, before the action
        // rows.
        name.setPadding(0, pad / 2, 0, pad);
        root.addView(name);
        // With null userInfo the name and avatar stay empty, every flag reads false, and the
        // listener is passed null.
        if (userInfo != null) {
            name.setText(userInfo.getNickname());
            ImgLoadUtil.loadAvatar(getContext(), userInfo.getHeadImgUrl(), avatar);
        }

        LinearLayout actions = new LinearLayout(getContext());
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(Gravity.CENTER);
        boolean muted = userInfo != null && userInfo.isMute();
        // Labels are fixed when onCreate runs, so a later change to userInfo does not relabel the
        // buttons.
        addAction(actions, muted ? "解除禁言" : "禁言", textColor, l -> l.onMuteClick(userInfo));
        addAction(actions, "踢出", textColor, l -> l.onKickOutClick(userInfo));
        if (type == TYPE_ANCHOR || type == TYPE_SUPER_ADMIN) {
            boolean admin = userInfo != null && userInfo.isRoomAdmin();
            addAction(actions, admin ? "取消房管" : "设为房管", textColor, l -> l.onRoomAdminClick(userInfo));
        }
        root.addView(actions);
        // The device and IP ban buttons get their own second row.
        if (type == TYPE_SUPER_ADMIN) {
            LinearLayout bans = new LinearLayout(getContext());
            bans.setOrientation(LinearLayout.HORIZONTAL);
            bans.setGravity(Gravity.CENTER);
            boolean bannedDevice = userInfo != null && userInfo.isBanDevice();
            boolean bannedIp = userInfo != null && userInfo.isBanIP();
            addAction(bans, bannedDevice ? "解禁设备" : "禁设备", textColor, l -> l.onBanDeviceClick(userInfo));
            addAction(bans, bannedIp ? "解禁IP" : "禁IP", textColor, l -> l.onBanIpClick(userInfo));
            root.addView(bans);
        }
        setContentView(root);
        Window window = getWindow();
        // Width and bottom gravity are applied to the window after the content is set, so the
        // panel spans the screen's bottom edge.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    /**
     * Lets addAction choose which listener method to call only at click time.
     */
    private interface Action {
        void run(OnActionListener listener);
    }

    private void addAction(LinearLayout row, String text, int color, Action action) {
        TextView button = new TextView(getContext());
        int pad = DisplayUtil.dpToPx(10f);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(14);
        button.setOnClickListener(v -> {
            // The dialog is already closed when the listener runs.
            dismiss();
            if (actionListener != null) {
                action.run(actionListener);
            }
        });
        row.addView(button);
    }
}
