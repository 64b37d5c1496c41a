/*
 * Drives chat-room moderation for one topic conversation: admin actions chosen in dialogs go to
 * TopicChatMuteVM, and the view model's results come back to the screen. Results arrive through
 * three LiveData streams observed in the constructor. The mute-state stream sets enabled and
 * informs the LiveChatAdminEventListener, the action stream shows a toast, and the delete stream
 * reports removed message ids or shows an error. Confirmation flows run from a mute-time wheel
 * through a ChoiceDialog to a view model request, using small listener classes whose fields the
 * caller fills before the dialog is shown. The account-locked path logs the user out and finishes
 * the activity.
 */
package com.mitebex.mobile1.common.manager;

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
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;
import com.mitebex.mobile1.common.widget.dialog.ConfirmDialog;
import com.mitebex.mobile1.common.widget.dialog.DeleteMessageDialog;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;
import com.mitebex.mobile1.material.model.vm.TopicChatMuteVM;
import com.mitebex.mobile1.routerApi.IUserProvider;
import com.player.util.ToastUtils;

import java.util.List;

public class TopicChatAdminManager {
    /**
     * Set only through setEnabled, which the mute-state observer drives: it becomes true after a
     * failed mute-state result and false after a successful one.
     */
    private boolean enabled;
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    /**
     * Never null, because the constructor substitutes an empty TopicChatConversation, so
     * conversation.id can be read by each request without a check.
     */
    TopicChatConversation conversation;

    private DeleteMessageDialog deleteMessageDialog;
    private LiveChatAdminEventListener eventListener;

    public TopicChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, TopicChatConversation conversation, LiveChatAdminEventListener eventListener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.conversation = conversation != null ? conversation : new TopicChatConversation();

        // The view model must exist before observeData runs, because observeData dereferences it.
        muteViewModel = AppUtils.getViewModel(activity, TopicChatMuteVM.class);
        // The listener is stored before observeData because LiveData can hand a held value to a
        // newly added observer once the owner is active, and that delivery reaches setEnabled and
        // the listener.
        this.eventListener = eventListener;
        setup();

        observeData();
    }

    /**
     * Shared by every request path, including the nested listener classes, which reach it through
     * their manager field.
     */
    TopicChatMuteVM muteViewModel;

    private void setup() {

    }


    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 观察viewmodel响应结果
     */
    private void observeData() {
        // Each mute-state result sets enabled through onMuteStateChanged; see that method for the
        // mapping.
        muteViewModel.muteUserDate.observe(lifecycleOwner, this::onMuteStateChanged);

        muteViewModel.actionData.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                // Success and failure both end in a toast, showing either the returned text or the
                // error message.
                if (result.isSuccessed()) {
                    ToastUtils.show(result.getData());
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });
        muteViewModel.deleteData.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> result) {
                // On success the returned id list is passed to the listener unchanged; with no
                // listener the result is ignored.
                if (result.isSuccessed()) {
                    //通知删除消息
                    if (null != eventListener) {
                        eventListener.onMessagesRemoved(result.getData());
                    }
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });
    }

    /**
     * Does nothing when no delete dialog exists or when it is already hidden.
     */
    public void dismissDeleteDialog() {
        if (null != deleteMessageDialog && deleteMessageDialog.isShowing()) {
            deleteMessageDialog.dismiss();
        }
    }

    /**
     * Fetches the current chat user only when isClear is true, whereas refreshChatUserInfo always
     * fetches.
     */
    public void refreshCurrentUser(boolean isClear) {
        if (isClear) {
            muteViewModel.getCurrentChatUserInfo(conversation.id);
        }
    }

    public void refreshChatUserInfo() {
        muteViewModel.getCurrentChatUserInfo(conversation.id);
    }

    /**
     * Every call, even one with the same value, is pushed to the listener's onMuteChanged.
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        if (null != eventListener) {
            eventListener.onMuteChanged(enabled);
        }
    }



    /**
     * Returns with no action when the message is null, when the list is null or empty, when no
     * user is logged in, or when the sender id is empty.
     */
    public void validateMessage(ChatMsgBody msgBody, List<ChatMsgBody> deleteMsgUids) {
        if (msgBody == null || null == deleteMsgUids || deleteMsgUids.isEmpty()) {
            return;
        }
        if (!muteViewModel.isLogin()) {
            return;
        }
        String userId = msgBody.getUserId();
        String msgUid = msgBody.getMsgUid();
        long sendTime = msgBody.getSendTime();


        if (TextUtils.isEmpty(userId)) {
            return;
        }

    }

    public void showLockedDialog() {
        showAccountLockedDialog();
    }

    /**
     * 检查用户是否是自己
     */
    public void checkUserIsSelf(ChatMsgBody msgBody) {
        // Requires a message, a logged-in user and a non-empty sender id; the sender id is then
        // compared with the logged-in user's id.
        if (msgBody == null) {
            return;
        }
        if (!muteViewModel.isLogin()) {
            return;
        }
        String userId = msgBody.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (userId.equals(muteViewModel.getUserId())) {

        } else {

        }
    }


    private SpannableString createNicknameSpan(String nickname) {
        // The colour comes from the skin resources, so the nickname follows the active theme. The
        // tint and the clickable span both cover the whole text, for example 0 to 3 for a
        // three-letter nickname.
        final int color = SkinCompatResources.getColor(activity, R.color.color_theme_color);
        final SpannableString s = TextTinter.tint(nickname, color);
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start join the span, while text
        // appended at the end stays outside it.
        s.setSpan(
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // ClickableSpan's default drawing applies the link colour and an
                        // underline; setting the colour again and clearing the underline keeps the
                        // nickname in the theme colour.
                        super.updateDrawState(ds);
                        if (ds != null) {
                            ds.setColor(color);
                            ds.setUnderlineText(false);
                        }
                    }

                    @Override
                    public void onClick(@NonNull View widget) {

                    }
                }, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * A successful result sets enabled to false and any failure sets it to true; for example, a
     * failed result reports onMuteChanged(true) to the listener.
     */
    private void onMuteStateChanged(LiveDataResult liveDataResult) {
        setEnabled(liveDataResult.isSuccessed() ? false : true);
    }

    /**
     * Dismisses the dialog, logs out through the user provider, then finishes the activity; a null
     * dialog or a null activity skips only its own step.
     */
    private void redirectToLogin(ConfirmDialog dialog) {
        if (null != dialog) {
            dialog.dismiss();
        }

        // The user provider is looked up by its ARouter path. The activity and lifecycle owner are
        // set on it before logout() sends the user to log in again.
        IUserProvider userProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        userProvider.setContext(activity);
        userProvider.setLifecycleOwner(lifecycleOwner);
        userProvider.logout();

        if (null != activity) {
            activity.finish();
        }
    }

    /**
     * Expects a non-null ChatUserInfo, since its nickname and id are read at once. The prompt is
     * built from a fixed prefix, the tinted nickname and a fixed suffix.
     */
    final void showPermanentBanDialog(ChatUserInfo chatUserInfo) {
        final String nickname = chatUserInfo.getNickname();
        final String userId = chatUserInfo.getUserId();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("是否确定永久禁止");
        builder.append(createNicknameSpan(nickname));
        builder.append("发言?");
        final ChoiceDialog dialog =
                new ChoiceDialog(activity, builder);
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                //取消禁止
                if (null != dialog) {
                    dialog.dismiss();
                }

            }

            @Override
            public void sure() {
                // The dialog closes before the request is sent. Unlike the timed mute, the
                // permanent ban sends only the user id, without the conversation id.
                if (null != dialog) {
                    dialog.dismiss();
                }
                //请求禁言用户接口
                muteViewModel.sendBlockUser(userId);
            }
        });
        dialog.show();

    }

    /**
     * 通知用户帐号被封禁
     */
    private void showAccountLockedDialog() {
        // The confirm button leads to redirectToLogin, which logs out and finishes the activity.
        final ConfirmDialog dialog = new ConfirmDialog(activity, "该账号已被锁定");
        dialog.setConfirmListener(() -> {
            redirectToLogin(dialog);
        });
        dialog.show();
    }

    /**
     * muteTime comes from the wheel selection. Confirming sends it as a decimal string (30 becomes
     * "30"), together with the conversation id and an empty second argument.
     */
    final void showMuteDialog(ChatUserInfo chatUserInfo, final int muteTime) {
        final String nickname = chatUserInfo.getNickname();
        final String userId = chatUserInfo.getUserId();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("确定禁言");
        builder.append(createNicknameSpan(nickname));
        builder.append("？");
        final ChoiceDialog dialog =
                new ChoiceDialog(activity, builder);
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (null != dialog) {
                    dialog.dismiss();
                }

                muteViewModel.sendMuteUser(conversation.id, "", userId, muteTime + "");

            }
        });
        dialog.show();
    }


    /**
     * 网络请求完成后的回调接口
     */
    public interface VisitNetSucess {
        /**
         * Reports whether a ban or unban request succeeded; the listeners below dismiss their
         * dialog only on true.
         */
        void onResult(boolean isOk);
    }

    /**
     * The fields are filled by whoever builds the dialog and must be set before sure() runs.
     * sure() dereferences manager and userInfo, and dereferences dialog on success.
     */
    static class UnbanDeviceConfirmListener implements ChoiceDialog.SureOrCancelListener {
        ChoiceDialog dialog;
        ChatUserInfo userInfo;
        TopicChatAdminManager manager;

        @Override
        public void cancel() {
            if (null != dialog) {
                dialog.dismiss();
            }
        }

        @Override
        public void sure() {
            // The dialog stays open until the request reports success, and it remains open on
            // failure.
            manager.muteViewModel.sendUnBanDevice(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
                @Override
                public void onResult(boolean isOk) {
                    if (isOk) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Follows the same contract as UnbanDeviceConfirmListener, but sends a device ban.
     */
    static class BanDeviceConfirmListener implements ChoiceDialog.SureOrCancelListener {
        ChoiceDialog dialog;
        ChatUserInfo userInfo;
        TopicChatAdminManager manager;

        @Override
        public void cancel() {
            if (null != dialog) {
                dialog.dismiss();
            }
        }

        @Override
        public void sure() {
            manager.muteViewModel.sendBanDevice(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
                @Override
                public void onResult(boolean isOk) {
                    if (isOk) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Follows the same contract as UnbanDeviceConfirmListener, but lifts an IP ban.
     */
    static class UnbanIpConfirmListener implements ChoiceDialog.SureOrCancelListener {
        ChoiceDialog dialog;
        ChatUserInfo userInfo;
        TopicChatAdminManager manager;

        @Override
        public void cancel() {
            if (null != dialog) {
                dialog.dismiss();
            }
        }

        @Override
        public void sure() {
            manager.muteViewModel.sendUnBanIP(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
                @Override
                public void onResult(boolean isOk) {
                    if (isOk) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Follows the same contract as UnbanDeviceConfirmListener, but sends an IP ban.
     */
    static class BanIpConfirmListener implements ChoiceDialog.SureOrCancelListener {
        ChoiceDialog dialog;
        ChatUserInfo userInfo;
        TopicChatAdminManager manager;

        @Override
        public void cancel() {
            if (null != dialog) {
                dialog.dismiss();
            }
        }

        @Override
        public void sure() {
            manager.muteViewModel.sendBanIP(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
                @Override
                public void onResult(boolean isOk) {
                    if (isOk) {
                        dialog.dismiss();

                    }
                }
            });

        }
    }

    /**
     * Unlike the ban listeners, this one closes the dialog before sending the kick request, and it
     * passes muteTime through unchanged as a string.
     */
    static class KickOutConfirmListener implements ChoiceDialog.SureOrCancelListener {
        ChoiceDialog dialog;
        String userId;
        String muteTime;
        TopicChatAdminManager manager;

        @Override
        public void cancel() {
            if (null != dialog) {
                dialog.dismiss();
            }
        }

        @Override
        public void sure() {
            if (null != dialog) {
                dialog.dismiss();
            }

            manager.muteViewModel.sendKickOutRoom(manager.conversation.id, "", userId, muteTime);
        }
    }

    /**
     * Closes the wheel dialog and ignores the chosen entry.
     */
    static class DismissWheelCallback implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
        ColumnWheelDialog dialog;

        @Override
        public boolean onClick(View view, StringWheel wheel) {
            if (null != dialog) {
                dialog.dismiss();
            }
            return false;
        }
    }

    /**
     * Turns a wheel selection into the matching confirmation: the wheel closes first, then the
     * next dialog opens.
     */
    static class MuteTimeWheelCallback implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
        ColumnWheelDialog dialog;
        ChatUserInfo userInfo;
        TopicChatAdminManager manager;

        @Override
        public boolean onClick(View view, StringWheel wheel) {
            if (null != dialog) {
                dialog.dismiss();
            }
            // Integer.MAX_VALUE selects the permanent-ban dialog; any other value, for example 60,
            // becomes a timed mute of that value through showMuteDialog.
            if (wheel.getText() == Integer.MAX_VALUE) {
                //永久禁言
                manager.showPermanentBanDialog(userInfo);
            } else {
                manager.showMuteDialog(userInfo, wheel.getText());
            }
            return false;
        }
    }

    /**
     * Closes the dialog first, then asks to lift the mute for userId in this conversation.
     */
    static class UnmuteUserConfirmListener implements ChoiceDialog.SureOrCancelListener {
        ChoiceDialog dialog;
        String userId;
        TopicChatAdminManager manager;

        @Override
        public void cancel() {
            if (null != dialog) {
                dialog.dismiss();
            }
        }

        @Override
        public void sure() {
            if (null != dialog) {
                dialog.dismiss();
            }

            manager.muteViewModel.sendUnmuteUser(manager.conversation.id, "", userId);

        }
    }
}
