/*
 * Runs chat moderation in a live room for the logged-in user, using one LiveChatMuteVM that this
 * class both watches and sends requests to. The constructor sets the fields, gives the view model
 * the anchor's id and then registers LiveData observers. When clicked-user info arrives and
 * canManageUser allows it, a dark admin dialog opens. Each action in it (device or IP ban, mute
 * with a duration wheel, room-admin toggle, kick out) either goes through a ChoiceDialogDark
 * confirmation or calls the view model directly. The public entry points onMessageClick and
 * showDeleteMessageDialog need a login and loaded current-user info; without that info they
 * request it and return. The current user's mute state is kept in muted and passed on to the event
 * listener.
 */
package com.mitebex.mobile1.main.manager;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.mitebex.mobile1.base.event.LiveChatAdminEventListener;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.baselib.entity.StringWheel;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.ColumnWheelDialog;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialogDark;
import com.mitebex.mobile1.common.widget.dialog.ConfirmDialog;
import com.mitebex.mobile1.common.widget.dialog.DeleteMessageDarkDialog;
import com.mitebex.mobile1.common.widget.dialog.DeleteMessageDialog;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.vm.LiveChatMuteVM;
import com.mitebex.mobile1.main.widget.LiveChatAdminDarkDialog;
import com.mitebex.mobile1.main.widget.LiveChatAdminDialog;
import com.mitebex.mobile1.routerApi.IUserProvider;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 聊天室管理器
 * 禁言等相关功能管理
 */
public class LiveChatAdminManager {
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    /**
     * Package-private and never null once the constructor has run, so code here can call getChatId
     * and getRoomId on it without a null check.
     */
    LiveRoomParams roomParams;
    /**
     * Obtained through AppUtils.getViewModel with the activity. Every permission check
     * (isSuperAdmin, isRoomAdmin, isAnchor) and every moderation request goes through it.
     */
    LiveChatMuteVM muteViewModel;
    /**
     * Changed only through setMuted. The currentUserInfoLiveData observer sets it to true when any
     * of the three mute flags is set.
     */
    private boolean muted;
    /**
     * The most recent admin dialog. showAdminDialog uses it to ignore a new clicked-user result
     * while one is open, and dismissDialogs uses it to close that dialog.
     */
    private LiveChatAdminDarkDialog darkAdminDialog;
    /**
     * Kept so showDeleteMessageDialog does not open a second delete dialog on top of a visible
     * one, and so dismissDialogs can close it.
     */
    private DeleteMessageDarkDialog deleteMessageDialog;
    /**
     * May be null. Every use checks it first, so mute changes and removed-message ids are then
     * silently dropped.
     */
    private LiveChatAdminEventListener eventListener;

    public LiveChatAdminManager(FragmentActivity activity,
                                LifecycleOwner lifecycleOwner,
                                LiveRoomParams roomParams,
                                LiveChatAdminEventListener listener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // A null roomParams becomes an empty LiveRoomParams, so later getChatId and getRoomId
        // calls have an object to call on.
        this.roomParams = roomParams == null ? new LiveRoomParams() : roomParams;
        this.muteViewModel = AppUtils.getViewModel(activity, LiveChatMuteVM.class);
        muteViewModel.setAnchorUserId(this.roomParams.getAnchorUserId());
        eventListener = listener;
        initViews();
        // Observers are registered last, after muteViewModel and eventListener are assigned,
        // because their callbacks use both.
        observeViewModel();
    }

    private void initViews() {

    }
    /**
     * Result callback for the four ban and unban requests. showActionConfirm closes its dialog
     * only when this reports true.
     */
    public interface VisitNetSucess {
        void onResult(boolean isSucess);
    }
    /**
     * Action codes: 1 unbans the device, 2 bans the device, 3 unbans the IP, 4 bans the IP, as
     * chosen by onBanDeviceClick and onBanIpClick. Unlike the other confirmations, "sure" does not
     * close the dialog right away. It stays open until the request reports success, so after a
     * failure the user can press sure again or cancel.
     */
    final void showActionConfirm(final ChatUserInfo info, int action, SpannableStringBuilder spannableStringBuilder) {
        final ChoiceDialogDark choiceDialog = new ChoiceDialogDark(activity, spannableStringBuilder);
        switch (action) {
            case 1:
                choiceDialog.setSureOrCancelListener(new ChoiceDialogDark.SureOrCancelListener() {
                    @Override
                    public void sure() {
                        // Sends the room's chat id and room id together with the target's user id.
                        // The dialog is closed later, in the success callback.
                        muteViewModel.unbanDevice(roomParams.getChatId(),roomParams.getRoomId(), info.getUserId(), new VisitNetSucess() {
                            @Override
                            public void onResult(boolean isSucess) {
                                if (isSucess) {
                                    choiceDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                        if (choiceDialog != null) {
                            choiceDialog.dismiss();
                        }
                    }
                });
                break;
            case 2:
                choiceDialog.setSureOrCancelListener(new ChoiceDialogDark.SureOrCancelListener() {
                    @Override
                    public void sure() {
                        muteViewModel.banDevice(roomParams.getChatId(),roomParams.getRoomId(), info.getUserId(), new VisitNetSucess() {
                            @Override
                            public void onResult(boolean isSucess) {
                                if (isSucess) {
                                    choiceDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                        if (choiceDialog != null) {
                            choiceDialog.dismiss();
                        }
                    }
                });

                break;
            case 3:

                choiceDialog.setSureOrCancelListener(new ChoiceDialogDark.SureOrCancelListener() {
                    @Override
                    public void sure() {
                        muteViewModel.unbanIp(roomParams.getChatId(),roomParams.getRoomId(), info.getUserId(), new VisitNetSucess() {

                            @Override
                            public void onResult(boolean isSucess) {
                                if (isSucess) {
                                    choiceDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                        if (choiceDialog != null) {
                            choiceDialog.dismiss();
                        }
                    }
                });
                break;
            case 4:
                choiceDialog.setSureOrCancelListener(new ChoiceDialogDark.SureOrCancelListener() {
                    @Override
                    public void sure() {
                        muteViewModel.banIp(roomParams.getChatId(),roomParams.getRoomId(), info.getUserId(), new VisitNetSucess() {
                            @Override
                            public void onResult(boolean isSucess) {
                                if (isSucess) {
                                    choiceDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                        if (choiceDialog != null) {
                            choiceDialog.dismiss();
                        }
                    }
                });
                break;
        }


        choiceDialog.show();
    }


    /**
     * Asks before kicking a user out. Nickname and userId are captured as finals for the anonymous
     * listener, and the nickname is shown tinted through buildNicknameSpan.
     */
    final void confirmKickOut(ChatUserInfo info) {
        final String nickname = info.getNickname();
        final String userId = info.getUserId();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("把");
        spannableStringBuilder.append(buildNicknameSpan(nickname));
        spannableStringBuilder.append("踢出直播间吗？");
        final ChoiceDialogDark choiceDialog = new ChoiceDialogDark(activity, spannableStringBuilder);
        choiceDialog.setSureOrCancelListener(new ChoiceDialogDark.SureOrCancelListener() {
            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                // The dialog is closed before the request goes out, whatever the request's
                // outcome. The nickname is sent along with the user id.
                muteViewModel.sendKickOutRoom(roomParams.getChatId(),roomParams.getRoomId(), nickname, userId);
            }

            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }
        });
        choiceDialog.show();
    }


    /**
     * Pressing confirm runs exitToLogin, which logs out and finishes the activity. The dialog is
     * shown when the current user turns out to be muted forever, and also through
     * showLockedNotice.
     */
    private void showAccountLockedDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "该账号已被锁定");
        confirmDialog.setConfirmListener(() -> exitToLogin(confirmDialog));
        confirmDialog.show();
    }
    /**
     * Reached only from the duration wheel. muteMinute is the chosen wheel value, or 0 when the
     * Integer.MAX_VALUE entry was picked.
     */
    private void confirmMute(ChatUserInfo info, int muteMinute) {
        final String nickname = info.getNickname();
        final String userId = info.getUserId();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("确定禁言");
        spannableStringBuilder.append(buildNicknameSpan(nickname));
        spannableStringBuilder.append("？");
        final ChoiceDialogDark choiceDialog = new ChoiceDialogDark(activity, spannableStringBuilder);
        choiceDialog.setSureOrCancelListener(new ChoiceDialogDark.SureOrCancelListener() {
            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                // The minutes are sent as a string, so picking 30 sends "30". The target's content
                // from info is passed as the first argument.
                muteViewModel.muteUser(info.getContent(),roomParams.getChatId(),roomParams.getRoomId(), userId, muteMinute + "");
            }

            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }
        });
        choiceDialog.show();
    }


    /**
     * Confirmation for lifting a mute, used when onMuteClick sees the target already muted. The
     * dialog closes before sendUnmuteUser is called.
     */
    final void confirmUnmute(ChatUserInfo info) {
        final String nickname = info.getNickname();
        final String userId = info.getUserId();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("是否确定解除");
        spannableStringBuilder.append(buildNicknameSpan(nickname));
        spannableStringBuilder.append("禁言?");
        final ChoiceDialogDark choiceDialog = new ChoiceDialogDark(activity, spannableStringBuilder);
        choiceDialog.setSureOrCancelListener(new ChoiceDialogDark.SureOrCancelListener() {
            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                muteViewModel.sendUnmuteUser(roomParams.getChatId(),roomParams.getRoomId(), userId);
            }

            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }
        });
        choiceDialog.show();
    }


    /**
     * Builds a wheel of mute durations taken from muteViewModel.getWhells(), sized with dimension
     * resources. The data and title are applied after show() has been called. Cancel only closes
     * the wheel. OK closes it and opens the mute confirmation for the chosen value.
     */
    final void showMuteDurationWheel(final ChatUserInfo info) {
        final ColumnWheelDialog wheelDialog = new ColumnWheelDialog<StringWheel>(activity);
        wheelDialog.setWheelHeight((int) AppUtils.getDimension(R.dimen.dp_217));
        wheelDialog.setItemSpacing((int) AppUtils.getDimension(R.dimen.dp_20));
        wheelDialog.setTextSize(AppUtils.getDimension(R.dimen.sp_17));
        wheelDialog.show();
        wheelDialog.setData(muteViewModel.getWhells());
        wheelDialog.setTitle("请选择禁言时间");
        SpannableString cancelString = TextTinter.tint("取消", Color.parseColor("#a5a5a5"));
        wheelDialog.setCancelButton(cancelString, new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean onClick(View v, final StringWheel data) {
                if (wheelDialog != null) {
                    wheelDialog.dismiss();
                }
                return false;
            }
        });
        SpannableString sureString = TextTinter.tint("确定", Color.parseColor("#cb9a66"));
        wheelDialog.setOkButton(sureString, new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean onClick(View v, final StringWheel data) {
                if (wheelDialog != null) {
                    wheelDialog.dismiss();
                }
                // getText() is an int compared with Integer.MAX_VALUE. That entry is sent as 0
                // minutes, while any other value goes through unchanged, so 60 becomes
                // confirmMute(info, 60).
                if (data.getText() == Integer.MAX_VALUE) {
                    confirmMute(info, 0);
                } else {
                    confirmMute(info, data.getText());
                }
                return false;
            }
        });
    }


    private void observeViewModel() {

        // Tracks the logged-in user's own chat state. A null value is ignored and leaves muted
        // unchanged.
        muteViewModel.currentUserInfoLiveData.observe(lifecycleOwner, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo chatUserInfo) {
                if (chatUserInfo != null) {
                    // 设置禁言状态 - 禁言/永久禁言/全局禁言都要设置禁言状态
                    setMuted(chatUserInfo.isMute() || chatUserInfo.isMuteForever() || chatUserInfo.isMuteGlobal());
                    // Being muted forever also opens the locked-account dialog, which leads to
                    // logout.
                    if (chatUserInfo.isMuteForever()) {
                        showAccountLockedDialog();
                    }
                }
            }
        });

        // Every moderation result ends as a toast: the data text on success, the error message on
        // failure.
        muteViewModel.actionResultLiveData.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> dataResult) {
                if (dataResult.isSuccessed()) {
                    ToastUtils.show(dataResult.getData());
                } else {
                    ToastUtils.show(dataResult.getErrorMsg());
                }
            }
        });

        // On success the removed message ids go to the event listener. On failure only a toast is
        // shown.
        muteViewModel.deletedMessageIdsLiveData.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> result) {
                if (result.isSuccessed()) {
                    if (eventListener != null) {
                        eventListener.onMessagesRemoved(result.getData());
                    }
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });

        // Clicked-user results, requested in onMessageClick, go to showAdminDialog, which does its
        // own success and permission checks.
        muteViewModel.clickedUserInfoLiveData.observe(lifecycleOwner, result -> showAdminDialog(result));
    }

    /**
     * 判断当前登录用户是否可以管理该用户
     */
    private boolean canManageUser(ChatUserInfo info) {
        // The checks run in order, and the first match decides. A null target, one that is both
        // room admin and room back admin, one muted forever, one muted globally, or one already
        // kicked out can never be managed. The role rules come after these.
        if (info == null) {
            return false;
        }

        if (info.isRoomAdmin() && info.isRoomBackAdmin()) {
            return false;
        }

        if (info.isMuteForever()) {
            return false;
        }

        if (info.isMuteGlobal()) {
            return false;
        }

        if (info.isKickOut()) {
            return false;
        }

        // Example: a current user who is only a room admin, looking at a plain user who is not the
        // anchor, gets true. If the target is the anchor (isAnchor with the target's id), a super
        // admin or a room admin, the result is false. A current user without any of the three
        // roles always gets false.
        if (muteViewModel.isSuperAdmin() || muteViewModel.isRoomAdmin()
                || muteViewModel.isAnchor()) {
            // 超管可以操作非超管用户
            if (muteViewModel.isSuperAdmin() && !info.isSuperAdmin()) {
                return true;
            }
            // 主播可以操作非超管用户
            if (muteViewModel.isAnchor() && !info.isSuperAdmin()) {
                return true;
            }
            // 普管只能操作非超管、非主播、非房管的用户
            if (muteViewModel.isRoomAdmin()
                    && !info.isSuperAdmin()
                    && !muteViewModel.isAnchor(info.getUserId())
                    && !info.isRoomAdmin()) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * Tints the nickname with the skin's theme colour and covers it with a ClickableSpan, so it is
     * set apart from the surrounding text in confirmation messages.
     */
    final SpannableString buildNicknameSpan(String nickname) {
        final int color = SkinCompatResources.getColor(activity, R.color.color_theme_color);
        SpannableString spannableString = TextTinter.tint(nickname, color);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // ClickableSpan's default draw state applies the link colour and an underline.
                // Setting the colour again afterwards keeps the theme colour, and the underline is
                // removed.
                super.updateDrawState(ds);
                if (null != ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Takes a raw LiveDataResult and casts its data to ChatUserInfo. Failed results and users that
     * canManageUser rejects are ignored without feedback.
     */
    private void showAdminDialog(LiveDataResult result) {
        if (result.isSuccessed()) {
            ChatUserInfo info = (ChatUserInfo) result.getData();
            if (canManageUser(info)) {
                // If an admin dialog is already visible, the new result is dropped rather than
                // stacking a second dialog.
                if (darkAdminDialog != null && darkAdminDialog.isShowing()) {
                    return;
                }
                // Role picks the dialog type: super admin first, then anchor, otherwise room
                // admin. So a user who is both super admin and anchor gets TYPE_SUPER_ADMIN.
                int dialogType = LiveChatAdminDialog.TYPE_ROOM_ADMIN;
                if (muteViewModel.isSuperAdmin()) {
                    dialogType = LiveChatAdminDialog.TYPE_SUPER_ADMIN;
                } else if (muteViewModel.isAnchor()) {
                    dialogType = LiveChatAdminDialog.TYPE_ANCHOR;
                }

                darkAdminDialog = new LiveChatAdminDarkDialog(activity, info, dialogType);

                darkAdminDialog.setOnActionListener(new LiveChatAdminDialog.OnActionListener() {
                    @Override
                    public void onBanDeviceClick(ChatUserInfo info) {
                        if (info == null) {
                            return;
                        }
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        if (info.isBanDevice()) {
                            spannableStringBuilder.append("是否确定解禁");
                            spannableStringBuilder.append(buildNicknameSpan(info.getNickname()));
                            spannableStringBuilder.append("设备？");
                            showActionConfirm(info, 1, spannableStringBuilder);
                        } else {
                            spannableStringBuilder.append("是否确定禁止");
                            spannableStringBuilder.append(buildNicknameSpan(info.getNickname()));
                            spannableStringBuilder.append("设备？");
                            showActionConfirm(info, 2, spannableStringBuilder);
                        }
                    }

                    @Override
                    public void onBanIpClick(ChatUserInfo info) {
                        if (info == null) {
                            return;
                        }
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        if (info.isBanIP()) {
                            spannableStringBuilder.append("是否确定解禁");
                            spannableStringBuilder.append(buildNicknameSpan(info.getNickname()));
                            spannableStringBuilder.append("IP？");
                            showActionConfirm(info, 3, spannableStringBuilder);
                        } else {
                            spannableStringBuilder.append("是否确定禁止");
                            spannableStringBuilder.append(buildNicknameSpan(info.getNickname()));
                            spannableStringBuilder.append("IP？");
                            showActionConfirm(info, 4, spannableStringBuilder);
                        }
                    }

                    @Override
                    public void onMuteClick(ChatUserInfo info) {
                        if (info == null) {
                            return;
                        }
                        if (info.isMute()) {
                            confirmUnmute(info);
                        } else {
                            showMuteDurationWheel(info);
                        }
                    }

                    @Override
                    public void onRoomAdminClick(ChatUserInfo info) {
                        if (info == null) {
                            return;
                        }
                        if (info.isRoomAdmin()) {
                            muteViewModel.unSetRoomAdmin(roomParams.getChatId(),roomParams.getRoomId(), info.getUserId());
                        } else {
                            muteViewModel.setRoomAdmin(roomParams.getChatId(),roomParams.getRoomId(), info.getUserId());
                        }
                    }

                    @Override
                    public void onKickOutClick(ChatUserInfo info) {
                        if (info == null) {
                            return;
                        }
                        confirmKickOut(info);
                    }
                });
                darkAdminDialog.show();
            }
        }
    }

    /**
     * The dialog is dismissed first. The user provider is looked up through its ARouter path and
     * given the context and lifecycle owner before logout() is called. The activity is finished
     * last.
     */
    private void exitToLogin(ConfirmDialog confirmDialog) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        IUserProvider userProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        userProvider.setContext(activity);
        userProvider.setLifecycleOwner(lifecycleOwner);
        userProvider.logout();
        if (activity != null) {
            activity.finish();
        }
    }
    /**
     * Current user's mute state as last set through setMuted.
     */
    public boolean isMuted() {
        return muted;
    }

    /**
     * 关闭所有正在显示的Dialog
     */
    public void dismissDialogs() {
        if (darkAdminDialog != null && darkAdminDialog.isShowing()) {
            darkAdminDialog.dismiss();
        }
        if (deleteMessageDialog != null && deleteMessageDialog.isShowing()) {
            deleteMessageDialog.dismiss();
        }
    }

    /**
     * 参数为true时刷新当前登录用户的信息
     */
    public void refreshUserInfoIf(boolean hasMutedUsers) {
        // Requests the current user's chat info for the room's id only when the flag is true. With
        // false nothing happens.
        if (hasMutedUsers) {
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
        }
    }

    /**
     * 刷新当前登录用户的信息
     */
    public void refreshUserInfo() {
        muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
    }

    /**
     * Stores the state and notifies the listener on every call, even when the value has not
     * changed.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (eventListener != null) {
            eventListener.onMuteChanged(muted);
        }
    }

    /**
     * Returns quietly on a null message, a null or empty list, no login, or an empty sender id. If
     * the current user's info is not loaded yet, it requests that info and returns without a
     * dialog, so the caller has to trigger this again.
     */
    public void showDeleteMessageDialog(final ChatMsgBody msgBody, final List<ChatMsgBody> msgBodys) {
        if (msgBody == null || msgBodys == null || msgBodys.isEmpty()) {
            return;
        }

        if (!muteViewModel.isLogin()) {
            return;
        }

        final String userId = msgBody.getUserId();
        final String msgUid =  msgBody.getMsgUid();
        // Send time is turned into a string by concatenation, so a send time of 12345 becomes
        // "12345".
        final String createTime = "" + msgBody.getSendTime();

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (!muteViewModel.hasCurrentUserInfo()) {
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
            return;
        }

        if (deleteMessageDialog != null && deleteMessageDialog.isShowing()) {
            return;
        }

        // Only super admins and anchors get the delete dialog. Room admins do not, even though
        // they can open the admin dialog.
        if (muteViewModel.isSuperAdmin() || muteViewModel.isAnchor()) {
            deleteMessageDialog = new DeleteMessageDarkDialog(activity);
            deleteMessageDialog.setSureListener(new DeleteMessageDialog.SureListener() {
                @Override
                public void onSure(int type) {
                    // Type 0 deletes the single message by its msgUid. Type 1 passes the whole
                    // msgBodys list to deleteBatch. Any other type does nothing.
                    if (type == 0) {
                        if (muteViewModel != null) {
                            muteViewModel.deleteItem(userId, roomParams.getChatId(), msgUid,createTime);
                        }
                    } else if (type == 1) {
                        if (muteViewModel != null) {
                            muteViewModel.deleteBatch(userId, roomParams.getChatId(), msgBodys,createTime);
                        }
                    }
                }
            });

            deleteMessageDialog.show();
        }
    }

    public void showLockedNotice() {
        showAccountLockedDialog();
    }

    /**
     * Entry point for tapping a chat message. Null messages, no login, empty sender ids and the
     * user's own messages are ignored.
     */
    public void onMessageClick(ChatMsgBody msg) {

        if (msg == null) {
            return;
        }

        if (!muteViewModel.isLogin()) {
            return;
        }

        final String messageUserId = msg.getUserId();
        if (TextUtils.isEmpty(messageUserId) || messageUserId.equals(muteViewModel.getUserId())) {
            return;
        }

        // Without loaded current-user info the role checks below cannot be answered, so the info
        // is requested and this click is dropped.
        if (!muteViewModel.hasCurrentUserInfo()) {
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
            return;
        }

        // Only super admins, room admins and anchors load the clicked user's details. The loaded
        // info is handled by the clickedUserInfoLiveData observer, which calls showAdminDialog.
        if (muteViewModel.isSuperAdmin() || muteViewModel.isRoomAdmin() || muteViewModel.isAnchor()) {
            muteViewModel.loadClickedUserInfo(msg.getContent(), messageUserId, roomParams.getRoomId(), msg.getNobleLevel(), msg.getWealthImgUrl());
        }
    }
}
