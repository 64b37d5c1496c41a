/*
 * Handles chat moderation in a live room by turning user clicks and message actions into admin
 * dialogs and moderation requests through a mute view model. The constructor wires everything,
 * including LiveData observers tied to the lifecycle owner, so results arrive through those
 * observers rather than as return values. The current user's own role flags, read from the view
 * model, decide which users may be managed and which dialog variant appears. Results come back as
 * toasts, listener callbacks, an admin dialog for a clicked user, or a forced logout when the
 * account is permanently muted.
 */
package com.mitebex.mobile1.main.manager;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.event.IChatAdminManager;
import com.mitebex.mobile1.base.event.LiveChatAdminEventListener;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;
import com.mitebex.mobile1.common.widget.dialog.ConfirmDialog;
import com.mitebex.mobile1.common.widget.dialog.DeleteMessageDialog;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.vm.LiveChatMuteVM;
import com.mitebex.mobile1.main.widget.LiveChatAdminDialog;
import com.mitebex.mobile1.main.widget.MatchChatAdminDialog;
import com.mitebex.mobile1.routerApi.IUserProvider;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 直播间聊天管理
 */

public class MatchChatAdminManager implements IChatAdminManager {
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    private boolean muted;


    /**
     * Receives mute-state changes and removed message ids; may be null, and every use checks it
     * first.
     */
    private LiveChatAdminEventListener eventListener;
    /**
     * Kept so a second click while the admin dialog is open is ignored, and so onDestroy can
     * dismiss it.
     */
    private MatchChatAdminDialog matchAdminDialog;
    /**
     * Kept for the same two reasons as the admin dialog: blocking a second open and dismissal in
     * onDestroy.
     */
    private DeleteMessageDialog deleteMessageDialog;

    /**
     * Package-visible so the kick-out and unmute listeners in this package send requests with the
     * same view model and room ids.
     */
    LiveChatMuteVM muteViewModel;
    LiveRoomParams roomParams;

    /**
     * Observers are attached here, so the owner must still be alive. A null params becomes an
     * empty LiveRoomParams, so later getChatId/getRoomId calls always have an object to read. The
     * anchor id is handed to the view model before the observers start.
     */
    public MatchChatAdminManager(FragmentActivity activity, LifecycleOwner owner, LiveRoomParams params, LiveChatAdminEventListener listener) {
        this.activity = activity;
        lifecycleOwner = owner;
        if (params == null) {
            params = new LiveRoomParams();
        }
        roomParams = params;
        muteViewModel = AppUtils.getViewModel(activity, LiveChatMuteVM.class);
        muteViewModel.setAnchorUserId(params.getAnchorUserId());
        eventListener = listener;
        initViews();
        observeViewModel();
    }

    private void initViews() {
    }

    /**
     * LiveData delivers to each observer only while the lifecycle owner is at least started.
     */
    private void observeViewModel() {
        muteViewModel.currentUserInfoLiveData.observe(lifecycleOwner, user -> {
            if (user != null) {
                // Any one of the three mute flags counts as muted; for example, a global mute
                // alone still reports true to the listener.
                setMuted(user.isMute() || user.isMuteForever() || user.isMuteGlobal());
                // A permanent mute also forces the locked-account dialog, whose confirm logs the
                // user out.
                if (user.isMuteForever()) {
                    showLockedAccountDialog();
                }
            }
        });

        // Success toasts the payload, and failure toasts the error message.
        muteViewModel.actionResultLiveData.observe(lifecycleOwner, data -> {
            if (data.isSuccessed()) {
                ToastUtils.show(data.getData());
            } else {
                ToastUtils.show(data.getErrorMsg());
            }
        });

        // Removed ids go to the listener's onMessagesRemoved, and failures are only toasted.
        muteViewModel.deletedMessageIdsLiveData.observe(lifecycleOwner, data -> {
            if (data.isSuccessed()) {
                if (eventListener != null) {
                    eventListener.onMessagesRemoved(data.getData());
                }
            } else {
                ToastUtils.show(data.getErrorMsg());
            }
        });

        // Clicked-user results requested in checkUser end here and may open the admin dialog.
        muteViewModel.clickedUserInfoLiveData.observe(lifecycleOwner, data -> {
            showAdminDialog(data);
        });
    }

    /**
     * 用于判断用户是否能管理聊天区某些用户（禁言，管理，取消禁言...）
     */
    private boolean canManageUser(ChatUserInfo userInfo) {
        // A target that is both room admin and back admin, permanently or globally muted, or
        // already kicked is never manageable. Otherwise the caller's role decides: super admins
        // and anchors may manage anyone who is not a super admin, while a plain room admin may not
        // touch super admins, the anchor, or other room admins. Example: an anchor who is also a
        // room admin clicks a room admin, and the anchor check returns true before the stricter
        // room-admin rule is reached.
        if (userInfo == null) {
            return false;
        }
        if (userInfo.isRoomAdmin() && userInfo.isRoomBackAdmin()) {
            return false;
        }
        if (userInfo.isMuteForever()) {
            return false;
        }
        if (userInfo.isMuteGlobal()) {
            return false;
        }
        if (userInfo.isKickOut()) {
            return false;
        }

        if (muteViewModel.isSuperAdmin() || muteViewModel.isRoomAdmin() || muteViewModel.isAnchor()) {
            if (muteViewModel.isSuperAdmin() && !userInfo.isSuperAdmin()) {
                return true;
            }
            if (muteViewModel.isAnchor() && !userInfo.isSuperAdmin()) {
                return true;
            }
            if (muteViewModel.isRoomAdmin()
                    && !userInfo.isSuperAdmin()
                    && !muteViewModel.isAnchor(userInfo.getUserId())
                    && !userInfo.isRoomAdmin()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置聊天室高亮文字
     */
    private SpannableString highlightText(String string) {
        // Tints the whole string with the skin's theme color and adds an inert clickable span
        // whose draw state repaints in that same color with no underline, so link styling does not
        // override the tint.
        int color = SkinCompatResources.getColor(activity, R.color.color_theme_color);
        SpannableString stringNickName = TextTinter.tint(string, color);
        stringNickName.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (ds != null) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }
        }, 0, stringNickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return stringNickName;
    }

    /**
     * Failed lookups and unmanageable users are silently ignored, and an admin dialog already on
     * screen blocks a new one.
     */
    private void showAdminDialog(LiveDataResult<ChatUserInfo> data) {
        if (data.isSuccessed()) {
            ChatUserInfo userInfo = data.getData();
            if (canManageUser(userInfo)) {
                if (matchAdminDialog != null && matchAdminDialog.isShowing()) {
                    return;
                }

                // The dialog variant follows the caller's highest role: super admin wins over
                // anchor, and everyone else gets the room-admin variant.
                int adminDialogType = LiveChatAdminDialog.TYPE_ROOM_ADMIN;
                if (muteViewModel.isSuperAdmin()) {
                    adminDialogType = LiveChatAdminDialog.TYPE_SUPER_ADMIN;
                } else if (muteViewModel.isAnchor()) {
                    adminDialogType = LiveChatAdminDialog.TYPE_ANCHOR;
                }
                matchAdminDialog = new MatchChatAdminDialog(activity, userInfo, adminDialogType);
                matchAdminDialog.setOnActionListener(new MatchChatAdminDialog.OnActionListener() {
                    @Override
                    public void onDeviceBanClick(ChatUserInfo userInfo) {
                        if (userInfo == null) {
                            return;
                        }

                        // The button toggles based on the flag in the dialog's user info, so a
                        // banned device is unbanned and an unbanned one is banned.
                        if (userInfo.isBanDevice()) {
                            muteViewModel.unbanDevice(roomParams.getChatId(), roomParams.getRoomId(), userInfo.getUserId(), null);
                        } else {
                            muteViewModel.banDevice(roomParams.getChatId(), roomParams.getRoomId(), userInfo.getUserId(), null);
                        }
                    }

                    @Override
                    public void onIpBanClick(ChatUserInfo userInfo) {
                        if (userInfo == null) {
                            return;
                        }

                        // Same toggle as the device ban, keyed on the IP-ban flag.
                        if (userInfo.isBanIP()) {
                            muteViewModel.unbanIp(roomParams.getChatId(), roomParams.getRoomId(), userInfo.getUserId(), null);
                        } else {
                            muteViewModel.banIp(roomParams.getChatId(), roomParams.getRoomId(), userInfo.getUserId(), null);
                        }
                    }
                });
                matchAdminDialog.show();
            }
        }
    }

    /**
     * The context and lifecycle owner are handed to the ARouter-provided user provider before
     * logout is called, and only then is the activity closed.
     */
    private void logoutAndFinish(ConfirmDialog confirmDialog) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        IUserProvider httpApiProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        httpApiProvider.setContext(activity);
        httpApiProvider.setLifecycleOwner(lifecycleOwner);
        httpApiProvider.logout();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Shown when the current user is permanently muted; confirming logs out and finishes the
     * activity.
     */
    private void showLockedAccountDialog() {
        final ConfirmDialog unLockAccountDialog;
        unLockAccountDialog = new ConfirmDialog(activity, "该账号已被锁定");
        unLockAccountDialog.setConfirmListener(() -> logoutAndFinish(unLockAccountDialog));
        unLockAccountDialog.show();
    }

    /**
     * userInfo must be non-null because it is read at once. On confirm, the mute is sent with the
     * message content from userInfo and publicType as a string, so 0 becomes "0".
     * MuteWheelCallBack calls this with the picked wheel value.
     */
    final void showMuteDialog(ChatUserInfo userInfo, final int publicType) {
        String nickInfo = userInfo.getNickname();
        String userId = userInfo.getUserId();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("确定禁言");
        builder.append(highlightText(nickInfo));
        builder.append("？");
        final ChoiceDialog choiceDialog = new ChoiceDialog(activity, builder);
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                muteViewModel.muteUser(userInfo.getContent(), roomParams.getChatId(), roomParams.getRoomId(), userId, publicType + "");
            }
        });
        choiceDialog.show();
    }

    /**
     * Refetches the current user's chat info only when refresh is true.
     */
    @Override
    public void refreshIfNeeded(boolean refresh) {
        if (refresh) {
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
        }
    }

    /**
     * Ignores null messages, logged-out users, messages with no sender id, and the user's own
     * messages.
     */
    @Override
    public void checkUser(ChatMsgBody msg) {
        if (msg == null || !muteViewModel.isLogin()) {
            return;
        }
        String userId = msg.getUserId();
        if (TextUtils.isEmpty(userId) || userId.equals(muteViewModel.getUserId())) {
            return;
        }
        // Without the caller's own role info nothing can be decided yet, so that info is requested
        // and this click is dropped; a later click can proceed.
        if (!muteViewModel.hasCurrentUserInfo()) {
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
            return;
        }
        // Only super admins load the clicked user's info, and that result reaches the observer
        // that opens the admin dialog.
        if (muteViewModel.isSuperAdmin()) {
            String nobleLevel = msg.getNobleLevel();
            String wealthImgUrl = msg.getWealthImgUrl();
            muteViewModel.loadClickedUserInfo(msg.getContent(), userId, roomParams.getRoomId(), nobleLevel, wealthImgUrl);
        }
    }

    /**
     * The list must be non-null and non-empty even for a single-message delete, because either
     * case returns early.
     */
    @Override
    public void deleteMessage(final ChatMsgBody msg, final List<ChatMsgBody> list) {
        if (msg == null || list == null || list.isEmpty() || !muteViewModel.isLogin()) {
            return;
        }
        String userId = msg.getUserId();
        String msgUid = msg.getMsgUid();
        // The send time becomes a string here, so 1234 becomes "1234".
        String sendTime = msg.getSendTime() + "";
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Same request-and-drop as in checkUser when the caller's role is not known yet.
        if (!muteViewModel.hasCurrentUserInfo()) {
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
            return;
        }
        if (deleteMessageDialog != null && deleteMessageDialog.isShowing()) {
            return;
        }
        if (!muteViewModel.isSuperAdmin()) {
            return;
        }
        deleteMessageDialog = new DeleteMessageDialog(activity);
        deleteMessageDialog.setSureListener(new DeleteMessageDialog.SureListener() {
            @Override
            public void onSure(int type) {
                // Type 0 deletes the one message by its uid, type 1 sends the whole list as a
                // batch, and any other type does nothing.
                if (type == 0) {
                    if (muteViewModel != null) {
                        muteViewModel.deleteItem(userId, roomParams.getChatId(), msgUid, sendTime);
                    }
                } else if (type == 1) {
                    if (muteViewModel != null) {
                        muteViewModel.deleteBatch(userId, roomParams.getChatId(), list, sendTime);
                    }
                }
            }
        });
        deleteMessageDialog.show();
    }

    /**
     * Unconditional form of refreshIfNeeded(true).
     */
    @Override
    public void refreshUserInfo() {
        muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
    }


    /**
     * Only dialogs still showing are dismissed; the observers need no removal because LiveData
     * drops them when the owner is destroyed.
     */
    @Override
    public void onDestroy() {
        if (matchAdminDialog != null && matchAdminDialog.isShowing()) {
            matchAdminDialog.dismiss();
        }
        if (deleteMessageDialog != null && deleteMessageDialog.isShowing()) {
            deleteMessageDialog.dismiss();
        }
    }

    /**
     * Stores the flag and notifies the listener on every call, even when the value has not
     * changed.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (eventListener != null) {
            eventListener.onMuteChanged(muted);
        }
    }
}
