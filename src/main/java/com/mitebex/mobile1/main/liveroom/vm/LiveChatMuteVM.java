package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.baselib.entity.StringWheel;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.manager.LiveChatAdminManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天管理：当前用户在本聊天室的身份（超管/房管/主播）与禁言状态，以及对其他用户的管理操作
 * （设/撤房管、踢出、禁言/解禁、封/解设备与 IP、删消息、拉黑）。
 * 管理操作在聊天室 chatId 上进行，结果文字统一发到 actionResultLiveData。
 * manageChatRoomUser 的 type：1 设房管、2 撤房管、3 踢出、4 禁言、5 解除禁言、6 封设备、7 封 IP、8 解封设备、9 解封 IP。
 */
public class LiveChatMuteVM extends BaseViewModel {

    private final LiveHttpApi api = new LiveHttpApi();

    /** 当前登录用户在本聊天室的信息 */
    public MutableLiveData<ChatUserInfo> currentUserInfoLiveData = new MutableLiveData<>();
    /** 被点击消息的发送者信息 */
    public LiveDataWrap<ChatUserInfo> clickedUserInfoLiveData = new LiveDataWrap<>();
    /** 管理操作的结果文字 */
    public LiveDataWrap<String> actionResultLiveData = new LiveDataWrap<>();
    /** 已删除的消息 msgUid */
    public LiveDataWrap<List<String>> deletedMessageIdsLiveData = new LiveDataWrap<>();

    private ChatUserInfo currentUserInfo;
    private String anchorUserId;

    public LiveChatMuteVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 主播的 userId，用来判断某人是不是主播。
     */
    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getUserId() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null || userInfo.getUid() == null) {
            return "";
        }
        return userInfo.getUid() + "";
    }

    public boolean isLogin() {
        return LoginManager.getUserInfo() != null;
    }

    public boolean hasCurrentUserInfo() {
        return currentUserInfo != null;
    }

    public boolean isSuperAdmin() {
        return currentUserInfo != null && currentUserInfo.isSuperAdmin();
    }

    public boolean isRoomAdmin() {
        return currentUserInfo != null && currentUserInfo.isRoomAdmin();
    }

    public boolean isAnchor() {
        return isAnchor(getUserId());
    }

    public boolean isAnchor(String userId) {
        return !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(userId);
    }

    /**
     * 拉取当前登录用户在聊天室 roomId 的信息（身份、禁言状态）；未登录时不请求。
     */
    public void getCurrentChatUserInfo(String roomId) {
        if (!isLogin()) {
            return;
        }
        api.getChatUserInfo(getUserId(), roomId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo data) {
                if (data != null) {
                    currentUserInfo = data;
                    currentUserInfoLiveData.setValue(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * 拉取被点击消息发送者的信息；返回的信息补上其 userId 与消息里带的贵族等级、财富等级图。
     */
    public void loadClickedUserInfo(String content, String userId, String roomId, String nobleLevel, String wealthImgUrl) {
        api.getChatUserInfo(userId, roomId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo data) {
                if (data == null) {
                    onFailed(-1, "获取用户信息失败");
                    return;
                }
                data.setUserId(userId);
                data.setNobleLevel(nobleLevel);
                data.setWealthLevelUrl(wealthImgUrl);
                clickedUserInfoLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                clickedUserInfoLiveData.setError(code, msg);
            }
        });
    }

    public void setRoomAdmin(String chatId, String roomId, String userId) {
        manage(chatId, userId, "1", "", "0", "设置房管成功", "设置房管失败", null);
    }

    public void unSetRoomAdmin(String chatId, String roomId, String userId) {
        manage(chatId, userId, "2", "", "0", "取消房管成功", "取消房管失败", null);
    }

    public void sendKickOutRoom(String chatId, String roomId, String nickname, String userId) {
        manage(chatId, userId, "3", DefaultV.orEmpty(nickname), "0", "踢出成功", "踢出失败", null);
    }

    /**
     * 禁言 minutes 分钟（"0" 为永久）；content 为被禁言用户的那条消息。
     */
    public void muteUser(String content, String chatId, String roomId, String userId, String minutes) {
        manage(chatId, userId, "4", DefaultV.orEmpty(content), minutes, "禁言成功", "禁言失败", null);
    }

    public void sendUnmuteUser(String chatId, String roomId, String userId) {
        manage(chatId, userId, "5", "", "0", "解除禁言成功", "解除禁言失败", null);
    }

    public void banDevice(String chatId, String roomId, String userId, LiveChatAdminManager.VisitNetSucess callback) {
        manage(chatId, userId, "6", "", "0", "禁止设备成功", "禁止设备失败", callback);
    }

    public void banIp(String chatId, String roomId, String userId, LiveChatAdminManager.VisitNetSucess callback) {
        manage(chatId, userId, "7", "", "0", "禁止IP成功", "禁止IP失败", callback);
    }

    public void unbanDevice(String chatId, String roomId, String userId, LiveChatAdminManager.VisitNetSucess callback) {
        manage(chatId, userId, "8", "", "0", "解禁设备成功", "解禁设备失败", callback);
    }

    public void unbanIp(String chatId, String roomId, String userId, LiveChatAdminManager.VisitNetSucess callback) {
        manage(chatId, userId, "9", "", "0", "解禁IP成功", "解禁IP失败", callback);
    }

    private void manage(String chatId, String userId, String type, String msg, String time,
                        String okText, String failText, LiveChatAdminManager.VisitNetSucess callback) {
        api.manageChatRoomUser(chatId, userId, type, getUserId(), msg, time, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionResultLiveData.setData(okText);
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                actionResultLiveData.setError(code, TextUtils.isEmpty(errMsg) ? failText : errMsg);
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * 拉黑该用户（不再看到其消息）。
     */
    public void sendBlockUser(String targetUserId) {
        api.blockChatUser(getUserId(), targetUserId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionResultLiveData.setData("拉黑成功");
            }

            @Override
            public void onFailed(int code, String errMsg) {
                actionResultLiveData.setError(code, TextUtils.isEmpty(errMsg) ? "拉黑失败" : errMsg);
            }
        });
    }

    /**
     * 删除 deleteUserId 的一条消息。
     */
    public void deleteItem(String deleteUserId, String chatId, String msgUid, String createTime) {
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(msgUid)) {
            ids.add(msgUid);
        }
        deleteMessages(deleteUserId, chatId, ids, createTime);
    }

    /**
     * 删除列表中 deleteUserId 发的全部消息（跳过无 msgUid 的）。
     */
    public void deleteBatch(String deleteUserId, String chatId, List<ChatMsgBody> messages, String createTime) {
        List<String> ids = new ArrayList<>();
        if (messages != null) {
            for (ChatMsgBody body : messages) {
                if (body != null && !TextUtils.isEmpty(body.getMsgUid()) && TextUtils.equals(deleteUserId, body.getUserId())) {
                    ids.add(body.getMsgUid());
                }
            }
        }
        deleteMessages(deleteUserId, chatId, ids, createTime);
    }

    private void deleteMessages(String deleteUserId, String chatId, List<String> ids, String createTime) {
        if (ids.isEmpty()) {
            deletedMessageIdsLiveData.setError(-1, "删除失败");
            return;
        }
        api.deleteChatMessages(getUserId(), deleteUserId, chatId, TextUtils.join(",", ids), ids.size(), createTime,
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        deletedMessageIdsLiveData.setData(ids);
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        deletedMessageIdsLiveData.setError(code, TextUtils.isEmpty(errMsg) ? "删除失败" : errMsg);
                    }
                });
    }

    /**
     * 禁言时长选项（分钟）：5、30、60、120、2 天、3 天、7 天，最后一项 Integer.MAX_VALUE 表示永久。
     */
    public StringWheel[] getWhells() {
        return new StringWheel[]{new StringWheel(5), new StringWheel(30), new StringWheel(60), new StringWheel(120),
                new StringWheel(60 * 24 * 2), new StringWheel(60 * 24 * 3), new StringWheel(60 * 24 * 7),
                new StringWheel(Integer.MAX_VALUE)};
    }
}
